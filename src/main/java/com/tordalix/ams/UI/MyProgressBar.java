/*
 * A ProgressBar forced into the horizontal style that draws a percent string centered over the
 * bar. setText only replaces the string and asks for a redraw, so callers set the progress value
 * separately.
 */
package com.tordalix.ams.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平進度條，中間顯示百分比
 */
public class MyProgressBar extends ProgressBar {
	private String text = "0%";
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getResources().getDisplayMetrics().density * 12);
	}

	public synchronized void setText(int progress) {
		text = progress + "%";
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Baseline that centers the text vertically. Ascent is negative, so with height 40, ascent
		// -11 and descent 3, y = 20 - (-8)/2 = 24.
		float y = getHeight() / 2 - (paint.descent() + paint.ascent()) / 2;
		canvas.drawText(text, getWidth() / 2, y, paint);
	}
}

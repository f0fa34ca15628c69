/*
 * Keeps a table of main menu entries, each a name with a code, in the shared database. insert
 * first removes any rows with the same name, so a name ends up with only its latest code.
 * queryTable reads every row into a name-to-code map.
 */
package com.tordalix.ams.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;

/**
 * 描述:主界面菜单表
 */
public class MainMenuTB extends BaseDBUtil {
	public MainMenuTB(Context context) {
		super(context);
	}

	@Override
	public void createTable() {
		String sqlMenu = " CREATE TABLE IF NOT EXISTS TB_MainMenu(_ID INTEGER PRIMARY KEY autoincrement,name TEXT,code TEXT)";
		sqliteDatabase.execSQL(sqlMenu);
	}

	// 查询全部菜单，无数据时返回null
	public HashMap<String, String> queryTable() {
		HashMap<String, String> mapResult = new HashMap<String, String>();
		Cursor cursor = sqliteDatabase.query("TB_MainMenu", null, null, null, null, null, null);
		// If names repeat, later rows overwrite earlier ones in the map, e.g. rows ("a","1") then
		// ("a","2") give {a=2}.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				mapResult.put(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("code")));
				cursor.moveToNext();
			}
			cursor.close();
			return mapResult;
		} else {
			cursor.close();
			// An empty table yields null rather than an empty map, so callers must check for null.
			return null;
		}
	}

	// 插入数据
	public void insert(HashMap<String, String> data) {
		//删除同名的旧数据
		delete(data.get("name"));
		ContentValues value = new ContentValues();
		value.put("name", data.get("name"));
		value.put("code", data.get("code"));
		sqliteDatabase.insert("TB_MainMenu", null, value);
	}

	//全部删除
	public void delete(){
		sqliteDatabase.delete("TB_MainMenu", null, null);
	}
	//删除单条数据
	public void delete(String name) {
		// SQLite matches column names without regard to case, so "Name" finds the name column; a
		// null name binds NULL, which matches no row, so rows with null names are never replaced.
		String sql = "DELETE FROM TB_MainMenu WHERE Name=?";
		sqliteDatabase.execSQL(sql, new Object[] { name });
	}
}

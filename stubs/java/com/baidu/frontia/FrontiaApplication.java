package com.baidu.frontia;

import android.app.Application;

/**
 * Stand-in for the Baidu Frontia SDK's application class, which no registry serves:
 * a plain Application, so that SysApplication has its parent.
 */
public class FrontiaApplication extends Application {
}

package com.valtevio.ad.ydadlib;

import android.app.Application;

/**
 * The ad library's Application. Apps using the library extend it.
 */
public class YunApp extends Application {
}

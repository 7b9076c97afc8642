/*
 * Eager singleton whose public context field is shared by every reader and stays null until
 * something assigns it.
 */
package com.valtevio.ad.ydadlib.manager;

import android.content.Context;

/**
 * Holds the application context, filled by AdManager.initContext.
 */
public final class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();
    public Context context;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return instance;
    }
}

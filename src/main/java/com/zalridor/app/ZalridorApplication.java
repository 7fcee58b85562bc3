/*
 * Applies the stored skin at process start and keeps the returned status string, which later shows
 * up as the nmapp field of the window telemetry.
 */
package com.zalridor.app;

import android.app.Application;

import unnamed.SkinManager;

/**
 * Applies the skin once at process start and keeps what it reported for the telemetry line.
 */
public final class ZalridorApplication extends Application {
    public static String appNightMode;

    @Override
    public final void onCreate() {
        super.onCreate();
        appNightMode = SkinManager.applySkin(this);
    }
}

package dev.fluttercommunity.workmanager;

import android.content.Context;

import unnamed.AdaptedFuture;

/**
 * Stand-in for the Flutter workmanager plugin's worker: its application context and the future its
 * work result is set on.
 */
public final class BackgroundWorker {
    public final Context applicationContext;
    public final AdaptedFuture resultFuture = new AdaptedFuture();

    public BackgroundWorker(Context context) {
        this.applicationContext = context;
    }
}

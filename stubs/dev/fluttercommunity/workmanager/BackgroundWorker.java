package dev.fluttercommunity.workmanager;

import android.content.Context;

import unnamed.AdaptedFuture;

/**
 * Stand-in for the Flutter workmanager plugin's worker: its application context ({@code a}) and
 * the future its work result is set on ({@code m}).
 */
public final class BackgroundWorker {
    public final Context a;
    public final AdaptedFuture m = new AdaptedFuture();

    public BackgroundWorker(Context context) {
        this.a = context;
    }
}

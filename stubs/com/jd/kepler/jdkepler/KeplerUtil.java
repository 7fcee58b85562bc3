package com.jd.kepler.jdkepler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the JD Kepler SDK's entry point: parseUrl hands the url to the system as an
 * ACTION_VIEW and reports the outcome through the callback.
 */
public final class KeplerUtil {
    private static final KeplerUtil instance = new KeplerUtil();

    private KeplerUtil() {
    }

    public static KeplerUtil getInstance() {
        return instance;
    }

    public void parseUrl(Context context, String url, boolean openInApp, boolean showLoading, KeplerCallBack callBack) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            callBack.onFailure(e.getMessage());
            return;
        }
        callBack.onSuccess(url);
    }
}

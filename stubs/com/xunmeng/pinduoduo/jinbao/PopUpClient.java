package com.xunmeng.pinduoduo.jinbao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the PDD jinbao SDK's PopUpClient: open hands the url to the system as an
 * ACTION_VIEW and reports the outcome through the listener.
 */
public final class PopUpClient {
    /** How opening a url ended. */
    public interface OpenListener {
        void onSuccess(String url);

        void onFailure(String message);
    }

    private PopUpClient() {
    }

    public static void open(Activity activity, String url, OpenListener listener) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            listener.onFailure(e.getMessage());
            return;
        }
        listener.onSuccess(url);
    }
}

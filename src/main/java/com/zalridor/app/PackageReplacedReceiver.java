/*
 * When the broadcast action is MY_PACKAGE_REPLACED, the stored skin is applied again through
 * SkinManager.applySkin and the result string is logged; any other action is ignored.
 */
package com.zalridor.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.SkinManager;

public final class PackageReplacedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction())) {
            String res = SkinManager.applySkin(context);
            Log.i("ZALRIDOR_BOOT", "pkg-replaced skin apply result=" + res);
        }
    }
}

package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

import java.util.Map;

/**
 * Stand-in for the Alibc (Baichuan) trade entry. There is no native Taobao client here, so a page
 * only opens in the H5 fail mode: the show params' degradeUrl (else the url itself) is handed to
 * the system as an ACTION_VIEW, and the outcome is reported through the callback.
 */
public final class AlibcTrade {
    private AlibcTrade() {
    }

    public static void openByUrl(Activity activity, String url, AlibcShowParams showParams,
            AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (showParams.degradeType != AlibcFailModeType.AlibcNativeFailModeH5) {
            callback.onFailure(-1, "no native client and no H5 fail mode");
            return;
        }
        String target = showParams.degradeUrl != null ? showParams.degradeUrl : url;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        } catch (RuntimeException e) {
            callback.onFailure(-1, e.getMessage());
            return;
        }
        callback.onTradeSuccess(target);
    }

    public static void open(Activity activity, AlibcPage page, AlibcShowParams showParams,
            AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        openByUrl(activity, page.url, showParams, taokeParams, trackParams, callback);
    }
}

package com.alibaba.baichuan.android.trade.callback;

/** Stand-in for the Alibc SDK's trade callback: how opening a page ended. */
public interface AlibcTradeCallback {
    void onTradeSuccess(String url);

    void onFailure(int code, String message);
}

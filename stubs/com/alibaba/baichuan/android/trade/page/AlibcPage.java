package com.alibaba.baichuan.android.trade.page;

/** Stand-in for the Alibc SDK's page object: a url to open. */
public final class AlibcPage {
    public final String url;

    public AlibcPage(String url) {
        this.url = url;
    }
}

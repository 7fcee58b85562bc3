package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the Alibc SDK's taoke params: the promoter's pid. */
public final class AlibcTaokeParams {
    public String pid;

    public AlibcTaokeParams(String pid) {
        this.pid = pid;
    }
}

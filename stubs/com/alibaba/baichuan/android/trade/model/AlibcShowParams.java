package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.android.trade.AlibcFailModeType;

/** Stand-in for the Alibc SDK's show params: the fail mode and the url to degrade to. */
public final class AlibcShowParams {
    public AlibcFailModeType degradeType;
    public String degradeUrl;
}

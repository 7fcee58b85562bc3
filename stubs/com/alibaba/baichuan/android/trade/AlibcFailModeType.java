package com.alibaba.baichuan.android.trade;

/** Stand-in for the Alibc SDK's fail mode: what to do when the native client cannot open a page. */
public enum AlibcFailModeType {
    AlibcNativeFailModeNONE,
    AlibcNativeFailModeH5
}

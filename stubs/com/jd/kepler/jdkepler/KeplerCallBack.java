package com.jd.kepler.jdkepler;

/** Stand-in for the JD Kepler SDK's callback: how opening a url ended. */
public interface KeplerCallBack {
    void onSuccess(String url);

    void onFailure(String message);
}

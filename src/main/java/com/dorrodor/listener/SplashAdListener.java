/*
 * Splash-ad events reported on top of AdListener: presentation, click, dismissal, success with a
 * result object, and failure with a message.
 */
package com.dorrodor.listener;

import core.AdListener;

/**
 * 开屏广告监听
 */

public interface SplashAdListener extends AdListener {


    /**
     * 广告展示成功时的回调
     */
    void onAdPresent();

    /**
     * 广告展示被用户点击的回调
     */
    void onAdClick();

    /**
     * 广告被移除时的回调
     */
    void onAdDismissed();

    void success(Object obj);

    void onAdFailed(String msg);
}

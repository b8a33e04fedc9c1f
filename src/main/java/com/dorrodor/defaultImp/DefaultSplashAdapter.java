/*
 * Base for splash listeners that fixes the generic AdListener callbacks as final no-ops and
 * noNetworkShowAd as false. Subclasses implement only the SplashAdListener events and may override
 * handleClick.
 */
package com.dorrodor.defaultImp;

import com.dorrodor.listener.SplashAdListener;

/**
 * 开屏广告默认实现类
 */

public abstract class DefaultSplashAdapter implements SplashAdListener {

    @Override
    public final void onSuccess(Object obj) {

    }

    @Override
    public final void threadError(int code, String msg, Exception e) {

    }

    @Override
    public boolean handleClick(String URL) {
        return false;
    }

    public final boolean noNetworkShowAd() {
        return false;
    }

    @Override
    public final void onNetWorkError() {

    }

    @Override
    public final void noneDisplay() {

    }
}

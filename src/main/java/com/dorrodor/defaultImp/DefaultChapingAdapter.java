/*
 * Base for interstitial listeners. Every AdListener callback is a no-op, handleClick never
 * intercepts, and noNetworkShowAd is fixed to false. getDialog creates the dialog once through the
 * subclass's createDiaLog and caches it.
 */
package com.dorrodor.defaultImp;

import android.app.Dialog;

import com.dorrodor.listener.ChapinListener;

/**
 * 插屏广告默认实现类
 */

public abstract class DefaultChapingAdapter implements ChapinListener{


    private Dialog dialog;

    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void threadError(int code, String msg, Exception e) {

    }

    @Override
    public boolean handleClick(String URL) {
        return false;
    }

    public final boolean noNetworkShowAd() {
        return false;
    }

    @Override
    public void onNetWorkError() {

    }

    @Override
    public void noneDisplay() {

    }

    public Dialog getDialog(){
        if (dialog == null){
            // If createDiaLog returns null, nothing is cached and the next call asks again;
            // guanggaowhiteForChaping reports that null as an error.
            dialog = createDiaLog();
        }
        return dialog;
    }

}

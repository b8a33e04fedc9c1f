/*
 * No-op AdListener for callers that ignore ad events. Its only non-empty choices are handleClick
 * returning false, so clicks are never intercepted, and noNetworkShowAd returning true, the
 * opposite of the splash and interstitial defaults.
 */
package com.dorrodor.defaultImp;

import core.AdListener;

/**
 * 广告接口默认实现类，在不需要处理广告回调事件时建议使用此适配器
 */

public class DefaultGuangaoAdapter implements AdListener {


    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void threadError(int code, String msg, Exception e) {

    }

    /**
     * 此方法用于拦截广告点击事件,如果返回false广告会正常处理，true 广告会被拦截。
     * @param URL 被点击广告的url内容
     */
    @Override
    public boolean handleClick(String URL){
        return false;
    }

    /**
     * 此方法用于处理无网络情况下是否显示广告，如果返回false 无网络情况下不会加载本地广告，true则会显示
     */
    public boolean noNetworkShowAd(){
        return true;
    }

    @Override
    public void onNetWorkError() {

    }

    @Override
    public void noneDisplay() {

    }

}

/*
 * Requests ads, opens clicked ads and routes click handling. guanggaowhiteForIndex builds an
 * ADBean for a slot, encodes the slot's request parameters and issues the query, leaving rendering
 * and listener callbacks to AdResultCallback. guanggaowhiteForChaping adds interstitial checks
 * before delegating to it. guanggaoClick opens the ad page, or hands the intent to a background
 * ClickThread when the listener's handleClick returns true, and falls back to the default browser
 * when the activity cannot be found.
 */
package com.dorrodor.manager;

import core.AdListener;
import core.AdRequest;
import core.AdResultCallback;
import core.AdTypeHelper;
import core.ApiPath;
import core.ClickThread;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;

import com.dorrodor.activity.GuanggaoActivity;
import com.dorrodor.bean.ADBean;
import com.dorrodor.bean.ClickAdParamsBean;
import com.dorrodor.bean.ObtainAdParamsBean;
import com.dorrodor.defaultImp.DefaultChapingAdapter;
import com.dorrodor.util.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;

/***
 * 此类用于控制广告的展现、点击以及与广告点击相关的跳转操作
 *
 */
@SuppressLint("ShowToast")
public class DoInNumActivityManager {

	private static volatile DoInNumActivityManager instance;
    private boolean adEnabled = true;

    private DoInNumActivityManager() {
        new HashMap<>();
    }

    public static DoInNumActivityManager getnuma() {
        // Each call returns a new manager; the static field only keeps the latest one, so callers
        // share no state through it.
        return instance = new DoInNumActivityManager();
    }

    /**
     * 白色广告网页加载类
     *
     * @param context  不能为空
     * @param clickAd  为空时不做处理
     * @param listener 广告回调监听，可以为空
     */
    public void guanggaoClick(final Context context, final ClickAdParamsBean clickAd, AdListener listener) {
        Intent intent = new Intent();
        intent.setClass(context, GuanggaoActivity.class);
        LogUtils.getNewInstance("DoInNumActivityManager").dob("开始跳转");
        // A null clickAd means nothing is started and the listener is not consulted.
        if (clickAd != null) {
            intent.putExtra("url", clickAd.getWebUrl());
            intent.putExtra("id", clickAd.getAdid());
            intent.putExtra("type", clickAd.getShowtype());
            intent.putExtra("status", clickAd.getStatus());
            intent.putExtra("apkurl", clickAd.getApkurl());
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // handleClick receives the apk url, not the web url. When it returns true, the
                // intent goes to a ClickThread instead of being started here.
                if(listener != null && listener.handleClick(clickAd.getApkurl())){
                    handle(intent, clickAd);
                }else{
                    context.startActivity(intent);
                }
            }catch (ActivityNotFoundException e){
                e.printStackTrace();
                startActivityByDefaultBroser(context,intent,clickAd);
            }

        }

    }

    /**
     * 插屏广告
     */
    @SuppressLint("HandlerLeak")
    public void guanggaowhiteForChaping(String onlySimple, ViewGroup adsPlaceHolder, String AdId, DefaultChapingAdapter listener){
        // A null listener ends the request here with only a log entry, since the dialog is
        // required.
        if(listener == null){
            Log.e("error","DefaultChapingAdapter must not be null, ad will not be show");
            return;
        }

        // getDialog creates and caches the dialog on first use. A null dialog is reported through
        // threadError as code 1008, and no ad is requested.
        if(listener != null && listener.getDialog() == null){
            listener.threadError(1008,"method getDialog must be return a dialog，not null"
                    ,new RuntimeException("method getDialog must be return a dialog，not null"));
            return;
        }
        guanggaowhiteForIndex(onlySimple,adsPlaceHolder,AdId,listener);
    }

    /**
     * 请求并展示广告
     * @param onlySimple 广告标识
     * @param ad_ViewGroup 广告将展示在哪个容器里面
     * @param AdId 广告位id
     * @param adListener 广告监听
     */
    @SuppressLint("HandlerLeak")
    public void guanggaowhiteForIndex(String onlySimple, ViewGroup ad_ViewGroup, String AdId, AdListener adListener)
    {
        // With a null listener this check is skipped and the ad is requested anyway.
        if(!adEnabled && adListener != null){
            LogUtils.getNewInstance(this).dob("广告将不会显示");
            adListener.noneDisplay();
            return;
        }

        ADBean ad = new ADBean();
        ad.setId(AdId);//adId
        ad.setAdIndex(0);//idindex
        ad.setAcName("MainActivity");// ACname
        ad.setFragmentName("null");//fragmentname
        ad.setFragmentIndex(0);//fragmentId
        ad.setOnlySymple(onlySimple);//onlysimple
        AdRequest request = new AdRequest(ad);
        AdTypeHelper helper = new AdTypeHelper(ad.getType());
        AdResultCallback callback = new AdResultCallback(helper
                ,ad, adListener, ad_ViewGroup);
        request.listener = callback;
        ObtainAdParamsBean paramsBean = new ObtainAdParamsBean(AdId);
        String url = paramsBean.getJsonString();
        LogUtils.getNewInstance(getClass()).dob("GuanggaoActivity --- url="+url);
        // The JSON parameters are Base64-encoded and then URL-encoded, because Base64 output can
        // contain '+', '/' and '=', and Base64.DEFAULT also adds line breaks that the URL encoding
        // escapes.
        url = new String(Base64.encode(url.getBytes(), Base64.DEFAULT));
        url = URLEncoder.encode(url);
        request.requestQuery(ApiPath.GUANGGAO, "?v=" + url+"&id="+AdId);

    }

    /**
     * 在后台线程中处理广告点击
     */
    public void handle(final Intent intent, final ClickAdParamsBean adParamsBean) {
        // Each click starts a new thread; the intent and bean are passed to ClickThread as given.
        ClickThread click = new ClickThread(intent, adParamsBean);
        click.start();
    }
    public void onDestory() {
    }

    /**
     * apk 下载，跳转默认的浏览器进行apk下载
     */
    public void startActivityByDefaultBroser(Context ctx, Intent intent, final ClickAdParamsBean adParamsBean){
        // Click handling starts first, so it runs even if the browser launch below throws. Such an
        // exception leaves guanggaoClick, whose catch block is already running.
        handle(intent, adParamsBean);

        LogUtils.getNewInstance(getClass()).dob("DoInNumActivityManager --- apkurl="+adParamsBean.getApkurl());
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(adParamsBean.getApkurl())); //只能通过httpurl 启动浏览器
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(browserIntent);
    }
}

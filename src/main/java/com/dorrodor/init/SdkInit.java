/*
 * Static entry point that validates an SDKConfig, stores it with the application context, and
 * starts the SDK's background work. init runs its steps once per process: it initialises local
 * data, requests the remote configuration, starts the download service and, when push is enabled,
 * the push and protect services. It then refreshes location and reports the key, package and
 * device identifiers to the init endpoint. Other classes reach the stored context, config and
 * main-thread handler through the static getters.
 */
package com.dorrodor.init;

import core.AdRequest;
import core.ApiPath;
import core.AppKeyStore;
import core.DataInitializer;
import core.ImageCache;
import core.LocationManager;
import core.LogSettings;
import core.PageDao;
import core.PushCounter;
import core.PushDelegate;
import core.PushHelper;
import core.ResUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorrodor.bean.ADBean;
import com.dorrodor.bean.LocationInfo;
import com.dorrodor.bean.YzmgImageBean;
import com.dorrodor.bean.YzmgPageBean;
import com.dorrodor.beantwo.AdIdBean;
import com.dorrodor.beantwo.ResponseMsgBean;
import com.dorrodor.config.SDKConfig;
import com.dorrodor.config.SdkConfigration;
import com.dorrodor.service.DownloadService;
import com.dorrodor.service.ProtectService;
import com.dorrodor.service.PushService;
import com.dorrodor.util.LogUtils;

import java.io.File;
import java.util.List;

/**
 * SDK 入口，需在 Application 中调用 init 完成初始化
 **/
public class SdkInit {
    /**
     * Set only at the end of a successful init, so a call that throws can be made again.
     */
    private static boolean isInit = false;
    private static Context context;
    private static SDKConfig config;
    private static String  RPackageName;
    /**
     * Bound to the main looper at class load, so anything posted to it from any thread runs on the
     * UI thread.
     */
    private static Handler uiHandle = new Handler(Looper.getMainLooper());

    public static boolean useXml = true;

    public static List<AdIdBean> getAdids() {
        return null;
    }



    public static SDKConfig getConfig() {
        return config;
    }

    public static Context getContext() {
        // Throws until init has stored a context, so any getContext call before init fails at
        // once.
        if (context == null) {
            throw new IllegalArgumentException("please init in you application");
        } else {
            return context;
        }
    }

    public static String getRPackageName(){
        return RPackageName;
    }

    public static Handler getUiHandle(){
        return uiHandle;
    }

    public static LocationInfo getLocationInfo(){
        return LocationManager.get();
    }

    /***
     * 设置appKey
     */
    public static void setAppKey(String appKey){
        AppKeyStore.set(appKey);
    }

    public static String getAppKey() {
        return AppKeyStore.get();
    }


    public static void init(Context context, SDKConfig config) {
        // Later calls return at once, so a second config passed after a successful init is
        // ignored.
        if (isInit) return;


        if (config == null) {
            throw new RuntimeException("config must not be null");
        }
        if (config.getIc_luncher() == 0){
            throw new RuntimeException("please init config for icon id");
        }
        if (context == null){
            throw new IllegalArgumentException("context not null please init in you application");
        }


        // The context is stored before config.check(), so if the check fails, getContext already
        // returns this context while getConfig is still null.
        SdkInit.context = context;
        ResponseMsgBean m = config.check();
        if (m.getCode() != 0) {
            throw new RuntimeException(m.getMsg());
        }

        // Must come before SdkConfigration.init, which reads getConfig().getAppKey() for its
        // request.
        SdkInit.config = config;

        RPackageName = SdkInit.context.getPackageName();

        LogUtils.showLog = LogSettings.get().enabled;

        DataInitializer.init();

        SdkConfigration.getInstance();
        SdkConfigration.init();


        try{
            // Any exception from starting the download service is discarded so the remaining init
            // steps still run.
            SdkInit.context.startService(new Intent(getContext(), DownloadService.class));
        }catch(Exception e){
            e.getMessage();
        }

        // Push and protect services start only when the builder's setIsPush(true) was used.
        if(config.getIsPush()) {
            PushDelegate delegate = new PushDelegate();
            long count = new PushCounter().count();
            LogUtils.getNewInstance(delegate).dob("callback:pushdel count:" + count);
            new PushHelper();


            Context c = getContext();
            c.startService(new Intent(c, PushService.class));
            c.startService(new Intent(c, ProtectService.class));

        }

        Log.e("SDKINIT", "false");
        // Marked initialised only here, after every step above has returned; an exception earlier
        // leaves it false.
        isInit = true;

        AppKeyStore.get();
        LocationManager.refresh();
        Context c = SdkInit.context;

        // The query uses the key now held by AppKeyStore, which the config's constructor set
        // unless setAppKey has changed it since.
        new AdRequest((ADBean) null).requestQuery(ApiPath.INIT_REPORT
                , "&key="+SdkInit.getAppKey()+"&pakname="+c.getPackageName()+"&imei="+ResUtils.imei(c)+"&mac="+ResUtils.mac(c));

    }

    /**
     * Returns true when the cached splash image is missing. It looks up the page record for
     * MainActivity's splash slot, then the image record with ad type 1000 and image type 0. It
     * returns true when no page row exists (find gives -1), when no path is cached, or when the
     * file at that path is gone, and false only when the file exists.
     */
    public static boolean isNotExitSplashPictrue(){
        ADBean ad = new ADBean();
        ad.setAdIndex(0);
        ad.setAcName("MainActivity");
        ad.setFragmentName("null");
        ad.setFragmentIndex(0);
        ad.setOnlySymple("SplashAd");

        YzmgPageBean pageBean = new YzmgPageBean(ad.getAcName(), ad.getFragmentName(), ad.getFragmentIndex());
        long id = new PageDao().find(pageBean);
        boolean notExitPicture = true;
        if (id != -1) {
            //只存在于开屏，因此 adtype 固定位 1000
            YzmgImageBean imageBean = new YzmgImageBean();
            imageBean.setPage_id(id);
            imageBean.setIdIndex(ad.getAdIndex());
            imageBean.setAdType(""+1000);
            imageBean.setOnlySimple("SplashAd");
            imageBean.setImageType("0");
            String path = new ImageCache().find(imageBean);
            if (path == null){
                notExitPicture = true;
            }
            else
            {
                notExitPicture = !(new File(path)).exists();
            }
        }

        return notExitPicture;
    }

}

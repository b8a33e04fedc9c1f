/*
 * Holds the SDK's remote configuration in a lazily created singleton. init posts the app key and
 * package name to the config endpoint. On success the JSON response is parsed into a ConfigureBean
 * stored on the singleton; on failure only a log entry is written, so getConfigureBean stays null
 * unless setConfigureBean supplied a value. The request reads SdkInit's config and context, so
 * init must run after both are stored, as SdkInit.init does.
 */
package com.dorrodor.config;

import core.AdRequest;
import core.ApiPath;
import core.ErrorLog;
import core.JsonParser;
import core.RequestParams;
import core.ResponseListener;

import com.dorrodor.bean.ADBean;
import com.dorrodor.beantwo.ConfigureBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class SdkConfigration {

    private static  SdkConfigration instance;
    ConfigureBean configureBean ;

    public static SdkConfigration getInstance(){
        if (instance == null){
            synchronized (SdkConfigration.class){
                if (instance ==null)
                    instance = new SdkConfigration();
            }
        }
        return instance;
    }

    public static void init(){
        AdRequest request = new AdRequest((ADBean) null);
        request.listener = new ResponseListener() {

            @Override
            public void SuccessJson(int id, String str) {

                LogUtils.getNewInstance("InterceptAdInit").dob(str);
                try {
                    // Parsing and logging share one try block, so a parse failure or a response
                    // without system_config is swallowed. If parse throws, the field keeps its
                    // previous value; if the log line fails, the field already holds the parsed
                    // bean.
                    getInstance().configureBean = JsonParser.parse(ConfigureBean.class, str);
                    LogUtils.getNewInstance("InterceptAdInit").dob(getInstance().configureBean.system_config.interval_time+"");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void Success(int id, ADBean ad, RequestParams request) {

            }

            @Override
            public void Error(int id, Exception e, RequestParams params) {
                LogUtils.getNewInstance("InterceptAdInit").dob(e+"");
                // Only the failure is recorded here; no default bean is assigned.
                ErrorLog.log("ConfigrationInit", "%s", e, "获取配置信息失败,使用默认配置信息");
            }
        };
        Map<String, String> params = new HashMap<>();
        // getConfig() is null until SdkInit.init stores a config, so calling init earlier throws
        // here.
        params.put("key", SdkInit.getConfig().getAppKey());
        params.put("pakname",SdkInit.getContext().getPackageName());
        request.requestPost(ApiPath.CONFIG, params);
    }


    public ConfigureBean getConfigureBean(){
        return configureBean;
    }

    public void setConfigureBean(ConfigureBean bean){
         this.configureBean = bean;

    }
}

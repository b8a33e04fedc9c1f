/*
 * Immutable SDK settings created through the nested builder. The private constructor fixes the
 * version string at "1.1.2" and also writes the app key to AppKeyStore, so building a config has
 * that side effect even before SdkInit.init uses it. The icon field carries @CheckMust, and
 * SdkInit.init separately rejects an icon id of 0.
 */
package com.dorrodor.config;

import core.AppKeyStore;
import core.BaseConfig;

import com.dorrodor.anum.CheckMust;

public class SDKConfig extends BaseConfig {

    @CheckMust     //必须设置的属性
    private int ic_luncher;    //应用icon id

    private String useXmlLayout; //用户使用的custom layout

    private String sdkVersionCode;  //sdk版本号

    private String appKey;  //sdk appKey;

    private boolean isPush; //是否后台推送,默认false不推送

    private SDKConfig(int ic_luncher, String customLayout, String appKey, boolean isPush){
        this.ic_luncher = ic_luncher;
        this.useXmlLayout = customLayout;
        this.sdkVersionCode = "1.1.2";
        this.appKey = appKey;
        this.isPush = isPush;

        // This runs on every build(), so the most recently built config overwrites whatever key
        // AppKeyStore held.
        AppKeyStore.set(appKey);
    }

    public String getAppKey() {
        return appKey;
    }

    public int getIc_luncher() {
        return ic_luncher;
    }

    public boolean getIsPush(){
        return isPush;
    }

    public String getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getUseXmlLayout() {
        return useXmlLayout;
    }

    public static class Buillder{
        private int iconId;
        private String xmlLayout;
        private String appKey;
        /**
         * Push stays off unless setIsPush(true) is called. iconId defaults to 0, which
         * SdkInit.init rejects with an exception.
         */
        private boolean isPush = false;

        public SDKConfig build(){
            return new SDKConfig(iconId, xmlLayout, appKey, isPush);
        }

        public Buillder setAppKey(String appKey){
            this.appKey = appKey;
            return this;
        }

        public Buillder setIc_luncher(int id){
            this.iconId = id;
            return this;
        }

        public Buillder setUseXmlLayout(String layoutName){
            this.xmlLayout = layoutName;
            return this;
        }
        public Buillder setIsPush(boolean b){
            this.isPush = b;
            return this;
        }

    }

}

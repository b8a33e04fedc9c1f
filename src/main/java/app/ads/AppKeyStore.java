/*
 * Caches the app key in a static field, reading it on first use from the manifest meta-data unless
 * setAppKey stored one first.
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dorrodor.init.SdkInit;

/**
 * 缓存清单meta-data中配置的appkey
 */
public final class AppKeyStore {
    private static String appKey = null;

    public static String getAppKey() {

        // A null key, including one set to null or left null by a failed read, is looked up again
        // on the next call; a missing entry or any exception leaves it null.
        if (appKey == null) {
            try {
                ApplicationInfo appInfo = SdkInit.getContext().getPackageManager().getApplicationInfo(SdkInit.getContext().getPackageName(), PackageManager.GET_META_DATA);
                appKey = appInfo.metaData.getString("3DUNIN_APPKEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appKey;
    }
    public static void setAppKey(String key){

        appKey = key;
    }
}

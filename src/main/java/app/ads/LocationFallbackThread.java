/*
 * After three seconds, retries the Baidu location request once if no location was stored
 * meanwhile.
 */
package app.ads;

import android.os.SystemClock;

/**
 * 获取地址失败之后延时重新请求定位
 */

final class LocationFallbackThread extends Thread {
    @Override
    public final void run() {
        if (LocationHelper.location == null) {
            SystemClock.sleep(3000);
            LocationHelper.requestBaiduLocation();
        }
    }
}

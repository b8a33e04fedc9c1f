/*
 * Handles the primary location response and falls back to Gaode location when it is unusable.
 * SuccessJson parses the JSON once into LocationHelper.location. With a non-empty province and
 * city, it copies the point and address into UploadInfoPublic, UploadInfo and saved preferences.
 * Otherwise, or on any exception, it requests Gaode location. Error starts a delayed retry thread
 * unless the request code is one of three listed codes.
 */
package app.ads;

import android.text.TextUtils;

import com.dorrodor.bean.ADBean;
import com.dorrodor.bean.LocationInfo;
import com.dorrodor.bean.UploadInfo;
import com.dorrodor.bean.UploadInfoPublic;
import com.dorrodor.init.SdkInit;
import com.dorrodor.util.LogUtils;

import org.json.JSONException;

/**
 * 获取定位信息的回调
 */
final class LocationJsonCallback implements LocationCallback {

    @Override
    public final void Success(int requestCode, ADBean adBean, AdListener listener) {

    }

    @Override
    public final void SuccessJson(int requestCode, String json) {
        // A stored location blocks reprocessing. It is assigned before parsing, so a failed parse
        // still stops later responses here and also stops the delayed retry, which checks the same
        // field.
        if (LocationHelper.location != null || json == null) {
            return;
        }

        LocationHelper.location = new LocationInfo();
        try {
            LocationHelper.location = JsonParser.fromJson(LocationInfo.class, json);
            //省或市为空时改用高德定位
            if (!TextUtils.isEmpty(LocationHelper.location.content.address_detail.province) &&
                    !TextUtils.isEmpty(LocationHelper.location.content.address_detail.city)) {
                // For example province "A" and city "B" store addr "A/B"; point.x goes to ltd and
                // point.y to lgd.
                UploadInfoPublic.getInstance().ltd = LocationHelper.location.content.point.x;
                UploadInfoPublic.getInstance().lgd = LocationHelper.location.content.point.y;
                UploadInfoPublic.getInstance().addr = LocationHelper.location.content.address_detail.province + "/" + LocationHelper.location.content.address_detail.city;

                UploadInfo.getInstance().ltd = LocationHelper.location.content.point.x;
                UploadInfo.getInstance().lgd = LocationHelper.location.content.point.y;
                UploadInfo.getInstance().addr = LocationHelper.location.content.address_detail.province + "/" + LocationHelper.location.content.address_detail.city;

                AdUtils.saveString(SdkInit.getContext(), "x", LocationHelper.location.content.point.x);
                AdUtils.saveString(SdkInit.getContext(), "y", LocationHelper.location.content.point.y);
                AdUtils.saveString(SdkInit.getContext(), "addr", LocationHelper.location.content.address_detail.province + "/" + LocationHelper.location.content.address_detail.city);

                AdUtils.saveString(SdkInit.getContext(), "province", LocationHelper.location.content.address_detail.province);
                AdUtils.saveString(SdkInit.getContext(), "city", LocationHelper.location.content.address_detail.city);
                // addressTime marks when this address was saved.
                AdUtils.saveLong(SdkInit.getContext(), "addressTime", System.currentTimeMillis());

                LogUtils.getNewInstance("location").eob("开始保存地址 init");
            } else {
                // An empty province or city leaves the address to the Gaode request.
                LocationHelper.requestGaodeLocation();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorLog.logError("LocationInit", "%s", e, "json异常，即将取用高德定位");
            // Any parse or field-access failure, such as a missing nested object, also falls back
            // to Gaode.
            LocationHelper.requestGaodeLocation();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLog.logError("LocationInit", "%s", e, "异常，即将取用高德定位");
            LocationHelper.requestGaodeLocation();
        }
    }

    @Override
    public final void Error(final int requestCode, Exception e, AdListener listener) {
        //这几个错误码不再重试定位请求
        if (!(requestCode == 1004 || requestCode == 1003 || requestCode == 1001)) {
            // For every other code, the started thread waits three seconds and retries only if no
            // location arrived meanwhile.
            LocationFallbackThread fallbackThread = new LocationFallbackThread();
            fallbackThread.start();
        }
    }
}

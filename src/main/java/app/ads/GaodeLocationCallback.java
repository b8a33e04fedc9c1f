/*
 * Handles a Gaode location response and is only ever used through its JSON path. SuccessJson
 * parses the response once and takes the midpoint of its rectangle as the position. It writes that
 * position and a province/city address into both UploadInfoPublic and UploadInfo, and saves them
 * to preferences with a timestamp. Success does nothing and Error only logs.
 */
package app.ads;

import com.dorrodor.bean.ADBean;
import com.dorrodor.bean.GaodeLocationBean;
import com.dorrodor.bean.UploadInfo;
import com.dorrodor.bean.UploadInfoPublic;
import com.dorrodor.init.SdkInit;
import com.dorrodor.util.LogUtils;

import org.json.JSONException;

final class GaodeLocationCallback implements LocationCallback {

    @Override
    public final void Success(int requestCode, ADBean adBean, AdListener listener) {

    }

    @Override
    public final void SuccessJson(int requestCode, String json) {
        // LocationHelper.gaodeLocation acts as a run-once flag. It is set before parsing, so even
        // a failed parse blocks later responses from being handled.
        if (LocationHelper.gaodeLocation != null || json == null) {
            return;
        }
        LocationHelper.gaodeLocation = new GaodeLocationBean();
        try {
            LocationHelper.gaodeLocation = JsonParser.fromJson(GaodeLocationBean.class, json);
            String x = "0", y = "0";
            // The rectangle holds two corner points as "a,b;c,d", and the stored point is their
            // midpoint. For example "116,39;118,41" gives x "117.0" and y "40.0". Any other shape
            // keeps "0" and "0".
            String[] rectangles = LocationHelper.gaodeLocation.rectangle.split(";");
            if (rectangles != null && rectangles.length == 2) {
                String[] left = rectangles[0].split(",");
                String[] right = rectangles[1].split(",");
                x = (Double.parseDouble(left[0]) + Double.parseDouble(right[0])) / 2 + "";
                y = (Double.parseDouble(left[1]) + Double.parseDouble(right[1])) / 2 + "";
            }
            // Both upload singletons receive the same coordinates and address.
            UploadInfoPublic.getInstance().ltd = x;
            UploadInfoPublic.getInstance().lgd = y;
            UploadInfoPublic.getInstance().addr = LocationHelper.gaodeLocation.province + "/" + LocationHelper.gaodeLocation.city;

            UploadInfo.getInstance().ltd = x;
            UploadInfo.getInstance().lgd = y;
            UploadInfo.getInstance().addr = LocationHelper.gaodeLocation.province + "/" + LocationHelper.gaodeLocation.city;

            AdUtils.saveString(SdkInit.getContext(), "x", x);
            AdUtils.saveString(SdkInit.getContext(), "y", y);
            AdUtils.saveString(SdkInit.getContext(), "addr", LocationHelper.gaodeLocation.province + "/" + LocationHelper.gaodeLocation.city);

            AdUtils.saveString(SdkInit.getContext(), "province", LocationHelper.gaodeLocation.province);
            AdUtils.saveString(SdkInit.getContext(), "city", LocationHelper.gaodeLocation.city);
            // addressTime records when this location was saved.
            AdUtils.saveLong(SdkInit.getContext(), "addressTime", System.currentTimeMillis());

            LogUtils.getNewInstance("location").eob("开始保存地址 initGaodeLocation");
        } catch (JSONException e) {
            ErrorLog.logWarning("LocationInit", "%s", e, "json异常，获取位置信息失败");
            e.printStackTrace();
        } catch (Exception e) {
            ErrorLog.logWarning("LocationInit", "%s", e, "json异常，获取位置信息失败");
            e.printStackTrace();
        }
    }

    @Override
    public final void Error(int requestCode, Exception e, AdListener listener) {
        ErrorLog.logWarning("LocationInit", "%s", e, "获取位置信息异常，获取位置信息失败");
    }
}

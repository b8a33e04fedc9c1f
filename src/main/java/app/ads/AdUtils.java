/*
 * Static helpers used across the ad code, plus a small instance side. Asset image bytes are cached
 * through ImageCacheManager and decoded with a growing sample size after out-of-memory errors.
 * Request parameters are turned into query strings and back, and settings go to the "jiasutuInfo"
 * shared preferences. Many methods read device, package, network and SIM details, and most of them
 * fall back to a default on failure. dispatchRequest sends a request through a dynamic proxy
 * chosen by protocol. As NotificationActions, an instance opens or loads the URL of the
 * GuanggaoActivity it was built with; its RequestCallback methods do nothing.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.dorrodor.activity.GuanggaoActivity;
import com.dorrodor.anum.CheckMust;
import com.dorrodor.bean.ADBean;
import com.dorrodor.bean.BitmapKeyBean;
import com.dorrodor.beantwo.ResponseMsgBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.util.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdUtils implements NotificationActions, RequestCallback {

    /**
     * Source of the URL and WebView for openApk and loadWebPage. It is set only by the
     * one-argument constructor, so an instance built with no arguments has none.
     */
    private GuanggaoActivity activity;

    /**
     * Shared across calls so showToast can cancel the toast it showed last.
     */
    private static Toast toast;

    public AdUtils(){

    }
    public AdUtils(GuanggaoActivity activity){
        this.activity = activity;
    }
    /**
     * Convert Dp to Pixel
     */
    public static int dipToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. At density 1.5, 3dp gives
        // 4.5 + 0.5 = 5.0, so 5px; at density 2, 10dp gives 20.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 直接判断资源id
     */
    public static int getResourceId(String path, String name){
        // path is passed as the resource type (for example "drawable"), and the lookup uses the
        // package name from SdkInit. getIdentifier returns 0 when nothing matches.
        return  SdkInit.getContext().getResources().getIdentifier(name, path, SdkInit.getRPackageName());
    }
    /**
     * Decodes with inSampleSize i and, on OutOfMemoryError, calls itself again with i + 1. Once i
     * reaches 20 it stops and returns null. decodeBitmap calls it with 10, so there are at most
     * ten attempts (10 to 19).
     */
    private static Bitmap decodeScaled(int i, byte[] buffer) {
        Bitmap bitmap = null;
        if (i < 20) {
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // Bounds-only pass: fills opts with the image dimensions without allocating pixels;
            // those dimensions are not read afterwards.
            BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opts);
            opts.inSampleSize = i;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inJustDecodeBounds = false;
            opts.inDither = false;
            opts.inPreferredConfig = null;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            try {
                bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opts);
            } catch (Exception e) {
                e.printStackTrace();
            }catch (OutOfMemoryError outOfMemoryError){
                outOfMemoryError.printStackTrace();
                    LogUtils.getNewInstance("ImageUtils").eob("o o m " + i + "正在重新创建" + (i + 1));
                    // The recursive result replaces the failed decode. Any other exception leaves
                    // bitmap null, with no retry.
                    bitmap = decodeScaled(i + 1, buffer);

            }
        }
        return bitmap;
    }
    /**
     * Returns the decoded image for an asset file name, checking ImageCacheManager first. The
     * cache key is built from the name, so repeated calls for the same asset reuse the cached
     * bytes instead of reopening the asset. Returns null if the asset cannot be opened or decoded.
     */
    public static Bitmap loadAssetBitmap(String name) {
        AssetManager assets = SdkInit.getContext().getAssets();
        Bitmap image = null;
        byte[] bytes = null;
        InputStream is = null;
        ImageCacheManager imageCacheManager = ImageCacheManager.getInstance();
        BitmapKeyBean bitmapKeyBean = new BitmapKeyBean();
        bitmapKeyBean.setOnlySimple("AssertConfigManager#getAssertImage_xx" + name);
        bitmapKeyBean.setImageType("bitmap_close_xx");
        if(imageCacheManager != null) {
            bytes = imageCacheManager.getBitmap(bitmapKeyBean);
            // Cache hit: decode the cached bytes and skip the asset entirely.
            if (bytes != null)
                return decodeBitmap(bytes);
        }
        try {
            is = assets.open(name);
            // readStream closes is itself, so no close is needed here.
            bytes = readStream(is);
            if(imageCacheManager != null) {
                imageCacheManager.putBitmap(bitmapKeyBean, bytes);
            }
            image =  decodeBitmap(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            image = null;
        }
        return image;

    }

    /**
     * Starts at sample size 10, so the bitmap comes back at reduced resolution. An
     * OutOfMemoryError that escapes decodeScaled triggers one more attempt at 15. Any other
     * exception, such as one from a null buffer, yields null.
     */
    public static Bitmap decodeBitmap(byte[] buffer)
    {
        Bitmap bitmap = null;
        try {
            bitmap = decodeScaled(10, buffer);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            bitmap = decodeScaled(15, buffer);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Checks, by reflection, only the fields declared directly on the bean's runtime class;
     * inherited fields are not examined. A field counts as required only when it carries CheckMust
     * with value() true. The first required field that reads as null yields code -1, with the
     * field name prepended to the message. Otherwise, or if reflection throws, the result is 0
     * with "ok".
     */
    public static ResponseMsgBean checkRequiredFields(CheckableBean checkableBean) {
        ResponseMsgBean responseMsgBean = null;
        try {
            Class enclosingClass = checkableBean.getClass();
            Field fields[] = enclosingClass.getDeclaredFields();
            if (fields == null) {
                responseMsgBean = new ResponseMsgBean(0, "ok");
                return responseMsgBean;
            }
            for (Field field : fields) {
                // Needed so that isFieldNull can read private fields.
                field.setAccessible(true);
                CheckMust must = null;
                boolean isCheck = false;
                Annotation[] annotation = field.getAnnotations();
                if(annotation!=null&&annotation.length!=0) {
                    for (int j = 0; j < annotation.length; ++j) {
                        if (annotation[j] instanceof CheckMust) {
                            must = (CheckMust) annotation[j];
                            break;
                        }
                    }
                    // Only the first CheckMust annotation found on the field is used; a field
                    // without one is never checked.
                    isCheck = must == null ? false : must.value();
                }
                if (isCheck&&isFieldNull(checkableBean,field)) {
                    responseMsgBean = new ResponseMsgBean(-1, field.getName() + "must not be null");
                    return responseMsgBean;
                }

            }
        } catch (Exception ex) {

        }
        responseMsgBean = new ResponseMsgBean(0,"ok");
        return responseMsgBean;
    }

    /**
     * Returns the label the package manager shows for this app's own package.
     */
    public  static String getAppName(Context context){
        PackageManager pm = null;
        ApplicationInfo info = null;
        try {
            pm = context.getPackageManager();
            info = pm.getApplicationInfo(context.getPackageName(), 0);
        }catch (PackageManager.NameNotFoundException e){

        }
        return (String) pm.getApplicationLabel(info);
    }

    /**
     * 转化对象to string
     */
    public static String argsToString(Object[] objects){
        StringBuilder builder = new StringBuilder();
        if(objects == null||objects.length == 0){
            builder.append("args = null");
        }else {
            for(int i = 0 ;i < objects.length ; ++i){
                Object obj = objects[i];
                builder.append("参数"+i + "="+(obj == null?"null":obj.toString()));
            }
        }
        return builder.toString();
    }

    /**
     * Appends params to url as key=value pairs joined by &, in the map's iteration order, without
     * encoding. The first pair is joined with ? unless url already contains one: "list?page=1"
     * plus {size=20} gives "list?page=1&size=20". A null url is first replaced by a notice string;
     * a null or empty map returns the url unchanged.
     */
    public  static StringBuilder appendParams(String url, Map<String,String> params){
        url = url == null?"url = null,未调用net.setUlr方法" : url;
        final StringBuilder sb = new StringBuilder(url);
        if (params != null && params.size() != 0) {
            if (url.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            String key = "";
            String value = "";
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            boolean isFirst = true;
            for (Map.Entry<String, String> entry : entrySet) {
              if(isFirst) {
                  isFirst = false;
              }else {
                  sb.append("&");
              }
                key = entry.getKey();
                value = entry.getValue();
                sb.append(key).append("=").append(value);
            }
        }
        return sb;
    }

    /**
     * Same pairing as appendParams but with no url and no leading separator: {a=1, b=2} gives
     * "a=1&b=2", in the map's order. A null or empty map gives an empty builder.
     */
    public static StringBuilder mapToQuery(Map<String,String> params){
        StringBuilder sb = new StringBuilder("");
        if (params != null && params.size() != 0) {
            String key = "";
            String value = "";
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            boolean isFirst = true;
            for (Map.Entry<String, String> entry : entrySet) {
                if(isFirst) {
                    isFirst = false;
                }else {
                    sb.append("&");
                }
                key = entry.getKey();
                value = entry.getValue();
                sb.append(key).append("=").append(value);
            }
        }
        return sb;
    }

    /**
     * Picks the executor from the listener's configured protocol: HTTP uses HttpRequestExecutor,
     * and every other protocol uses DefaultRequestExecutor. The executor is wrapped by its
     * invocation handler behind a proxy of the matching callback interface, so onResult runs
     * through that handler rather than calling the executor directly. listener and its config must
     * be non-null.
     */
    public static  void dispatchRequest(AdListener listener, final BaseResponseHandler response){
        if(listener.getConfig().getProtocol() == Protocol.HTTP) {
            final HttpRequestExecutor h = new HttpRequestExecutor();
            ResponseCallbackOne callback = (ResponseCallbackOne) Proxy.newProxyInstance(h.getClass().getClassLoader(),
                    new Class[]{ResponseCallbackOne.class},
                    new HttpInvocationHandler(h));
            callback.onResult(listener,response);
        }else {
            final DefaultRequestExecutor h = new DefaultRequestExecutor();
            ResponseCallbackThree callback = (ResponseCallbackThree) Proxy.newProxyInstance(h.getClass().getClassLoader(),
                    new Class[]{ResponseCallbackThree.class},
                    new DefaultInvocationHandler(h));
            callback.onResult(listener,response);
        }
    }


    /**
     * Writes to the same "jiasutuInfo" file that getPrefString reads. commit() writes
     * synchronously, so the value is stored by the time the method returns.
     */
    public  static void saveLong(Context context,String key, long value){
        context.getSharedPreferences("jiasutuInfo", Context.MODE_PRIVATE).edit().putLong(key,
                value).commit();
    }

    public  static void saveString(Context context,String key, String value){
        context.getSharedPreferences("jiasutuInfo", Context.MODE_PRIVATE).edit().putString(key,
                value).commit();
    }

    /**
     * A null argument is ignored, and an IOException from close() is printed rather than thrown,
     * so the method can be called from finally blocks such as readStream's.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
           ioe.printStackTrace();
        }
    }

    /**
     * Compares serviceName with the full class name of each of up to 100 running services reported
     * by ActivityManager, so a short name never matches.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(100);

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(serviceName) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Returns true only when the field reads as null; if reading throws, the field is treated as
     * non-null.
     */
    private static boolean isFieldNull(Object object,Field field){
        boolean isNull = false;
        try {
            isNull = field.get(object) == null;
            if(isNull) return true;
        }catch (Exception e){

        }
        return isNull;
    }
    /**
     * Reads the stream to its end in 1 KB chunks and returns all the bytes. Any exception gives
     * null rather than a partial result. The finally block also closes the caller's input stream,
     * so callers must not reuse it.
     */
    public static byte[] readStream(InputStream inputStream) {
        ByteArrayOutputStream outputStream = null;
        byte[] buffer = new byte[1024];
        try {
            outputStream = new ByteArrayOutputStream();
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            return outputStream.toByteArray();
        } catch (Exception e) {
            return null;
        }
        finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
    }

    /**
     * Falls back to 1 when the package info cannot be read.
     */
    public static int getVersionCode(Context ctx) {
        PackageInfo packageInfo = getPackageInfo(ctx);
        return packageInfo == null ? 1 : packageInfo.versionCode;
    }

    /**
     * Decodes the full bitmap from bytes and returns a rect from (0,0) to its width and height. If
     * decoding fails, for example when the bytes are not an image and bitmap is null, the result
     * is a 1 by 1 rect.
     */
    public static Rect getImageSize(byte[] bytes)  {
        Rect size = null;
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ImageSize imageSize = new ImageSize(bitmap.getWidth(), bitmap.getHeight());
            size = new Rect(0,0,imageSize.width,imageSize.height);
        }
        catch (Exception e)
        {
            size = new Rect(0,0,1,1);
        }
        return size;
    }
    /**
     * Reads from the "jiasutuInfo" preferences written by saveLong and saveString, returning
     * defaultValue when the key is absent.
     */
    public static String getPrefString(Context context,String key,String defaultValue){
    String result = context.getSharedPreferences("jiasutuInfo", Context.MODE_PRIVATE).getString(key,
            defaultValue);
    return result;
     }

    /**
     * Collects each key=value pair that follows a ? or &. Spaces after the separator or after =
     * are skipped, and the value stops at the next &, ?, parenthesis or ^. For example,
     * "list?page=1&size=20" gives {page=1, size=20}. A repeated key keeps its last value.
     */
    public  static Map<String, String> parseUrlParams(String url){
        Map<String, String> params = new HashMap<String, String>();
        String regex = "[\\?&]\\s*([^=]+)=\\s*([^(\\?)^&]+)";
        final Matcher m = Pattern.compile(regex).matcher(url);
        while (m.find()) {
            params.put(m.group(1), m.group(2));
        }
        return params;
    }

    /**
     * Cancels the toast shown last before making a new one, so rapid calls replace the message
     * instead of queuing behind it.
     */
    public static void showToast(Context context, String s) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (toast == null) {
            toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
        }
        toast.show();

    }
    /**
     * Formats bytes as uppercase hex pairs joined by colons. Integer.toHexString sign-extends
     * negative bytes, so only the last two digits are kept: -1 gives "ffffffff", trimmed to "FF";
     * 10 gives "a", padded to "0A". So {10, -1} becomes "0A:FF".
     */
    private static String bytesToHex(byte[] bytes) {
        final StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i]);
            int len = hex.length();
            if (len == 1) {
                hex = "0" + hex;
            }
            if (len > 2) {
                hex = hex.substring(len - 2, len);
            }
            sb.append(hex.toUpperCase());
            if (i < bytes.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    /**
     * Sends a GET to the app-info endpoint with the configured app key and this package's name,
     * and the response goes to AppInfoReportCallback. The loader is created without an ad bean.
     */
    public static void reportAppInfo() {
        AdLoader adBackData = new AdLoader((ADBean) null);
        adBackData.callback = new AppInfoReportCallback();
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", SdkInit.getConfig().getAppKey());
        map.put("pakname", SdkInit.getContext().getPackageName());
        adBackData.getRequest(UrlConfig.REPORT_APP_INFO, map);
    }

    /**
     * Returns {width, height} in pixels of the default display, as reported by its current
     * metrics.
     */
    public static int[] getScreenSize(Context context) {
        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int[] size = new int[]{width, height};
        return size;
    }

    public static float getScreenDensity(Context context) {
        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        return density;
    }


    /**
     * Comma-joined device model, SDK level string and release name.
     */
    public static String getDeviceInfo() {
        String device = Build.MODEL + "," + Build.VERSION.SDK + ","
                + Build.VERSION.RELEASE;
        return device;
    }
    /**
     * Returns the first address, IPv4 or IPv6, that is neither loopback nor link-local, scanning
     * interfaces in enumeration order. Returns an empty string when none is found or enumeration
     * fails.
     */
    public static String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();//输出Ip
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return "";
    }

    /**
     * Language code of the current configuration's locale, such as "en" or "zh".
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language;
    }


    /**
     * Parses the first line of /proc/meminfo, splitting on whitespace and taking the second token
     * as kilobytes: "MemTotal: 3891200 kB" gives 3891200 / 1024 = 3800 MB. Returns 0 on an
     * IOException.
     */
    public static long getTotalMemory() {
        String path = "/proc/meminfo"; // 系统内存信息文件
        String firstLine;
        String[] arrayOfString;
        long totalRam = 0;
        try {
            FileReader localFileReader = new FileReader(path);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            firstLine = localBufferedReader.readLine();
            arrayOfString = firstLine.split("\\s+");
            // Logs each token, using the whole line as the tag.
            for (String num : arrayOfString) {
                Log.i(firstLine, num + "\t");
            }
            String totalKb = arrayOfString[1];
            localBufferedReader.close();
            totalRam = Long.parseLong(totalKb) / 1024; // 容量为M
        } catch (IOException e) {
            e.printStackTrace();
        }
        return totalRam;
    }
    /**
     * Returns "1" for Wi-Fi and "2", "3" or "4" for mobile networks grouped by subtype. Other
     * mobile subtypes give the subtype name, and the result is an empty string when offline or on
     * any other connection type.
     */
    public static String getNetworkType(Context context) {
        // 获得网络连接服务
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = connMgr.getActiveNetworkInfo();
        String result = "";
        if (netinfo != null && netinfo.isConnected()) {
            if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                result = "1";
            } else if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 获取GSM/UMTS网络类型
                String subType = netinfo.getSubtypeName();
                Log.e("cocos2d-x", "Network getSubtypeName : " + subType);
                // The subtype name is the default result, kept for subtypes the switch does not
                // map.
                result = subType;
                int networkType = netinfo.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        result = "2";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        result = "3";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        result = "4";
                        break;
                    default:
                        // Unlisted subtypes still map to "3" when the name is one of these three;
                        // otherwise result stays the subtype name.
                        if(subType.equalsIgnoreCase("TD-SCDMA")||subType.equalsIgnoreCase("WCDMA")||subType.equalsIgnoreCase("CDMA2000")){
                            result = "3";
                        }
                }
                Log.e("cocos2d-x", "Network getSubtype : " + Integer.valueOf(networkType).toString());
            }
        }
        Log.e("cocos2d-x", "Network Type : " + result);
        return result;
    }

    /**
     * firstInstallTime is in milliseconds since the epoch; the result is 0 if the package is not
     * found.
     */
    public static Long getInstallTime() {
        PackageManager pm = SdkInit.getContext().getPackageManager();
        Long longInstallTime = 0L;
        try {
            PackageInfo packInfo = pm.getPackageInfo(SdkInit.getContext().getPackageName(),0);
            longInstallTime = packInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return longInstallTime;
    }

    /**
     * Maps the IMSI prefix to one of three labels, with two prefixes sharing the first label. A
     * null IMSI gives an empty string. An unmatched IMSI gives the 其他服务商 label followed by the
     * IMSI; this includes the empty string that getSubscriberId returns for a null context.
     */
    public static String getOperatorName(Context ctx) {
        String operator = "";
        String imsi = getSubscriberId(ctx);
        if (imsi == null) {
            operator = "";
        } else if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
            operator = "中国移动";
        } else if (imsi.startsWith("46001")) {
            operator = "中国联通";
        } else if (imsi.startsWith("46003")) {
            operator = "中国电信";
        } else {
            operator = "其他服务商:" + imsi;
        }
        return operator;
    }

    /**
     * Takes this app's signing certificate, parses it as X.509 and returns the SHA-1 digest of the
     * whole encoded certificate as colon-separated hex from bytesToHex. Returns null if the digest
     * step fails.
     */
    public static String getSignatureSha1(){
        Context context = SdkInit.getContext();
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
           e.printStackTrace();
        }
        // Only the first signature is used when the app has several.
        Signature[] signatures = packageInfo.signatures;
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = AdUtils.bytesToHex(publicKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * Reads the MAC from the Wi-Fi connection info, but on Android M and later returns the
     * interface hardware address from getWlanMac when one is found. An exception returns whatever
     * was read before it, possibly null. A null context gives an empty string.
     */
    public  static String getMacAddress(Context ctx){
        final String DEFAULT_MAC_ADDRESS = "";
        if (ctx == null)
            return DEFAULT_MAC_ADDRESS;
        String macAddress = null;
        try {
            WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String wlanMac = getWlanMac();
                if (wlanMac != null){
                    return wlanMac;
                }
            }
        } catch (Exception e) {
            return macAddress;
        }
        return macAddress;
    }

    /**
     * Walks all network interfaces, formatting each hardware address as uppercase colon-separated
     * hex, so {2, 0, -1} gives "02:00:FF". It stops at wlan0 when that interface has an address;
     * otherwise the result comes from the last interface examined, and is null if that interface
     * has no address. Returns null if the interfaces cannot be listed.
     */
    private static String getWlanMac() {
        String mac = null;
        Enumeration<NetworkInterface> localNetworkInterfaces;
        try {
            localNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        while(localNetworkInterfaces.hasMoreElements()){
          NetworkInterface netWork = localNetworkInterfaces.nextElement();
            try {
                byte[] macs = netWork.getHardwareAddress();
                if (macs != null && macs.length != 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : macs) {
                        sb.append(String.format("%02X:", b));
                    }
                    if (sb.length() > 0) {
                        // Drops the trailing colon left by the "%02X:" format.
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    mac = sb.toString();
                } else {
                    mac = null;
                }
                if (mac != null) {
                    if (netWork != null && netWork.getName().equals("wlan0")) {
                        break;
                    }
                }
            }catch (SocketException e){
                e.printStackTrace();
            }
        }
        return mac;
    }

    /**
     * Null when ctx is null or the call throws.
     */
    public static String getDeviceId(Context ctx){
        String deviceId = null;
        if (ctx != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                // 必须添加android.permission.READ_PHONE_STATE权限
                deviceId = telephonyManager.getDeviceId();
            } catch (Exception localException) {
            }
        }
        return deviceId;
    }

    /**
     * False for a null context; otherwise true only in SIM_STATE_READY.
     */
    public static boolean isSimReady(Context ctx){
        if (ctx == null){
            return false;
        }
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        int state = tm.getSimState();
        return (state == TelephonyManager.SIM_STATE_READY);
    }

    /**
     * Empty string for a null context or when the call throws; otherwise whatever TelephonyManager
     * returns, which may be null.
     */
    public static String getSubscriberId(Context ctx){
        String subscriberId = "";
        try{
            if(ctx == null){
                subscriberId = "";
            }else{
                TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                subscriberId = telephonyManager.getSubscriberId();
            }
        }catch (Exception localException){

        }

        return subscriberId;
    }
    /**
     * Empty string when there is no connection info; otherwise the BSSID as reported.
     */
    public static String getBssid(Context paramContext)
    {
        WifiManager wifiManager = (WifiManager)paramContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo localWifiInfo = wifiManager.getConnectionInfo();
        return localWifiInfo == null ? "" : localWifiInfo.getBSSID();
    }

    /**
     * As getBssid, but for the SSID.
     */
    public static String getSsid(Context paramContext)
    {
        WifiManager wifiManager = (WifiManager)paramContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo localWifiInfo = wifiManager.getConnectionInfo();
        return localWifiInfo == null ? "" : localWifiInfo.getSSID();
    }

    /**
     * Null when the package lookup throws; getVersionCode turns that into 1.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static void iterateNullList(){
        List nullList = null;
        for(Iterator iterator = nullList.iterator() ; iterator.hasNext();){
            Object next = iterator.next();
        }

    }
    /**
     * The request callbacks are empty, so results delivered to this instance are ignored.
     */
    @Override
    public final void Success(int i,ADBean adBean, AdListener adBackData) {
    }

    @Override
    public final void Error(int id, Exception exception, AdListener adBackData) {
    }

    @Override
    public final void SuccessJson(int i, String str) {

    }

    @Override
    public  final  void openApk() {
        // Opens the activity's URL with a VIEW intent. FLAG_ACTIVITY_NEW_TASK lets the SDK's
        // context start it even when that context is not an Activity.
        Uri uri = Uri.parse(GuanggaoActivity.getUrl(activity));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkInit.getContext().startActivity(intent);
    }

    /**
     * 加载网页
     */
    @Override
    public final void loadWebPage() {
            // Loads the same URL that openApk would open, but in the activity's WebView. Both
            // methods need the activity from the one-argument constructor.
            GuanggaoActivity.getWebView(activity).loadUrl(GuanggaoActivity.getUrl(activity));
    }





}//class end

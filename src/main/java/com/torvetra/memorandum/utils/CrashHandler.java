/*
 * Installed as the process-wide handler for uncaught exceptions, it turns a crash into a JSON
 * report and posts it to a stats endpoint before ending the process. init must run first, since it
 * stores the Context that the device lookups and package name depend on, and it keeps the previous
 * default handler. On a crash, handleException fills shared fields with device details through
 * collectDeviceInfo. reportCrash then adds the stack trace, its MD5 hex digest and those details
 * to crashParams, and starts a thread to upload them. The process gets three seconds before it is
 * killed.
 */
package com.torvetra.memorandum.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.torvetra.memorandum.MemoryApplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 捕获由于Android应用异常导致的crash，并收集数据上报。
 * <p>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created eagerly when the class loads, so getInstance returns this one object every time.
     */
    private static CrashHandler instance = new CrashHandler();

    private Context context;
    /**
     * The handler that was the default before init; it is called only when handleException returns
     * false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private JsonParameters deviceParams = null;
    private JsonParameters crashParams = null;
    private String deviceModel = null;
    private String appVersion = null;
    private String osVersion = null;
    private String imei = null;
    private DataToServer uploader = null;
    private String channel;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 收集程序崩溃的错误信息并上传服务器
     * <p>
     *
     * @param ex 程序异常
     * @return 处理了返回true，否则false
     */
    private boolean handleException(final Throwable ex) {
        // A null throwable returns false so that uncaughtException can pass it on to the previous
        // handler.
        if (ex == null) {
            return false;
        }

        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();

        // Both parameter sets are recreated for each crash, so nothing from an earlier report
        // carries over.
        deviceParams = new JsonParameters();
        this.collectDeviceInfo(context);

        // collect every crash params
        crashParams = new JsonParameters();
        this.reportCrash(ex);
        return true;
    }

    private void reportCrash(Throwable ex) {
        StringWriter buf = new StringWriter();
        PrintWriter writer = new PrintWriter(buf);
        ex.printStackTrace(writer);
        // Walks the cause chain and appends each cause's own trace after the top-level one.
        Throwable newCause = ex.getCause();
        while (newCause != null) {
            newCause.printStackTrace(writer);
            newCause = newCause.getCause();
        }
        writer.close();
        String result = buf.toString();
        crashParams.add("context", result);
        Log.i("chb", "result==>" + result);
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String md5_result = "";
        byte[] b = m.digest(result.getBytes());
        // Each byte is masked to the range 0 to 255 and padded to two hex digits, so 0x0A becomes
        // "0a" rather than "a", and the 16-byte digest gives 32 characters.
        for (int i = 0; i < b.length; i++) {
            int value = b[i] & 0xFF;
            if (Integer.toHexString(value).length() == 1)
                md5_result = md5_result + "0" + Integer.toHexString(value);
            else
                md5_result = md5_result + Integer.toHexString(value);
        }
        crashParams.add("md5_value", md5_result);
        // These values were set by collectDeviceInfo, which handleException calls just before this
        // method; any of them may be null.
        crashParams.add("imei", this.imei);
        crashParams.add("app_version", this.appVersion);
        crashParams.add("os_version", this.osVersion);
        crashParams.add("device_model", this.deviceModel);
        crashParams.add("package_name", context.getPackageName());
        crashParams.add("content", result);

        String body = ProtocolUtil.buildJSONrequest(crashParams);

        StringBuilder uploadurl = new StringBuilder();
        uploadurl.append("https://stats.example").append("/api/v1.2/")
                .append("UploadExceptionLog");

        if (body != null) {
            // The upload runs on its own thread, while the crashing thread goes on to sleep in
            // uncaughtException.
            uploader = new DataToServer(body, uploadurl.toString());

            Thread t = new Thread() {
                @Override
                public void run() {
                    uploader.uploadFile();
                }
            };
            t.start();

        }
    }

    /**
     * 初始化
     * <p>
     *
     * @param context
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // From here on, uncaught exceptions on any thread without its own handler arrive at
        // uncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.channel = "glauncher";
    }

    public String getAppVersion() {
        // Falls back to "0.0.0" when no Context is set or the package lookup fails.
        String appVersion = "0.0.0";
        if (context != null) {
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appVersion;
    }

    /**
     * 收集设备参数信息
     * <p>
     *
     * @param ctx
     */
    public void collectDeviceInfo(Context ctx) {
        this.deviceModel = MemoryApplication.getInstance().getDevice();
        this.appVersion = this.getAppVersion();
        this.osVersion = MemoryApplication.getInstance().getOSVersion();
        this.imei = this.getImei();

        // Only non-null values are added to deviceParams.
        if (this.deviceModel != null)
            deviceParams.add("devicemodel", this.deviceModel);
        if (this.appVersion != null)
            deviceParams.add("appversion", this.appVersion);
        if (this.osVersion != null)
            deviceParams.add("osversion", this.osVersion);
        if (this.imei != null)
            deviceParams.add("phoneimei", this.imei);
    }

    public String getImei() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // Returns null when the telephony service is not available.
        if (tm != null) {
            return tm.getDeviceId();
        }
        return null;
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns true for every non-null throwable, so the old handler runs only
        // for null. Otherwise the upload gets a three-second window before the process is killed.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);// 如果处理了，等待3秒再退出
            } catch (InterruptedException e) {
            }
            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}

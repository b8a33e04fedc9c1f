package com.torvetra.memorandum;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.torvetra.memorandum.db.DatabaseHelper;
import com.torvetra.memorandum.utils.CrashHandler;

public class MemoryApplication extends Application {
    /**
     * The version of this application.
     */
    private String version;

    /**
     * The singleton instance of this application.
     */
    private static MemoryApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance must be set first: getCurrentVersion reads instance.getPackageName(), and
        // DatabaseHelper.onCreate reads resources through getInstance().
        instance = this;
        getCurrentVersion(instance);
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(instance, 1);
        // Opening the writable database here runs DatabaseHelper.onCreate on first launch. The
        // table and its three starter rows then exist before any screen queries them.
        databaseHelper.getWritableDatabase();
        CrashHandler crashHandler = CrashHandler.getInstance();  
        crashHandler.init(this);
    }

    /** Returns the singleton instance of this application. */
    public static MemoryApplication getInstance() {
        return instance;
    }

    /** Reads the version name of this application from the package manager and stores it. */
    public void getCurrentVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    instance.getPackageName(), 0);
            version = info.versionName;
            setVersion(version);
        } catch (Exception e) {
            // On any failure, version stays null.
            e.printStackTrace();
        }
    }

    /** Sets the version of this application. */
    public void setVersion(String version) {
        this.version = version;
    }

    /** Returns the current device model. */
    public String getDevice() {
        return Build.MODEL;
    }

    /** Returns the Android OS version for this device. */
    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Returns the version of this application. */
    public String getVersion() {
        return version;
    }

}

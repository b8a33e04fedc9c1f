/*
 * Base for table access objects: each instance gets the writable database from the shared
 * AdDbHelper and its own logger, with tableName left null until assigned.
 */
package app.ads;

import android.database.sqlite.SQLiteDatabase;

import com.dorrodor.util.LogUtils;

public class DbTableAccess {

    private static AdDbHelper dbHelper = AdDbHelper.getInstance();
    public SQLiteDatabase database = dbHelper.getWritableDatabase();
    public String tableName;
    public LogUtils logger;

    public DbTableAccess() {
        logger = LogUtils.getNewInstance(this);
    }
}

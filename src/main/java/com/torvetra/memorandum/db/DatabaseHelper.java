package com.torvetra.memorandum.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvetra.memorandum.MemoryApplication;
import com.torvetra.memorandum.R;
import com.torvetra.memorandum.bean.Column;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 数据库常用操作 表名
 * 增删查改
 *  使用单例创建
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * One shared helper for every caller. getInstance keeps only the context and version passed on
     * the first call.
     */
    private static DatabaseHelper sSingleton = null;

    private final static String NAME = "X_memory.db";

    public static final String CONTENT_TABLES_NAME = "things_content";

    public DatabaseHelper(Context context, int version) {
        super(context, NAME, null, version);
    }

    /**
     * synchronized so two threads making the first call cannot each build a helper. Arguments on
     * later calls are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context,
                                                          int version) {
        if (sSingleton == null) {
            sSingleton = new DatabaseHelper(context, version);
        }
        return sSingleton;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        /**
         * 新建一张表
         */
        String sql = "CREATE TABLE IF NOT EXISTS " + CONTENT_TABLES_NAME + "("
                + Column.ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Column.TIME + " TEXT, " + Column.DATE + " TEXT, "
                + Column.CONTENT
                + " TEXT)";
        db.execSQL(sql);

        /**
         * 预留几条事项
         */
        ContentValues values = new ContentValues();
        // The application instance must already be set. The array must hold at least three
        // entries, or the loop below throws.
        String[] content = MemoryApplication.getInstance().getResources().getStringArray(R.array.init_contetn);
        for (int i = 0; i < 3; i++) {
            Date dt = new Date();
            // Adding i keeps the three time values distinct (for example 1000, 1001, 1002),
            // because rows are later updated and deleted by time.
            Long time = dt.getTime() + i;

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String date=sdf.format(new Date());
            values.put(Column.TIME,time.toString() );
            values.put(Column.DATE, "今天"+date);
            values.put(Column.CONTENT, content[i]);
            db.insert(CONTENT_TABLES_NAME, null, values);
        }

    }

    /**
     * Every caller shown passes version 1, so this never runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}

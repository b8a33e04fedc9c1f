/*
 * Opens the SQLite database "cnum" at schema version 2 through one eagerly built instance. It
 * defines seven tables: click counts, page views, event records, page identities, cached JSON,
 * cached images and push messages. On a fresh install onCreate creates all seven. Moving to
 * version 2 only adds the push table, so the other six must already exist from version 1.
 */
package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dorrodor.init.SdkInit;

public final class AdDbHelper extends SQLiteOpenHelper {

  /**
   * Built when the class loads, so SdkInit.getContext() must already return a usable context
   * before any code touches AdDbHelper.
   */
  private static AdDbHelper instance = new AdDbHelper(SdkInit.getContext());

  /**
   * onCreate and onUpgrade refer to these statements by index, and index 6 is the push table added
   * in version 2. Every statement uses if not exists, so running one twice leaves existing tables
   * and rows intact.
   */
  private static final String[] tableSql = new String[] {
      "create table if not exists yzmg_click(adId text not null,"
          + "num real not null,"
          + "ndate text not null)",

      "create table if not exists yzmg_pv(adId text not null,"
          + "refreshCount real not null,"
          + "ndate text not null)",

      "create table if not exists yzmg_event_type(adId text not null,"
          + "num real not null,"
          + "uploadOk real not null,"
          + "type text not null,"
          + "url text not null)",

      "create table if not exists yzmg_page("
          + "page_id INTEGER PRIMARY KEY AUTOINCREMENT,"
          + "acName text not null,"
          + "fragmentName text,"
          + "fragmentIndex real)",

      "create table if not exists yzmg_cache_json" +
          "(id INTEGER PRIMARY KEY AUTOINCREMENT ,"
          + "page_id INTEGER not null,"
          + "adId text not null,"
          + "jsonString text not null,"
          + "time long not null,"
          + "adType text not null,"
          + "adIndex INTEGER,"
          + "onlySimple text not null)"

      , "create table if not exists yzmg_cache_image"
      + "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
      + "adType text not null,"
      + "page_id INTEGER ,"
      + "imageType text not null, "
      + "diskCacheLocation text not null,"
      + "time long not null,"
      + "idIndex INTEGER,"
      + "width INTEGER, height INTEGER,"
      + "cicle integer,"
      + "onlySimple text not null)"

      , "create table if not exists yzmg_push"
      + "(messageId INTEGER PRIMARY KEY AUTOINCREMENT,"
      + "pushId text,"
      + "title text not null,"
      + "content text not null,"
      + "link text not null,"
      + "pushCreateTime INTEGER not null,"
      + "push_time INTEGER not null,"
      + "keepAliveTime INTEGER not null,"
      + "hasRead INTEGER not null,"
      + "beer INTEGER not null,"
      + "flash INTEGER not null,"
      + "messageType INTEGER not null)"
  };

  /**
   * 构造
   *
   * @param context con
   */
  private AdDbHelper(Context context) {
    // Database file name and schema version 2; opening an older file makes SQLiteOpenHelper call
    // onUpgrade with the stored version.
    super(context, "cnum", null, 2);
  }

  /**
   * 单例获取DbHelper
   *
   * @return DbHelper
   */
  public static AdDbHelper getInstance() {
    return instance;
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {

    Log.e("AdverseDbhelper", "onCreate");

    db.execSQL(tableSql[0]);
    db.execSQL(tableSql[1]);
    db.execSQL(tableSql[2]);
    db.execSQL(tableSql[3]);
    db.execSQL(tableSql[4]);
    db.execSQL(tableSql[5]);
    db.execSQL(tableSql[6]);
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Log.e("AdverseDbhelper", "数据库版本更新");
    // Creates yzmg_push when the target version is 2; the other tables and their rows are left as
    // they are.
    if (newVersion == 2) {
      db.execSQL(tableSql[6]);
    }
  }
}

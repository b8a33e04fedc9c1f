package com.torvetra.memorandum.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvetra.memorandum.MemoryApplication;
import com.torvetra.memorandum.bean.Column;
import com.torvetra.memorandum.bean.Things_Content;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite表增删查改释例
 */
public class SQLManager {


    /**
     * A single shared instance. Its context comes from the application singleton when first built,
     * so MemoryApplication.onCreate must have run before.
     */
    private static SQLManager instance;
    private Context context = MemoryApplication.getInstance();

    public static SQLManager getInstance() {
        if (instance == null) {
            instance = new SQLManager();
        }
        return instance;
    }

	/**
	 * 查询
	 */
	public List<Things_Content> Query(){
		//查询插入的内容
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, 1);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // Newest first: id is AUTOINCREMENT, so descending id puts the latest insert on top. The
        // returned list is empty, never null, when there are no rows.
        Cursor cursor = db.query(DatabaseHelper.CONTENT_TABLES_NAME,null,null,null,null,null,Column.ID+" DESC");
        List<Things_Content> list =new ArrayList<Things_Content>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
				Things_Content things_content =new Things_Content();
				// id is not read back; callers identify an item by its time value.
				things_content.setTime(cursor.getString(cursor
						.getColumnIndex(Column.TIME)));
				things_content.setDate(cursor.getString(cursor
						.getColumnIndex(Column.DATE)));
				things_content.setContent(cursor.getString(cursor
						.getColumnIndex(Column.CONTENT)));
				list.add(things_content);

            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

	/**
	 * 插入
	 */
	public void Insert(Things_Content things_content) {

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, 1);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
		values.put(Column.TIME,things_content.getTime());
		values.put(Column.DATE,things_content.getDate());
		values.put(Column.CONTENT,things_content.getContent());
		// id is assigned by the autoincrement column. time must be unique per row, because Update
		// and Delete match on it.
		db.insert(DatabaseHelper.CONTENT_TABLES_NAME,null,values);
    }

	/**
	 * 删除
	 */
	public void Delete(String position) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, 1);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		// Rows are matched on the time column, not id; position is the stored time string. Every
		// row with that time is removed.
		db.delete(DatabaseHelper.CONTENT_TABLES_NAME,Column.TIME + "=?",new String[]{String.valueOf(position)});
	}

	/**
	 * 修该
	 */
	public void Update(String position,Things_Content things_content) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, 1);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Only content changes. time and date keep their values, so the row keeps its key and its
		// place in the list.
		values.put(Column.CONTENT, things_content.getContent());
		db.update(DatabaseHelper.CONTENT_TABLES_NAME, values, Column.TIME + "=?", new String[]{String.valueOf(position)});

	}
}

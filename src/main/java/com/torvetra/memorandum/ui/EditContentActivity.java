package com.torvetra.memorandum.ui;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetra.memorandum.R;
import com.torvetra.memorandum.bean.Things_Content;
import com.torvetra.memorandum.db.SQLManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 从列表或修改进入
 * 另一种进入方式
 */
public class EditContentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Opened with content and time extras to edit an existing item, or with no extras to add a new
     * one.
     */
    EditText content;
    TextView date;
    boolean isEdit = false;
    String time = "";
    String password;
    private Uri uri = Uri
            .parse("content://com.torvetra.floatbutton.float/private_password");
    private Uri uri_btn = Uri
            .parse("content://com.torvetra.floatbutton.float/floatbtn");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_content);
        Intent intent = getIntent();
        content = (EditText) findViewById(R.id.setting_feedback_text);
        // The content extra alone turns on edit mode. time then names the row to update or delete.
        if (intent != null && intent.getStringExtra("content") != null) {
            isEdit = true;
            time = intent.getStringExtra("time");
            content.setText(intent.getStringExtra("content"));
            // Puts the cursor after the existing text.
            content.setSelection(content.getText().toString().length());
        }
        date = (TextView) findViewById(R.id.date);
        // 设置日前格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String[] dateParts = dateFormat.format(new Date()).split("-");
        // This local shadows the time field, which still holds the row key used by saveContent.
        String time = timeFormat.format(new Date());
        // Shown as yyyy年MM月dd日 HH:mm, built from the split date parts.
        date.setText(dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日 " + time);

        findViewById(R.id.image_back).setOnClickListener(this);
        date.setOnClickListener(this);
        // Reads the password column from another package's provider. If the provider is absent or
        // has no rows, password stays null and no typed text can match it.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                password = cursor.getString(cursor.getColumnIndex("password"));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * An explicit intent to a service in another package; the action extra selects on or off.
     */
    public Intent getAvatarIntent(String action) {
        Intent intent = new Intent();
        intent.setAction("com.torvetra.avatar.service");
        intent.putExtra("action", action);
        intent.setClassName("com.torvetra.torvetra_private_space",
                "com.torvetra.torvetra_private_space.safe.avatar.AvatarService");
        return intent;
    }

    public void on() {
        startService(getAvatarIntent(ACTION_AVATAR_ON));
    }

    public void off() {
        startService(getAvatarIntent(ACTION_AVATAR_OFF));
    }

    public static final String ACTION_AVATAR_ON = "intent.torvetra.avatar.on";
    public static final String ACTION_AVATAR_OFF = "intent.torvetra.avatar.off";


    @Override
    public void onClick(View v) {

        // Only the back image saves. A tap on the date view falls to default and does nothing.
        switch (v.getId()) {
            case R.id.image_back:
                saveContent();
                break;
            default:
                break;
        }
    }

    /**
     * 从浮动框进和修改跳转过来需要分别处理  and 保存到数据库和显示记录
     *
     */
    public void saveContent() {
        // Editing: non-empty text replaces the content of the row keyed by time, and emptied text
        // deletes that row.
        if (isEdit) {
            SQLManager manager = SQLManager.getInstance();
            Things_Content things_content = new Things_Content();
            if (content.getText().toString().length() > 0) {
                things_content.setContent(content.getText().toString());
                manager.Update(time, things_content);
            } else {
                manager.Delete(time);
            }
            finish();
        } else {
            if (!TextUtils.isEmpty(content.getText())) {
                // Text matching the password after trimming is never saved. Instead, avatar mode
                // is switched off and the floating window is started after 500 ms.
                if (content.getText().toString().trim().equals(password)) {
                    off();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The thread only schedules the message. handler was created on the
                            // main thread, so the message is handled there.
                            handler.sendEmptyMessageDelayed(1, 500);
                        }
                    }).start();
                } else {
                    SQLManager manager = SQLManager.getInstance();
                    Things_Content things_content = new Things_Content();
                    Date dt = new Date();
                    // This millisecond timestamp becomes the row key that later edits and deletes
                    // match on.
                    Long time = dt.getTime();

                    // New rows store the full date and time. Seed rows store 今天 plus HH:mm.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = sdf.format(new Date());
                    things_content.setDate(date);
                    things_content.setTime(time + "");
                    things_content.setContent(content.getText().toString());
                    manager.Insert(things_content);
                    Toast.makeText(this, "事件添加成功", Toast.LENGTH_SHORT).show();
                }
                finish();
            } else {
                finish();
            }
        }
    }

    //捕获手机上的back按键，返回时做保存
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                saveContent();
                break;
        }
        // Returning false leaves the key unhandled, so the default back action still runs after
        // saveContent.
        return false;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sets memo to 1 in the other package's floatbtn record, then starts its floating
            // window service.
            if (msg.what == 1) {
                ContentValues values = new ContentValues();
                values.put("memo", 1);
                getContentResolver().update(uri_btn, values, null, null);

                Intent intent = new Intent();
                ComponentName componentName = new ComponentName(
                        "com.torvetra.torvetra_private_space",
                        "com.torvetra.floatbutton.TopWindowService");
                intent.setComponent(componentName);
                startService(intent);
            }
        }
    };
}

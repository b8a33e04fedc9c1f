package com.torvetra.memorandum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torvetra.memorandum.R;
import com.torvetra.memorandum.bean.Things_Content;
import com.torvetra.memorandum.db.SQLManager;
import com.torvetra.memorandum.utils.DataToServer;
import com.torvetra.memorandum.utils.FileAccessor;
import com.torvetra.memorandum.utils.JsonParameters;
import com.torvetra.memorandum.utils.ProtocolUtil;
import com.torvetra.memorandum.utils.SlideCutListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists saved items newest first. A tap opens the editor, a swipe deletes, and adding stops at 10
 * items.
 */
public class MainActivity extends AppCompatActivity implements
        View.OnClickListener, SlideCutListView.RemoveListener {
    SlideCutListView cutListView;
    List<Things_Content> list_all;
    SQLManager manager;
    Madapter madapter;
    Button toast;
    /**
     * Stays -1 until the first load. Any value below 10 lets onClick open the editor.
     */
    int count = -1;
    private JsonParameters bodyParameters;
    DataToServer dataToServer;

    /**
     * Returns null when there is no telephony service. getDeviceId needs the phone state
     * permission.
     */
    public String getImei() {
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null)
            return null;

        return tm.getDeviceId();
    }

    private void addJsonBody() {
        bodyParameters.clear();
        bodyParameters.add("imei", this.getImei());
        bodyParameters.add("package_name", this.getPackageName());
        bodyParameters.add("app_name", "备忘录");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bodyParameters = new JsonParameters();
        addJsonBody();
        String jsonRequest = ProtocolUtil.buildJSONrequest(bodyParameters);
        String url = FileAccessor.getServerAddress(false)
                + "/api/v1.0/UploadAppStatistics";
        dataToServer = new DataToServer(jsonRequest, "http://" + url);

        // The upload runs off the main thread, since network calls on the main thread throw
        // NetworkOnMainThreadException. It runs on every onCreate.
        new Thread() {
            public void run() {
                dataToServer.uploadFile();
            }
        }.start();


        toast = (Button) findViewById(R.id.toast);
        toast.setClickable(false);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.add_something).setOnClickListener(this);
        findViewById(R.id.add_text).setOnClickListener(this);
        cutListView = (SlideCutListView) findViewById(R.id.things);
        list_all = new ArrayList<Things_Content>();
        cutListView.setRemoveListener(this);
    }


    /**
     * 从数据库中取出条目，清空list_all后重新添加，不为空时显示；
     * list_all为空时隐藏列表。
     *
     * 列表数据准备好之后设置item的点击事件。
     */
    @Override
    protected void onResume() {
        super.onResume();
        manager = SQLManager.getInstance();
        List<Things_Content> list = manager.Query();

        // list_all always mirrors the table, so an empty table hides the list.
        list_all.clear();
        list_all.addAll(list);
        // Keeps count equal to the loaded size for the 10-item check in onClick.
        count = list_all.size();
        // 如果list不为空
        if (list_all.size() != 0) {
            cutListView.setVisibility(View.VISIBLE);
            if (madapter == null) {
                madapter = new Madapter();
                cutListView.setAdapter(madapter);
            } else {
                madapter.notifyDataSetChanged();
            }

        } else {
            cutListView.setVisibility(View.GONE);
        }

        // Set again on each resume. It reads list_all at click time, so it sees the current
        // contents.
        cutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent(MainActivity.this,
                        EditContentActivity.class);
                intent.putExtra("content", list_all.get(position).getContent());
                // time is the row key the editor passes to Update and Delete.
                intent.putExtra("time", list_all.get(position).getTime());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
            case R.id.add_something:
            case R.id.add_text:
                // 如果当前条目小于10 就启动编辑页面
                if (count < 10) {
                    Intent intent = new Intent(this, EditContentActivity.class);
                    startActivity(intent);
                } else {
                    // 否则就提示限制条目数量
                    AlphaAnimation mShowAction = new AlphaAnimation(0.0f, 1.0f);
                    mShowAction.setDuration(500);
                    toast.setAnimation(mShowAction);
                    toast.setVisibility(View.VISIBLE);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessageDelayed(message, 2000);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Item 中包含的子view，每次更新数据时只需要更新其中的数据即可。
     *
     * list_all size > 0 才创建adapter
     *
     */

    class ViewHolder {
        TextView date;
        TextView content;

    }

    class Madapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_all.size();
        }

        @Override
        public Object getItem(int position) {
            return list_all.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift after a deletion.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(MainActivity.this).inflate(
                        R.layout.things_item, null);
                holder = new ViewHolder();
                holder.date = (TextView) convertView.findViewById(R.id.date);
                holder.content = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.date.setText(String.format(list_all.get(position).getDate(), new Date()));
            holder.content.setText(list_all.get(position).getContent());
            return convertView;
        }
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AlphaAnimation mHiddenAction = new AlphaAnimation(1.0f, 0.0f);
                    mHiddenAction.setDuration(500);
                    toast.setAnimation(mHiddenAction);
                    toast.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void removeItem(SlideCutListView.RemoveDirection direction, int position) {
        // Read the key before removing, since position indexes list_all.
        String time = list_all.get(position).getTime();
        manager.Delete(time);
        list_all.remove(position);
        // Keeps count in step, so deleting below the cap lets adding resume.
        count--;
        // madapter is set here: items can only be swiped while the list is shown, and the adapter
        // is created whenever it is.
        madapter.notifyDataSetChanged();

    }
}

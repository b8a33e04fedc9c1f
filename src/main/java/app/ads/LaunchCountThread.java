/*
 * Counts launches of an ad page in a database table keyed by ad id, and reports a launch to
 * AdActionDispatcher at most once per interval. The first launch for an id inserts a row with
 * count 1 and the current time, and reports at once. Later launches report only when the time
 * since the stored date exceeds the interval. Only then are the count and date written back.
 */
package app.ads;

import android.content.ContentValues;

import com.dorrodor.bean.YzmgTypeBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class LaunchCountThread extends Thread {

    private String adId;
    private String pageUrl;
    private String adType;
    private String adParam;

    LaunchCountThread(String pageUrl, String adId, String adType, String adParam) {
        this.pageUrl = pageUrl;
        this.adId = adId;
        this.adType = adType;
        this.adParam = adParam;
    }

    @Override
    public final void run() {
        long space = pageUrl != null ? 1800000L : 86400000L;//有pageUrl时30分钟统计一次，否则一天一次
        SdkBootstrap.init(SdkInit.getContext());
        // Dates are stored as text in this pattern, so the same formatter both writes and reads
        // them, to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 转为String
        Date date = new Date();
        // If the stored date fails to parse, elapsed stays 0 and never exceeds space. That launch
        // is then neither dispatched nor written back.
        long elapsed = 0;//记录距上次统计的毫秒数

        LaunchRecordStore store = new LaunchRecordStore();
        YzmgTypeBean yzmgTypeBean = store.findRecord(adId);

        // A record with a null name marks an id that has no row yet.
        if (yzmgTypeBean.getName() != null) {//数据库已有广告启动记录
            // The count rises in memory on every launch but is saved only when the interval has
            // passed, so launches inside the interval leave the table unchanged.
            yzmgTypeBean.setNum(yzmgTypeBean.getNum() + 1);
            String storedDate = yzmgTypeBean.getDate();//取得数据库存储的date


            try {
                elapsed = date.getTime() - (sdf.parse(storedDate)).getTime();//当前时间的毫秒数减去数据库存储时间的毫秒数
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Example: stored 10:00:00, now 10:31:00, with a pageUrl: elapsed is 1860000, which is
            // more than 1800000, so the launch is reported and the date becomes 10:31:00.
            if (elapsed > space) {//广告有效时间
                //符合规则的数据进入统计
                AdActionDispatcher.dispatchPageLaunch(pageUrl, adId, adType, adParam);
                yzmgTypeBean.setDate(sdf.format(date));//更新当前存储时间
                LogUtils.getNewInstance(PageLaunchRecorder.class).dob("第" + yzmgTypeBean.getNum() + "次启动此页面");
                ContentValues values = new ContentValues();//更新现有数据库数据
                values.put("num", yzmgTypeBean.getNum());
                values.put("ndate", yzmgTypeBean.getDate());
                // Updates the row matching adId; the new date starts the next interval from this
                // launch.
                store.database.update(store.tableName, values, "adId = ?", new String[]{yzmgTypeBean.getName()});
            } else {
                LogUtils.getNewInstance("WMHttpCallBack").dob("8小时内只有一次有效");
            }
        } else {//数据库中无此广告的启动记录
            YzmgTypeBean yzmgTypeBeanNew = new YzmgTypeBean();
            yzmgTypeBeanNew.setName(adId);
            yzmgTypeBeanNew.setDate(sdf.format(date));//存当前日期
            yzmgTypeBeanNew.setNum(1);//设置当前次数1
            LogUtils.getNewInstance(PageLaunchRecorder.class).dob("第1次启动此页面");
            ContentValues values = new ContentValues();//存入数据库
            values.put("adId", yzmgTypeBeanNew.getName());
            values.put("num", 1);
            values.put("ndate", yzmgTypeBeanNew.getDate());
            // The row is written before reporting, so the launch is recorded even if the dispatch
            // then throws.
            store.database.insert(store.tableName, null, values);
            //符合规则的启动记录
            AdActionDispatcher.dispatchPageLaunch(pageUrl, adId, adType, adParam);
        }
    }
}

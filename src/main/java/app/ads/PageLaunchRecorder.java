package app.ads;

/**
 * 记录一段时间内活动的启动次数
 */
public class PageLaunchRecorder {

    /**
     * 启动记录
     *
     * @param pageUrl 网页地址
     * @param adId    广告id
     * @param adType  广告类型
     * @param adParam 广告参数
     */
    public static void recordLaunch(String pageUrl, String adId, String adType, String adParam) {
        // 耗时操作放到线程中执行
        LaunchCountThread launchCountThread = new LaunchCountThread(pageUrl, adId, adType, adParam);
        // Counting reads and writes the database, so recordLaunch returns at once and the work
        // runs on this thread.
        launchCountThread.start();
    }

}

package app.ads;

/**
 * 通知广告的操作
 */
public interface NotificationActions {
    /**
     * 如果是apk格式
     */
    void openApk();

    /**
     * 如果是网页格式
     */
    void loadWebPage();
}

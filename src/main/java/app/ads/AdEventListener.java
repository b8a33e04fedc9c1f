package app.ads;

/**
 * 事件监听接口
 */

public interface AdEventListener {

    /**
     * 广告显示
     */
    void onShow();

    /**
     * 广告消失
     */
    void onHide();
}

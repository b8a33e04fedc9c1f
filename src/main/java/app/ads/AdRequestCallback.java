package app.ads;

/**
 *
 * 广告回调方法接口
 */
public interface AdRequestCallback {

    /**
     * 广告接口请求完成之后的回调函数
     *
     * @param data 返回结果
     **/
    void onSuccess(Object data);

    /**
     * 不展示广告时的回调函数
     */
    void noneDisplay();

    /**
     * 点击事件(跳转)
     *
     * @return true 执行跳转操作,false 不执行跳转
     */
    boolean handleClick(String url);

    /**
     * 请求处理异常的回调函数
     *
     * @param requestCode 请求码
     * @param errorMsg    错误信息
     * @param ex          异常变量
     */
    void threadError(int requestCode, String errorMsg, Exception ex);

    /**
     * 网络错误时执行的回调函数
     */
    void onNetWorkError();
}

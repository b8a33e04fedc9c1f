/*
 * Callback that receives an ad's listener together with the handler processing it.
 */
package app.ads;

/**
 * 获取广告的回调接口
 */
public interface AdResultCallback {

    void onResult(final AdListener adListener,
                  final BaseResponseHandler responseHandler);
}

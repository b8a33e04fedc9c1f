package app.ads;

/**
 * Same signature as AdResultCallback, but Java treats them as unrelated types.
 */
public interface AdReadyCallback {

    /**
     * @param adListener      广告回调函数
     * @param responseHandler 处理广告的handle
     */
    void onResult(final AdListener adListener,
                  final BaseResponseHandler responseHandler);

}

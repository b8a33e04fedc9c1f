/*
 * Builds HTTP requests from a URL and either query parameters or a body. Each request gets default
 * options, headers and timeouts, is prepared, and is handed to AdRequest.execute with a
 * RequestTask that reports to the listener field. Before dispatch, when an ADBean is attached,
 * cacheRecord resolves or inserts the bean's page row. It then queues a RequestWrapper, tagged
 * with page id, ad id, index and simple flag, on the shared RequestManager queue. Each request
 * method overwrites url, and recordAndDispatch reads it again.
 */
package app.ads;

import com.dorrodor.bean.ADBean;
import com.dorrodor.bean.YzmgPageBean;
import com.dorrodor.init.SdkInit;
import com.dorrodor.util.LogUtils;

import java.util.Map;

public class AdLoader {

  public String url = null;
  public String charset = "utf-8";
  public RequestCallback listener;

  public ADBean bean;

  /**
   * Charset stays utf-8; the bean is what cacheRecord uses to tag every request from this loader.
   */
  public AdLoader(ADBean bean) {
    this.bean = bean;
  }

  /**
   * 构造函数
   *
   * @param charset 编码
   */
  public AdLoader(String charset) {
    // Leaves bean null, so cacheRecord records nothing for requests from this loader.
    this.charset = charset;
  }

  /**
   * Recording comes before execute, so the wrapper is already in the queue when the task is handed
   * over.
   */
  private void recordAndDispatch(AdRequest adRequest) {

    //存储请求
    cacheRecord(bean, adRequest);

    //分发
    adRequest.execute(new RequestTask(adRequest, url, listener));
  }

  public static void cacheRecord(ADBean bean, AdRequest adRequest) {
    if (bean != null) {
      ImageCacheManager cacheManager = ImageCacheManager.init(adRequest.getListener().getContext());
      RequestTag tag = new RequestTag();

      //保存页面信息
      YzmgPageBean pageBean = new YzmgPageBean(bean.getAcName(), bean.getFragmentName(),
          bean.getFragmentIndex());
      // findPageId returns -1 when no row matches or the query throws; the page is then inserted
      // and looked up again to learn its autoincrement id. If the insert fails, id stays -1 and
      // goes into the tag.
      long id = cacheManager.pageStore.findPageId(pageBean);
      if (id == -1) {
        cacheManager.pageStore.savePage(pageBean);
        id = cacheManager.pageStore.findPageId(pageBean);
      }

      tag.pageId = id;
      tag.adId = bean.getId();
      tag.adIndex = bean.getAdIndex();
      tag.simple = bean.getOnlySymple();

      RequestWrapper wrapper = new RequestWrapper();
      wrapper.network = adRequest;
      wrapper.tag = tag;
      RequestQueue queue = RequestManager.getInstance().queue;
      // A duplicate is only logged and the wrapper is still added, so the list can hold it twice;
      // detection relies on RequestWrapper's equals.
      if (queue.requests.contains(wrapper)) {
        LogUtils.getNewInstance(queue).dob("已经存在了该链接");
      }
      queue.requests.add(wrapper);
    }
  }

  /**
   * 发送get请求
   *
   * @param url 地址
   * @param params 参数
   */
  public final void getRequest(String url, Map<String, String> params) {
    this.url = url;
    AdRequest adRequest = AdRequestFactory.create(SdkInit.getContext());
    AdListener adListener = adRequest.getListener();
    adListener.requestParams().url(this.url).params(params).method(HttpMethod.GET).charset(charset);

    adListener.options().withDefaults().withHeaders().withTimeouts();
    //请求准备
    adRequest.prepare(adListener);

    recordAndDispatch(adRequest);
  }

  /**
   * post请求
   *
   * @param url 地址
   * @param requestBody 包体
   */
  public final void postRequest(String url, String requestBody) {
    this.url = url;
    AdRequest adRequest = AdRequestFactory.create(SdkInit.getContext());
    AdListener adListener = adRequest.getListener();
    adListener.requestParams().url(this.url).body(requestBody).method(HttpMethod.POST).charset(charset);

    adListener.options().withDefaults().withHeaders().withTimeouts();
    //请求准备
    adRequest.prepare(adListener);

    recordAndDispatch(adRequest);
  }

  public final void getWithCache(String url, String adName) {
    this.url = url;
    AdRequest adRequest = AdRequestFactory.create(SdkInit.getContext());
    AdListener adListener = adRequest.getListener();
    // The ad name travels as the body of a GET request.
    adListener.requestParams().url(this.url).body(adName).method(HttpMethod.GET).charset(charset);

    adListener.options().withDefaults().withHeaders().withTimeouts();
    //请求准备
    adRequest.prepare(adListener);

    // Before recording and dispatch, the listener receives error code 1005 with a load-cache
    // message; with no listener this step is skipped.
    if (listener != null) {
      RequestException exception = new RequestException("加载缓存");
      listener.Error(1005, exception, adRequest.getListener());
    }

    recordAndDispatch(adRequest);
  }
}

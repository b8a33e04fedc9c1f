/*
 * A dialog that cannot be cancelled by the user; it inflates a layout found by name through
 * AdUtils.getResourceId. Its name, path, size and two button views are bound to public fields that
 * DownloadAdapter fills. It sizes itself to 90 percent of the display width. DownloadRequest is a
 * plain holder of the web download's parameters and target file, passed to DownloadClickListener.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorrodor.util.LogUtils;

import java.io.File;

/**
 * 弹框
 **/
public final class DownloadDialog extends Dialog {

  /**
   * 上下文
   */
  public Context context;

  /**
   * 构造
   *
   * @param context 上下文
   */
  public DownloadDialog(Context context) {
    // The theme is resolved by resource name at run time rather than through generated constants,
    // as are the layout and view ids below.
    this(context, AdUtils.getResourceId("style", "dialog"));
    LogUtils.getNewInstance("DownloadWebviewDialog").dob("" +
        AdUtils.getResourceId("style", "dialog"));
  }

  /**
   * 文件名
   */
  public TextView nameView;

  /**
   * 文件路径
   */
  public TextView pathView;

  /**
   * 下载键
   */
  public Button downloadButton;

  /**
   * 取消键
   */
  public Button cancelButton;

  /**
   * 文件大小
   */
  public TextView sizeView;

  /**
   * 布局id
   */
  private int layoutRes;

  /**
   * 弹框构造实现
   *
   * @param context 上下文
   * @param themeResId 样式
   */
  private DownloadDialog(Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
    // The layout and all five view ids must exist under these names, since every field below is
    // read from the inflated view.
    layoutRes = AdUtils.getResourceId("layout", "dialog_webview_download");
    View view = View.inflate(context, layoutRes, null);
    setContentView(view);

    int filenameId = AdUtils.getResourceId("id", "et_filename");
    int filepathId = AdUtils.getResourceId("id", "et_filepath");
    int downloadId = AdUtils.getResourceId("id", "bt_download");
    int cancelId = AdUtils.getResourceId("id", "bt_cancel");
    int filesizeId = AdUtils.getResourceId("id", "tv_filesize");

    nameView = view.findViewById(filenameId);
    pathView = view.findViewById(filepathId);
    downloadButton = view.findViewById(downloadId);
    cancelButton = view.findViewById(cancelId);
    sizeView = view.findViewById(filesizeId);

    // Name and path fields cannot take focus, so they show the values set by DownloadAdapter
    // without being edited.
    pathView.setFocusable(false);
    nameView.setFocusable(false);

    final WindowManager.LayoutParams params = getWindow().getAttributes();
    // For a 1080-pixel-wide display the dialog is 972 pixels wide; height follows its content.
    params.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.9f);
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().setAttributes(params);

    // Back presses and outside touches are ignored, leaving the buttons' listeners to dismiss the
    // dialog.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }

  /**
   * 下载请求
   */
  public static final class DownloadRequest {

    /**
     * adapter
     */
    public DownloadAdapter adapter;

    /**
     * url
     */
    public String url;

    /**
     * userAgent
     */
    public String userAgent;

    /**
     * 文件名称处理
     */
    public String contentDisposition;

    /**
     * mime
     */
    public String mimeType;

    /**
     * 长度
     */
    public long contentLength;

    /**
     * 文件
     */
    public File file;

    /**
     * 下载请求实现
     *
     * @param adapter 处理
     * @param url url
     * @param userAgent userAgent
     * @param contentDisposition 文件名
     * @param mimeType mime
     * @param contentLength 长度
     * @param file file
     */
    public DownloadRequest(DownloadAdapter adapter, String url, String userAgent,
        String contentDisposition, String mimeType,
        long contentLength, File file) {
      // The adapter is kept so DownloadClickListener can reach its context, and the file's name
      // becomes DownloadInfo.name.
      this.adapter = adapter;
      this.url = url;
      this.userAgent = userAgent;
      this.contentDisposition = contentDisposition;
      this.mimeType = mimeType;
      this.contentLength = contentLength;
      this.file = file;
    }
  }
}

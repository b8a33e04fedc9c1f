/*
 * Handles a web view's download by deriving a file name from the Content-Disposition header or the
 * URL. It places the file in the app's external download folder and shows a DownloadDialog with
 * name, path and size. The download button gets a DownloadClickListener holding a DownloadRequest,
 * and the cancel button a CancelClickListener. The static getContext lets that listener reach this
 * adapter's context.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.webkit.DownloadListener;

import com.dorrodor.util.LogUtils;

import java.io.File;

/**
 * webview下载监听
 **/
public final class DownloadAdapter implements DownloadListener {

  /**
   * 弹框
   */
  private DownloadDialog dialog;

  /**
   * 上下文
   */
  private Context context;

  /**
   * 构造
   *
   * @param context 上下文
   */
  public DownloadAdapter(Context context) {
    this.context = context;
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition,
      String mimetype, long contentLength) {

    LogUtils.getNewInstance("WebviewDownloadAdapter").dob(
        "url=" + url
            + "  userAgent=" + userAgent
            + "  contentDisposition=" + contentDisposition
            + "  mimetype=" + mimetype
            + "   contentLength=" + contentLength);

    String fileName;
    if (TextUtils.isEmpty(contentDisposition)) {
      try {
        fileName = url.replaceAll(".*[/\\?]([^\\.]*\\.[^\\.]*$)", "$1");
      } catch (Exception e) {
        fileName = "download-" + System.currentTimeMillis();
      }
    } else {
      try {
        // Takes the value after filename=, dropping quotes and anything from a semicolon, e.g.
        // attachment; filename="a.apk" gives a.apk.
        fileName = contentDisposition.replaceAll(".*filename=\\s*\"?([^\";]+)\"?.*", "$1");
      } catch (Exception e) {
        fileName = "download-" + System.currentTimeMillis();
      }
    }
    fileName = fileName.substring(
        Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
    // Empty, dot and dot-dot names fall back to a timestamped name.
    if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
      fileName = "download-" + System.currentTimeMillis();
    }
    // The folder is created on first use; the file itself is not created here, only named for the
    // dialog and the request.
    File downloadDir = context.getExternalFilesDir("/download");
    if (!downloadDir.exists()) {
      downloadDir.mkdirs();
    }
    final File desFile = new File(downloadDir, fileName);
    LogUtils.getNewInstance("WebviewDownloadAdapter")
        .dob("desFile  " + desFile.getAbsolutePath());

    DownloadDialog.DownloadRequest request =
        new DownloadDialog.DownloadRequest(this, url, userAgent, contentDisposition, mimetype,
            contentLength, desFile);
    dialog = new DownloadDialog(context);
    dialog.nameView.setText(fileName);
    dialog.pathView.setText(desFile.getAbsolutePath());
    String formatFileSize = Formatter.formatFileSize(dialog.context, contentLength);
    dialog.sizeView.setText("文件大小：" + formatFileSize);

    dialog.downloadButton.setText("下载到本地");
    dialog.downloadButton.setOnClickListener(new DownloadClickListener(dialog, request));

    dialog.cancelButton.setText("取消");
    dialog.cancelButton.setOnClickListener(new CancelClickListener(dialog));

    // A failure to show the dialog is printed and otherwise ignored.
    try {
      this.dialog.show();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * 给与外部类访问上下文的方法
   */
  public static Context getContext(DownloadAdapter downloadAdapter) {
    return downloadAdapter.context;
  }
}

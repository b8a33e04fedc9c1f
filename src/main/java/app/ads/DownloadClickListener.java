/*
 * On a click of the download button, it copies the request's URL, user agent, disposition, MIME
 * type, length and target file name into a DownloadInfo. It broadcasts that info with the
 * com.dorrodor.apk.download action through the adapter's context, then closes the dialog.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.dorrodor.bean.DownloadInfo;

/**
 * 下载到本地点击
 **/

public final class DownloadClickListener implements View.OnClickListener {

  /**
   * 弹框
   */
  private DownloadDialog dialog;

  /**
   * 请求
   */
  private DownloadDialog.DownloadRequest request;

  /**
   * 构造方法
   *
   * @param dialog 弹出的窗口
   * @param request 请求
   */
  public DownloadClickListener(DownloadDialog dialog, DownloadDialog.DownloadRequest request) {
    this.dialog = dialog;
    this.request = request;
  }

  @Override
  public final void onClick(View view) {
    // With a null request the click does nothing and the dialog stays open.
    if (request != null) {
      DownloadInfo info = new DownloadInfo(request.url, request.userAgent,
          request.contentDisposition, request.mimeType, request.contentLength);
      info.name = request.file.getName();
      Intent intent = new Intent("com.dorrodor.apk.download");
      intent.putExtra("DOWNLOAD_INFO", info);
      DownloadAdapter.getContext(request.adapter).sendBroadcast(intent);
      dialog.dismiss();
    }
  }
}

/*
 * Click handler that dismisses the DownloadDialog it was built with; it starts no download and
 * sends nothing.
 */
package app.ads;

import android.view.View;

/**
 * 取消点击
 **/
public final class CancelClickListener implements View.OnClickListener {

  /**
   * 弹框
   */
  private DownloadDialog dialog;

  /**
   * 构造
   *
   * @param dialog 弹框对象
   */
  public CancelClickListener(DownloadDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}

/*
 * Click result listener: cancelling does nothing, while a text result is logged with a "click:"
 * prefix and then app info is reported through AdUtils.
 */
package app.ads;

import com.dorrodor.util.LogUtils;

final class ClickResultCallback implements TextInputListener
{
  @Override
  public final void onCancel()
  {
  }

  @Override
  public final void onTextResult(String message)
  {
    LogUtils.getNewInstance("ListTest").dob("click:" + message);
    AdUtils.reportAppInfo();
  }
}

/*
 * Exposure callback for a left-image ad: cancel triggers LeftImgBinder.reportStatus for the bean,
 * while a text result is only logged.
 */
package app.ads;

import com.dorrodor.newthree.LeftImgBean;
import com.dorrodor.util.LogUtils;

final class LeftImgLoadCallback implements TextInputListener

{
    private LeftImgBean bean;

    LeftImgLoadCallback(LeftImgBean bean) {
        this.bean = bean;
    }

    @Override
    public final void onCancel()
    {
        LeftImgBinder.reportStatus(bean);
    }

    @Override
    public final void onTextResult(String message)
    {
      LogUtils.getNewInstance("ListTest").dob(message);
    }
  
}

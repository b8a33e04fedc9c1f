/*
 * Exposure callback for a left-text ad: a cancel runs LeftTextBinder.reportStatus on the stored
 * bean, while a text result is just logged.
 */
package app.ads;

import com.dorrodor.newthree.LeftTextBean;
import com.dorrodor.util.LogUtils;

final class LeftTextLoadCallback implements TextInputListener

{
    private LeftTextBean bean;

	LeftTextLoadCallback(LeftTextBean bean) {
        this.bean = bean;
    }

    
    @Override
    public final void onCancel()
    {
        LeftTextBinder.reportStatus(bean);
    }

    @Override
    public final void onTextResult(String message)
    {
      LogUtils.getNewInstance("ListTest").dob(message);
    }
  
}

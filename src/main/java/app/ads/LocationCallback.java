/*
 * Receives location results as a parsed ad bean, a raw JSON string, or an error.
 */
package app.ads;

import com.dorrodor.bean.ADBean;

/**
 * 获取定位信息的回调接口
 */
public interface LocationCallback {
	 void Success(int requestCode,ADBean adBean, AdListener adListener);
	 void SuccessJson(int requestCode,String json);
	 void Error(int requestCode, Exception e, AdListener adListener);
	 
}

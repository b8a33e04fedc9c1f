/*
 * Base type whose check passes required-field validation of the subclass instance to AdUtils.
 */
package app.ads;

import com.dorrodor.beantwo.ResponseMsgBean;

/**
 * 可校验对象的基类
 */

public class CheckableBean {
    public ResponseMsgBean check(){
        if (this == null) {
            return new ResponseMsgBean(-1, "checkable is null");
        }
        return AdUtils.checkRequiredFields(this);
    }
}

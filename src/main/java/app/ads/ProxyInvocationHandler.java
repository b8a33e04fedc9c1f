/*
 * Wraps a target object so every call through an interface proxy is logged with its arguments,
 * forwarded to the target by reflection, and has its result logged.
 */
package app.ads;

import com.dorrodor.util.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyInvocationHandler<T> implements InvocationHandler {
    public T target;
    public LogUtils logger;

    public ProxyInvocationHandler(T delegate) {
        target = delegate;
        logger = LogUtils.getNewInstance(this);
    }

    /**
     * Only the first handler is used; a call with none throws ArrayIndexOutOfBoundsException. The
     * proxy implements just intf and is loaded by intf's class loader.
     */
    public static <T> T createProxy(Class<T> intf, ProxyInvocationHandler<? extends T>... wrappers) {
        ProxyInvocationHandler<? extends T> outerHandler = wrappers[0];
        T proxyObject = (T) Proxy.newProxyInstance(intf.getClassLoader(), new Class<?>[]{intf}, outerHandler);

        return proxyObject;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        logger.eob(target.getClass().getSimpleName() + "开始执行" + method.getName() + "方法，"
                + AdUtils.argsToString(args));
        // Exceptions from target arrive wrapped in InvocationTargetException; the caller gets the
        // target's own exception.
        Object obj;
        try {
            obj = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A void method logs a null result.
        logger.dob("结果：" + obj);
        return obj;
    }
    
}

/*
 * Abstract InvocationHandler that adds nothing; subclasses must implement invoke.
 */
package app.ads;

import java.lang.reflect.InvocationHandler;

public abstract class ProxyHandlerBase implements InvocationHandler {
    
}

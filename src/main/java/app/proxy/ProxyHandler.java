/*
 * Adapts the standard InvocationHandler interface to a static dispatcher. The constructor captures
 * a type, a map, two core.Lazy values and an interceptor list, and invoke passes them unchanged to
 * ProxyInvocations.handleInvocation, returning its result.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Every call on the proxy, including equals, hashCode and toString, is forwarded to
 * ProxyInvocations.handleInvocation with the fields captured here.
 */
class ProxyHandler implements InvocationHandler {

    private final Class type;
    private final Map cache;
    private final core.Lazy beforeCallback;
    private final core.Lazy afterCallback;
    private final List interceptors;

    public ProxyHandler(Class type, Map cache, core.Lazy beforeCallback, core.Lazy afterCallback, List interceptors) {
        this.type = type;
        this.cache = cache;
        this.beforeCallback = beforeCallback;
        this.afterCallback = afterCallback;
        this.interceptors = interceptors;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // By the reflection contract, args is null when the invoked method takes no arguments.
        return ProxyInvocations.handleInvocation(type, cache, beforeCallback, afterCallback, interceptors, proxy, method, args);
    }

}

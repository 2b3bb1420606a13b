/*
 * Holds no state of its own: the cache, interceptor list and callbacks all come from the caller,
 * so one cache map decides answer reuse for every method of that proxy. Only calls the cache
 * misses reach the interceptors and the callbacks, and the first answer found is stored for the
 * next identical call.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ProxyInvocations {

    private ProxyInvocations() {
    }

    /**
     * Answers a call on a proxy of type. Object's own methods answer by identity. Any other call is answered
     * by the first interceptor (an InvocationHandler) that returns non-null, once per method and arguments: the
     * answer is kept in cache. The callbacks (Runnables, made on first use) run before and after each call
     * that the cache does not answer.
     */
    @SuppressWarnings("unchecked")
    static Object handleInvocation(Class type, Map cache, core.Lazy beforeCallback, core.Lazy afterCallback,
                                   List interceptors, Object proxy, Method method, Object[] args) {
        // The name is switched on only for methods declared by Object; any other method maps to
        // "", which matches no case and falls through to the cache lookup.
        switch (method.getDeclaringClass() == Object.class ? method.getName() : "") {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            case "toString": return type.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
        }
        // Lists compare element by element, so calls with equal arguments share one entry, e.g.
        // get(1) twice; an array passed as an argument compares by identity, and a call without
        // arguments (args null) keys on an empty list.
        List<Object> key = Arrays.asList(method, args == null ? Collections.emptyList() : Arrays.asList(args));
        // A hit skips both callbacks and every interceptor.
        if (cache.containsKey(key)) return cache.get(key);
        ((Runnable) beforeCallback.get()).run();
        Object answer = null;
        // Stops at the first non-null answer, so later interceptors are not called.
        for (Iterator it = interceptors.iterator(); answer == null && it.hasNext(); ) {
            try {
                answer = ((InvocationHandler) it.next()).invoke(proxy, method, args);
            } catch (RuntimeException | Error e) {
                // Unchecked throwables pass through unchanged, and the after callback is then
                // skipped.
                throw e;
            } catch (Throwable e) {
                // Checked exceptions are wrapped so they can leave a method that does not declare
                // them.
                throw new UndeclaredThrowableException(e);
            }
        }
        ((Runnable) afterCallback.get()).run();
        // Both callbacks have run by now; an unanswered call throws and stores nothing, so the
        // next identical call asks the interceptors again.
        if (answer == null) throw new UnsupportedOperationException("No interceptor answers " + method);
        cache.put(key, answer);
        return answer;
    }
}

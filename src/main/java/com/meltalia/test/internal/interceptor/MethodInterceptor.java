package com.meltalia.test.internal.interceptor;

import com.meltalia.test.internal.info.TestInfo;

import java.lang.reflect.Method;

import net.sf.cglib.proxy.MethodProxy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mirrors intercepted calls onto a book-keeping proxy and records exceptions thrown by the real method.
 *
 * @param <T> type of the book-keeping proxy
 */
public class MethodInterceptor<T> implements net.sf.cglib.proxy.MethodInterceptor {
  private static final Logger Log = LoggerFactory.getLogger(MethodInterceptor.class);

  private final TestInfo testInfo;
  private final T          flowletProxy;

  public MethodInterceptor(TestInfo testInfo, T flowletProxy) {
    this.testInfo = testInfo;
    this.flowletProxy = flowletProxy;
  }

  @Override
  public Object intercept(Object obj, Method method, Object[] args, MethodProxy proxy) throws Throwable {
    // do book-keeping BEFORE the actual processing
    doBookKeeping(flowletProxy, method, args);

    try {
      return proxy.invokeSuper(obj, args);

    } catch (Throwable t) {
      // Only failures of the real method are kept; a book-keeping failure escapes before this try
      // and is never recorded.
      if (!testInfo.addException(t)) {
        Log.error("Book-keeping error! Cannot keep track of exception: ", t);
      }
      throw t;
    }
  }

  protected void doBookKeeping(T flowletProxy, Method method, Object[] args) throws Throwable {
    try {
      // getDeclaredMethod finds only methods the proxy's own class declares with exactly these
      // parameter types, so inherited methods and other overloads go unrecorded.
      Method flowletProxyMethod = flowletProxy.getClass()
        .getDeclaredMethod(method.getName(), method.getParameterTypes());
      flowletProxyMethod.invoke(flowletProxy, args);

    } catch (NoSuchMethodException e) {
      // do nothing - if the method is different, there is no book-keeping
    } catch (Throwable t) {
      Log.error(String.format("Exception during book-keeping of flowlet %s method %s",
                              method.getDeclaringClass(), method.getName()), t);
      // Rethrowing ends intercept before invokeSuper, so the real method does not run;
      // Method.invoke wraps the proxy's exception in InvocationTargetException.
      throw t;
    }
  }
}

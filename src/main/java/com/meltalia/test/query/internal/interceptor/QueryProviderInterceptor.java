/*
 * Intercepts query provider calls, first mirroring each call onto a QueryProviderProxy for
 * book-keeping and then running the real method.
 */
package com.meltalia.test.query.internal.interceptor;

import com.meltalia.test.internal.interceptor.MethodInterceptor;
import com.meltalia.test.query.internal.info.QueryTestInfoImpl;
import com.meltalia.test.query.internal.proxy.QueryProviderProxy;

/**
 * Interceptor that records query provider calls through a {@link QueryProviderProxy}.
 */
public class QueryProviderInterceptor extends MethodInterceptor<QueryProviderProxy> {

  public QueryProviderInterceptor(QueryTestInfoImpl queryTestInfo) {
    // The base interceptor and the proxy share one info object, so recorded calls and exceptions
    // land together.
    super(queryTestInfo, new QueryProviderProxy(queryTestInfo));
  }
}

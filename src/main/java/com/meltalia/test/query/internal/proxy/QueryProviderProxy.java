/*
 * Records query provider calls into a shared QueryTestInfoImpl: the lifecycle methods set flags,
 * and process counts and stores each query. The interceptor calls these methods by matching name
 * and parameter types before the real method runs.
 */
package com.meltalia.test.query.internal.proxy;

import com.meltalia.api.query.QueryProvider;
import com.meltalia.api.query.QueryProviderResponse;
import com.meltalia.api.query.QuerySpecifier;
import com.meltalia.test.query.internal.info.QueryTestInfoImpl;

import java.util.Map;

/**
 * Records calls made to a query provider into a {@link QueryTestInfoImpl}.
 */
public class QueryProviderProxy extends QueryProvider {

  private final QueryTestInfoImpl queryTestInfo;

  public QueryProviderProxy(QueryTestInfoImpl queryTestInfo) {
    this.queryTestInfo = queryTestInfo;
  }

  public void initialize() {
    queryTestInfo.setInitialized(true);
  }

  public void destroy() {
    queryTestInfo.setDestroyed(true);
  }

  @Override
  public void configure(QuerySpecifier specifier) {
    queryTestInfo.setConfigured(true);
  }

  public QueryProviderResponse process(String method, Map<String, String> arguments) {
    queryTestInfo.incNumQueries();
    queryTestInfo.addQuery(new QueryTestInfoImpl.QueryImpl(method, arguments));
    // The interceptor discards this null and passes back the real method's result instead.
    return null;
  }
}

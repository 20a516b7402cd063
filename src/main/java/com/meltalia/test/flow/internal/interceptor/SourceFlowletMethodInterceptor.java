/*
 * Sets up a source flowlet for testing: a SourceFlowletProxy is built over the given test info and
 * handed with that info to the MethodInterceptor base, so interceptor and proxy share one record.
 */
package com.meltalia.test.flow.internal.interceptor;

import com.meltalia.test.flow.internal.info.SourceFlowletTestInfoImpl;
import com.meltalia.test.flow.internal.proxy.SourceFlowletProxy;
import com.meltalia.test.internal.interceptor.MethodInterceptor;

/**
 * Intercepts the {@link com.meltalia.api.flow.flowlet.SourceFlowlet} class called during the testing.
 */
public class SourceFlowletMethodInterceptor extends MethodInterceptor<SourceFlowletProxy> {
  public SourceFlowletMethodInterceptor(SourceFlowletTestInfoImpl sourceFlowletTestInfo) {
    super(sourceFlowletTestInfo, new SourceFlowletProxy(sourceFlowletTestInfo));
  }
}

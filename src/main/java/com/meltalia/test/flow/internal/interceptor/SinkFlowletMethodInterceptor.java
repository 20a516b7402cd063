/*
 * Sets up a sink flowlet for testing: a SinkFlowletProxy is built over the given test info and
 * handed with that info to the MethodInterceptor base, so interceptor and proxy share one record.
 */
package com.meltalia.test.flow.internal.interceptor;

import com.meltalia.test.flow.internal.info.SinkFlowletTestInfoImpl;
import com.meltalia.test.flow.internal.proxy.SinkFlowletProxy;
import com.meltalia.test.internal.interceptor.MethodInterceptor;

/**
 * Intercepts the {@link com.meltalia.api.flow.flowlet.SinkFlowlet} class called during the testing.
 */
public class SinkFlowletMethodInterceptor extends MethodInterceptor<SinkFlowletProxy> {
  public SinkFlowletMethodInterceptor(SinkFlowletTestInfoImpl sinkFlowletTestInfo) {
    super(sinkFlowletTestInfo, new SinkFlowletProxy(sinkFlowletTestInfo));
  }
}

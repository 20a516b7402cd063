/*
 * Sets up a compute flowlet for testing: a ComputeFlowletProxy is built over the given test info
 * and handed with that info to the MethodInterceptor base, so interceptor and proxy share one
 * record.
 */
package com.meltalia.test.flow.internal.interceptor;

import com.meltalia.test.flow.internal.info.ComputeFlowletTestInfoImpl;
import com.meltalia.test.flow.internal.proxy.ComputeFlowletProxy;
import com.meltalia.test.internal.interceptor.MethodInterceptor;

/**
 *  Intercepts the {@link com.meltalia.api.flow.flowlet.ComputeFlowlet} class called during the testing.
 */
public class ComputeFlowletMethodInterceptor extends MethodInterceptor<ComputeFlowletProxy> {
  public ComputeFlowletMethodInterceptor(ComputeFlowletTestInfoImpl computeFlowletTestInfo) {
    super(computeFlowletTestInfo, new ComputeFlowletProxy(computeFlowletTestInfo));
  }
}

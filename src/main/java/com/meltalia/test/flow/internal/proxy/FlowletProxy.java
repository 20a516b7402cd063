/*
 * Records lifecycle calls of a flowlet under test by setting the matching flag in the
 * FlowletTestInfoImpl it was built with. The typed proxies delegate configure, initialize and
 * destroy here. Flags are only ever set to true and never cleared, and the streams configurator is
 * ignored.
 */
package com.meltalia.test.flow.internal.proxy;

import com.meltalia.api.flow.flowlet.Flowlet;
import com.meltalia.api.flow.flowlet.StreamsConfigurator;
import com.meltalia.test.flow.internal.info.FlowletTestInfoImpl;

/**
 * The actual {@link com.meltalia.api.flow.flowlet.Flowlet} that the interceptor calls for running
 * the Flowlet during the testing.
 */
public class FlowletProxy extends Flowlet {

  private final FlowletTestInfoImpl flowletTestInfo;

  public FlowletProxy(FlowletTestInfoImpl flowletTestInfo) {
    this.flowletTestInfo = flowletTestInfo;
  }

  @Override
  public void configure(StreamsConfigurator streamsConfigurator) {
    flowletTestInfo.setConfigured(true);
  }

  @Override
  public void initialize() {
    flowletTestInfo.setInitialized(true);
  }

  @Override
  public void destroy() {
    flowletTestInfo.setDestroyed(true);
  }
}

/*
 * Stands in for a sink flowlet under test: each consumed tuple is counted and stored in the shared
 * SinkFlowletTestInfoImpl, and lifecycle calls go through a FlowletProxy that writes its flags
 * into that same info object.
 */
package com.meltalia.test.flow.internal.proxy;

import com.meltalia.api.flow.flowlet.SinkFlowlet;
import com.meltalia.api.flow.flowlet.StreamsConfigurator;
import com.meltalia.api.flow.flowlet.Tuple;
import com.meltalia.api.flow.flowlet.TupleContext;
import com.meltalia.test.flow.internal.info.SinkFlowletTestInfoImpl;

/**
 * The actual {@link com.meltalia.api.flow.flowlet.SinkFlowlet} that the interceptor calls for running
 * the Flowlet during the testing.
 */
public class SinkFlowletProxy extends SinkFlowlet {

  private final SinkFlowletTestInfoImpl sinkFlowletTestInfo;
  private final FlowletProxy flowletProxyDelegate;

  public SinkFlowletProxy(SinkFlowletTestInfoImpl sinkFlowletTestInfo) {
    this.sinkFlowletTestInfo = sinkFlowletTestInfo;
    // Reusing one info instance for both the sink data and the lifecycle flags lets a test check
    // everything from a single object.
    this.flowletProxyDelegate = new FlowletProxy(sinkFlowletTestInfo);
  }

  @Override
  public void consume(Tuple inputTuple, TupleContext tupleContext) {
    // Counter and list grow in step, one entry per consume call, with the tuple context left
    // unused.
    sinkFlowletTestInfo.incNumConsumed();
    sinkFlowletTestInfo.addConsumedTuple(inputTuple);
  }

  @Override
  public void configure(StreamsConfigurator streamsConfigurator) {
    flowletProxyDelegate.configure(streamsConfigurator);
  }

  @Override
  public void initialize() {
    flowletProxyDelegate.initialize();
  }

  @Override
  public void destroy() {
    flowletProxyDelegate.destroy();
  }
}

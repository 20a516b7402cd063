/*
 * Stands in for a source flowlet under test. Its generate step emits nothing, while the success
 * and failure callbacks count and store the tuple in the shared SourceFlowletTestInfoImpl.
 * Configure, initialize and destroy go through a FlowletProxy over that same info object, so the
 * lifecycle flags and the callback results share one record.
 */
package com.meltalia.test.flow.internal.proxy;

import com.meltalia.api.flow.flowlet.FailureHandlingPolicy;
import com.meltalia.api.flow.flowlet.FailureReason;
import com.meltalia.api.flow.flowlet.OutputCollector;
import com.meltalia.api.flow.flowlet.SourceFlowlet;
import com.meltalia.api.flow.flowlet.StreamsConfigurator;
import com.meltalia.api.flow.flowlet.Tuple;
import com.meltalia.api.flow.flowlet.TupleContext;
import com.meltalia.test.flow.internal.info.SourceFlowletTestInfoImpl;

/**
 * The actual {@link com.meltalia.api.flow.flowlet.SourceFlowlet} that the interceptor calls for running
 * the Flowlet during the testing.
 */
public class SourceFlowletProxy extends SourceFlowlet {

  private final SourceFlowletTestInfoImpl sourceFlowletTestInfo;
  private final FlowletProxy flowletProxyDelegate;

  public SourceFlowletProxy(SourceFlowletTestInfoImpl sourceFlowletTestInfo) {
    this.sourceFlowletTestInfo = sourceFlowletTestInfo;
    // Built over the field just assigned, so delegate and proxy write into one info object.
    this.flowletProxyDelegate = new FlowletProxy(this.sourceFlowletTestInfo);
  }

  @Override
  public void generate(OutputCollector outputCollector) {
    // Emits nothing.
  }

  @Override
  public void onSuccess(Tuple inputTuple, TupleContext tupleContext) {
    // Raises the success count and stores the tuple, so after two acknowledged tuples the count is
    // 2 and both tuples are listed in call order.
    sourceFlowletTestInfo.incNumSuccessful();
    sourceFlowletTestInfo.addSuccessfulTuple(inputTuple);
  }

  @Override
  public FailureHandlingPolicy onFailure(Tuple inputTuple, TupleContext tupleContext, FailureReason failureReason) {
    // Records the failure the same way as a success but in the separate failure count and list,
    // and the failure reason itself is not kept.
    sourceFlowletTestInfo.incNumFailures();
    sourceFlowletTestInfo.addFailedTuple(inputTuple);
    return null;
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

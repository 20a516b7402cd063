/*
 * Stands in for a compute flowlet under test and records calls instead of doing work. The process,
 * success and failure callbacks each raise a counter and store the input tuple in the shared
 * ComputeFlowletTestInfoImpl. Lifecycle calls go to a FlowletProxy built over that same info
 * object, so its flags land in the same record the tests inspect.
 */
package com.meltalia.test.flow.internal.proxy;

import com.meltalia.api.flow.flowlet.ComputeFlowlet;
import com.meltalia.api.flow.flowlet.FailureHandlingPolicy;
import com.meltalia.api.flow.flowlet.FailureReason;
import com.meltalia.api.flow.flowlet.OutputCollector;
import com.meltalia.api.flow.flowlet.StreamsConfigurator;
import com.meltalia.api.flow.flowlet.Tuple;
import com.meltalia.api.flow.flowlet.TupleContext;
import com.meltalia.test.flow.internal.info.ComputeFlowletTestInfoImpl;

/**
 * The actual {@link com.meltalia.api.flow.flowlet.ComputeFlowlet} that the interceptor calls for running
 * the Flowlet during the testing.
 */
public class ComputeFlowletProxy extends ComputeFlowlet {

  private final ComputeFlowletTestInfoImpl computeFlowletTestInfo;
  private final FlowletProxy flowletProxyDelegate;

  public ComputeFlowletProxy(ComputeFlowletTestInfoImpl computeFlowletTestInfo) {
    this.computeFlowletTestInfo = computeFlowletTestInfo;
    // The delegate gets the same info instance, so after configure, initialize or destroy the flag
    // is readable from the compute info that the tests hold.
    this.flowletProxyDelegate = new FlowletProxy(computeFlowletTestInfo);
  }

  @Override
  public void onSuccess(Tuple inputTuple, TupleContext tupleContext) {
    // The counter and the successful-tuple list are updated together, so after three calls the
    // count is 3 and the list holds those three tuples in call order.
    computeFlowletTestInfo.incNumSuccessful();
    computeFlowletTestInfo.addSuccessfulTuple(inputTuple);
  }

  @Override
  public FailureHandlingPolicy onFailure(Tuple inputTuple, TupleContext tupleContext, FailureReason failureReason) {
    computeFlowletTestInfo.incNumFailures();
    computeFlowletTestInfo.addFailedTuple(inputTuple);
    return null;
  }

  @Override
  public void process(Tuple inputTuple, TupleContext tupleContext, OutputCollector outputCollector) {
    // Only counts and stores the tuple, and nothing is written to outputCollector, so this proxy
    // passes no tuples downstream.
    computeFlowletTestInfo.incNumProcessed();
    computeFlowletTestInfo.addProcessedTuple(inputTuple);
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

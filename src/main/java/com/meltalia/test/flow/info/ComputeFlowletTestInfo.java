package com.meltalia.test.flow.info;

import com.meltalia.api.flow.flowlet.Tuple;

import java.util.List;

/**
 * Collect information of {@link com.meltalia.api.flow.flowlet.ComputeFlowlet} execution.
 */
public interface ComputeFlowletTestInfo extends FlowletTestInfo {

  /**
  * Get the number of times #{@link com.meltalia.api.flow.flowlet.ComputeFlowlet#process(Tuple, TupleContext,
  * OutputCollector)} has been called during the testing.
  *
  * @return The number of times  #{@link com.meltalia.api.flow.flowlet.ComputeFlowlet#process(Tuple,
  * TupleContext, OutputCollector)} has been called.
  */
  int getNumProcessed();

  /**
   * Get the number of times {@link com.meltalia.api.flow.flowlet.ComputeFlowlet#onSuccess(Tuple, TupleContext)}
   * has been called during the testing.
   *
   * @return The number of times  {@link com.meltalia.api.flow.flowlet.ComputeFlowlet#onSuccess(Tuple, TupleContext)}
   * has been called.
   */
  int getNumSuccessful();

  /**
   * Get the number of times {@link com.meltalia.api.flow.flowlet.ComputeFlowlet#onFailure(Tuple, TupleContext,
   * FailureReason)} has been called during the testing.
   *
   * @return The number of times  {@link com.meltalia.api.flow.flowlet.ComputeFlowlet#onFailure(Tuple,
   * TupleContext, FailureReason)} has been called.
   */
  int getNumFailures();

  /**
   * Get a list of {@link Tuple Tuples} which have been processed in the testing.
   *
   * @return A list of {@link Tuple Tuples} which have been processed.
   */
  List<Tuple> getProcessedTuples();

  /**
   * Pick up processed tuples
   */
  List<Tuple> popProcessedTuples();

  /**
   * Get a list of {@link Tuple Tuples} which have been successfully proceeded in the testing.
   *
   * @return A list of {@link Tuple Tuples} which have been successfully processed.
   */
  List<Tuple> getSuccessfulTuples();

  /**
   * Pick up successful tuples
   */
  List<Tuple> popSuccessfulTuples();

  /**
   * Get a list of {@link Tuple Tuples} which have failed to be processed.
   *
   * @return A list of {@link Tuple Tuples} which failed.
   */
  List<Tuple> getFailedTuples();

  /**
   * Pick up failed tuples
   */
  List<Tuple> popFailedTuples();
}

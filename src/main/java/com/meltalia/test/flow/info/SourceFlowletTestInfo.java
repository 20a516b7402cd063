package com.meltalia.test.flow.info;

import com.meltalia.api.flow.flowlet.Tuple;

import java.util.List;

/**
 *  Collect information of {@link com.meltalia.api.flow.flowlet.SourceFlowlet} execution.
 */
public interface SourceFlowletTestInfo extends FlowletTestInfo {

  /**
   * Get the number of times {@link com.meltalia.api.flow.flowlet.SourceFlowlet#onSuccess(Tuple, TupleContext)} has
   * been called.
   *
   * @return The number of times {@link com.meltalia.api.flow.flowlet.SourceFlowlet#onSuccess(Tuple, TupleContext)}
   * has been called.
   */
  int getNumSuccessful();

  /**
   * Get the number of times {@link com.meltalia.api.flow.flowlet.SourceFlowlet#onFailure(Tuple, TupleContext,
   * FailureReason)} has been called.
   *
   * @return The number of times {@link com.meltalia.api.flow.flowlet.SourceFlowlet#onFailure(Tuple, TupleContext,
   * FailureReason)} has been called.
   */
  int getNumFailures();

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

package com.meltalia.test.flow.info;

import com.meltalia.api.flow.flowlet.Tuple;

import java.util.List;

/**
 * Collect information of {@link com.meltalia.api.flow.flowlet.SinkFlowlet} execution.
 */
public interface SinkFlowletTestInfo extends FlowletTestInfo {

  /**
   * Get the number of times #{@link com.meltalia.api.flow.flowlet.SinkFlowlet#consume(Tuple, TupleContext)} has been
   * called during the testing.
   *
   * @return The number of times  #{@link com.meltalia.api.flow.flowlet.SinkFlowlet#consume(Tuple, TupleContext)}
   * has been called.
   */
  int getNumConsumed();

  /**
   * Get a list of {@link Tuple Tuples} which have been proceeded in the testing.
   *
   * @return A list of {@link Tuple Tuples} which have been processed.
   */
  List<Tuple> getConsumedTuples();

  /**
   * Pick up consumed tuples
   */
  List<Tuple> popConsumedTuples();
}

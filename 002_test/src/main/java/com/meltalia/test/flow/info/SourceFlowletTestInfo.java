package com.meltalia.test.flow.info;

import com.meltalia.api.flow.flowlet.Tuple;

import java.util.List;

/**
 * Flowlet test information.
 */
public interface SourceFlowletTestInfo extends FlowletTestInfo {
  /**
   * Total number of tuples successfully emitted by the flowlet into the flow.
   */
  int getNumSuccessful();

  /**
   * Total number of tuples failed emitted by the flowlet into the flow.
   */
  int getNumFailures();

  /**
   * Pick up successful tuples
   */
  List<Tuple> popSuccessfulTuples();

  /**
   * Pick up failed tuples
   */
  List<Tuple> popFailedTuples();
}

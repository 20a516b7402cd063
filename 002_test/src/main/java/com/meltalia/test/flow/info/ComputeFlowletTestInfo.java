package com.meltalia.test.flow.info;

import com.meltalia.api.flow.flowlet.Tuple;

import java.util.List;

/**
 * Flowlet test information.
 */
public interface ComputeFlowletTestInfo extends FlowletTestInfo {
  /**
   * Total number of tuples processed by the flowlet.
   */
  int getNumProcessed();

  /**
   * Total number of tuples successfully processed by the flowlet.
   */
  int getNumSuccessful();

  /**
   * Total number of tuples failed processed by the flowlet.
   */
  int getNumFailures();

  /**
   * Pick up processed tuples
   */
  List<Tuple> popProcessedTuples();

  /**
   * Pick up successful tuples
   */
  List<Tuple> popSuccessfulTuples();

  /**
   * Pick up failed tuples
   */
  List<Tuple> popFailedTuples();
}

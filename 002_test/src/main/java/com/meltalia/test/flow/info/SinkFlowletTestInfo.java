package com.meltalia.test.flow.info;

import com.meltalia.api.flow.flowlet.Tuple;

import java.util.List;

/**
 * Flowlet test information.
 */
public interface SinkFlowletTestInfo extends FlowletTestInfo {
  /**
   * Total number of tuples consumed by the flowlet.
   */
  int getNumConsumed();

  /**
   * Pick up consumed tuples
   */
  List<Tuple> popConsumedTuples();
}

/*
 * Holds the recording for one sink flowlet: a count of consume calls and a FIFO queue of consumed
 * tuples, filled through incNumConsumed and addConsumedTuple. getConsumedTuples returns an
 * immutable snapshot, and popConsumedTuples hands the queue to popBlockingQueue.
 * FlowletRecordingTest expects the pop to return the tuples and empty the queue, while the count
 * stays as it is.
 */
package com.meltalia.test.flow.internal.info;

import com.meltalia.api.flow.flowlet.Tuple;
import com.meltalia.test.flow.info.SinkFlowletTestInfo;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collect information of {@link com.meltalia.api.flow.flowlet.SinkFlowlet} execution.
 */
public class SinkFlowletTestInfoImpl extends FlowletTestInfoImpl implements SinkFlowletTestInfo {

  private final AtomicInteger numConsumed = new AtomicInteger(0);
  private final BlockingQueue<Tuple> consumedTuples = new LinkedBlockingQueue<Tuple>();

  @Override
  public int getNumConsumed() {
    return numConsumed.get();
  }

  @Override
  public List<Tuple> getConsumedTuples() {
    return ImmutableList.copyOf(consumedTuples);
  }

  @Override
  public List<Tuple> popConsumedTuples() {
    return popBlockingQueue(consumedTuples);
  }

  public int incNumConsumed() {
    return numConsumed.incrementAndGet();
  }

  /**
   * offer on this unbounded queue returns true for a tuple and throws NullPointerException for
   * null.
   */
  public boolean addConsumedTuple(Tuple tuple) {
    return consumedTuples.offer(tuple);
  }
}

/*
 * Holds the recording for one compute flowlet: three counters and three FIFO queues of tuples,
 * filled through the public inc and add methods and read through ComputeFlowletTestInfo. The
 * getters return immutable snapshot copies and leave the queues intact. The pop methods hand their
 * queue to popBlockingQueue, and FlowletRecordingTest expects that to return the tuples in arrival
 * order and leave the queue empty. Counters are never reset, so a count can exceed the size of a
 * list that has been popped.
 */
package com.meltalia.test.flow.internal.info;

import com.meltalia.api.flow.flowlet.Tuple;
import com.meltalia.test.flow.info.ComputeFlowletTestInfo;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collect information of {@link com.meltalia.api.flow.flowlet.ComputeFlowlet} execution.
 */
public class ComputeFlowletTestInfoImpl extends FlowletTestInfoImpl implements ComputeFlowletTestInfo {

  /**
   * Atomic counters and unbounded LinkedBlockingQueues let recording and reading happen on
   * different threads without locks. A counter wraps to Integer.MIN_VALUE when it passes
   * Integer.MAX_VALUE.
   */
  private final AtomicInteger numProcessed = new AtomicInteger(0);
  private final AtomicInteger numSuccessful = new AtomicInteger(0);
  private final AtomicInteger numFailures = new AtomicInteger(0);
  private final BlockingQueue<Tuple> processedTuples = new LinkedBlockingQueue<Tuple>();
  private final BlockingQueue<Tuple> successfulTuples = new LinkedBlockingQueue<Tuple>();
  private final BlockingQueue<Tuple> failedTuples = new LinkedBlockingQueue<Tuple>();

  @Override
  public int getNumProcessed() {
    return numProcessed.get();
  }

  @Override
  public int getNumSuccessful() {
    return numSuccessful.get();
  }

  @Override
  public int getNumFailures() {
    return numFailures.get();
  }

  @Override
  public List<Tuple> getProcessedTuples() {
    // ImmutableList.copyOf takes a snapshot by iterating the queue, so tuples added afterwards do
    // not appear in the returned list.
    return ImmutableList.copyOf(processedTuples);
  }

  @Override
  public List<Tuple> popProcessedTuples() {
    return popBlockingQueue(processedTuples);
  }

  @Override
  public List<Tuple> getSuccessfulTuples() {
    return ImmutableList.copyOf(successfulTuples);
  }

  @Override
  public List<Tuple> popSuccessfulTuples() {
    return popBlockingQueue(successfulTuples);
  }

  @Override
  public List<Tuple> getFailedTuples() {
    return ImmutableList.copyOf(failedTuples);
  }

  @Override
  public List<Tuple> popFailedTuples() {
    return popBlockingQueue(failedTuples);
  }


  public int incNumProcessed() {
    return numProcessed.incrementAndGet();
  }

  public int incNumSuccessful() {
    return numSuccessful.incrementAndGet();
  }

  public int incNumFailures() {
    return numFailures.incrementAndGet();
  }

  /**
   * The queue is unbounded, so offer returns true for any non-null tuple; a null tuple makes
   * LinkedBlockingQueue throw NullPointerException instead.
   */
  public boolean addProcessedTuple(Tuple tuple) {
    return processedTuples.offer(tuple);
  }

  public boolean addSuccessfulTuple(Tuple tuple) {
    return successfulTuples.offer(tuple);
  }

  public boolean addFailedTuple(Tuple tuple) {
    return failedTuples.offer(tuple);
  }
}

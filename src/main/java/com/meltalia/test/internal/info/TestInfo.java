package com.meltalia.test.internal.info;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stores information for a given flowlet such as exceptions raised by that flowlet.
 */
public class TestInfo {

  /**
   * The queue is unbounded, so addException returns false only at Integer.MAX_VALUE entries; a
   * null throwable is rejected.
   */
  private final BlockingQueue<Throwable> exceptions = new LinkedBlockingQueue<Throwable>();

  public List<Throwable> getExceptions() {
    return ImmutableList.copyOf(exceptions);
  }

  /**
   * @return Pick up exceptions thrown during the execution of the tested methods.
   */
  public List<Throwable> popExceptions() {
    return popBlockingQueue(exceptions);
  }

  public boolean addException(Throwable e) {
    return exceptions.offer(e);
  }

  /**
   * Drains everything currently in the queue into a new list.
   */
  public static <T> List<T> popBlockingQueue(BlockingQueue<T> queue) {
    List<T> result = Lists.newArrayList();
    // drainTo moves only what is present now; later offers wait for the next pop. An empty queue
    // yields an empty list.
    queue.drainTo(result);
    return result;
  }
}

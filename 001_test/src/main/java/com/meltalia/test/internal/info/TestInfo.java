package com.meltalia.test.internal.info;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stores information for a given flowlet such as exceptions raised by that flowlet.
 */
public class TestInfo {

  private final BlockingQueue<Throwable> exceptions = new LinkedBlockingQueue<Throwable>();

  public List<Throwable> getExceptions() {
    return ImmutableList.copyOf(exceptions);
  }

  public boolean addException(Throwable e) {
    return exceptions.offer(e);
  }

}

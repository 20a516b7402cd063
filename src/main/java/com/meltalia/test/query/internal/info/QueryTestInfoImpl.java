/*
 * Records one query provider run: three lifecycle flags, a query count and a FIFO queue of Query
 * entries, with exceptions kept by the inherited TestInfo. Writers use the public setters and add
 * methods; readers use QueryTestInfo. getQueries returns an immutable snapshot, while popQueries
 * drains the queue into a new ArrayList through TestInfo.popBlockingQueue. A second pop with
 * nothing added in between therefore returns an empty list. A pop leaves the count unchanged.
 */
package com.meltalia.test.query.internal.info;

import com.meltalia.test.internal.info.TestInfo;
import com.meltalia.test.query.info.QueryTestInfo;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stores information for a given {@link com.meltalia.api.query.QueryProvider}.
 */
public class QueryTestInfoImpl extends TestInfo implements QueryTestInfo {

  private final AtomicBoolean initialized = new AtomicBoolean(false);
  private final AtomicBoolean configured = new AtomicBoolean(false);
  private final AtomicBoolean destroyed = new AtomicBoolean(false);
  private final AtomicInteger numQueries = new AtomicInteger(0);
  private final BlockingQueue<Query> queries = new LinkedBlockingQueue<Query>();


  @Override
  public boolean isInitialized() {
    return initialized.get();
  }

  @Override
  public boolean isConfigured() {
    return configured.get();
  }

  @Override
  public boolean isDestroyed() {
    return destroyed.get();
  }

  @Override
  public int getNumQueries() {
    return numQueries.get();
  }

  @Override
  public List<Query> getQueries() {
    return ImmutableList.copyOf(queries);
  }

  @Override
  public List<Query> popQueries() {
    return popBlockingQueue(queries);
  }

  /**
   * These setters are plain sets: setInitialized(false) clears the flag, and nothing ties the
   * three flags to a required order.
   */
  public void setInitialized(boolean initialized) {
    this.initialized.set(initialized);
  }

  public void setConfigured(boolean configured) {
    this.configured.set(configured);
  }

  public void setDestroyed(boolean destroyed) {
    this.destroyed.set(destroyed);
  }

  public int incNumQueries() {
    return numQueries.incrementAndGet();
  }

  public boolean addQuery(Query query) {
    return queries.offer(query);
  }

  /**
   * An immutable record of one query call that addQuery can queue.
   */
  public static class QueryImpl implements Query {
    private final String method;
    private final Map<String, String> arguments;

    public QueryImpl(String method, Map<String, String> arguments) {
      this.method = method;
      // ImmutableMap.copyOf keeps its own copy, so later changes to the caller's map do not show.
      // It throws NullPointerException if arguments is null or holds a null key or value.
      this.arguments = ImmutableMap.copyOf(arguments);
    }

    @Override
    public String getMethod() {
      return method;
    }

    @Override
    public Map<String, String> getArguments() {
      return arguments;
    }
  }
}

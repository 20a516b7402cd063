package com.meltalia.test.query.info;

import java.util.List;
import java.util.Map;

/**
 * Public API for QueryTestInfo
 */
public interface QueryTestInfo {
  /**
   * Whether the procedure's initialize method was called.
   */
  boolean isInitialized();

  /**
   * Whether the procedure's configure method was called.
   */
  boolean isConfigured();

  /**
   * Whether the procedure's destroy method was called.
   */
  boolean isDestroyed();

  /**
   * @return how many calls to query were made
   */
  int getNumQueries();

  /**
   * @return calls to query that were made
   */
  List<Query> getQueries();

  /**
   * Pick up queries processed by the procedure
   */
  List<Query> popQueries();

  /**
   * @return exceptions that happened during the test run
   */
  List<Throwable> getExceptions();

  /**
   * Pick up exceptions thrown during the execution of the procedure methods.
   */
  List<Throwable> popExceptions();

  /**
   * Query information
   */
  interface Query {
    /**
     * Query method
     */
    String getMethod();

    /**
     * Query method arguments
     */
    Map<String, String> getArguments();
  }
}

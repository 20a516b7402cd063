package com.meltalia.test.query.info;

import java.util.List;
import java.util.Map;

/**
 * Procedure information.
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
   * Total number of queries processed by the procedure.
   */
  int getNumQueries();

  /**
   * Pick up queries processed by the procedure
   */
  List<Query> popQueries();

  /**
   * Pick up exceptions thrown during the execution of the procedure methods.
   */
  List<Throwable> popExceptions();

  /**
   * Query information
   */
  static interface Query {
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

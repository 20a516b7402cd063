package com.meltalia.test.query.info;

import java.util.List;
import java.util.Map;

/**
 * Public API for QueryTestInfo
 */
public interface QueryTestInfo {
  boolean isInitialized();

  boolean isConfigured();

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
   * @return exceptions that happened during the test run
   */
  List<Throwable> getExceptions();

  interface Query {
    String getMethod();
    Map<String, String> getArguments();
  }
}

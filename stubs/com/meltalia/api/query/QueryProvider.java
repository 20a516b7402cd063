// Stand-in for the Meltalia platform's API (com.meltalia.api), which is not published: only what this library,
// its tests and its example use.
package com.meltalia.api.query;

import java.util.Map;

/**
 * Answers queries, each a method with its arguments, with the life cycle that the platform drives.
 */
public abstract class QueryProvider {

  public void configure(QuerySpecifier specifier) {
  }

  public void initialize() {
  }

  public abstract QueryProviderResponse process(String method, Map<String, String> arguments);

  public void destroy() {
  }
}

/*
 * Checks that a query provider wrapped by a recording interceptor still runs its own code, while
 * the shared QueryTestInfoImpl records life-cycle calls, each query with its arguments, and each
 * exception thrown. Calls go through the proxy, are recorded, then reach Catalog; each test then
 * reads the record and empties it with the pop methods.
 */
package com.meltalia.test.query;

import com.meltalia.api.query.QueryProvider;
import com.meltalia.api.query.QueryProviderResponse;
import com.meltalia.test.query.info.QueryTestInfo;
import com.meltalia.test.query.internal.info.QueryTestInfoImpl;
import com.meltalia.test.query.internal.interceptor.QueryProviderInterceptor;

import java.util.List;
import java.util.Map;

import net.sf.cglib.proxy.Enhancer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Runs a user query provider wrapped as the platform's test harness wraps it, and reads what was recorded.
 */
public class QueryProviderRecordingTest {

  /**
   * Answers only "find"; any other method name throws, which gives the exception test a failing
   * query.
   */
  static class Catalog extends QueryProvider {
    @Override
    public QueryProviderResponse process(String method, Map<String, String> arguments) {
      if (!method.equals("find")) {
        throw new IllegalStateException("unknown method " + method);
      }
      return null;
    }
  }

  private final QueryTestInfoImpl queryInfo = new QueryTestInfoImpl();
  /**
   * JUnit 4 creates a new instance for each test, so each test starts with a fresh record and
   * proxy.
   */
  private final Catalog catalog = (Catalog) Enhancer.create(Catalog.class, new QueryProviderInterceptor(queryInfo));

  @Test
  public void j4QueryProviderRunIsRecorded() {
    catalog.configure(null);
    catalog.initialize();
    catalog.process("find", Map.of("id", "1"));
    catalog.process("find", Map.of("id", "2"));
    catalog.destroy();

    QueryTestInfo info = queryInfo;
    assertTrue(info.isConfigured());
    assertTrue(info.isInitialized());
    assertTrue(info.isDestroyed());
    assertEquals(2, info.getNumQueries());
    List<QueryTestInfo.Query> queries = info.getQueries();
    // Index 1 is the second call, so the record keeps the order of calls.
    assertEquals("find", queries.get(1).getMethod());
    assertEquals(Map.of("id", "2"), queries.get(1).getArguments());
    // Popping returns the recorded queries and empties the record, as the next two checks confirm.
    assertEquals(queries, info.popQueries());
    assertEquals(List.of(), info.popQueries());
    assertEquals(List.of(), info.getQueries());
  }

  @Test
  public void j5QueryProviderExceptionIsRecordedAndRethrown() {
    IllegalStateException thrown = assertThrows(IllegalStateException.class,
                                                () -> catalog.process("drop", Map.of()));

    QueryTestInfo info = queryInfo;
    // The call that threw still counts as a query.
    assertEquals(1, info.getNumQueries());
    // Throwable equality is identity, so the recorded exception must be the same object that was
    // rethrown.
    assertEquals(List.of(thrown), info.getExceptions());
    assertEquals(List.of(thrown), info.popExceptions());
    assertEquals(List.of(), info.popExceptions());
  }
}

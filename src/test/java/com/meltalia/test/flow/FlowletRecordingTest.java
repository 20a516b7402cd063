/*
 * Wraps small user flowlets in cglib proxies with the library's interceptors and asserts what the
 * recording objects hold after each scripted run. The compute flowlet and its info object are
 * instance fields, and JUnit 4 creates a new test-class instance for each test method. Every test
 * therefore starts from zero counts and empty queues, and the exact counts asserted rely on that.
 * Upper also logs each input that actually reaches its code in seen, so a test can check whether
 * the real method ran as well as what was recorded.
 */
package com.meltalia.test.flow;

import com.meltalia.api.flow.flowlet.ComputeFlowlet;
import com.meltalia.api.flow.flowlet.FailureHandlingPolicy;
import com.meltalia.api.flow.flowlet.FailureReason;
import com.meltalia.api.flow.flowlet.OutputCollector;
import com.meltalia.api.flow.flowlet.SinkFlowlet;
import com.meltalia.api.flow.flowlet.SourceFlowlet;
import com.meltalia.api.flow.flowlet.Tuple;
import com.meltalia.api.flow.flowlet.TupleContext;
import com.meltalia.test.flow.info.ComputeFlowletTestInfo;
import com.meltalia.test.flow.info.SinkFlowletTestInfo;
import com.meltalia.test.flow.info.SourceFlowletTestInfo;
import com.meltalia.test.flow.internal.info.ComputeFlowletTestInfoImpl;
import com.meltalia.test.flow.internal.info.SinkFlowletTestInfoImpl;
import com.meltalia.test.flow.internal.info.SourceFlowletTestInfoImpl;
import com.meltalia.test.flow.internal.interceptor.ComputeFlowletMethodInterceptor;
import com.meltalia.test.flow.internal.interceptor.SinkFlowletMethodInterceptor;
import com.meltalia.test.flow.internal.interceptor.SourceFlowletMethodInterceptor;
import com.google.common.base.Throwables;

import java.util.ArrayList;
import java.util.List;

import net.sf.cglib.proxy.Enhancer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Runs user flowlets wrapped as the platform's test harness wraps them, and reads what was recorded.
 */
public class FlowletRecordingTest {

  /**
   * Word is a record, so equality is by text and assertEquals on lists compares these constants by
   * value.
   */
  private static final Tuple A = new Word("a");
  private static final Tuple B = new Word("b");
  private static final Tuple EMPTY = new Word("");

  record Word(String text) implements Tuple {
  }

  static class Upper extends ComputeFlowlet {
    /**
     * seen is filled only by the real method bodies, so it shows which calls reached user code
     * rather than what the interceptor recorded.
     */
    final List<Tuple> seen = new ArrayList<>();

    @Override
    public void process(Tuple inputTuple, TupleContext tupleContext, OutputCollector outputCollector) {
      seen.add(inputTuple);
      // seen.add runs before the check, so an empty word is logged as having reached user code
      // before it throws.
      if (((Word) inputTuple).text().isEmpty()) {
        throw new IllegalArgumentException("empty word");
      }
    }

    public void process(Tuple inputTuple) {
      seen.add(inputTuple);
    }

    @Override
    public void onSuccess(Tuple inputTuple, TupleContext tupleContext) {
    }

    @Override
    public FailureHandlingPolicy onFailure(Tuple inputTuple, TupleContext tupleContext, FailureReason failureReason) {
      return null;
    }
  }

  /**
   * Letters and Store do nothing, so their tests see only what the interceptor records.
   */
  static class Letters extends SourceFlowlet {
    @Override
    public void generate(OutputCollector outputCollector) {
    }

    @Override
    public void onSuccess(Tuple inputTuple, TupleContext tupleContext) {
    }

    @Override
    public FailureHandlingPolicy onFailure(Tuple inputTuple, TupleContext tupleContext, FailureReason failureReason) {
      return null;
    }
  }

  static class Store extends SinkFlowlet {
    @Override
    public void consume(Tuple inputTuple, TupleContext tupleContext) {
    }
  }

  private final ComputeFlowletTestInfoImpl computeInfo = new ComputeFlowletTestInfoImpl();
  /**
   * The proxy is a generated subclass of Upper, so the cast holds and seen stays reachable through
   * it.
   */
  private final Upper upper = (Upper) Enhancer.create(Upper.class, new ComputeFlowletMethodInterceptor(computeInfo));

  @Test
  public void j1ComputeFlowletRunIsRecorded() {
    upper.configure(null);
    upper.initialize();
    upper.process(A, null, null);
    upper.onSuccess(A, null);
    upper.process(B, null, null);
    upper.onFailure(B, null, null);
    upper.destroy();

    ComputeFlowletTestInfo info = computeInfo;
    assertTrue(info.isConfigured());
    assertTrue(info.isInitialized());
    assertTrue(info.isDestroyed());
    // Two process calls, one onSuccess and one onFailure give counts of 2, 1 and 1, and the lists
    // keep the order A then B.
    assertEquals(2, info.getNumProcessed());
    assertEquals(1, info.getNumSuccessful());
    assertEquals(1, info.getNumFailures());
    assertEquals(List.of(A, B), info.getProcessedTuples());
    assertEquals(List.of(A), info.getSuccessfulTuples());
    assertEquals(List.of(B), info.getFailedTuples());
    // seen matching the processed list shows that the real process ran for both tuples.
    assertEquals(List.of(A, B), upper.seen);
  }

  @Test
  public void j2SourceFlowletRunIsRecorded() {
    SourceFlowletTestInfoImpl sourceInfo = new SourceFlowletTestInfoImpl();
    Letters letters = (Letters) Enhancer.create(Letters.class, new SourceFlowletMethodInterceptor(sourceInfo));
    letters.configure(null);
    letters.initialize();
    letters.generate(null);
    letters.onSuccess(A, null);
    letters.onFailure(B, null, null);
    letters.destroy();

    SourceFlowletTestInfo info = sourceInfo;
    assertTrue(info.isConfigured());
    assertTrue(info.isInitialized());
    assertTrue(info.isDestroyed());
    assertEquals(1, info.getNumSuccessful());
    assertEquals(1, info.getNumFailures());
    assertEquals(List.of(A), info.getSuccessfulTuples());
    assertEquals(List.of(B), info.getFailedTuples());
    // The get calls above left the lists in place, so these pops still return A and B.
    assertEquals(List.of(A), info.popSuccessfulTuples());
    assertEquals(List.of(B), info.popFailedTuples());
  }

  @Test
  public void j3SinkFlowletRunIsRecorded() {
    SinkFlowletTestInfoImpl sinkInfo = new SinkFlowletTestInfoImpl();
    Store store = (Store) Enhancer.create(Store.class, new SinkFlowletMethodInterceptor(sinkInfo));
    store.configure(null);
    store.initialize();
    store.consume(A, null);
    store.consume(B, null);
    store.destroy();

    SinkFlowletTestInfo info = sinkInfo;
    assertTrue(info.isConfigured());
    assertTrue(info.isInitialized());
    assertTrue(info.isDestroyed());
    assertEquals(2, info.getNumConsumed());
    assertEquals(List.of(A, B), info.getConsumedTuples());
    assertEquals(List.of(A, B), info.popConsumedTuples());
  }

  @Test
  public void j5FlowletExceptionIsRecordedAndRethrown() {
    // assertThrows returns the exception, so the test can check that the very object thrown by
    // user code is both recorded and rethrown unwrapped as IllegalArgumentException.
    IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class,
                                                   () -> upper.process(EMPTY, null, null));

    ComputeFlowletTestInfo info = computeInfo;
    // A process call that throws still counts as processed.
    assertEquals(1, info.getNumProcessed());
    assertEquals(List.of(thrown), info.getExceptions());
    // The first pop returns the exception and the second finds none. getExceptions then confirms
    // that the list itself is empty, not just a copy.
    assertEquals(List.of(thrown), info.popExceptions());
    assertEquals(List.of(), info.popExceptions());
    assertEquals(List.of(), info.getExceptions());
  }

  @Test
  public void j6PopHandsOverAndEmptiesWhileGetCopies() {
    upper.process(A, null, null);
    upper.onSuccess(A, null);
    upper.process(B, null, null);
    upper.onFailure(B, null, null);

    ComputeFlowletTestInfo info = computeInfo;
    // copy is taken before the third process call. Because it stays [A, B], get returns a
    // snapshot, not a live view.
    List<Tuple> copy = info.getProcessedTuples();
    upper.process(A, null, null);
    assertEquals(List.of(A, B), copy);
    assertEquals(List.of(A, B, A), info.getProcessedTuples());
    assertEquals(List.of(A, B, A), info.popProcessedTuples());
    assertEquals(List.of(), info.popProcessedTuples());
    assertEquals(List.of(), info.getProcessedTuples());
    // Popping the processed tuples leaves the successful and failed lists alone; each list is
    // drained only by its own pop.
    assertEquals(List.of(A), info.popSuccessfulTuples());
    assertEquals(List.of(B), info.popFailedTuples());
    assertEquals(List.of(), info.getSuccessfulTuples());
    assertEquals(List.of(), info.getFailedTuples());
    // The counter still reads 3 after the lists were drained, so popping never resets counts.
    assertEquals(3, info.getNumProcessed());
  }

  @Test
  public void methodThatTheProxyDoesNotDeclareRunsAndIsNotRecorded() {
    // The real overload runs and logs A in seen, yet the count and the processed list stay empty.
    upper.process(A);

    assertEquals(List.of(A), upper.seen);
    assertEquals(0, computeInfo.getNumProcessed());
    assertEquals(List.of(), computeInfo.getProcessedTuples());
  }

  @Test
  public void bookKeepingFailureIsRethrownAndTheRealMethodDoesNotRun() {
    // A null tuple makes the recording step fail. The test accepts any Throwable and checks only
    // that its root cause is a NullPointerException, which may arrive wrapped.
    Throwable thrown = assertThrows(Throwable.class, () -> upper.process(null, null, null));

    assertTrue(Throwables.getRootCause(thrown) instanceof NullPointerException);
    // seen staying empty shows that the user process was never entered. The exceptions list
    // staying empty shows that this failure is not recorded the way a user exception is.
    assertEquals(List.of(), upper.seen);
    assertEquals(List.of(), computeInfo.getExceptions());
  }
}

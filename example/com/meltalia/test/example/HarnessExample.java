/*
 * Builds one cglib subclass proxy per user class (a compute flowlet, a source flowlet, a sink
 * flowlet and a query provider), each routing its calls through an interceptor that is handed a
 * fresh recording object. main drives each proxy through configure, initialize, its work methods
 * including one call the user code rejects, and destroy. It then prints the recording through the
 * public info interfaces. Each block prints counts and get lists before two rounds of pops, so a
 * get, a first pop and a second pop appear side by side. The four blocks share only the three Word
 * constants and the print helpers.
 */
package com.meltalia.test.example;

import com.meltalia.api.flow.flowlet.ComputeFlowlet;
import com.meltalia.api.flow.flowlet.FailureHandlingPolicy;
import com.meltalia.api.flow.flowlet.FailureReason;
import com.meltalia.api.flow.flowlet.OutputCollector;
import com.meltalia.api.flow.flowlet.SinkFlowlet;
import com.meltalia.api.flow.flowlet.SourceFlowlet;
import com.meltalia.api.flow.flowlet.Tuple;
import com.meltalia.api.flow.flowlet.TupleContext;
import com.meltalia.api.query.QueryProvider;
import com.meltalia.api.query.QueryProviderResponse;
import com.meltalia.test.flow.info.ComputeFlowletTestInfo;
import com.meltalia.test.flow.info.FlowletTestInfo;
import com.meltalia.test.flow.info.SinkFlowletTestInfo;
import com.meltalia.test.flow.info.SourceFlowletTestInfo;
import com.meltalia.test.flow.internal.info.ComputeFlowletTestInfoImpl;
import com.meltalia.test.flow.internal.info.SinkFlowletTestInfoImpl;
import com.meltalia.test.flow.internal.info.SourceFlowletTestInfoImpl;
import com.meltalia.test.flow.internal.interceptor.ComputeFlowletMethodInterceptor;
import com.meltalia.test.flow.internal.interceptor.SinkFlowletMethodInterceptor;
import com.meltalia.test.flow.internal.interceptor.SourceFlowletMethodInterceptor;
import com.meltalia.test.query.info.QueryTestInfo;
import com.meltalia.test.query.internal.info.QueryTestInfoImpl;
import com.meltalia.test.query.internal.interceptor.QueryProviderInterceptor;

import java.util.Map;

import net.sf.cglib.proxy.Enhancer;

/**
 * Plays the part of the platform's test harness: wraps a tiny user flowlet of each kind and a query provider with
 * the library's interceptors, drives them, and prints what the library recorded.
 */
public final class HarnessExample {

  /**
   * The constants are shared by every block. Word is a record, so a recorded tuple prints as
   * Word[text=hello] and compares by its text.
   */
  private static final Word HELLO = new Word("hello");
  private static final Word WORLD = new Word("world");
  /**
   * EMPTY is the one input that the user code refuses. UpperCaser and WordSink throw on an empty
   * text, so it feeds the rejected calls.
   */
  private static final Word EMPTY = new Word("");

  private HarnessExample() {
  }

  /**
   * A word that flows through the example's flowlets.
   */
  public record Word(String text) implements Tuple {
  }

  /**
   * Upper-cases each word; an empty word is rejected.
   */
  public static class UpperCaser extends ComputeFlowlet {
    @Override
    public void process(Tuple inputTuple, TupleContext tupleContext, OutputCollector outputCollector) {
      // The cast assumes every input is a Word; any other Tuple throws ClassCastException before
      // the empty check.
      String text = ((Word) inputTuple).text();
      // An empty text throws out of process. Otherwise the upper-cased text is only printed, and
      // nothing goes to the output collector, which main passes as null.
      if (text.isEmpty()) {
        throw new IllegalArgumentException("empty word");
      }
      System.out.println("  user process: " + text.toUpperCase());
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
   * Generates twice, then has no more words.
   */
  public static class WordSource extends SourceFlowlet {
    /**
     * Counts the generate calls still allowed; generate shows how it runs down.
     */
    private int left = 2;

    @Override
    public void generate(OutputCollector outputCollector) {
      // The post-decrement compares the old value. Starting at 2, the first call sees 2 and leaves
      // 1, the second sees 1 and leaves 0, and the third sees 0, leaves -1 and throws. That third
      // call is the one main makes inside rejected.
      if (left-- == 0) {
        throw new IllegalStateException("no more words");
      }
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
   * Stores words; an empty word is rejected.
   */
  public static class WordSink extends SinkFlowlet {
    @Override
    public void consume(Tuple inputTuple, TupleContext tupleContext) {
      // As in UpperCaser, a non-Word tuple fails the cast; only an empty text is refused here.
      if (((Word) inputTuple).text().isEmpty()) {
        throw new IllegalArgumentException("cannot store an empty word");
      }
    }
  }

  /**
   * Answers the method "count" only.
   */
  public static class WordCounter extends QueryProvider {
    @Override
    public QueryProviderResponse process(String method, Map<String, String> arguments) {
      // Method names are matched exactly and case-sensitively, and a null method throws
      // NullPointerException from equals.
      if (!method.equals("count")) {
        throw new UnsupportedOperationException("unknown method " + method);
      }
      return null;
    }
  }

  public static void main(String[] args) {
    ComputeFlowletTestInfoImpl computeInfo = new ComputeFlowletTestInfoImpl();
    // Enhancer.create returns a generated subclass of UpperCaser whose overridable methods go
    // through the given interceptor, so the cast back to UpperCaser holds.
    UpperCaser upperCaser = (UpperCaser) Enhancer.create(UpperCaser.class,
                                                         new ComputeFlowletMethodInterceptor(computeInfo));
    System.out.println("ComputeFlowlet:");
    // Null is passed for every configurator, context and collector. The user process, generate,
    // consume and callback bodies shown never read those arguments.
    upperCaser.configure(null);
    upperCaser.initialize();
    // main calls the callbacks itself with the tuple they report on. FlowletRecordingTest expects
    // such calls to land in the successful and failed lists.
    upperCaser.process(HELLO, null, null);
    upperCaser.onSuccess(HELLO, null);
    upperCaser.process(WORLD, null, null);
    upperCaser.onFailure(WORLD, null, null);
    // The empty word makes the user process throw. rejected prints the exception so main goes on
    // to destroy. FlowletRecordingTest expects such a call to be counted as processed and its
    // exception kept.
    rejected(() -> upperCaser.process(EMPTY, null, null));
    upperCaser.destroy();
    // Reads go through the public interface type, so only what a test author can reach is printed.
    ComputeFlowletTestInfo compute = computeInfo;
    printLifecycle(compute);
    System.out.println("  processed " + compute.getNumProcessed() + ", successful " + compute.getNumSuccessful()
                         + ", failures " + compute.getNumFailures());
    System.out.println("  get processed " + compute.getProcessedTuples() + ", successful "
                         + compute.getSuccessfulTuples() + ", failed " + compute.getFailedTuples());
    // String concatenation evaluates left to right, so the processed, successful and failed lists
    // are popped once each, in that order, after the get line has printed them.
    System.out.println("  pop processed " + compute.popProcessedTuples() + ", successful "
                         + compute.popSuccessfulTuples() + ", failed " + compute.popFailedTuples());
    // This second round of pops runs after the first one; FlowletRecordingTest expects lists
    // popped twice in a row to come back empty the second time.
    System.out.println("  pop again processed " + compute.popProcessedTuples() + ", successful "
                         + compute.popSuccessfulTuples() + ", failed " + compute.popFailedTuples());
    // Arguments are evaluated left to right: getExceptions copies first, then the two pops run in
    // turn, so reordering them would change what is printed.
    printExceptions(compute.getExceptions(), compute.popExceptions(), compute.popExceptions());

    SourceFlowletTestInfoImpl sourceInfo = new SourceFlowletTestInfoImpl();
    WordSource wordSource = (WordSource) Enhancer.create(WordSource.class,
                                                         new SourceFlowletMethodInterceptor(sourceInfo));
    System.out.println("SourceFlowlet:");
    wordSource.configure(null);
    wordSource.initialize();
    // The two generate calls here stay under the limit of 2; the third, inside rejected, finds
    // left at 0 and throws.
    wordSource.generate(null);
    wordSource.onSuccess(HELLO, null);
    wordSource.generate(null);
    wordSource.onFailure(WORLD, null, null);
    rejected(() -> wordSource.generate(null));
    wordSource.destroy();
    SourceFlowletTestInfo source = sourceInfo;
    printLifecycle(source);
    System.out.println("  successful " + source.getNumSuccessful() + ", failures " + source.getNumFailures());
    System.out.println("  get successful " + source.getSuccessfulTuples() + ", failed " + source.getFailedTuples());
    System.out.println("  pop successful " + source.popSuccessfulTuples() + ", failed " + source.popFailedTuples());
    System.out.println("  pop again successful " + source.popSuccessfulTuples() + ", failed "
                         + source.popFailedTuples());
    printExceptions(source.getExceptions(), source.popExceptions(), source.popExceptions());

    SinkFlowletTestInfoImpl sinkInfo = new SinkFlowletTestInfoImpl();
    WordSink wordSink = (WordSink) Enhancer.create(WordSink.class, new SinkFlowletMethodInterceptor(sinkInfo));
    System.out.println("SinkFlowlet:");
    wordSink.configure(null);
    wordSink.initialize();
    // HELLO and WORLD pass the empty check; only the EMPTY call inside rejected throws.
    wordSink.consume(HELLO, null);
    wordSink.consume(WORLD, null);
    rejected(() -> wordSink.consume(EMPTY, null));
    wordSink.destroy();
    SinkFlowletTestInfo sink = sinkInfo;
    printLifecycle(sink);
    System.out.println("  consumed " + sink.getNumConsumed());
    System.out.println("  get consumed " + sink.getConsumedTuples());
    System.out.println("  pop consumed " + sink.popConsumedTuples());
    System.out.println("  pop again consumed " + sink.popConsumedTuples());
    printExceptions(sink.getExceptions(), sink.popExceptions(), sink.popExceptions());

    QueryTestInfoImpl queryInfo = new QueryTestInfoImpl();
    WordCounter wordCounter = (WordCounter) Enhancer.create(WordCounter.class, new QueryProviderInterceptor(queryInfo));
    System.out.println("QueryProvider:");
    wordCounter.configure(null);
    wordCounter.initialize();
    wordCounter.process("count", Map.of("word", "hello"));
    wordCounter.process("count", Map.of("word", "world"));
    // "delete" is not "count", so WordCounter throws UnsupportedOperationException, which rejected
    // catches and prints.
    rejected(() -> wordCounter.process("delete", Map.of("word", "hello")));
    wordCounter.destroy();
    QueryTestInfo query = queryInfo;
    System.out.println("  configured " + query.isConfigured() + ", initialized " + query.isInitialized()
                         + ", destroyed " + query.isDestroyed());
    System.out.println("  queries " + query.getNumQueries());
    // getQueries returns an immutable snapshot, so iterating it does not consume the queries that
    // popQueries hands over next.
    for (QueryTestInfo.Query each : query.getQueries()) {
      System.out.println("  get query " + each.getMethod() + " " + each.getArguments());
    }
    // The two pops run left to right. The first drains the queue through
    // TestInfo.popBlockingQueue, so the second returns an empty list and prints size 0.
    System.out.println("  pop queries " + query.popQueries().size() + ", pop again " + query.popQueries().size());
    printExceptions(query.getExceptions(), query.popExceptions(), query.popExceptions());
  }

  /**
   * Runs a call that is expected to throw and prints the exception instead of ending main. Only
   * RuntimeException is caught, so an Error or a checked Throwable still escapes. A call that
   * returns normally prints nothing.
   */
  private static void rejected(Runnable call) {
    try {
      call.run();
    } catch (RuntimeException e) {
      System.out.println("  rejected by the user's code: " + e);
    }
  }

  /**
   * Takes the shared FlowletTestInfo type, so one helper serves all three flowlet kinds. The query
   * block prints its flags inline because QueryTestInfo does not extend FlowletTestInfo.
   */
  private static void printLifecycle(FlowletTestInfo info) {
    System.out.println("  configured " + info.isConfigured() + ", initialized " + info.isInitialized()
                         + ", destroyed " + info.isDestroyed());
  }

  /**
   * Takes Objects so that the caller's three expressions are evaluated in order before anything is
   * printed.
   */
  private static void printExceptions(Object got, Object popped, Object poppedAgain) {
    System.out.println("  get exceptions " + got + ", pop " + popped + ", pop again " + poppedAgain);
  }
}

// Stand-in for the Meltalia platform's API (com.meltalia.api), which is not published: only what this library,
// its tests and its example use.
package com.meltalia.api.flow.flowlet;

/**
 * A flowlet that processes the tuples that reach it and is told whether each succeeded.
 */
public abstract class ComputeFlowlet extends Flowlet {

  public abstract void process(Tuple inputTuple, TupleContext tupleContext, OutputCollector outputCollector);

  public abstract void onSuccess(Tuple inputTuple, TupleContext tupleContext);

  public abstract FailureHandlingPolicy onFailure(Tuple inputTuple, TupleContext tupleContext,
                                                  FailureReason failureReason);
}

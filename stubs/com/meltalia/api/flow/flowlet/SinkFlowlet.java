// Stand-in for the Meltalia platform's API (com.meltalia.api), which is not published: only what this library,
// its tests and its example use.
package com.meltalia.api.flow.flowlet;

/**
 * A flowlet that consumes the tuples that reach the end of the flow.
 */
public abstract class SinkFlowlet extends Flowlet {

  public abstract void consume(Tuple inputTuple, TupleContext tupleContext);
}

// Stand-in for the Meltalia platform's API (com.meltalia.api), which is not published: only what this library,
// its tests and its example use.
package com.meltalia.api.flow.flowlet;

/**
 * A processing step of a flow, with the life cycle that the platform drives.
 */
public abstract class Flowlet {

  public void configure(StreamsConfigurator streamsConfigurator) {
  }

  public void initialize() {
  }

  public void destroy() {
  }
}

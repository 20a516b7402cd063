package com.meltalia.test.flow.info;

import java.util.List;

/**
 * Common information of {@link com.meltalia.api.flow.flowlet.Flowlet} execution.
 */
public interface FlowletTestInfo {

  /**
   * Check whether {@link com.meltalia.api.flow.flowlet.Flowlet#initialize()} has been called during the testing.
   *
   * @return true of {@link com.meltalia.api.flow.flowlet.Flowlet#initialize()} has been called,
   *         false otherwise.
   */
  boolean isInitialized();

  /**
   * Check whether {@link com.meltalia.api.flow.flowlet.Flowlet#configure(StreamsConfigurator)} has been called
   * during the testing.
   *
   * @return true of {@link com.meltalia.api.flow.flowlet.Flowlet#configure(StreamsConfigurator)} has been called,
   *         false otherwise.
   */
  boolean isConfigured();

  /**
   * Check whether {@link com.meltalia.api.flow.flowlet.Flowlet#destroy()} has been called during the testing.
   *
   * @return true of {@link com.meltalia.api.flow.flowlet.Flowlet#destroy()} has been called,
   *         false otherwise.
   */
  boolean isDestroyed();

  /**
   * Get a list of {@link Throwable Throwables} which have occurred during the testing.
   *
   * @return a list of {@link Throwable Throwables} which have occurred.
   */
  List<Throwable> getExceptions();

  /**
   * Pick up exceptions thrown during the execution of the flowlet methods.
   */
  List<Throwable> popExceptions();
}

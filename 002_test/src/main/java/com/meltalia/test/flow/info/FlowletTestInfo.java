package com.meltalia.test.flow.info;

import java.util.List;

/**
 * Flowlet test information.
 */
public interface FlowletTestInfo {
  /**
   * Whether flowlet's initialize method was called.
   */
  boolean isInitialized();

  /**
   * Whether flowlet's configure method was called.
   */
  boolean isConfigured();

  /**
   * Whether flowlet's destroy method was called.
   */
  boolean isDestroyed();

  /**
   * Pick up exceptions thrown during the execution of the flowlet methods.
   */
  List<Throwable> popExceptions();
}

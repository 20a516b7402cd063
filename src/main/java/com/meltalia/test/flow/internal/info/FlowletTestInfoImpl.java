/*
 * Holds lifecycle flags for a flowlet under test, recording whether it was initialized, configured
 * and destroyed. The flowlet proxies set each flag when the matching lifecycle call runs, and
 * tests read the flags through the getters. Each flag is an AtomicBoolean, so a write from the
 * thread running the flowlet is visible to a test thread reading it.
 */
package com.meltalia.test.flow.internal.info;

import com.meltalia.test.flow.info.FlowletTestInfo;
import com.meltalia.test.internal.info.TestInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Common information base of {@link com.meltalia.api.flow.flowlet.Flowlet} execution.
 */
public class FlowletTestInfoImpl extends TestInfo implements FlowletTestInfo {

  /**
   * All three flags start false, so each getter reports false until the proxy's matching lifecycle
   * call has run.
   */
  private final AtomicBoolean initialized = new AtomicBoolean(false);
  private final AtomicBoolean configured = new AtomicBoolean(false);
  private final AtomicBoolean destroyed = new AtomicBoolean(false);
  private final BlockingQueue<Throwable> exceptions = new LinkedBlockingQueue<Throwable>();

  @Override
  public boolean isInitialized() {
    return initialized.get();
  }

  @Override
  public boolean isConfigured() {
    return configured.get();
  }

  @Override
  public boolean isDestroyed() {
    return destroyed.get();
  }

  public void setInitialized(boolean initialized) {
    this.initialized.set(initialized);
  }

  public void setConfigured(boolean configured) {
    this.configured.set(configured);
  }

  public void setDestroyed(boolean destroyed) {
    this.destroyed.set(destroyed);
  }
}

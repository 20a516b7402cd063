// Stand-in for the Meltalia platform's API (com.meltalia.api), which is not published: only what this library,
// its tests and its example use.
package com.meltalia.api.flow.flowlet;

/**
 * Why a tuple failed in the flow.
 */
public interface FailureReason {
}

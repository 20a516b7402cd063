// Stand-in for the Meltalia platform's API (com.meltalia.api), which is not published: only what this library,
// its tests and its example use.
package com.meltalia.api.query;

/**
 * The answer of a query provider to one query.
 */
public interface QueryProviderResponse {
}

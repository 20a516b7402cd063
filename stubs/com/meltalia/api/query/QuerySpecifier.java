// Stand-in for the Meltalia platform's API (com.meltalia.api), which is not published: only what this library,
// its tests and its example use.
package com.meltalia.api.query;

/**
 * Specifies the queries that a query provider answers.
 */
public interface QuerySpecifier {
}

/*
 * Sealed marker for query outcomes, so a `when` over its implementations can be exhaustive.
 */
package public_.output

sealed interface QueryResult

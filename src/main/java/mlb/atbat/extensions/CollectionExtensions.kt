/*
 * Gives a collection's second element in iteration order, or null when it has fewer than two.
 */
package mlb.atbat.extensions

fun <T> Collection<T>.secondOrNull(): T? = if (size > 1) elementAt(1) else null

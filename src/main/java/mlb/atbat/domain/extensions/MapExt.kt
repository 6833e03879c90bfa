/*
 * Reads a map value as type T, giving null if missing or mismatched.
 */
package mlb.atbat.domain.extensions

inline fun <reified T> Map<String, Any?>.getOrNull(key: String): T? = getOrDefault(key, null) as? T?

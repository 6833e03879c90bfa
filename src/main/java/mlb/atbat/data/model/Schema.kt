/*
 * Holds an optional link string, which is null when none is given.
 */
package mlb.atbat.data.model

data class Schema(val href: String? = null)

/*
 * Pairs a purchase with an optional error that defaults to null.
 */
package mlb.atbat.domain.model

data class PurchaseResult(val purchase: Purchase, val error: Throwable? = null)

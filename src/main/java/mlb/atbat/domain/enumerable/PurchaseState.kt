/*
 * Purchase states: PENDING, PURCHASED, FULFILLED, or UNKNOWN.
 */
package mlb.atbat.domain.enumerable

enum class PurchaseState {
    PENDING,
    PURCHASED,
    FULFILLED,
    UNKNOWN
}

/*
 * One purchase record tying an id and sku to data and state.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.enumerable.PurchaseState

data class Purchase(val id: String, val sku: String, val data: String, val state: PurchaseState)

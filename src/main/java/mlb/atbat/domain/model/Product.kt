/*
 * Store item keyed by sku, with title, price text and purchased flag.
 */
package mlb.atbat.domain.model

data class Product(val sku: String, val title: String, val price: String, val isPurchased: Boolean)

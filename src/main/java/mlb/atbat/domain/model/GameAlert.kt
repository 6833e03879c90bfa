/*
 * Sealed base for game alerts, each subtype passing a string resource id to this constructor.
 */
package mlb.atbat.domain.model

sealed class GameAlert(val stringResourceId: Int)

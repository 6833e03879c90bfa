/*
 * Pairs an advertising id, empty by default, with the limited-ad-tracking setting.
 */
package mlb.atbat.domain.model

data class AdvertisingDataModel(val advertisingId: String = "", val limitedAdTrackingEnabled: Boolean)

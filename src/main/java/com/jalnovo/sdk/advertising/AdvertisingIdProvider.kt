/*
 * Contract for a source of an advertising ID, reporting support, limit-ad-tracking state, the ID
 * itself and a provider name. The companion holds three provider-name constants.
 */
package com.jalnovo.sdk.advertising

interface AdvertisingIdProvider {

    fun isSupported(): Boolean
    fun getLimitAdTrackingEnabled() : LimitAdTrackingEnabled
    fun getId() : String
    fun getProviderName() : String

    companion object {

        const val GOOGLE_ADVERTISING_ID_PROVIDER = "GooglePlayAdvertisingIdProvider"

        const val AMAZON_ADVERTISING_ID_PROVIDER = "AmazonAdvertisingIdProvider"

        const val DEBUG_ADVERTISING_ID_PROVIDER = "DebugAdvertisingIdProvider"
    }

}

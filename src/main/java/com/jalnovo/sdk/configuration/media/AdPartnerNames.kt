/*
 * Holds the constant strings adengine and dfp used as ad partner names.
 */
package com.jalnovo.sdk.configuration.media

object AdPartnerNames {
    const val ADENGINE = "adengine"
    const val DFP = "dfp"
}

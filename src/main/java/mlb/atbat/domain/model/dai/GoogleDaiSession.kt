/*
 * Holds the values of a DAI stream session, with every field defaulted so an empty session can be
 * built.
 */
package mlb.atbat.domain.model.dai

data class GoogleDaiSession(val streamId: String = "",
                            val mediaVerificationUrl: String = "",
                            val podMetadataUrl: String = "",
                            val podMetadataPollingIntervalSec: Int = DEFAULT_POLLING_INTERVAL_SEC,
                            val streamUrl: String? = ""
) {
    companion object {
        /**
         * Used when no polling interval is given; the value is in seconds.
         */
        const val DEFAULT_POLLING_INTERVAL_SEC = 60
    }
}

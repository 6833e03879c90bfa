/*
 * Lists paywall button actions and maps raw strings onto them, falling back to UNKNOWN.
 */
package mlb.atbat.domain.model

import java.util.Locale

import timber.log.Timber

enum class PaywallButtonAction {
    IAP,
    SKIP,
    RESTORE,
    LOGIN,
    JTO,
    UNKNOWN;

    companion object {
        fun get(action: String?): PaywallButtonAction {
            return try {
                // Matching ignores case, so "restore" becomes RESTORE; a null input yields UNKNOWN
                // without logging.
                action?.run { PaywallButtonAction.valueOf(uppercase(Locale.ROOT)) } ?: PaywallButtonAction.UNKNOWN
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Unknown PaywallButtonAction type $action")
                PaywallButtonAction.UNKNOWN
            }
        }
    }
}

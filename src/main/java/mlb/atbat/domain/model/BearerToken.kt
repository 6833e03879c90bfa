/*
 * Wraps a bearer token string whose getter logs an error when the token is expired but still
 * returns it. Receipt tokens never count as expired, while access tokens compare their expiry with
 * the device time corrected by an offset.
 */
package mlb.atbat.domain.model

import mlb.atbat.util.runtimeException
import org.joda.time.DateTime
import timber.log.Timber

sealed class BearerToken(val baseToken: String) : AuthTokenProvider {

    override val token: String
        get() {
            if (isExpired()) {
                Timber.e(runtimeException("Auth token is getting used and is expired"))
            }
            return baseToken
        }

    protected open fun isExpired(): Boolean = false

    class ReceiptToken(baseToken: String) : BearerToken(baseToken)

    class AccessToken(
        baseToken: String,
        val expires: DateTime,
        val created: DateTime,
        val deviceTimeOffset: Long = 0,
    ) : BearerToken(baseToken) {
        override fun isExpired(): Boolean {
            // Subtracts deviceTimeOffset from device time; a creation time more than 120 minutes
            // after the corrected time is only logged, not counted as expired.
            val currentDate = DateTime(System.currentTimeMillis() - deviceTimeOffset)
            if (currentDate.plusMinutes(CREATED_BUFFER_MINUTES) < created) {
                Timber.e(runtimeException("Token is issued in the future, check device timezone"))
            }
            return expires < currentDate
        }
    }

    companion object {
        const val CREATED_BUFFER_MINUTES = 120
    }
}

/*
 * Disposes an Rx subscription on coroutine cancellation, as awaitSingleWithTimeout registers it;
 * dispose exceptions are logged, not rethrown.
 */
package mlb.atbat.auth

import io.reactivex.disposables.Disposable
import timber.log.Timber

internal class CancelTimeoutSubscription(private val dispose: Disposable): (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        try {
            Timber.d("[BAMSTATE] cancelling")
            dispose.dispose()
        } catch (ex: Exception) {
            Timber.w(ex, "[BAMSTATE] Failed to dispose")
        }
    }
}

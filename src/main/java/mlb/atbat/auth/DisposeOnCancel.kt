/*
 * Disposes a subscription when invoked, ignoring the cancellation cause; dispose exceptions are
 * logged as warnings.
 */
package mlb.atbat.auth

import io.reactivex.disposables.Disposable
import timber.log.Timber

internal class DisposeOnCancel(private val dispose: Disposable): (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        try {
            dispose.dispose()
        } catch (ex: Exception) {
            Timber.w(ex, "Failed to dispose")
        }
    }
}

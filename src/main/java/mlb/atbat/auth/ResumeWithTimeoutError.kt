/*
 * Error callback used by awaitSingleWithTimeout: logs the Single's error, then resumes the waiting
 * coroutine by throwing it there.
 */
package mlb.atbat.auth

import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resumeWithException

/**
 * Resumes coroutine with an error from a [Single]
 */
internal class ResumeWithTimeoutError(private val resume: CancellableContinuation<Any?>): (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Timber.d("[BAMSTATE] resuming with ex $t")
        resume.resumeWithException(t)
    }
}

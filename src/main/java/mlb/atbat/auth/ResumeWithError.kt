/*
 * Resumes a suspended coroutine by throwing the given error at its suspension point, without
 * logging.
 */
package mlb.atbat.auth

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class ResumeWithError(private val resume: CancellableContinuation<Any?>): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        resume.resumeWithException(throwable)
    }
}

package mlb.atbat.auth

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes coroutine with the result of a [Single] when it completes
 */
internal class ResumeWithTimeoutValue(private val resume: CancellableContinuation<Any?>): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A Single signals only once, so the continuation resumes at most once.
        resume.resume(p1)
    }
}

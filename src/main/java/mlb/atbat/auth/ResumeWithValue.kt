/*
 * Resumes a suspended coroutine with the emitted value, which may be null.
 */
package mlb.atbat.auth

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ResumeWithValue(private val resume: CancellableContinuation<Any?>): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        resume.resume(it)
    }
}

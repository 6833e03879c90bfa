package mlb.atbat.util

import io.reactivex.Completable
import io.reactivex.Single
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Resumes with the value or throws the Single's error.
 */
suspend fun <T : Any> suspendSingle(single: Single<T>): T = suspendCancellableCoroutine { cont ->
  single.subscribe(
    cont::resume,
    cont::resumeWithException
  )
}

suspend fun suspendCompletable(completable: Completable) {
  // Completion becomes a success value so suspendSingle can be reused.
  suspendSingle(completable.toSingleDefault(true))
}

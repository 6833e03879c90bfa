/*
 * Bridges RxJava Singles and Completables and OkHttp calls into suspend functions. Each one
 * resumes with the result or throws the error, and cancels the underlying work if the coroutine is
 * cancelled.
 */
package mlb.atbat.util

import io.reactivex.Completable
import io.reactivex.Single
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

suspend fun <T : Any> suspendSingle(single: Single<T>): T = suspendCancellableCoroutine { cont ->
  val disposable = single.subscribe(
    cont::resume,
    cont::resumeWithException
  )
  cont.invokeOnCancellation { disposable.dispose() }
}

/**
 * Maps completion to a Single of true so it can reuse suspendSingle; the value is discarded.
 */
suspend fun suspendCompletable(completable: Completable) {
  suspendSingle(completable.toSingleDefault(true))
}

/**
 * Enqueues the call and resumes with its response, or throws its failure. Cancelling the coroutine
 * cancels the call.
 */
suspend fun Call.await(): Response = suspendCancellableCoroutine { cont ->
  cont.invokeOnCancellation { cancel() }
  // The caller owns the returned Response and must close it, as OkHttp requires.
  enqueue(object : Callback {
    override fun onResponse(call: Call, response: Response) {
      cont.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
      cont.resumeWithException(e)
    }
  })
}

package mlb.atbat.auth

import io.reactivex.Single
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

/**
 * Subscribes to [single] and resumes execution in suspend context when single
 * completes or errors. Cancellations will cancel the subscription.
 */
internal suspend fun awaitSingleWithTimeout(single: Single<Any?>, finalValue: Ref.ObjectRef<Any?>) {
    // The result goes into finalValue instead of being returned. On error this throws and leaves
    // finalValue unchanged.
    finalValue.element = suspendCancellableCoroutine{ cancellableContinuation ->
        val disposable = single.subscribe(
                FunctionConsumer(ResumeWithTimeoutValue(cancellableContinuation)),
                FunctionConsumer(ResumeWithTimeoutError(cancellableContinuation))
        )
        // Registered after subscribing so that cancelling can dispose the live subscription.
        cancellableContinuation.invokeOnCancellation(CancelTimeoutSubscription(disposable))
    }
}

package com.dalrira.identity.idk.impl.internal.source.util

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Runs [factory] at most once at a time for all concurrent callers of [get].
 * When [keepDataInMemory] accepts the result, it is cached in [data] and returned by all
 * subsequent calls to [get].
 */
internal class SingleConcurrentFactoryJob<T : Any>(
    private val factory: suspend () -> T,
    private val keepDataInMemory: (T) -> Boolean,
    private val awaitListener: (() -> Unit)? = null
) {

    @Volatile
    private lateinit var data: T

    @Volatile
    private var dataInitialized = false

    @Volatile
    private var deferred: Deferred<T>? = null

    private val lock = Any()

    suspend fun get(): T {
        while (true) {
            // Short-circuit if data was already retrieved
            if (dataInitialized) {
                return data
            }

            val result = coroutineScope {
                val job = synchronized(lock) {
                    val current = deferred
                    when {
                        // Re-check under the lock, because another caller may have cached the data
                        // since the unlocked check above.
                        dataInitialized -> return@coroutineScope data
                        // A cancelled job is replaced. The new job belongs to this caller's scope,
                        // so cancelling this caller cancels it for every waiter.
                        current == null || current.isCancelled -> loadDataAsync(this)
                        else -> current
                    }
                }

                try {
                    awaitListener?.invoke()
                    job.await()
                } catch (exception: CancellationException) {
                    // Cancellation may occur if the caller cancels concurrent interactions.
                    // In the event of cancellation, return null so the loop tries again.
                    null
                }
            }

            // Null means the shared job was cancelled, so loop and retry.
            if (result != null) {
                return result
            }
        }
    }

    private fun loadDataAsync(
        scope: CoroutineScope
    ): Deferred<T> {
        // LAZY start means the factory runs only once a caller awaits it, after the lock is
        // released.
        return scope.async(start = CoroutineStart.LAZY) {
            factory().also {
                synchronized(lock) {
                    if (keepDataInMemory(it)) {
                        data = it
                        dataInitialized = true
                    }
                    // Cleared even when the result is rejected, so the next get runs the factory
                    // again.
                    deferred = null
                }
            }
        }.also {
            deferred = it
        }
    }

}

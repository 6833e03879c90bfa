package com.jalnovo.sdk.internal.core.rx

import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Retry function for RxJava Observables that retries on a schedule, the first retry after basePeriod and
 * each later one after basePeriod * retryMultipler * intervalNumber, called the "telescoping retry"
 * @param basePeriod starting period between retries
 * @param retryMultiplier multiplier of the basePeriod used on each retry attempt
 * @param retryMaxAttempts maximum number of retry attempts
 * @param unit of time
 */
class RetryWithTelescopingDelay(
    val basePeriod: Long,
    val retryMultiplier: Long,
    val retryMaxAttempts: Long,
    val unit: TimeUnit = TimeUnit.MILLISECONDS
) : Function<Observable<in Notification<Any>>, ObservableSource<Long>> {

    /**
     * attempt number used in getWaitTime
     */
    var attempt: Int = 0

    /**
     * The attempt count lives on this instance and is never reset, so reusing one instance across
     * subscriptions carries the count over.
     */
    override fun apply(observable: Observable<in Notification<Any>>): ObservableSource<Long> {
        return observable.flatMap { _ ->
            if (++attempt <= retryMaxAttempts)
                Observable.timer(getWaitTime(attempt), unit)
            else
                Observable.empty<Long>()
        }
    }

    /**
     * gets the wait time between retries
     * @param attempt the number of times a operation has been retried
     * @return the wait time (in [unit])
     */
    fun getWaitTime(attempt: Int): Long {
        return if (attempt == 1) {
            basePeriod
        } else if (attempt in 2..retryMaxAttempts) {
            // For example, basePeriod 100 and multiplier 2 give waits of 100, 400 and 600 for
            // attempts 1, 2 and 3.
            basePeriod * retryMultiplier * attempt
        } else {
            throw IllegalArgumentException("$attempt is not a valid retry attempt")
        }
    }
}

package com.jalnovo.sdk.error

import android.os.NetworkOnMainThreadException
import com.jalnovo.sdk.service.ServiceException
import io.reactivex.Observable
import kotlin.Throws

/**
 * The mechanism that lets clients decide how to respond to errors is known as "cases". Cases represent the generic
 * response strategy to take based on the information available in the [ServiceException].
 */
interface ErrorApi {

    /**
     * This returns a [Sequence] of cases that match each of the service responses based on a defined set.
     * This must initiate a service call to retrieve the data that allows the cases to be generated, so must
     * not be called on the main thread.
     * @return A [Sequence] of case IDs
     * @exception NetworkOnMainThreadException if called on the main thread
     */
    @Throws(NetworkOnMainThreadException::class)
    fun getCases(): Sequence<String>

    /**
     * This is a convenience function that will determine the set of potential cases and return those
     * case descriptors that match the data inside the provided [ServiceException]. This uses a service
     * transaction, so must not be called on the main thread.
     *
     * @return A [Sequence] of case IDs that match the provided error instance
     * @exception NetworkOnMainThreadException if called on the main thread
     */
    @Throws(NetworkOnMainThreadException::class)
    fun getMatchingCases(exception: ServiceException): Sequence<String>

    /**
     * This returns a [Sequence] of cases that match each of the service responses based on a defined set.
     * This does not initiate a service call, so can safely be called on the main thread.
     * @return A [Sequence] of case IDs
     */
    fun getCachedCases(): Sequence<String>

    /**
     * This is a convenience function to determine the potential cases and return those cases that match the data
     * inside the provided [ServiceException]. This does not perform a service query, so can safely be called
     * on the main thread.
     *
     * @return A [Sequence] of case IDs that match the provided error instance
     */
    fun getCachedMatchingCases(exception: ServiceException): Sequence<String>

    /**
     * Creates an [Observable] that will emit each [Throwable] that occurs internally in the SDK.
     * @return an [Observable] of [Throwable] of SDK-internal exceptions.
     */
    fun watchSdkErrors(): Observable<Throwable>

    /**
     * Creates an [Observable] that will emit each [Throwable] that occurs internally in the SDK mapped to
     * an SDK case as a String.
     * @return an [Observable] of [Sequence] of case IDs for SDK-internal exceptions.
     */
    fun watchSdkErrorCases(): Observable<Sequence<String>>
}

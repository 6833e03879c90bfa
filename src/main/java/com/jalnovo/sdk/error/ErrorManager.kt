/*
 * Contract behind ErrorApi. The live lookups take the ServiceTransaction to use as a parameter,
 * while the cached lookups take none. One getCachedMatchingCases overload also takes a Sequence of
 * ServiceExceptionCaseMatch named override, which ErrorApi does not expose.
 */
package com.jalnovo.sdk.error

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.ServiceException
import io.reactivex.Observable

interface ErrorManager {

    fun getCases(serviceTransaction: ServiceTransaction): Sequence<String>

    fun getMatchingCases(
        serviceTransaction: ServiceTransaction,
        exception: ServiceException
    ): Sequence<String>

    fun getCachedCases(): Sequence<String>

    fun getCachedMatchingCases(exception: ServiceException): Sequence<String>

    fun getCachedMatchingCases(
        exception: ServiceException,
        override: Sequence<ServiceExceptionCaseMatch>
    ): Sequence<String>

    fun watchSdkErrors(): Observable<Throwable>

    fun watchSdkErrorCases(): Observable<Sequence<String>>
}

/*
 * Implements ErrorApi by forwarding every call to ErrorManager. The two live lookups, getCases and
 * getMatchingCases, ask the Provider for a ServiceTransaction on each call and hand it over. The
 * cached lookups and both watch streams need no transaction and pass straight through.
 */
package com.jalnovo.sdk.error

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.ServiceException
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Provider

internal class DefaultErrorApi @Inject constructor(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val manager: ErrorManager
) : ErrorApi {

    override fun getCases(): Sequence<String> = transactionProvider.get().let(manager::getCases)

    override fun getMatchingCases(exception: ServiceException): Sequence<String> = transactionProvider.get().let {
        manager.getMatchingCases(it, exception)
    }

    override fun getCachedCases(): Sequence<String> = manager.getCachedCases()

    override fun getCachedMatchingCases(exception: ServiceException): Sequence<String> = manager.getCachedMatchingCases(exception)

    override fun watchSdkErrors(): Observable<Throwable> = manager.watchSdkErrors()

    override fun watchSdkErrorCases(): Observable<Sequence<String>> = manager.watchSdkErrorCases()
}

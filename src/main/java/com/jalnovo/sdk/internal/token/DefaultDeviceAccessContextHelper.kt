/*
 * Gets a device access context by requesting a device grant from DeviceManager, turning the
 * grant's token into a TransactionResult and recording the session state along the way.
 * getDeviceContext keeps one cached Single in contextRetrievalInProgress under a lock on this
 * helper, so callers that arrive while a request is running join that same request.
 * deviceTransformer clears the field when the request ends. getOrCreateDeviceContext adds one
 * recovery step: a failure from an expired grant triggers a grant reset that goes through the same
 * transformer.
 */
package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.error.ErrorManager
import com.jalnovo.sdk.internal.device.DeviceManager
import com.jalnovo.sdk.internal.device.GrantTokenPair
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.TransactionResult
import com.jalnovo.sdk.internal.session.InternalSessionState
import com.jalnovo.sdk.internal.session.InternalSessionStateProvider
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.service.UnauthorizedException
import com.jalnovo.sdk.token.AccessContext
import io.reactivex.Single
import io.reactivex.SingleTransformer
import javax.inject.Inject
import org.joda.time.DateTime

public class DefaultDeviceAccessContextHelper @Inject constructor(
    private val deviceManager: DeviceManager,
    private val internalSessionStateProvider: InternalSessionStateProvider,
    private val errorManager: ErrorManager
): DeviceAccessContextHelper {

    // Shared, cached retrieval so concurrent callers reuse one device grant request
    override var contextRetrievalInProgress: Single<TransactionResult<AccessContext>>? = null

    override fun getDeviceContext(transaction: ServiceTransaction): Single<TransactionResult<AccessContext>> {
        // defer checks the shared field when each subscriber arrives, not when the method is
        // called, so a retrieval that has already finished and been cleared is started again.
        return Single.defer {
            synchronized(this) {
            if (contextRetrievalInProgress == null) {
                transaction.log(this, "DeviceContextRequested", "TransactionId: ${transaction.id}")
                contextRetrievalInProgress = Single.fromCallable {
                    deviceManager.getDeviceGrant(
                        transaction,
                        sessionStateGrantHandler(internalSessionStateProvider)
                    )
                }
                    .compose(deviceTransformer(transaction))
                    .doOnError {
                        transaction.log(this, "DeviceContextRetrievalFailed", "$it\nTransactionId: ${transaction.id}")
                    }
            }
            contextRetrievalInProgress!!
            }
        }
    }

    override fun getOrCreateDeviceContext(transaction: ServiceTransaction): Single<TransactionResult<AccessContext>> {
        return getDeviceContext(transaction)
            .onErrorResumeNext { throwable ->
                // An expired grant is reset and requested again; other errors pass through
                if (isInvalidGrantException(throwable)) {
                    // The reset Single is built anew for each failure and never stored in
                    // contextRetrievalInProgress.
                    Single.fromCallable {
                        deviceManager.resetDeviceGrant(
                            transaction,
                            resetSessionStateGrantHandler(internalSessionStateProvider)
                        )
                    }
                        .compose(deviceTransformer(transaction))
                        .doOnError {
                            transaction.log(this, "DeviceContextResetFailed", "$it\nTransactionId: ${transaction.id}")
                        } as Single<TransactionResult<AccessContext>>
                } else {
                    Single.error(throwable)
                }
            }
    }

    internal fun deviceTransformer(transaction: ServiceTransaction)
            : SingleTransformer<GrantTokenPair, TransactionResult<AccessContext>> =
        SingleTransformer { upstream ->
            upstream.doOnError {
                transaction.d(this, "DeviceRegistrationFailure", it.message)
                // Errors that are not a ServiceException are stored in the session state as a 500
                // ServiceException, but the error passed downstream is still the original one.
                val serviceException = if (it is ServiceException) it else ServiceException.create(500, transaction.id, cause = it)
                internalSessionStateProvider.currentInternalSessionState.let { state ->
                    if (state !is InternalSessionState.Failed) {
                        InternalSessionState.Failed(serviceException)
                    } else {
                        InternalSessionState.Failed(serviceException, state.attempts + 1, DateTime.now())
                    }
                }.also {
                    internalSessionStateProvider.setInternalSessionState(it)
                }
            }
                .flatMap {
                    // On success the session moves to LoggedOut with the new token, and the token
                    // is asserted non-null.
                    internalSessionStateProvider.safeSetInternalSessionState(InternalSessionState.LoggedOut(it.token!!))
                    Single.just(TransactionResult(transaction, it.token))
                }
                .onErrorResumeNext {
                    // The cause is the original error, which isInvalidGrantException checks later.
                    Single.error(UnauthorizedException(transaction.id, cause = it))
                }
                .doFinally {
                    // The field is cleared under the same lock as getDeviceContext, after success
                    // or failure alike, so the next request starts a new retrieval.
                    synchronized(this) { contextRetrievalInProgress = null }
                }
                .cache()
        }

    /**
     * Returns true only for an UnauthorizedException whose cause is a ServiceException that
     * ErrorManager's cached cases match as authenticationExpired; a null cause or a cause of any
     * other type gives false.
     */
    private fun isInvalidGrantException(throwable: Throwable) =
        throwable is UnauthorizedException &&
                (throwable.cause as? ServiceException)
                    .let {
                        if (it != null) {
                            errorManager.getCachedMatchingCases(it).contains("authenticationExpired")
                        } else {
                            false
                        }
                    }

}

/*
 * Serves support-code requests by taking the manager's Single and passing it through withDust with
 * a provider-supplied transaction, a fixed constant and a newly created Throwable.
 */
package com.jalnovo.sdk.customerservice

import com.jalnovo.sdk.internal.customerservice.CustomerServiceManager
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.withDust
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider

class DefaultCustomerServiceApi @Inject constructor(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val manager : CustomerServiceManager
) : CustomerServiceApi {

    /**
     * The transaction provider is queried on every call, not once at construction.
     */
    override fun createSupportCode(): Single<String> = manager.createSupportCode()
        .withDust(transactionProvider.get(), CUSTOMER_SERVICE_API_SUPPORT_CODE, Throwable())
}

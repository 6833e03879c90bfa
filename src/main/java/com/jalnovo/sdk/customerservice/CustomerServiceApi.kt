package com.jalnovo.sdk.customerservice

import com.jalnovo.sdk.internal.configuration.CUSTOMER_SERVICE_SUPPORT_CODE
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import io.reactivex.Single

/** Customer service support. */
interface CustomerServiceApi {
    /** A code the user gives customer service so they can find this session. */
    fun createSupportCode(): Single<String>
}

internal val CUSTOMER_SERVICE_API_SUPPORT_CODE: String
    get() = Dust.Events.CUSTOMER_SERVICE_SUPPORT_CODE

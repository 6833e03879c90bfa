/*
 * Purchase extras that carry a retry policy, with a fixed RetryPolicy as the default.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseExtras(
        val retryPolicy: RetryPolicy = RetryPolicy(1.0, 1.5, 10, 0)
) : ServiceExtras

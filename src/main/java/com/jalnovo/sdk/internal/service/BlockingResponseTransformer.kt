package com.jalnovo.sdk.internal.service

import okhttp3.Request
import okhttp3.Response

/**
 * Transforms a http response into a service response
 */
interface BlockingResponseTransformer<out OUT> {
    /**
     * Transform the given [Response] into a [ServiceResponse]
     */
    fun transform(response: Response): ServiceResponse<OUT>?

    /**
     * Transform the given [Throwable] into an [ErrorServiceResponse]
     */
    fun handleException(e: Throwable, request: Request): ErrorServiceResponse<OUT>
}

/*
 * Wraps the response's error list in an anonymous ServiceException with a fresh random UUID.
 */
@file:JvmName("FlowControlErrorKt")

package com.jalnovo.sdk.internal.sockets.error

import com.jalnovo.sdk.service.ServiceException

import java.util.UUID

internal fun FlowControlErrorResponse.toServiceException(): ServiceException = object : ServiceException(
    UUID.randomUUID(),
    errors
) {}

package com.jalnovo.sdk.error

import com.jalnovo.sdk.internal.service.ServiceError
import com.jalnovo.sdk.service.ErrorReason
import com.jalnovo.sdk.service.ServiceException
import com.squareup.moshi.JsonClass

/**
 * Exception case matcher for saving individual cases against exceptions returned by the service.
 **/
@JsonClass(generateAdapter = true)
data class ServiceExceptionCaseMatch constructor(
    val name: String,
    val errorReasons: List<ServiceError> = listOf(),
    @Transient val customPredicate: ((ServiceException) -> Boolean)? = null
) {
    /**
     * Initializes a new [ServiceExceptionCaseMatch] with a single [ServiceError].
     **/
    constructor(name: String, code: String)
        : this(name, listOf(ServiceError(code)))

    /**
     * Initializes a new [ServiceExceptionCaseMatch] with a single [ServiceError].
     **/
    constructor(name: String, code: String, description: String)
        : this(name, listOf(ServiceError(code, description)))

    /**
     * Initializes a new [ServiceExceptionCaseMatch] with one [ServiceError] per given code.
     **/
    constructor(name: String, codes: Set<String>)
        : this(name, codes.map { ServiceError(it) }.toList())

    /**
     * Checks if this matcher contains a captured error reason from the given [ServiceException].
     **/
    fun isInstance(exception: ServiceException): Boolean {
        // A custom predicate takes over completely: its result is returned, even when false, and
        // errorReasons are not checked.
        customPredicate?.also { return it.invoke(exception) }

        if (errorReasons.isNotEmpty()) {
            // Returns true as soon as any error on the exception matches any captured reason. With
            // no captured reasons or no errors, the result is false.
            exception.errors.forEach { serviceError ->
                errorReasons.forEach { captured ->
                    if (captured.matchesServiceError(serviceError)) return true
                }
            }
        }

        return false
    }

    fun ServiceError.matchesServiceError(serviceError: ErrorReason): Boolean {
        return when {
            // A captured reason without a description matches on code alone. With a description,
            // both code and description must be equal.
            description == null -> {
                this.code == serviceError.code
            }
            else -> {
                this.code == serviceError.code && this.description == serviceError.description
            }
        }
    }
}

/*
 * Serializes a Throwable into a JSON object. For a ServiceException it records the first cached
 * matching case from the ErrorManager and the exception's errors under "reasons"; for any other
 * throwable it records only the simple class name. A non-empty stack trace is added under "cause"
 * in both cases.
 */
package com.jalnovo.sdk.internal.networking.converters

import com.bamtech.shadow.gson.JsonElement
import com.bamtech.shadow.gson.JsonObject
import com.bamtech.shadow.gson.JsonSerializationContext
import com.bamtech.shadow.gson.JsonSerializer
import com.jalnovo.sdk.error.ErrorManager
import com.jalnovo.sdk.service.ServiceException
import java.lang.reflect.Type
import javax.inject.Provider

class ThrowableConverter(
        val errorManager: Provider<ErrorManager>
)
    : JsonSerializer<Throwable> {

    companion object {
        const val KEY_CLASS = "class"
        const val KEY_REASONS = "reasons"
        const val KEY_CAUSE = "cause"
        const val KEY_CASE = "case"
    }

    override fun serialize(exception: Throwable, type: Type?, context: JsonSerializationContext): JsonElement {
        return JsonObject().apply {
            when (exception) {
                is ServiceException -> {
                    // The provider is queried on every serialization; if the lookup yields null or
                    // no cases, the "case" key is left out.
                    errorManager.get()?.getCachedMatchingCases(exception)?.firstOrNull()?.let { // case
                        addProperty(KEY_CASE, it)
                    }
                    add(KEY_REASONS, context.serialize(exception.errors)) // reasons
                } else -> {
                addProperty(KEY_CLASS, exception.javaClass.simpleName)
            }
            }
            // An empty stack trace leaves out the "cause" key instead of writing an empty array.
            if (exception.stackTrace.isNotEmpty()) {
                add(KEY_CAUSE, context.serialize(exception.stackTrace)) // cause
            }
        }
    }
}

/*
 * Collects edge telemetry for one service call. init records the urn, the file and line from the
 * top stack frame of a throwable, and a UTC start time, then clears the collected requests. Each
 * appendRequest builds the current interaction, keeps it if it was attempted or carries errors,
 * and replaces the builder. error stores an exception, which the error getter turns into a code
 * and a description.
 */
package com.jalnovo.sdk.internal.service

import com.jalvivik.core.logging.LogDispatcher
import com.jalnovo.sdk.error.ErrorManager
import com.jalnovo.sdk.internal.telemetry.dust.edge.ServiceInteraction
import com.jalnovo.sdk.service.ErrorReason
import com.jalnovo.sdk.service.ServiceException
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

internal class DefaultEdgeLogTransaction(logger : LogDispatcher, private val errorManager: ErrorManager, override val sdkInstanceId: String, override val platformId : String?) : EdgeLogTransaction, LogDispatcher by logger {

    private var _urn = ""
        private set
    private var _file = ""
        private set
    /**
     * -1 means no source line is known; init sets it when it gets no throwable.
     */
    private var _line = -1
        private set
    private var _startTime : DateTime = DateTime.now()
        private set
    private var _serviceRequests : MutableList<ServiceInteraction> = ArrayList()
    private var _serviceInteractionBuilder: ServiceInteraction.Builder =
        ServiceInteraction.Builder()
    private var _error: ServiceException? = null

    override val urn: String get() = _urn
    override val file: String get() = _file
    override val line: Int get() = _line
    override val startTime: DateTime get() = _startTime
    /**
     * Returns a new list, so callers cannot change the collected requests, and later appends do
     * not show in a list already returned.
     */
    override val serviceRequests: List<ServiceInteraction> get() = _serviceRequests.toList()

    override val serviceInteractionBuilder: ServiceInteraction.Builder
        get() = _serviceInteractionBuilder

    override val error: ErrorReason?
        get() {
            // The code is the first cached matching case from ErrorManager, or else the first
            // error's code, or else an empty string. The description always comes from the first
            // error. A new object is built on every read.
            return _error?.let { error ->
                val matchedCode = errorManager.getCachedMatchingCases(error).firstOrNull()

                object : ErrorReason {
                    override val code: String
                        get() = if (matchedCode != null) {
                            matchedCode
                        } else {
                            error.errors.firstOrNull()?.code ?: ""
                        }
                    override val description: String?
                        get() {
                            return error.errors.firstOrNull()?.description
                        }
                }
            }
        }

    override fun init(urn: String, throwable: Throwable?): EdgeLogTransaction {
        // Only the top frame supplies file and line; with a null throwable they reset to an empty
        // string and -1.
        val stack = throwable?.stackTrace?.get(0)
        _urn = urn
        _file = stack?.fileName ?: ""
        _line = stack?.lineNumber ?: -1

        _startTime = DateTime.now(DateTimeZone.UTC)

        // A fresh list drops interactions appended before this init; the current builder is left
        // as it is.
        _serviceRequests = ArrayList()
        return this
    }

    override fun appendRequest() {
        try {
            //this may not be complete, there can be errors in services such as request not sent
            val safeBuilderToAppend = serviceInteractionBuilder.build()
            // a negative start means the request was not attempted
            if (safeBuilderToAppend.timing.requestStart < 0) {
                //check if it has errors, if yes, add, otherwise ignore
                if (!safeBuilderToAppend.errors.isNullOrEmpty()) {
                    _serviceRequests.add(safeBuilderToAppend)
                }
            } else {
                //request finished normally
                _serviceRequests.add(safeBuilderToAppend)
            }
        } catch (t: Throwable) {
            // an interaction that cannot be built is dropped
        }

        // The builder is replaced even when build failed, so the next interaction always starts
        // from an empty builder.
        _serviceInteractionBuilder = ServiceInteraction.Builder()
    }

    override fun error(serviceException: ServiceException?) {

        // Passing null clears the stored error, and the error getter then returns null.
        this._error = serviceException
    }
}

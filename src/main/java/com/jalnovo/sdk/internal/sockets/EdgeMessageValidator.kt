/*
 * Checks an incoming EdgeInMessage against fixed rules: an allowed type URN, a schema URL that
 * fits URL_PATTERN, a non-empty specversion, an Android source, and a non-empty subject when one
 * is given. It also applies content type and encoding rules when data is present. Every failed
 * rule is recorded, not just the first, so one result names all the problems.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.sockets.EdgeInMessage
import java.util.regex.Pattern
import javax.inject.Inject

class EdgeMessageValidator @Inject constructor() {

    private val authorizedMessageTypes = listOf(
        "urn:dss:event:edge:sdk:reconnect",
        "urn:dss:transport:edge:event:unauthenticated",
        "urn:dss:event:offDeviceLogin:refresh",
        "urn:dss:event:edge:sdk:token:refresh",
        "urn:dss:event:age-verification:redeem:completed",
        "urn:dss:event:age-verification:redeem:errored",
        "urn:dss:event:age-verification:request:completed",
        "urn:dss:event:age-verification:request:errored",
        "urn:dss:event:edge:sdk:authentication",
        "urn:dss:transport:edge:event:authenticated",
        "urn:dss:event:edge:sdk:flowControlRequest",
        "urn:dss:transport:edge:event:flowControlError",
        "urn:dss:event:weaponx:exposure"
    )

    private val authorizedDataContentTypes = listOf(
        JSON_CONTENT_TYPE,
        PROTOBUF_CONTENT_TYPE
    )

    /**
     * Returns Correct only when no rule fails. Otherwise Incorrect carries every failure in check
     * order: an unknown type plus an empty specversion gives "urn is not valid, specversion should
     * not be empty".
     */
    fun isEventValid(edgeInMessage: EdgeInMessage): EventValidation {

        var errorMessage: String? = null

        if (!authorizedMessageTypes.contains(edgeInMessage.type)) {
            errorMessage = appendErrorMessage(errorMessage, "urn is not valid")
        }

        // schemaurl empty or not matching the url pattern
        if (edgeInMessage.schemaurl.isEmpty() || !URL_PATTERN.matcher(edgeInMessage.schemaurl).matches()) {
            errorMessage = appendErrorMessage(errorMessage, "schemaurl is not valid")
        }

        if (edgeInMessage.specversion.isEmpty()) {
            errorMessage = appendErrorMessage(errorMessage, "specversion should not be empty")
        }

        // This is a substring test, so a source containing "android" anywhere passes.
        if (!edgeInMessage.source.contains("android")) {
            errorMessage = appendErrorMessage(errorMessage, "source is not valid")
        }

        // A null subject passes; only an empty string fails.
        if (edgeInMessage.subject?.isEmpty() == true) {
            errorMessage = appendErrorMessage(errorMessage, "subject should not be empty")
        }

        // Without data, the content type and encoding are not checked at all.
        if (edgeInMessage.data != null) {
            if (!authorizedDataContentTypes.contains(edgeInMessage.datacontentype)) {
                errorMessage = appendErrorMessage(errorMessage, "datacontentype is not valid")
            }

            // A content type outside both allowed values gets only the datacontentype error, since
            // neither branch below matches it.
            if (edgeInMessage.datacontentype == JSON_CONTENT_TYPE && edgeInMessage.datacontentencoding != null) {
                errorMessage = appendErrorMessage(errorMessage, "datacontentencoding should be null")
            } else if (edgeInMessage.datacontentype == PROTOBUF_CONTENT_TYPE && edgeInMessage.datacontentencoding != "binary") {
                errorMessage = appendErrorMessage(errorMessage, "datacontentencoding should be binary")
            }
        }

        errorMessage?.let { return EventValidation.Incorrect(it) }
        return EventValidation.Correct
    }

    /**
     * Joins with ", " so earlier failures stay first in the reason.
     */
    private fun appendErrorMessage(errorMessage: String?, newMessage: String): String {
        var error = errorMessage
        error = if (error != null) {
            "$error, $newMessage"
        } else {
            newMessage
        }
        return error
    }

    companion object {

        private const val JSON_CONTENT_TYPE = "application/json; charset=utf-8"
        private const val PROTOBUF_CONTENT_TYPE = "application/protobuf"

        /**
         * Used with matches(), so the whole schemaurl must fit: an http or https scheme, then text
         * with a dot followed by two to six lowercase letters, then an optional tail.
         */
        private val URL_PATTERN = Pattern.compile("((http|https)://)(www.)?[a-zA-Z0-9@:%._\\+~#?&//=]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%._\\+~#?&//=]*)")
    }
}

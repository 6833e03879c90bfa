/*
 * Converts QoeError to and from a JSON object using Moshi. The constructor fetches one delegate
 * adapter per field type from the Moshi instance, and every fromJson and toJson call reuses those
 * delegates. Reading matches each key against a precomputed name table and stores the value in a
 * local slot. Once the object is closed, six fields are required and four are optional, and then
 * the QoeError is built. Writing emits all ten names in one fixed order.
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.service.ErrorReason
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QoeErrorJsonAdapter(moshi: Moshi) : JsonAdapter<QoeError>() {
    /**
     * The position of each name sets the index that selectName returns in fromJson:
     * applicationContext is 0 and errorMessage is 9. Inserting or reordering a name here means
     * renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("applicationContext", "isFatal", "source",
        "errorId", "errorLevel", "errorName", "errorLocalizationKey", "dictionaryVersion", "underlyingSdkError",
        "errorMessage")

    private val applicationContextAdapter: JsonAdapter<ApplicationContext> =
        moshi.adapter<ApplicationContext>(ApplicationContext::class.java, emptySet(), "applicationContext")

    /**
     * Boolean::class.javaPrimitiveType is boolean.class, which is never null for Boolean, so the
     * !! cannot throw.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isFatal")

    private val errorSourceAdapter: JsonAdapter<ErrorSource> = moshi.adapter<ErrorSource>(ErrorSource::class.java,
        emptySet(), "source")

    /**
     * Only errorId uses this non-null string delegate. The three optional string fields all share
     * nullableStringAdapter instead.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "errorId")

    private val errorLevelAdapter: JsonAdapter<ErrorLevel> = moshi.adapter<ErrorLevel>(ErrorLevel::class.java,
        emptySet(), "errorLevel")

    private val qoePlaybackErrorAdapter: JsonAdapter<QoePlaybackError> =
        moshi.adapter<QoePlaybackError>(QoePlaybackError::class.java, emptySet(), "errorName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "errorLocalizationKey")

    private val nullableErrorReasonAdapter: JsonAdapter<ErrorReason?> =
        moshi.adapter(ErrorReason::class.java, emptySet(), "underlyingSdkError")

    /**
     * Capacity 30 matches the text exactly: 21 characters for "GeneratedJsonAdapter(", 8 for
     * QoeError and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(30).run {
        append("GeneratedJsonAdapter(").append("QoeError").append(')')
        toString()
    }

    override fun fromJson(reader: JsonReader): QoeError {
        reader.beginObject()
        // Each slot starts as null, so after the loop null means the key never appeared. A key
        // that appears twice keeps its last value.
        var applicationContext: ApplicationContext? = null
        var isFatal: Boolean? = null
        var source: ErrorSource? = null
        var errorId: String? = null
        var errorLevel: ErrorLevel? = null
        var errorName: QoePlaybackError? = null
        var errorLocalizationKey: String? = null
        var dictionaryVersion: String? = null
        var underlyingSdkError: ErrorReason? = null
        var errorMessage: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options gives -1. Both its name and its whole value are
                    // skipped, so unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = applicationContextAdapter.fromJson(reader)
                    // A JSON null for a required field fails at once through Util.unexpectedNull,
                    // which names the field and the reader's path, before any later key is read.
                    if (value == null) {
                        throw Util.unexpectedNull("applicationContext", "applicationContext", reader)
                    }
                    applicationContext = value
                }
                1 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("isFatal", "isFatal", reader)
                    }
                    isFatal = value
                }
                2 -> {
                    val value = errorSourceAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                    source = value
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("errorId", "errorId", reader)
                    }
                    errorId = value
                }
                4 -> {
                    val value = errorLevelAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("errorLevel", "errorLevel", reader)
                    }
                    errorLevel = value
                }
                5 -> {
                    val value = qoePlaybackErrorAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("errorName", "errorName", reader)
                    }
                    errorName = value
                }
                // Optional fields store a JSON null as it comes. A missing key also leaves them
                // null, so the two cases end up the same.
                6 -> errorLocalizationKey = nullableStringAdapter.fromJson(reader)
                7 -> dictionaryVersion = nullableStringAdapter.fromJson(reader)
                8 -> underlyingSdkError = nullableErrorReasonAdapter.fromJson(reader)
                9 -> errorMessage = nullableStringAdapter.fromJson(reader)
            }
        }
        // Because the object is closed before the required checks, a missing field is reported
        // only after the whole object has been consumed.
        reader.endObject()

        // These checks run in declaration order and stop at the first gap. For input holding only
        // errorId, the error names applicationContext even though five fields are missing.
        if (applicationContext == null) {
            throw Util.missingProperty("applicationContext", "applicationContext", reader)
        }
        if (isFatal == null) {
            throw Util.missingProperty("isFatal", "isFatal", reader)
        }
        if (source == null) {
            throw Util.missingProperty("source", "source", reader)
        }
        if (errorId == null) {
            throw Util.missingProperty("errorId", "errorId", reader)
        }
        if (errorLevel == null) {
            throw Util.missingProperty("errorLevel", "errorLevel", reader)
        }
        if (errorName == null) {
            throw Util.missingProperty("errorName", "errorName", reader)
        }
        // By this point the six required locals are smart-cast to non-null types. The four
        // optional ones pass through exactly as read.
        return QoeError(applicationContext, isFatal, source, errorId, errorLevel, errorName, errorLocalizationKey,
            dictionaryVersion, underlyingSdkError, errorMessage)
    }

    override fun toJson(writer: JsonWriter, value: QoeError?) {
        // Only a null top-level value is rejected here. Wrapping this adapter with nullSafe() lets
        // callers write a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are written in a fixed order on every call. What appears for a null
        // optional field is left to the nullable delegates and the writer's null settings.
        writer.beginObject()
        writer.name("applicationContext")
        applicationContextAdapter.toJson(writer, value.applicationContext)
        writer.name("isFatal")
        booleanAdapter.toJson(writer, value.isFatal)
        writer.name("source")
        errorSourceAdapter.toJson(writer, value.source)
        writer.name("errorId")
        stringAdapter.toJson(writer, value.errorId)
        writer.name("errorLevel")
        errorLevelAdapter.toJson(writer, value.errorLevel)
        writer.name("errorName")
        qoePlaybackErrorAdapter.toJson(writer, value.errorName)
        writer.name("errorLocalizationKey")
        nullableStringAdapter.toJson(writer, value.errorLocalizationKey)
        writer.name("dictionaryVersion")
        nullableStringAdapter.toJson(writer, value.dictionaryVersion)
        writer.name("underlyingSdkError")
        nullableErrorReasonAdapter.toJson(writer, value.underlyingSdkError)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }
}

/*
 * Reads and writes PqmDecisionData as a JSON object with five named fields, using Moshi adapters
 * obtained once in the constructor for the action, string and long values. fromJson gathers each
 * field into a nullable local, skips unknown names and rejects explicit nulls. It then builds the
 * object one of two ways, depending on whether nextCdnUrl appeared. A bit mask records that
 * choice, and the reflective constructor needed when nextCdnUrl is absent is looked up once and
 * cached in a volatile field shared across calls. toJson writes all five fields back in a fixed
 * order.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PqmDecisionDataJsonAdapter(moshi: Moshi) : JsonAdapter<PqmDecisionData>() {
    /**
     * Index order here is what selectName returns and must match the when branches in fromJson: 0
     * nextAction, 1 nextCdnUrl, 2 nextVideoBitrate, 3 estimateBandwidth, 4 perceivedBandwidth.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "nextAction", "nextCdnUrl", "nextVideoBitrate", "estimateBandwidth", "perceivedBandwidth"
        )

    private val snapshotNextActionAdapter: JsonAdapter<SnapshotNextAction> = moshi.adapter(
        SnapshotNextAction::class.java, emptySet(), "nextAction"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nextCdnUrl")

    /**
     * One long adapter serves all three numeric fields, read and written as plain JSON numbers.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "nextVideoBitrate")

    @Volatile
    private var constructorRef: Constructor<PqmDecisionData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PqmDecisionData)"
    }

    override fun fromJson(reader: JsonReader): PqmDecisionData {
        var mask0: Int
        var nextActionParam: SnapshotNextAction? = null
        var nextCdnUrlParam: String? = null
        var nextVideoBitrateParam: Long? = null
        var estimateBandwidthParam: Long? = null
        var perceivedBandwidthParam: Long? = null
        // All bits set flags every parameter to take its declared default; only bit 1, for
        // nextCdnUrl, is ever cleared.
        mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nextActionParam = snapshotNextActionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nextAction", "nextAction", reader)
                1 -> {
                    // A JSON null here throws instead of falling back to the default; only a
                    // missing key leaves the default bit set.
                    nextCdnUrlParam = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextCdnUrl", "nextCdnUrl", reader)
                    // Clear the default-value bit for nextCdnUrl
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> nextVideoBitrateParam = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextVideoBitrate", "nextVideoBitrate", reader)
                3 -> estimateBandwidthParam = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("estimateBandwidth", "estimateBandwidth", reader)
                4 -> perceivedBandwidthParam = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("perceivedBandwidth", "perceivedBandwidth", reader)
                -1 -> {
                    // selectName gives -1 for a name not in options; skipping both the name and
                    // its value lets unrecognised fields pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: -1 and 0xfffffffd is 0xfffffffd, which is -3, so this branch runs exactly when
        // nextCdnUrl was read and nextCdnUrlParam is non-null. Required fields are checked only
        // after the whole object is consumed, so a missing one reports missingProperty rather than
        // unexpectedNull.
        if (mask0 == -3) {
            nextActionParam ?: throw Util.missingProperty("nextAction", "nextAction", reader)
            nextVideoBitrateParam ?: throw Util.missingProperty("nextVideoBitrate", "nextVideoBitrate", reader)
            estimateBandwidthParam ?: throw Util.missingProperty("estimateBandwidth", "estimateBandwidth", reader)
            perceivedBandwidthParam ?: throw Util.missingProperty("perceivedBandwidth", "perceivedBandwidth", reader)
            return PqmDecisionData(
                nextActionParam,
                nextCdnUrlParam!!,
                nextVideoBitrateParam,
                estimateBandwidthParam,
                perceivedBandwidthParam
            )
        } else {
            // Reached when nextCdnUrl was absent and mask0 is still -1; the constructor taking an
            // Int mask and Moshi's marker makes the class substitute its own default for each
            // flagged parameter, so the null passed for nextCdnUrl is not used.
            var localConstructor: Constructor<PqmDecisionData>? = constructorRef
            if (localConstructor == null) {
                localConstructor = PqmDecisionData::class.java.getDeclaredConstructor(
                    SnapshotNextAction::class.java, String::class.java,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            nextActionParam ?: throw Util.missingProperty("nextAction", "nextAction", reader)
            nextVideoBitrateParam ?: throw Util.missingProperty("nextVideoBitrate", "nextVideoBitrate", reader)
            estimateBandwidthParam ?: throw Util.missingProperty("estimateBandwidth", "estimateBandwidth", reader)
            perceivedBandwidthParam ?: throw Util.missingProperty("perceivedBandwidth", "perceivedBandwidth", reader)
            val instance = localConstructor!!.newInstance(
                nextActionParam, nextCdnUrlParam,
                nextVideoBitrateParam, estimateBandwidthParam,
                perceivedBandwidthParam, mask0, null
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: PqmDecisionData?) {
        if (value_ == null) {
            // Null input throws instead of writing JSON null; callers must wrap the adapter with
            // nullSafe to accept nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
        }
        writer.name("nextAction")
        snapshotNextActionAdapter.toJson(writer, value_.nextAction)
        writer.name("nextCdnUrl")
        stringAdapter.toJson(writer, value_.nextCdnUrl)
        writer.name("nextVideoBitrate")
        longAdapter.toJson(writer, value_.nextVideoBitrate)
        writer.name("estimateBandwidth")
        longAdapter.toJson(writer, value_.estimateBandwidth)
        writer.name("perceivedBandwidth")
        longAdapter.toJson(writer, value_.perceivedBandwidth)
        writer.endObject()
    }
}

/*
 * Converts ThumbnailManifest to and from a JSON object whose only recognized key is "bifs". The
 * list itself is handled by a nested Moshi list adapter built once in the constructor. Reading
 * gathers the value inside the object loop and builds the manifest only after endObject, and a
 * null or absent "bifs" ends in an exception.
 */
package com.jalnovo.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ThumbnailManifestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThumbnailManifest>() {
    /**
     * selectName returns 0 when the key is "bifs" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bifs")

    private val listOfBifThumbnailSetAdapter: JsonAdapter<List<BifThumbnailSet>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BifThumbnailSet::class.java), emptySet(), "bifs")

    override fun toString(): String = "GeneratedJsonAdapter(ThumbnailManifest)"

    override fun fromJson(reader: JsonReader): ThumbnailManifest {
        var bifs: List<BifThumbnailSet>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of being stored; if "bifs" appears twice,
                    // the later value wins.
                    bifs = listOfBifThumbnailSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bifs", "bifs", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value are skipped, so extra keys, even nested
                    // objects, are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object with no "bifs" key, such as {}, fails here with missingProperty.
        return ThumbnailManifest(
            bifs = bifs ?: throw Util.missingProperty("bifs", "bifs", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ThumbnailManifest?) {
        // Nullable manifests can be written only through nullSafe(), which handles null before
        // this adapter runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("bifs")
        listOfBifThumbnailSetAdapter.toJson(writer, value_.bifs)
        writer.endObject()
    }
}

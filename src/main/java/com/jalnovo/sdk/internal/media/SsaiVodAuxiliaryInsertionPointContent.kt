/*
 * Holds one auxiliary-content entry of an SSAI VOD insertion point: a duration, a type that
 * defaults to AUXILIARY_CONTENT, and an optional subtype.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SsaiVodAuxiliaryInsertionPointContent @JvmOverloads constructor(
        val duration: Int = 0,
        override val type: InsertionPointContentType = InsertionPointContentType.AUXILIARY_CONTENT,
        override val subtype: InsertionPointContentSubtype? = null
) : SsaiVodInsertionPointContent

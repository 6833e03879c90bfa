/*
 * Describes an auxiliary insertion point by a content path and an optional duration, with type
 * defaulting to AUXILIARY_CONTENT and no subtype.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SgaiVodAuxiliaryInsertionPointContent @JvmOverloads constructor(
    override val type: InsertionPointContentType = InsertionPointContentType.AUXILIARY_CONTENT,
    override val subtype: InsertionPointContentSubtype? = null,
    val path: String = "",
    val duration: Int? = null
) : SgaiVodInsertionPointContent

/*
 * Holds an optional midroll index for an ad-service insertion point, with type defaulting to
 * AUXILIARY_CONTENT and subtype to null.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SgaiVodAdServiceInsertionPointContent @JvmOverloads constructor(
    val midrollIndex: Int? = null,
    override val type: InsertionPointContentType = InsertionPointContentType.AUXILIARY_CONTENT,
    override val subtype: InsertionPointContentSubtype? = null
) : SgaiVodInsertionPointContent

/*
 * Describes one insertion point by id, offset, placement and content list; every parameter has a
 * default, which the JSON adapter uses for absent keys.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SgaiVodInsertionPoint @JvmOverloads constructor(
    override val id: String = "",
    override val offset: Int = 0,
    override val placement: InsertionPointPlacement = InsertionPointPlacement.MIDROLL,
    val content: List<SgaiVodInsertionPointContent> = emptyList(),
) : InsertionPoint

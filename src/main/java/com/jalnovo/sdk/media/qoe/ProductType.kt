package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.Json

/**
 * The type of product enclosed in video session.
 */
enum class ProductType {
    /**
     * Live_ product type.
     */
    @Json(name = "Live") live,

    /**
     * VOD_ product type.
     */
    @Json(name = "VOD") vod
}

package com.jalnovo.sdk.media

import com.squareup.moshi.Json

public enum class ResolutionMax {
    /** this is a [1920x1080] */
    @Json(name = "1920x1080") res1920x1080,

    /** this is a [1280x720] */
    @Json(name = "1280x720") res1280x720
}

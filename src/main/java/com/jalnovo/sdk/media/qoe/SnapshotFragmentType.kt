/*
 * Separates init fragments from media fragments. The initType constant maps to "init" in JSON.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.Json

enum class SnapshotFragmentType {
    @Json(name = "init")
    initType,
    media
}

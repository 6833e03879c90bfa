/*
 * Connection kinds; Moshi reads and writes the cellular entries under the names 3g, 4g and 5g.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.Json

enum class NetworkType {
    @Json(name = "3g") cellular3g,
    @Json(name = "4g") cellular4g,
    @Json(name = "5g") cellular5g,
    wifi,
    ethernet,
    unknown
}

/*
 * Startup milestones of playback. The Json annotation makes multiVariantPlaylistFetched read and
 * write as "masterFetched".
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.Json

enum class StartupActivity {
    requested,
    ready,
    initialized,
    fetched,
    @Json(name = "masterFetched")
    multiVariantPlaylistFetched,
    variantFetched,
    drmCertificateFetched,
    drmKeyFetched,
    reattempt
}

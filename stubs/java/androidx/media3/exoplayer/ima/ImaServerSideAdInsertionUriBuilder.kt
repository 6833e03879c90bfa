// Stand-in for media3's IMA extension (media3-exoplayer-ima is not served): builds the same kind
// of server-side ad insertion URI (scheme imadai) from the stream's keys and ad tag parameters.
package androidx.media3.exoplayer.ima

import android.net.Uri
import androidx.media3.common.C

class ImaServerSideAdInsertionUriBuilder {
    private var assetKey: String? = null
    private var videoId: String? = null
    private var contentSourceId: String? = null
    private var authToken: String? = null
    private var adTagParameters: Map<String, String> = emptyMap()
    private var format: Int = C.CONTENT_TYPE_OTHER

    fun setAssetKey(assetKey: String?) = apply { this.assetKey = assetKey }

    fun setVideoId(videoId: String?) = apply { this.videoId = videoId }

    fun setContentSourceId(contentSourceId: String?) = apply { this.contentSourceId = contentSourceId }

    fun setAuthToken(authToken: String?) = apply { this.authToken = authToken }

    fun setAdTagParameters(adTagParameters: Map<String, String>) = apply { this.adTagParameters = adTagParameters }

    fun setFormat(format: Int) = apply { this.format = format }

    /**
     * A live stream needs an asset key; a VOD stream needs a content source id and a video id.
     */
    fun build(): Uri {
        val live = assetKey != null
        check(live || (contentSourceId != null && videoId != null)) { "Missing stream keys" }
        val builder = Uri.Builder().scheme("imadai").authority("dai.google.com")
        assetKey?.let { builder.appendQueryParameter("assetKey", it) }
        contentSourceId?.let { builder.appendQueryParameter("contentSourceId", it) }
        videoId?.let { builder.appendQueryParameter("videoId", it) }
        authToken?.let { builder.appendQueryParameter("authToken", it) }
        builder.appendQueryParameter("format", format.toString())
        builder.appendQueryParameter("streamType", if (live) "live" else "vod")
        if (adTagParameters.isNotEmpty()) {
            builder.appendQueryParameter(
                "adTagParameters",
                adTagParameters.entries.joinToString("&") { "${Uri.encode(it.key)}=${Uri.encode(it.value)}" }
            )
        }
        return builder.build()
    }
}

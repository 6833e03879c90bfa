package com.dalrira.milb.model.epgmodels

/**
 * isLive is a case-sensitive match against "LIVE"; any other type, including lowercase, counts as
 * VOD.
 */
data class DaiPlaybackData(
        val assetKey: String,
        val originalMasterPlaylist: String,
        val cmsId: Int,
        val videoId: String,
        val type: String,
        val cdnsToken: String,
        val fallbackUrl: String,
        val enabled: Boolean,
        val gameOutage: Boolean
) : PlaybackData() {
    /**
     * Returns true if the associated content is a live stream.
     *
     * @return `true` if this content is live; `false` if it is VOD.
     */
    val isLive: Boolean
        get() = type == "LIVE"

    companion object {
        const val CMSID_INVALID = -1
    }
}

/*
 * Mutable kotlinx.serialization model whose properties all have defaults, so any key may be absent
 * when decoding; only cdns is non-null, starting as an empty list.
 */
package com.dalrira.milb.model.epgmodels

import kotlinx.serialization.Serializable

@Serializable
data class Dai (
    var type: String? = null,
    var enabled: Boolean? = null,
    var gamOutage: Boolean? = null,
    var assetKey: String? = null,
    var customAssetKey: String? = null,
    var cdns: ArrayList<Cdns> = arrayListOf(),
    var originalMasterPlaylist: String? = null,
    var videoId: String? = null,
    var cmsId: Int? = null
)

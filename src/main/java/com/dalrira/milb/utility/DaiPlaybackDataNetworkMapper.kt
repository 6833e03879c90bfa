package com.dalrira.milb.utility

import com.dalrira.milb.model.epgmodels.DAIPlaybackInfoNetworkResponse
import com.dalrira.milb.model.epgmodels.DaiPlaybackData

class DaiPlaybackDataNetworkMapper : Mapper<DaiPlaybackData, DAIPlaybackInfoNetworkResponse> {
  override fun from(e: DAIPlaybackInfoNetworkResponse): DaiPlaybackData {
    val dai = e.dai
    val OMP = dai?.originalMasterPlaylist ?: ""

    // A missing dai block still yields data: empty strings, cmsId -1, enabled false and gamOutage
    // true. fallbackUrl always repeats the master playlist.
    return DaiPlaybackData(
      assetKey = dai?.assetKey ?: "",
      originalMasterPlaylist = OMP,
      cmsId = dai?.cmsId ?: -1,
      videoId = dai?.videoId ?: "",
      type = dai?.type ?: "",
      cdnsToken = dai?.cdns?.firstOrNull()?.token ?: "",
      fallbackUrl = OMP.toString(),
      enabled = dai?.enabled ?: false,
      gameOutage = dai?.gamOutage ?: true,
    )
  }

  override fun to(t: DaiPlaybackData): DAIPlaybackInfoNetworkResponse {
    TODO("Not yet implemented")
  }
}

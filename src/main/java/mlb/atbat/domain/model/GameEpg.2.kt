package mlb.atbat.domain.model

import mlb.atbat.domain.enumerable.Language

/**
 * isCurrentFeed always starts false; updateCurrentFeed sets it later.
 */
fun GameEpg.VideoGameStream.toParcelable(): ParcelableGameEpg {
  return ParcelableGameEpg(
    contentId = contentId,
    mediaId = mediaId,
    mediaState = mediaState,
    gamePk = gamePk,
    feedType = feedType,
    callLetters = callLetters,
    streamTitle = streamTitle,
    language = Language.fromString(language),
    isCurrentFeed = false,
    mediaTitle = MediaTitle.VIDEO,
    isNationalTV = isNational,
    permissions = permissions
  )
}

fun List<ParcelableGameEpg>.filterMediaState(): List<ParcelableGameEpg> {
  return filter { it.mediaState.hasMedia }
}

fun List<ParcelableGameEpg>.filterMediaType(): List<ParcelableGameEpg> {
  return filter { it.feedType == MediaFeedType.HOME || it.feedType == MediaFeedType.AWAY }
}

fun List<ParcelableGameEpg>.filterPermissions(): List<ParcelableGameEpg> {
  // Only entries whose isEntitled is exactly true pass.
  return filter { it.permissions.isEntitled == true }
}

fun List<ParcelableGameEpg>.updateCurrentFeed(contentId: String): List<ParcelableGameEpg> {
  // Every entry matching contentId is marked current, all others cleared; no match leaves none
  // current.
  return map { it.copy(isCurrentFeed = it.contentId == contentId) }
}

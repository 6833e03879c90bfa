package mlb.atbat.media.player

import mlb.atbat.data.datasource.FOSDataSource
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext

/**
 * Maps a FOS error to a MediaPlaybackException and returns it without throwing, so the caller
 * decides whether to throw it. Every branch carries the same metadata: the original error as
 * cause, gamePk as contentId, mediaId, the stream element, its content type, the audio-only flag,
 * the analytics context and MLB as source. Only the exception type and message differ.
 */
fun createMediaPlaybackException(
    err: FOSDataSource.FOSError,
    element: FOSGameStreamElement,
    analyticsContext: VideoAnalyticsContext
): Throwable {
    // Codes are matched as exact strings, and any code not listed becomes UnexpectedError
    // "Unrecognized issue". C1005 also maps to UnexpectedError, so the two differ only by message.
    // C1003 and S1002 to S1004 share one GenericError. Only C1000 and C1002 keep the server
    // message, falling back to fixed text when it is null. All other branches use a fixed message.
    return when (err.code) {
        "C1000" -> MediaPlaybackException.UnableToAuthenticate(
            err.message ?: "Too many users",
            err,
            contentId = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            errorSource = MediaPlaybackException.ErrorSource.MLB,
            contentType = element.toContentType(),
            isAudioOnly = element.isAudioOnly,
            videoAnalytics = analyticsContext
        )
        "C1001" -> MediaPlaybackException.BlackoutError(
            message = "User is blacked out",
            cause = err,
            contentId = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            errorSource = MediaPlaybackException.ErrorSource.MLB,
            contentType = element.toContentType(),
            isAudioOnly = element.isAudioOnly,
            videoAnalytics = analyticsContext
        )
        "C1002" -> MediaPlaybackException.ConcurrencyError(
            message = err.message ?: "Too many users",
            cause = err,
            contentId = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            errorSource = MediaPlaybackException.ErrorSource.MLB,
            contentType = element.toContentType(),
            isAudioOnly = element.isAudioOnly,
            videoAnalytics = analyticsContext
        )
        "C1003",
        "S1002",
        "S1003",
        "S1004" -> MediaPlaybackException.GenericError(
            "Unable to playable media ",
            err,
            contentId = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            errorSource = MediaPlaybackException.ErrorSource.MLB,
            contentType = element.toContentType(),
            isAudioOnly = element.isAudioOnly,
            videoAnalytics = analyticsContext
        )
        "C1004" -> MediaPlaybackException.NoAbility(
            message = "User is not entitled",
            cause = err,
            mediaId = element.mediaId,
            streamElement = element,
            errorSource = MediaPlaybackException.ErrorSource.MLB,
            contentType = element.toContentType(),
            isAudioOnly = element.isAudioOnly,
            videoAnalytics = analyticsContext,
            contentId = element.gamePk.toString()
        )
        "C1005" -> MediaPlaybackException.UnexpectedError(
            message = "No playback session found",
            cause = err,
            mediaId = element.mediaId,
            streamElement = element,
            errorSource = MediaPlaybackException.ErrorSource.MLB,
            contentType = element.toContentType(),
            isAudioOnly = element.isAudioOnly,
            videoAnalytics = analyticsContext,
            contentId = element.gamePk.toString()
        )
        "C1006" -> MediaPlaybackException.MissingDeviceSession(
            message = "No device session found",
            cause = err,
            mediaId = element.mediaId,
            streamElement = element,
            errorSource = MediaPlaybackException.ErrorSource.MLB,
            contentType = element.toContentType(),
            isAudioOnly = element.isAudioOnly,
            videoAnalytics = analyticsContext,
            contentId = element.gamePk.toString()
        )
        "S1000" -> MediaPlaybackException.LocationNotFound(
            "Unable to determine location",
            err,
            contentId = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            errorSource = MediaPlaybackException.ErrorSource.MLB,
            contentType = element.toContentType(),
            isAudioOnly = element.isAudioOnly,
            videoAnalytics = analyticsContext
        )
        "S1001" -> MediaPlaybackException.NoStreamFound(
            "Unable to playable media ",
            err,
            contentId = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            errorSource = MediaPlaybackException.ErrorSource.MLB,
            contentType = element.toContentType(),
            isAudioOnly = element.isAudioOnly,
            videoAnalytics = analyticsContext
        )
        else -> MediaPlaybackException.UnexpectedError(
            "Unrecognized issue",
            err,
            contentId = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            errorSource = MediaPlaybackException.ErrorSource.MLB,
            contentType = element.toContentType(),
            isAudioOnly = element.isAudioOnly,
            videoAnalytics = analyticsContext
        )
    }
}

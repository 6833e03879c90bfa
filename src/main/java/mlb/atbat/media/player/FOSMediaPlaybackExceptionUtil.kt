/*
 * Turns an error reported by the FOS data source into the MediaPlaybackException subtype that
 * matches its code, filled in with the identifiers of the stream element that failed. The one
 * function only builds and returns the exception; throwing, logging or showing it is left to the
 * caller. Every result carries ErrorSource.MLB, the element's gamePk as a string, its mediaId, the
 * content type from toContentType(), the audio-only flag, the element itself and the analytics
 * context. Downstream handlers can therefore report any failure against the same stream data,
 * whichever code arrived.
 */
package mlb.atbat.media.player

import mlb.atbat.data.datasource.FOSDataSource
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext

/**
 * Returns the exception instead of throwing it, and keeps err as the cause in every branch, so the
 * original code and message stay reachable. Only C1000 and C1002 take their text from err.message,
 * with "Too many users" when that message is null. Every other branch uses fixed text, so a server
 * message for those codes reaches the user only through err, not through the message.
 */
fun createMediaPlaybackException(
    err: FOSDataSource.FOSError,
    element: FOSGameStreamElement,
    analyticsContext: VideoAnalyticsContext
): Throwable {
    // Matching is exact string equality on err.code. A code in other casing or a code not listed
    // falls to the else branch as an UnexpectedError with "Unrecognized issue". C1003 and S1002 to
    // S1004 share one GenericError. C1005 also gives an UnexpectedError but with its own text, so
    // telling it apart from an unknown code needs the message or err, not the type. For example,
    // "S1003" yields a GenericError whose cause is err.
    return when (err.code) {
        "C1000" -> MediaPlaybackException.UnableToAuthenticate(
            err.message ?: "Too many users",
            err,
            gamePk = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            source = MediaPlaybackException.ErrorSource.MLB,
            type = element.toContentType(),
            audioOnly = element.isAudioOnly,
            videoAnalyticsContext = analyticsContext
        )
        "C1001" -> MediaPlaybackException.BlackoutError(
            errorCause = "User is blacked out",
            cause = err,
            gamePk = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            source = MediaPlaybackException.ErrorSource.MLB,
            type = element.toContentType(),
            audioOnly = element.isAudioOnly,
            videoAnalyticsContext = analyticsContext
        )
        "C1002" -> MediaPlaybackException.ConcurrencyError(
            errorCause = err.message ?: "Too many users",
            cause = err,
            gamePk = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            source = MediaPlaybackException.ErrorSource.MLB,
            type = element.toContentType(),
            audioOnly = element.isAudioOnly,
            videoAnalyticsContext = analyticsContext
        )
        "C1003",
        "S1002",
        "S1003",
        "S1004" -> MediaPlaybackException.GenericError(
            "Unable to playable media ",
            err,
            gamePk = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            source = MediaPlaybackException.ErrorSource.MLB,
            type = element.toContentType(),
            audioOnly = element.isAudioOnly,
            videoAnalyticsContext = analyticsContext
        )
        "C1004" -> MediaPlaybackException.NoAbility(
            errorCause = "User is not entitled",
            cause = err,
            mediaId = element.mediaId,
            streamElement = element,
            source = MediaPlaybackException.ErrorSource.MLB,
            type = element.toContentType(),
            audioOnly = element.isAudioOnly,
            videoAnalyticsContext = analyticsContext,
            gamePk = element.gamePk.toString()
        )
        "C1005" -> MediaPlaybackException.UnexpectedError(
            errorCause = "No playback session found",
            cause = err,
            mediaId = element.mediaId,
            streamElement = element,
            source = MediaPlaybackException.ErrorSource.MLB,
            type = element.toContentType(),
            audioOnly = element.isAudioOnly,
            videoAnalyticsContext = analyticsContext,
            gamePk = element.gamePk.toString()
        )
        "C1006" -> MediaPlaybackException.MissingDeviceSession(
            errorCause = "No device session found",
            cause = err,
            mediaId = element.mediaId,
            streamElement = element,
            source = MediaPlaybackException.ErrorSource.MLB,
            type = element.toContentType(),
            audioOnly = element.isAudioOnly,
            videoAnalyticsContext = analyticsContext,
            gamePk = element.gamePk.toString()
        )
        "S1000" -> MediaPlaybackException.LocationNotFound(
            "Unable to determine location",
            err,
            gamePk = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            source = MediaPlaybackException.ErrorSource.MLB,
            type = element.toContentType(),
            audioOnly = element.isAudioOnly,
            videoAnalyticsContext = analyticsContext
        )
        "S1001" -> MediaPlaybackException.NoStreamFound(
            "Unable to playable media ",
            err,
            gamePk = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            source = MediaPlaybackException.ErrorSource.MLB,
            type = element.toContentType(),
            audioOnly = element.isAudioOnly,
            videoAnalyticsContext = analyticsContext
        )
        else -> MediaPlaybackException.UnexpectedError(
            "Unrecognized issue",
            err,
            gamePk = element.gamePk.toString(),
            mediaId = element.mediaId,
            streamElement = element,
            source = MediaPlaybackException.ErrorSource.MLB,
            type = element.toContentType(),
            audioOnly = element.isAudioOnly,
            videoAnalyticsContext = analyticsContext
        )
    }
}

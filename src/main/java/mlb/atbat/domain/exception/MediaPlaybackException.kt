/*
 * Defines a sealed family of playback failures that all carry the same optional context: game and
 * media ids, the stream element, an error source, content type, audio-only flag and analytics
 * context, each defaulting to null or UNKNOWN. Every subclass is nested here, so a when over the
 * base type can cover all cases without an else branch. Most subclasses add nothing but their type
 * and pass every argument straight to the base constructor in the base's order. The base then
 * appends the game and media ids to the localized message, which Throwable.toString and printed
 * stack traces use.
 */
package mlb.atbat.domain.exception

import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.StreamElement

/**
 * The context fields are read-only vals, while message and cause go to Exception, so getMessage
 * returns the plain text and only getLocalizedMessage adds the ids.
 */
sealed class MediaPlaybackException(
    message: String,
    cause: Throwable? = null,
    val gamePk: String? = null,
    val mediaId: String? = null,
    val streamElement: StreamElement? = null,
    val source: ErrorSource = ErrorSource.UNKNOWN,
    val type: MediaContentType = MediaContentType.UNKNOWN,
    val audioOnly: Boolean? = null,
    val videoAnalyticsContext: VideoAnalyticsContext? = null
) : Exception(message, cause) {
    /**
     * Builds the localized text by appending both ids to the base message, and null ids print
     * literally: message "No stream" with gamePk "123" and no mediaId gives "No stream [GamePk:
     * 123, mediaId: null]".
     */
    override fun getLocalizedMessage(): String? {
        val suffix = " [GamePk: $gamePk, mediaId: $mediaId]"
        // The ?.let returns null rather than a bare suffix when the base message is null, though
        // every constructor here passes a non-null String.
        return super.getLocalizedMessage()?.let { it + suffix }
    }

    /**
     * Where the failure came from; UNKNOWN is the value used when a constructor receives no
     * source.
     */
    enum class ErrorSource {
        BAM,
        MLB,
        UNKNOWN
    }

    /**
     * Here and in the similar subclasses below, cause has no default, so callers must pass it,
     * even if only as null; the remaining arguments are forwarded positionally in base order.
     */
    class BlackoutError(
        errorCause: String,
        cause: Throwable?,
        gamePk: String? = null,
        mediaId: String? = null,
        streamElement: StreamElement? = null,
        source: ErrorSource = ErrorSource.UNKNOWN,
        type: MediaContentType = MediaContentType.UNKNOWN,
        audioOnly: Boolean? = null,
        videoAnalyticsContext: VideoAnalyticsContext? = null
    ) : MediaPlaybackException(errorCause, cause, gamePk, mediaId, streamElement, source, type, audioOnly, videoAnalyticsContext)

    /**
     * Differs from BlackoutError only by class, so handlers must tell the two apart by type, not
     * by fields.
     */
    class ConcurrencyError(
        errorCause: String,
        cause: Throwable?,
        gamePk: String? = null,
        mediaId: String? = null,
        streamElement: StreamElement? = null,
        source: ErrorSource = ErrorSource.UNKNOWN,
        type: MediaContentType = MediaContentType.UNKNOWN,
        audioOnly: Boolean? = null,
        videoAnalyticsContext: VideoAnalyticsContext? = null
    ) : MediaPlaybackException(errorCause, cause, gamePk, mediaId, streamElement, source, type, audioOnly, videoAnalyticsContext)

    class GenericError(
        errorCause: String,
        cause: Throwable?,
        gamePk: String? = null,
        mediaId: String? = null,
        streamElement: StreamElement? = null,
        source: ErrorSource = ErrorSource.UNKNOWN,
        type: MediaContentType = MediaContentType.UNKNOWN,
        audioOnly: Boolean? = null,
        videoAnalyticsContext: VideoAnalyticsContext? = null
    ) : MediaPlaybackException(errorCause, cause, gamePk, mediaId, streamElement, source, type, audioOnly, videoAnalyticsContext)

    class LocationNotFound(
        errorCause: String,
        cause: Throwable?,
        gamePk: String? = null,
        mediaId: String? = null,
        streamElement: StreamElement? = null,
        source: ErrorSource = ErrorSource.UNKNOWN,
        type: MediaContentType = MediaContentType.UNKNOWN,
        audioOnly: Boolean? = null,
        videoAnalyticsContext: VideoAnalyticsContext? = null
    ) : MediaPlaybackException(errorCause, cause, gamePk, mediaId, streamElement, source, type, audioOnly, videoAnalyticsContext)

    /**
     * Takes six player-state values before errorCause, so positional callers must supply those
     * first; they are stored as given with no range check and are not passed to the base.
     */
    class MediaPlayerError(
        val currentState: Int,
        val isLive: Boolean,
        val bufferedPercentage: Int,
        val bufferedDuration: Long,
        val currentMediaId: String?,
        val currentUrl: String?,
        errorCause: String,
        cause: Throwable?,
        gamePk: String? = null,
        mediaId: String? = null,
        streamElement: StreamElement? = null,
        source: ErrorSource = ErrorSource.UNKNOWN,
        type: MediaContentType = MediaContentType.UNKNOWN,
        audioOnly: Boolean? = null,
        videoAnalyticsContext: VideoAnalyticsContext? = null
    ) : MediaPlaybackException(errorCause, cause, gamePk, mediaId, streamElement, source, type, audioOnly, videoAnalyticsContext)

    class MissingDeviceSession(
        errorCause: String,
        cause: Throwable?,
        gamePk: String? = null,
        mediaId: String? = null,
        streamElement: StreamElement? = null,
        source: ErrorSource = ErrorSource.UNKNOWN,
        type: MediaContentType = MediaContentType.UNKNOWN,
        audioOnly: Boolean? = null,
        videoAnalyticsContext: VideoAnalyticsContext? = null
    ) : MediaPlaybackException(errorCause, cause, gamePk, mediaId, streamElement, source, type, audioOnly, videoAnalyticsContext)

    /**
     * Unlike most siblings, cause defaults to null here, so callers may give only the message.
     */
    class NoAbility(
        errorCause: String,
        cause: Throwable? = null,
        gamePk: String? = null,
        mediaId: String? = null,
        streamElement: StreamElement? = null,
        source: ErrorSource = ErrorSource.UNKNOWN,
        type: MediaContentType = MediaContentType.UNKNOWN,
        audioOnly: Boolean? = null,
        videoAnalyticsContext: VideoAnalyticsContext? = null
    ) : MediaPlaybackException(errorCause, cause, gamePk, mediaId, streamElement, source, type, audioOnly, videoAnalyticsContext)

    /**
     * Also lets cause default to null; its message parameter is named error, which matters to
     * callers using named arguments.
     */
    class NoStreamFound(
        error: String,
        cause: Throwable? = null,
        gamePk: String? = null,
        mediaId: String? = null,
        streamElement: StreamElement? = null,
        source: ErrorSource = ErrorSource.UNKNOWN,
        type: MediaContentType = MediaContentType.UNKNOWN,
        audioOnly: Boolean? = null,
        videoAnalyticsContext: VideoAnalyticsContext? = null
    ) : MediaPlaybackException(error, cause, gamePk, mediaId, streamElement, source, type, audioOnly, videoAnalyticsContext)

    class NetworkError(
        errorCause: String,
        cause: Throwable?,
        gamePk: String? = null,
        mediaId: String? = null,
        streamElement: StreamElement? = null,
        source: ErrorSource = ErrorSource.UNKNOWN,
        type: MediaContentType = MediaContentType.UNKNOWN,
        audioOnly: Boolean? = null,
        videoAnalyticsContext: VideoAnalyticsContext? = null
    ) : MediaPlaybackException(errorCause, cause, gamePk, mediaId, streamElement, source, type, audioOnly, videoAnalyticsContext)

    class GameStreamDataError(
        errorCause: String,
        cause: Throwable?,
        gamePk: String? = null,
        mediaId: String? = null,
        streamElement: StreamElement? = null,
        source: ErrorSource = ErrorSource.UNKNOWN,
        type: MediaContentType = MediaContentType.UNKNOWN,
        audioOnly: Boolean? = null,
        videoAnalyticsContext: VideoAnalyticsContext? = null
    ) : MediaPlaybackException(errorCause, cause, gamePk, mediaId, streamElement, source, type, audioOnly, videoAnalyticsContext)

    /**
     * Only message, err and streamElement reach the base class. gamePk, mediaId, source and type keep their
     * defaults, so the localized suffix shows null ids.
     */
    class ResumePlaybackException(
        message: String,
        streamElement: StreamElement? = null,
        err: Throwable? = null
    ) : MediaPlaybackException(message, err, streamElement = streamElement)

    /**
     * authUrl sits between gamePk and mediaId, so the fourth positional argument is authUrl, not
     * mediaId as in the other subclasses; cause defaults to null.
     */
    class UnableToAuthenticate(
        error: String,
        cause: Throwable? = null,
        gamePk: String? = null,
        val authUrl: String? = null,
        mediaId: String? = null,
        streamElement: StreamElement? = null,
        source: ErrorSource = ErrorSource.UNKNOWN,
        type: MediaContentType = MediaContentType.UNKNOWN,
        audioOnly: Boolean? = null,
        videoAnalyticsContext: VideoAnalyticsContext? = null
    ) : MediaPlaybackException(error, cause, gamePk, mediaId, streamElement, source, type, audioOnly, videoAnalyticsContext)

    /**
     * Same shape as the other plain subclasses: cause is required and all context is forwarded
     * unchanged.
     */
    class UnexpectedError(
        errorCause: String,
        cause: Throwable?,
        gamePk: String? = null,
        mediaId: String? = null,
        streamElement: StreamElement? = null,
        source: ErrorSource = ErrorSource.UNKNOWN,
        type: MediaContentType = MediaContentType.UNKNOWN,
        audioOnly: Boolean? = null,
        videoAnalyticsContext: VideoAnalyticsContext? = null
    ) : MediaPlaybackException(errorCause, cause, gamePk, mediaId, streamElement, source, type, audioOnly, videoAnalyticsContext)
}

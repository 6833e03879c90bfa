package mlb.atbat.data.visitor

import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.dai.GoogleDaiSession

/**
 * Visitor base class for Google DAI [GoogleDaiParameters] variants.
 *
 * Subclasses call [handleResult] with the created [GoogleDaiSession] to produce a [Result]
 * that surfaces a missing session or a missing stream URL as an error instead of handing
 * back a partially-populated session.
 */
abstract class GoogleDaiSessionCreationVisitor : GoogleDaiParameters.Visitor<Result<GoogleDaiSession>> {
    /**
     * A null session fails first and carries the status code. A missing or blank stream URL fails
     * only when the caller requires one, so other sessions can still succeed without a URL.
     */
    protected fun handleResult(
        session: GoogleDaiSession?,
        code: Int,
        streamUrlRequired: Boolean,
    ): Result<GoogleDaiSession> {
        if (session == null) {
            return Result.failure(
                MediaPlaybackException.NetworkError("No DAI session created; status=$code", null),
            )
        }
        if (streamUrlRequired && session.streamUrl.isNullOrBlank()) {
            return Result.failure(
                MediaPlaybackException.GenericError("No DAI stream URL returned", null),
            )
        }
        return Result.success(session)
    }
}

/*
 * Turns a playback failure into a user-facing streaming error. It takes the code from the
 * exception's cause when that cause is an FOSError and looks it up in the repository's list.
 * Otherwise it builds a generic message that carries the code.
 */
package mlb.atbat.data.usecase

import mlb.atbat.data.datasource.FOSDataSource
import mlb.atbat.data.model.StreamingError
import mlb.atbat.data.repository.StreamingErrorsRepository
import mlb.atbat.domain.exception.MediaPlaybackException

/**
 * use case for retrieving a streaming error based on an error code
 */
class GetStreamingErrorUseCase(private val streamingErrorsRepository: StreamingErrorsRepository) {
    suspend operator fun invoke(mediaPlaybackException: MediaPlaybackException): StreamingError {
        // Any other cause, or none, gives the literal code "invalid code", which is used in both
        // the lookup and the fallback text.
        val rawErrorCodeParam = (mediaPlaybackException.cause as? FOSDataSource.FOSError)?.code
            ?: "invalid code"

        return streamingErrorsRepository.getStreamingErrors()
            .find {
                // If codes repeat, the first match wins.
                it.code == rawErrorCodeParam
            } ?: StreamingError(
            code = rawErrorCodeParam,
            heading = "Error occurred",
            title = "Video Error",
            errorLong = "An issue occurred when trying to play your video. Please restart your app or "
                    + "try again later. code: $rawErrorCodeParam",
            errorShort = "Please try again later. code: $rawErrorCodeParam",
            mediaPlaybackException = mediaPlaybackException
        )
    }
}

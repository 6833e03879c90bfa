/*
 * Decides whether pod serving applies to a stream by visiting its Google DAI parameters. DSS gives
 * false, the two standalone kinds give true, and Unavailable or missing parameters give a failure.
 * The synchronous invoke reaches the suspend visitor methods through runBlocking, so it blocks the
 * calling thread until the visit finishes.
 */
package mlb.atbat.usecase.dai

import kotlinx.coroutines.runBlocking
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.media.StreamElement

class IsPodServingEnabledUseCase : GoogleDaiParameters.Visitor<Result<Boolean>> {

    @Throws(InterruptedException::class)
    operator fun invoke(streamElement: StreamElement?): Result<Boolean> {
        val daiParams = streamElement?.daiParams
            ?: return Result.failure(
                MediaPlaybackException.GenericError(
                    "No Google DAI parameters provided for given stream",
                    null
                )
            )
        // runBlocking throws InterruptedException if the blocked thread is interrupted, which is
        // why invoke declares it.
        return runBlocking {
            daiParams.accept(this@IsPodServingEnabledUseCase)
        }
    }

    override suspend fun visit(params: GoogleDaiParameters.DSS): Result<Boolean> {
        return Result.success(false)
    }

    override suspend fun visit(params: GoogleDaiParameters.StandaloneLive): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun visit(params: GoogleDaiParameters.StandaloneArchived): Result<Boolean> {
        return Result.success(true)
    }

    /**
     * The Unavailable reason is passed on as the cause of the error.
     */
    override suspend fun visit(params: GoogleDaiParameters.Unavailable): Result<Boolean> {
        return Result.failure(
            MediaPlaybackException.GenericError(
                "Unable to determine if pod serving is enabled",
                params.reason
            )
        )
    }
}

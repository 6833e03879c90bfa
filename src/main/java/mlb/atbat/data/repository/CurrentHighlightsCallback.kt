/*
 * Completes the continuation of a suspended highlights request, carrying Retrofit's callback
 * result into the waiting coroutine.
 */
package mlb.atbat.data.repository

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import mlb.atbat.data.adapter.createHighlights
import mlb.atbat.data.model.GameHighlightResponse
import mlb.atbat.domain.model.Highlight
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CurrentHighlightsCallback(
    private val cont: CancellableContinuation<List<Highlight>>
) : Callback<GameHighlightResponse> {

    override fun onFailure(call: Call<GameHighlightResponse>, t: Throwable) {
        Timber.e(t, "Unable to get content response")
        // Cancelling with t ends the waiting coroutine with that throwable as cause instead of
        // returning a list.
        cont.cancel(t)
    }

    override fun onResponse(call: Call<GameHighlightResponse>, response: Response<GameHighlightResponse>) {
        // Any received response resumes the coroutine; a missing body becomes all-null Highlights
        // for createHighlights to convert.
        val highlights = response.body()?.highlights ?: GameHighlightResponse.Highlights(null, null, null)
        cont.resume(createHighlights(highlights))
    }
}

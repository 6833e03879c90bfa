/*
 * Loads a game's highlights on a background thread and reports the outcome into a LiveData as a
 * success or error Resource. A caller may pass its own LiveData to reuse it. The same object is
 * returned at once and filled in later on the main thread.
 */
package mlb.atbat.data.usecase

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.repository.LiveHighlightsRepository
import mlb.atbat.util.Resource
import timber.log.Timber

class HighlightsByGamePk(
    private val highlightRepository: LiveHighlightsRepository,
) {

    fun updateHighlightsContinuous(
        gamePk: Int,
        highlights: MutableLiveData<Resource<List<Highlight>>> = MutableLiveData()
    ): MutableLiveData<Resource<List<Highlight>>> {
        // For a gamePk of zero or below, the LiveData comes back untouched and no fetch starts.
        if (gamePk <= 0) return highlights

        CoroutineScope(Dispatchers.Main).launch {
            coGetHighlights(gamePk, highlights)
        }

        return highlights
    }

    private suspend fun coGetHighlights(
        gamePk: Int,
        highlights: MutableLiveData<Resource<List<Highlight>>>
    ): Unit {
        try {
            val convertedGames = withContext(Dispatchers.IO) {
                Timber.d("Suspending on the IO thread")
                highlightRepository.getHighlightsByGame(gamePk)
            }

            // Setting value directly works because the coroutine resumes on Dispatchers.Main after
            // withContext.
            highlights.value = Resource.success(convertedGames)
        } catch (e: Throwable) {
            Timber.w(e, "Error trying to fetch and map games")
            highlights.value = Resource.error(e)
        }
    }
}

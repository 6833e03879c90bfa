/*
 * Resolves the game repository's hero slug stream into editorial highlights, fetching each video
 * on the IO dispatcher. In passive mode every hero value is mapped, and a null slug passes through
 * as null; otherwise the hero stream is combined with today's schedule, so schedule updates also
 * re-fetch the current hero.
 */
package mlb.atbat.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.domain.repository.GameRepository

class GetHeroFlowUseCase(
    private val gameRepository: GameRepository,
    private val editorialVideosRepository: EditorialVideosRepository,
    private val dateTimeRepository: DateTimeRepository,
) {
    operator fun invoke(passive: Boolean = true): Flow<Highlight?> {
        return if (passive) {
            gameRepository.hero.map {
                withContext(Dispatchers.IO) {
                    if (it == null) {
                        null
                    } else {
                        editorialVideosRepository.getVideo(it)
                    }
                }
            }
        } else {
            // Schedule values are ignored. Combining makes each schedule emission re-fetch the
            // latest hero, nothing emits until both flows have produced a value, and a null slug
            // emits nothing.
            gameRepository.getGamesByDateFlow(
                dateTimeRepository.localDateNow(),
                ScheduleFeatures(),
                false
            ).combineTransform(gameRepository.hero) { _, slug ->
                if (slug != null) {
                    val video = withContext(Dispatchers.IO) {
                        editorialVideosRepository.getVideo(slug)
                    }
                    emit(video)
                }
            }
        }
    }
}

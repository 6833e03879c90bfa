package mlb.atbat.usecase.featured

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mlb.atbat.domain.model.featured.FeaturedImageGroup
import mlb.atbat.domain.repository.featured.FeaturedImageRepository

class GetFeaturedImagesUseCase(private val featuredImageRepository: FeaturedImageRepository) {

    /**
     * Cold flow: each collection calls the repository again and emits exactly one group, or null.
     */
    operator fun invoke(gamePk: Int, hideSpoilers: Boolean = false) : Flow<FeaturedImageGroup?> = flow {
        emit(featuredImageRepository.getFeaturedImageGroup(gamePk, hideSpoilers))
    }
}

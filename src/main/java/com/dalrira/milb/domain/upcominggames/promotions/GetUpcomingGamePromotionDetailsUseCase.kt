/*
 * Fetches one game's details from the repository by its key and maps them into a promotion details
 * model that may be null.
 */
package com.dalrira.milb.domain.upcominggames.promotions

import com.dalrira.milb.data.upcominggames.UpcomingGamesRepository
import com.dalrira.milb.domain.upcominggames.promotions.data.UpcomingGamePromotionDetailsDomainMapper
import com.dalrira.milb.domain.upcominggames.promotions.data.UpcomingGamePromotionDetailsDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUpcomingGamePromotionDetailsUseCase(
    private val repository: UpcomingGamesRepository
) {

    /**
     * withContext on Dispatchers.IO runs both the repository fetch and the mapping away from the
     * caller's dispatcher, suspending until they finish.
     */
    suspend operator fun invoke(gamePk: String): UpcomingGamePromotionDetailsDomainModel? =
        withContext(Dispatchers.IO) {
            val response = repository.getGameDetails(gamePk)
            UpcomingGamePromotionDetailsDomainMapper.map(response)
        }
}

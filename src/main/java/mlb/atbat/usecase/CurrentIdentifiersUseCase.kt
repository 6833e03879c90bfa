/*
 * Gathers the user id, the advertising id and global analytics data into one UserIdentifiers. Each
 * is fetched in its own try, so one failure blanks only that value.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.model.UserIdentifiers
import mlb.atbat.domain.repository.MarketAdvertisingRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.analytics.GlobalAnalyticsDataUseCase

class CurrentIdentifiersUseCase(
    private val userRepository: UserRepository,
    private val globalAnalyticsDataUseCase: GlobalAnalyticsDataUseCase,
    private val marketAdvertisingRepository: MarketAdvertisingRepository
) {
    suspend operator fun invoke(): UserIdentifiers? {
        // Null if the lookup throws. An empty string if the uid is "_none_" or null, so both count
        // as missing below.
        val userId = try {
            userRepository.getCurrentUserWithValidToken().uid.let { uid ->
                if (uid != "_none_") uid else null
            } ?: ""
        } catch (e: Exception) {
            null
        }

        val aid = try {
            marketAdvertisingRepository.getAdvertisingDataModel()
                .advertisingId
        } catch (e: Exception) {
            null
        }

        val globalAnalyticsData = try {
            globalAnalyticsDataUseCase()
        } catch (e: Exception) {
            null
        }

        val userIdentifiers =
            UserIdentifiers(
                aid,
                userId,
                globalAnalyticsData ?: emptyMap()
            )
        // Null only when there is neither an advertising id nor a user id; analytics data alone is
        // not enough.
        return if (aid.isNullOrEmpty() && userId.isNullOrEmpty()) {
            null
        } else {
            userIdentifiers
        }
    }
}

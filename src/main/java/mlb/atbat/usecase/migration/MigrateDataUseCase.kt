/*
 * Runs a one-off migration of legacy data when a lifecycle owner is created, launching in the
 * injected scope on the given dispatcher, which is IO by default. Notification settings and
 * favorite teams migrate at the same time. The favorites step is skipped once it is recorded as
 * complete, and it records completion only after its work succeeds.
 */
package mlb.atbat.usecase.migration

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import mlb.atbat.domain.repository.migration.DataMigrationRepository
import mlb.atbat.usecase.FavoriteTeams
import mlb.atbat.usecase.Teams
import timber.log.Timber

class MigrateDataUseCase(
    private val scope: CoroutineScope,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val dataMigrationRepository: DataMigrationRepository,
    private val favoriteTeams: FavoriteTeams,
    private val teams: Teams,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        scope.launch(coroutineDispatcher) {
            invoke()
        }
    }

    /**
     * coroutineScope returns only after both children finish, so awaitAll only collects their
     * results. An exception from either child cancels the other and is rethrown here, because
     * migrateNotifications is not wrapped in runCatching.
     */
    suspend operator fun invoke() {
        coroutineScope {
            listOf(
                async {
                    migrateNotifications()
                },
                async {
                    migrateFavorites()
                },
            )
        }.awaitAll()
    }

    suspend fun migrateNotifications() {
        dataMigrationRepository.migrateNotificationSettings()
    }

    suspend fun migrateFavorites() {
        if (dataMigrationRepository.favoriteTeamsMigrationIsComplete()) return

        runCatching {
            // Load the teams before the favorite team ids are migrated.
            teams.get()

            with(dataMigrationRepository.getFavoriteTeamIdList()) {
                // runCatching is inline, so this return exits migrateFavorites itself. With null
                // or no stored ids, neither callback runs and completion stays unrecorded, so the
                // migration is tried again on the next run.
                if (this.isNullOrEmpty()) return
                favoriteTeams.setIds(this)
            }
        }.onSuccess {
            dataMigrationRepository.setFavoriteTeamMigrationIsComplete(true)
        }.onFailure {
            Timber.e(it, "Unable to complete legacy data migration")
        }
    }
}

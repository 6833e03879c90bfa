/*
 * Refreshes every config repository registered in Koin within one run. It reports success only
 * when all of them update, and otherwise asks WorkManager to retry the whole run later.
 */
package mlb.atbat.workmanager.appconfig

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.data.repository.config.BaseConfigRepository
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class AppConfigWorker(context: Context, val params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Resolved once when the worker is constructed, from all BaseConfigRepository bindings.
     */
    private val configs: List<BaseConfigRepository<*, *>> =
        KoinJavaComponent.getKoin().getAll()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Timber.d("WorkManager downloading: %s", params.tags.joinToString(", "))

        // map rather than all is used so every repository is attempted even after one fails. With
        // three configs where the second throws, the result is [true, false, true], which leads to
        // retry.
        val updates = configs.map { config ->
            try {
                config.updateIfNeeded()
                true
            } catch (ex: CancellationException) {
                Timber.d(ex, "WorkManager cancelled")
                false
            } catch (ex: Exception) {
                Timber.e(ex, "Unable to update configuration ${config.name.value}")
                false
            }
        }

        // An empty config list yields success.
        return@withContext if (updates.all { it }) {
            Result.success()
        } else {
            Result.retry()
        }
    }
}

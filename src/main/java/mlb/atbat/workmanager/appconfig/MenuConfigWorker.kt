/*
 * Fetches and persists the bottom menu config once, optionally bounded by a timeout in
 * milliseconds read from input data. Any exception, cancellation or timeout ends in failure, never
 * in retry, so WorkManager does not reschedule a failed fetch.
 */
package mlb.atbat.workmanager.appconfig

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import mlb.atbat.data.repository.config.BottomMenuConfigRepository
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class MenuConfigWorker(context: Context, val params: WorkerParameters) :
    CoroutineWorker(context, params) {

    private val menuConfig: BottomMenuConfigRepository =
        KoinJavaComponent.getKoin().get()

    /**
     * When the MENU_WORKER_TIME_OUT key is absent, the limit defaults to 1000 ms.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        // Use Timeout if specified
        val timeout = inputData.getLong(MENU_WORKER_TIME_OUT, 1000)

        // A zero or negative value disables the limit entirely.
        if (timeout <= 0) {
            // No timeout required
            return@withContext fetchMenu()
        }

        // withTimeoutOrNull gives null when time runs out, and null maps to failure. With the
        // default limit, a fetch that takes longer than one second fails.
        return@withContext withTimeoutOrNull(timeout) { fetchMenu() } ?: Result.failure()
    }

    private suspend fun fetchMenu(): Result {
        Timber.d("WorkManager downloading: %s", params.tags.joinToString(", "))
        return try {
            menuConfig.fetchAndPersistConfig()
            Result.success()
        } catch (ex: CancellationException) {
            Timber.d(ex, "WorkManager cancelled")
            Result.failure()
        } catch (ex: Exception) {
            Timber.e(ex, "Unable to update configuration ${menuConfig.name.value}")
            Result.failure()
        }
    }

    companion object {
        /**
         * Input-data key that callers set to choose the timeout; the value is in milliseconds.
         */
        const val MENU_WORKER_TIME_OUT = "menu_worker_time_out"
    }
}

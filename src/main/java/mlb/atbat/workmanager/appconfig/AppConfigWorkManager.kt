/*
 * Schedules a periodic background config download through WorkManager, and cancels enqueued work
 * that carries none of a given set of tags. initializeConfigurationsRequest reads the interval
 * from remote config and builds the request with getPeriodicWorkRequest. It then enqueues that
 * request under a unique name taken from a string resource. The same string is also added as the
 * request's tag, so a sweep that keeps that tag leaves the config work alone.
 * cancelNonWhitelistedWorkmangerTasks queries enqueued work asynchronously and does its cancelling
 * in a listener once the result is ready.
 */
package mlb.atbat.workmanager.appconfig

import android.content.Context
import androidx.work.Constraints
import androidx.work.DirectExecutor
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import java.util.concurrent.TimeUnit
import mlb.atbat.core.R
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.repository.RemoteConfigRepository
import timber.log.Timber

class AppConfigWorkManager(
    private val context: Context,
    private val remoteConfigRepository: RemoteConfigRepository
) {

    /**
     * Creates/replaces the periodic worker task used to download the configurations
     */
    fun initializeConfigurationsRequest() {
        Timber.d("AppConfig WorkerManager Setup")
        // The value is read as seconds by getPeriodicWorkRequest, so 3600 gives an hourly
        // schedule.
        val timeValue =
            remoteConfigRepository.getLong(RemoteConfigKey.WORK_MANAGER_INTERVAL)
        val taskTag = context.getString(R.string.app_config_worker_tag)
        // REPLACE cancels any work already enqueued under this name before adding the new request,
        // so a repeat call applies a changed interval.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            taskTag,
            ExistingPeriodicWorkPolicy.REPLACE,
            getPeriodicWorkRequest(taskTag, timeValue)
        )
    }

    /**
     * The work only runs while the battery is not low and an unmetered network such as Wi-Fi is
     * available.
     */
    fun getPeriodicWorkRequest(tag: String, interval: Long): PeriodicWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .build()

        return PeriodicWorkRequestBuilder<AppConfigWorker>(
            interval,
            TimeUnit.SECONDS
        ).setConstraints(constraints)
            .addTag(tag)
            .build()
    }

    /**
     * Cancels non whitelisted tasks
     *
     * @param context Context of the application
     * @param keepTags List of tags to keep
     */
    fun cancelNonWhitelistedWorkmangerTasks(context: Context, keepTags: List<String>) {
        // Only ENQUEUED work is queried, so running, blocked or finished work is never cancelled
        // here.
        val list: MutableList<WorkInfo.State> = mutableListOf()
        list.add(WorkInfo.State.ENQUEUED)
        val query: WorkQuery = WorkQuery.Builder.fromStates(list).build()
        try {

            val workInfos = WorkManager.getInstance(context).getWorkInfos(query)

            // The outer try only covers building and issuing the query. Errors from get() surface
            // inside this listener, which runs on whichever thread completes the future because of
            // DirectExecutor.
            workInfos.addListener({
                try {
                    val workInfoList = workInfos.get()
                    for (workInfo in workInfoList) {
                        var matchFound = false

                        for (tag in workInfo.tags) {
                            Timber.d("Checking against: $tag vs ${keepTags.joinToString()}")
                            if (keepTags.contains(tag)) {
                                matchFound = true
                                break
                            }
                        }

                        // Work with no tags never matches, but it has no tags to cancel by either,
                        // so it is left alone. cancelAllWorkByTag acts on every work item carrying
                        // that tag, not just this one.
                        if (!matchFound) {
                            Timber.d("Found non-whitelisted work manager task, cancelling: ${workInfo.tags.joinToString()}")
                            workInfo.tags.forEach { tag ->
                                WorkManager.getInstance(context).cancelAllWorkByTag(tag)
                            }
                        }
                    }
                } catch (ex: Throwable) {
                    Timber.e(ex, "Unable to get work info")
                }
            }, DirectExecutor.INSTANCE)

        } catch (ex: Exception) {
            Timber.e(ex, "There was an error in cancelling stale work managers!")
        }
    }
}

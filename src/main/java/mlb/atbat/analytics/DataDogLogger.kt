/*
 * Forwards log entries to the Datadog logger held by the datasource, but only those whose priority
 * reaches a threshold read from remote config.
 */
package mlb.atbat.analytics

import android.util.Log
import mlb.atbat.datasource.DatadogDatasource
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.usecase.config.GetRemoteConfigUseCase
import timber.log.Timber

internal class DataDogLogger(
    private val datasource: DatadogDatasource,
    private val getRemoteConfig: GetRemoteConfigUseCase
) : LoggerWrapper() {

    // Remote verbosity threshold; values below VERBOSE fall back to ERROR
    private val logVerbosityLevel
        by lazy {
            // Lazy, so remote config is read on the first log call and then kept. For example, a
            // configured 4 passes priorities 4 and up, while 0 becomes 6 and passes only ERROR and
            // ASSERT.
            getRemoteConfig.get<Long>(RemoteConfigKey.DATADOG_LOG_VERBOSITY)
                .toInt().takeIf { it >= Log.VERBOSE } ?: Log.ERROR
        }

    override fun log(
        priority: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>?
    ) {
        if (priority >= logVerbosityLevel) {
            Timber.d(
                "Logging to DataDog: priority:$priority message:$message throwable:${throwable?.localizedMessage} attri: $attributes"
            )

            // The entry is dropped when the datasource's logger is null.
            datasource.logger?.log(priority, message, throwable, attributes ?: emptyMap())
        }
    }
}

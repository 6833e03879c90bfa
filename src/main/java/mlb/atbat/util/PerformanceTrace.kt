/*
 * Wraps a Firebase Performance trace, switching collection on if it is off, and also measures the
 * trace itself in wall-clock milliseconds. Start and stop each take effect once, guarded by their
 * -1 sentinels. Stop logs the duration through Timber and sends it to the RemoteLogger obtained
 * from Koin.
 */
package mlb.atbat.util

import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import mlb.atbat.domain.functionality.RemoteLogger
import org.koin.java.KoinJavaComponent
import timber.log.Timber

open class PerformanceTrace(private val traceName: String) {
    private val trace: Trace
    private var startTime = -1L
    private var endTime = -1L

    init {
        if (!FirebasePerformance.getInstance().isPerformanceCollectionEnabled) {
            FirebasePerformance.getInstance().isPerformanceCollectionEnabled = true
        }

        trace = FirebasePerformance.getInstance().newTrace(traceName)
    }

    fun start() {
        // A repeated start returns here, so the recorded start time is that of the first call.
        if (startTime != -1L) return

        val trackedStartTime = System.currentTimeMillis()
        Timber.d("Trace $traceName started at $trackedStartTime ${trace.attributes}")
        startTime = trackedStartTime
        trace.start()
    }

    fun addProperty(key: String, value: String) {
        trace.putAttribute(key, value)
    }

    fun addProperties(map: Map<String, String>) {
        map.forEach {
            trace.putAttribute(it.key, it.value)
        }
    }

    fun stop() {
        if (endTime != -1L) return

        val trackedEndTime = System.currentTimeMillis()
        endTime = trackedEndTime
        // For example, a start at 1000 and a stop at 1250 log a duration of 250 ms.
        val eventDuration = endTime - startTime
        Timber.d("Trace $traceName ended. Start: $startTime End: $endTime Duration:${eventDuration}ms ${trace.attributes}")
        trace.stop()

        val remoteLogger: RemoteLogger = KoinJavaComponent.getKoin().get()
        remoteLogger.log(
            Log.INFO,
            "[TRACE] $traceName duration: $eventDuration",
            null,
            mapOf(
                "name" to traceName,
                "duration" to eventDuration
            )
        )
    }
}

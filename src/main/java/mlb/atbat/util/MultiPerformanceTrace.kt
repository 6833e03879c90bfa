/*
 * Keeps several named PerformanceTrace objects running at once, keyed by name, so callers can
 * start, annotate and end them by name alone. Each name holds at most one running trace, and
 * starting it again is ignored while the name is present. Stop and cancel both remove the entry so
 * the name can be reused, but only stop ends the Firebase trace; cancel just drops it.
 */
package mlb.atbat.util

import timber.log.Timber

class MultiPerformanceTrace {

    /**
     * Key is trace name then payload
     */
    private val traces: MutableMap<String, PerformanceTrace> = mutableMapOf()

    fun startTrace(name: String, properties: Map<String, String>? = null) {
        when {
            traces.containsKey(name) -> Timber.d(
                "Trace $name already started. Trace must be stopped before another " +
                    "of the same name can be started"
            )
            else -> {
                // Properties are attached before start so that start's debug log already includes
                // them as trace attributes.
                val trace = PerformanceTrace(name).also {
                    it.addProperties(properties ?: mapOf())
                    it.start()
                }

                traces[name] = trace
            }
        }
    }

    fun addTraceProperties(name: String, properties: Map<String, String>) {
        traces[name]?.addProperties(properties)
            ?: Timber.d("Trace $name not found. Properties not set.")
    }

    fun stopTrace(name: String) {
        val trace = traces.remove(name)
        if (trace == null) {
            Timber.d("Trace $name not found and can't be stopped.")
        } else {
            trace.stop()
        }
    }

    fun cancelTrace(name: String) {
        traces.remove(name)
            ?: Timber.d("Trace $name not found and can't be cancelled.")
    }

    fun stopAll() {
        traces.forEach {
            it.value.stop()
            Timber.d("Trace ${it.key} stopped as part of stopAll()")
        }

        // The map is cleared after the loop rather than entry by entry, which avoids changing it
        // while it is being iterated.
        traces.clear()
    }

    fun cancelAll() {
        traces.forEach {
            Timber.d("Trace ${it.key} cancelled as part of cancelAll()")
        }
        traces.clear()
    }
}

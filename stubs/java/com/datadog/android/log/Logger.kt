// Stand-in for the Datadog logger (com.datadog.android.log.Logger): the logs module is served only at
// 3.x, which does not fit the 2.x core the app uses. Only the members the app calls. There is no
// Datadog service behind it: the logger keeps its settings, tags and entries and sends nothing.
package com.datadog.android.log

class Logger private constructor(
    val networkInfoEnabled: Boolean,
    val datadogLogsEnabled: Boolean
) {
    private val tags = mutableSetOf<String>()

    /** The entries logged (priority, message), in order. */
    val entries = mutableListOf<Pair<Int, String>>()

    fun addTag(tag: String) {
        tags.add(tag)
    }

    /** No log intake: the entry is kept, not sent anywhere. */
    fun log(priority: Int, message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        entries.add(priority to message)
    }

    class Builder {
        private var networkInfoEnabled = false
        private var datadogLogsEnabled = true

        fun setNetworkInfoEnabled(enabled: Boolean): Builder = apply { networkInfoEnabled = enabled }
        fun setDatadogLogsEnabled(enabled: Boolean): Builder = apply { datadogLogsEnabled = enabled }
        fun build(): Logger = Logger(networkInfoEnabled, datadogLogsEnabled)
    }
}

package com.jalvivik.core.logging.console

import android.util.Log
import com.jalvivik.core.logging.LogEvent
import com.jalvivik.core.logging.LogLevel
import com.jalvivik.core.logging.LogSink

/** Writes log lines to the Android log under [tag]. */
open class AndroidLogWriter(private val tag: String) {
    open fun write(level: LogLevel, message: String) {
        when (level) {
            LogLevel.TRACE -> Log.v(tag, message)
            LogLevel.DEBUG -> Log.d(tag, message)
            LogLevel.INFO -> Log.i(tag, message)
            LogLevel.WARN -> Log.w(tag, message)
            LogLevel.ERROR -> Log.e(tag, message)
        }
    }
}

/** A sink that writes every loggable entry through [writer]. */
open class ConsoleLogSink(private val writer: AndroidLogWriter) : LogSink() {
    override fun isLoggable(logEvent: LogEvent<*>): Boolean = true

    override fun log(logEvent: LogEvent<*>) = writer.write(logEvent.level, logEvent.toString())
}

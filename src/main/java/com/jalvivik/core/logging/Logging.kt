package com.jalvivik.core.logging

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/** Severity of a [LogEvent], lowest first. */
enum class LogLevel { TRACE, DEBUG, INFO, WARN, ERROR }

/**
 * One log entry: who logged it ([source]), what ([name], [data]) and how severe. Public events may
 * be shown outside debug builds.
 */
open class LogEvent<T>(
    val source: Any,
    val name: String,
    val data: T?,
    val level: LogLevel = LogLevel.TRACE,
    val isPublic: Boolean = false
) {
    override fun toString(): String = "[$level] ${source::class.java.simpleName} $name: $data"
}

/** A failure to log under [name]; always an ERROR event. */
class ExceptionEvent(name: String, val throwable: Throwable) : LogEvent<Throwable>(ExceptionEvent::class, name, throwable, LogLevel.ERROR)

/** Takes log entries. */
interface LogDispatcher {
    fun log(source: Any, name: String, data: Any? = null, level: LogLevel = LogLevel.TRACE, isPublic: Boolean = false)

    fun log(event: LogEvent<*>)
}

/** Hands out the stream of log entries. */
interface LogPublisher {
    fun watch(): Observable<LogEvent<*>>
}

/** Receives the log entries it finds loggable. */
abstract class LogSink : Consumer<LogEvent<*>> {
    abstract fun isLoggable(logEvent: LogEvent<*>): Boolean

    abstract fun log(logEvent: LogEvent<*>)

    override fun accept(logEvent: LogEvent<*>) {
        if (isLoggable(logEvent)) log(logEvent)
    }

    /** The extra sinks an SDK instance subscribes to its logger. */
    class Collection(sinks: Set<LogSink>) : Set<LogSink> by sinks
}

/**
 * Publishes every entry to its watchers. Entries below INFO are dropped unless [debugEnabled].
 */
class DefaultLogger(private val debugEnabled: Boolean = false) : LogDispatcher, LogPublisher {
    private val events = PublishSubject.create<LogEvent<*>>().toSerialized()

    override fun log(source: Any, name: String, data: Any?, level: LogLevel, isPublic: Boolean) =
        log(LogEvent(source, name, data, level, isPublic))

    override fun log(event: LogEvent<*>) {
        if (debugEnabled || event.level >= LogLevel.INFO) events.onNext(event)
    }

    override fun watch(): Observable<LogEvent<*>> = events
}

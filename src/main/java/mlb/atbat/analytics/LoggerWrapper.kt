/*
 * Base for the loggers here: w and e map onto log at Log.WARN and Log.ERROR, so subclasses that
 * override only log handle all three.
 */
package mlb.atbat.analytics

import android.util.Log
import mlb.atbat.domain.functionality.RemoteLogger

abstract class LoggerWrapper : RemoteLogger {
    open fun w(
        message: String,
        throwable: Exception?,
        attributes: Map<String, String>?
    ) {
        log(Log.WARN, message, throwable, attributes)
    }

    open fun e(
        message: String,
        throwable: Exception?,
        attributes: Map<String, String>?
    ) {
        log(Log.ERROR, message, throwable, attributes)
    }
}

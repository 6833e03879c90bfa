/*
 * Fans each log entry out to a list of child loggers, and for log also writes it to Timber first.
 * w and e skip that Timber write, because they call each child's w or e directly instead of
 * routing through log.
 */
package mlb.atbat.analytics

import timber.log.Timber

class ExternalLogger(
    private val loggers: List<LoggerWrapper>
) : LoggerWrapper() {
    override fun w(
        message: String,
        throwable: Exception?,
        attributes: Map<String, String>?
    ) {
        loggers.forEach { loggerWrapper ->
            loggerWrapper.w(message, throwable, attributes)
        }
    }

    override fun e(
        message: String,
        throwable: Exception?,
        attributes: Map<String, String>?
    ) {
        loggers.forEach { loggerWrapper ->
            loggerWrapper.e(message, throwable, attributes)
        }
    }

    override fun log(
        priority: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>?
    ) {
        // A "tag" attribute sets the Timber tag through its string form, so a null value gives
        // "null". The attribute still goes to the children unchanged.
        if (attributes?.containsKey(TAG_KEY) == true) {
            Timber.tag("${attributes[TAG_KEY]}").log(priority, message, throwable)
        } else {
            Timber.log(priority, message, throwable)
        }

        loggers.forEach {
            it.log(priority, message, throwable, attributes)
        }
    }

    companion object {
        const val TAG_KEY = "tag"
    }
}

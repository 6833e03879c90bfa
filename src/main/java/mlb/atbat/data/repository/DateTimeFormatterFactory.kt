package mlb.atbat.data.repository

import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder

/**
 * Builds a Joda formatter for timestamps with a literal trailing 'Z', e.g. "2023-04-01T12:00:00Z".
 */
internal object DateTimeFormatterFactory : () -> DateTimeFormatter {
    /**
     * Each call builds a fresh formatter; 'Z' is literal text, not a parsed offset.
     */
    override fun invoke(): DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
        .appendPattern("'Z'")
        .toFormatter()
}

/*
 * Builds an ExternalLogger over every registered LoggerWrapper; none registered gives an empty
 * list.
 */
package mlb.atbat

import mlb.atbat.analytics.ExternalLogger
import mlb.atbat.analytics.LoggerWrapper
import org.koin.core.definition.Definition

val ExternalLoggerDefinition: Definition<ExternalLogger> = {
    ExternalLogger(
        getAll<LoggerWrapper>()
    )
}

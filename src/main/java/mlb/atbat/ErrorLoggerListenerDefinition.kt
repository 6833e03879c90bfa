/*
 * Koin definition that builds an ErrorLoggerListener around the DataDogLogger resolved from Koin.
 */
package mlb.atbat

import mlb.atbat.analytics.DataDogLogger
import mlb.atbat.media.player.listener.ErrorLoggerListener
import org.koin.core.definition.Definition

val ErrorLoggerListenerDefinition: Definition<ErrorLoggerListener> = {
    ErrorLoggerListener(
        get<DataDogLogger>()
    )
}

/*
 * Creates a FirebaseLogger, which needs no injected dependencies.
 */
package mlb.atbat

import mlb.atbat.analytics.FirebaseLogger
import org.koin.core.definition.Definition

val FirebaseLoggerDefinition: Definition<FirebaseLogger> = { FirebaseLogger() }

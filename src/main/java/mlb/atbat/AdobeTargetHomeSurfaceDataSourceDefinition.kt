/*
 * Koin definition that builds a new AdobeTargetHomeSurfaceDataSource, with no injected
 * dependencies, each time it runs.
 */
package mlb.atbat

import mlb.atbat.datasource.AdobeTargetHomeSurfaceDataSource
import org.koin.core.definition.Definition

internal val AdobeTargetHomeSurfaceDataSourceDefinition: Definition<AdobeTargetHomeSurfaceDataSource> =
    {
        AdobeTargetHomeSurfaceDataSource()
    }

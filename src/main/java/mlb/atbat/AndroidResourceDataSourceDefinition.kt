/*
 * Builds an AndroidResourceDataSource from the Application registered with Koin, and fails if Koin
 * was started without an Android context.
 */
package mlb.atbat

import mlb.atbat.datasource.AndroidResourceDataSource
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

val AndroidResourceDataSourceDefinition: Definition<AndroidResourceDataSource> = {
    AndroidResourceDataSource(androidApplication())
}

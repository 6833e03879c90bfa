/*
 * Provides the FirebaseConfigDataSource as a FirebaseRemoteConfigDataSource seeded with three XML
 * config resources.
 */
package mlb.atbat

import java.lang.ref.WeakReference
import mlb.atbat.config.FirebaseRemoteConfigDataSource
import mlb.atbat.core.R
import mlb.atbat.data.datasource.FirebaseConfigDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * The WeakReference alone does not keep the Android context from being garbage collected.
 */
internal val FirebaseConfigDataSourceDefinition: Definition<FirebaseConfigDataSource> = {
    FirebaseRemoteConfigDataSource(
        WeakReference(androidContext()),
        listOf(
            R.xml.remote_config_defaults,
            R.xml.top_nav_bar_config,
            R.xml.push_topics_config
        )
    )
}

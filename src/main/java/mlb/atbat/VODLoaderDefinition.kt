/*
 * Builds a VODLoader from the Android context registered with Koin and the resolved CastManager.
 */
package mlb.atbat

import mlb.atbat.media.player.CastManager
import mlb.atbat.media.player.loader.VODLoader
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val VODLoaderDefinition: Definition<VODLoader> = {
    VODLoader(
        androidContext(),
        get(CastManager::class)
    )
}

/*
 * Wraps the resolved EPGStreamPermissionsAdapter in a new BamSdkGameStreamElementAdapter each time
 * Koin runs this definition.
 */
package mlb.atbat

import mlb.atbat.data.adapter.EPGStreamPermissionsAdapter
import mlb.atbat.media.player.BamSdkGameStreamElementAdapter
import org.koin.core.definition.Definition

val BamSdkGameStreamElementAdapterDefinition: Definition<BamSdkGameStreamElementAdapter> = {
    BamSdkGameStreamElementAdapter(
        get(EPGStreamPermissionsAdapter::class)
    )
}

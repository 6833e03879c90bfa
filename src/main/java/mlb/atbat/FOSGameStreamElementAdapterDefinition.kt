/*
 * Builds the game stream element adapter for Koin around the stream permissions adapter resolved
 * by type.
 */
package mlb.atbat

import mlb.atbat.data.adapter.EPGStreamPermissionsAdapter
import mlb.atbat.media.player.FOSGameStreamElementAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FOSGameStreamElementAdapterDefinition : Function2<Scope, ParametersHolder, FOSGameStreamElementAdapter> {
    /**
     * No qualifier is given, so the default EPGStreamPermissionsAdapter binding is used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FOSGameStreamElementAdapter = FOSGameStreamElementAdapter(scope.get(EPGStreamPermissionsAdapter::class, null, null))
}

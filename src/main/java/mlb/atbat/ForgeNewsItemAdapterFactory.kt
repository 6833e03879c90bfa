/*
 * Creates a new ForgeNewsItemAdapter each time it is invoked, matching Koin's definition signature
 * while ignoring the scope and parameters.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ForgeNewsItemAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ForgeNewsItemAdapterFactory : Function2<Scope, ParametersHolder, ForgeNewsItemAdapter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ForgeNewsItemAdapter = ForgeNewsItemAdapter()
}

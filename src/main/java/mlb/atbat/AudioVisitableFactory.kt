/*
 * Builds a new AudioVisitable on every call, in the shape of a Koin definition function, and
 * ignores both the scope and the parameters.
 */
package mlb.atbat

import mlb.atbat.data.adapter.ability.AudioVisitable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AudioVisitableFactory : Function2<Scope, ParametersHolder, AudioVisitable> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudioVisitable = AudioVisitable()
}

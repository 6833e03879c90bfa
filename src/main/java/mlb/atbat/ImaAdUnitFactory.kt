/*
 * Creates an ImaAdUnit by combining three values injected at the call site with two named strings
 * held in the Koin scope.
 */
package mlb.atbat

import mlb.atbat.domain.model.ima.ImaAdUnit
import mlb.atbat.domain.model.ima.ImaSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ImaAdUnitFactory : Function2<Scope, ParametersHolder, ImaAdUnit> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : ImaAdUnit {
		// Injected parameters are read before the environment strings are resolved
		val adUnitName: String = parameters.elementAt(0, String::class)
		// Positions 1 and 2 must both hold ImaSource values, or elementAt fails.
		val firstSource: ImaSource = parameters.elementAt(1, ImaSource::class)
		val secondSource: ImaSource = parameters.elementAt(2, ImaSource::class)
		// The named qualifiers choose which String definition each get resolves.
		return ImaAdUnit(scope.get<String>(named("imaMobileEnv")), scope.get<String>(named("imaStbEnv")), adUnitName, firstSource, secondSource)
	}
}

/*
 * Deferred accessor that holds a Koin scope, a qualifier and a parameter supplier, and resolves
 * MastPlaylistServiceApi only when invoked.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.network.MastPlaylistServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MastPlaylistServiceApiLazyProvider(
	private val scope: Scope,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?,
) : Lambda<MastPlaylistServiceApi>(0), Function0<MastPlaylistServiceApi> {

	/**
	 * Each call repeats the lookup, so whether the same instance comes back depends on how the API
	 * is bound.
	 */
	override fun invoke(): MastPlaylistServiceApi = scope.get(MastPlaylistServiceApi::class, qualifier, parameters)
}

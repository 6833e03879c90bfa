/*
 * Function object that puts off resolving EpgV3ServiceApi from a Koin scope until it is invoked,
 * fitting the initializer of a lazy delegate.
 */
package mlb.atbat

import mlb.atbat.data.network.EpgV3ServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class EpgV3ServiceApiLazyProvider(private val scope: Scope, val qualifier: Qualifier?, val parameters: (() -> ParametersHolder)?) :
    Function0<EpgV3ServiceApi> {

    override fun invoke(): EpgV3ServiceApi {
        return this.scope.get(qualifier, parameters)
    }
}

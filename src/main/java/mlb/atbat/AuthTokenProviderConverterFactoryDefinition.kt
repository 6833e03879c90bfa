/*
 * Returns a new AuthTokenProviderConverterFactory each time this definition is invoked. It takes
 * nothing from the scope or the parameters.
 */
package mlb.atbat

import mlb.atbat.data.network.AuthTokenProviderConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthTokenProviderConverterFactoryDefinition :
    (Scope, ParametersHolder) -> AuthTokenProviderConverter.AuthTokenProviderConverterFactory {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthTokenProviderConverter.AuthTokenProviderConverterFactory {
        return AuthTokenProviderConverter.AuthTokenProviderConverterFactory()
    }
}

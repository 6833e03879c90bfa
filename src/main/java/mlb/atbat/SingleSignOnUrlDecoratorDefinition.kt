/*
 * Exposes the SSO bootstrap URL provider to code that asks for an IdentityUrlDecorator, by
 * wrapping it in SingleSignOnUrlDecorator.
 */
package mlb.atbat

import com.dalrira.identity.sso.api.BootstrapURLProvider
import mlb.atbat.auth.SingleSignOnUrlDecorator
import mlb.atbat.domain.repository.identity.IdentityUrlDecorator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleSignOnUrlDecoratorDefinition : Function2<Scope, ParametersHolder, IdentityUrlDecorator> {
    /**
     * The declared return type is the interface, so callers see only IdentityUrlDecorator.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IdentityUrlDecorator = SingleSignOnUrlDecorator(scope.get<BootstrapURLProvider>(BootstrapURLProvider::class, null, null))
}

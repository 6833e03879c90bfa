/*
 * Builds the single sign-on bootstrap URL provider through the SSO library's builder block;
 * SingleSignOnUrlDecoratorDefinition resolves the result.
 */
package mlb.atbat

import com.dalrira.identity.sso.api.BootstrapURLProvider
import com.dalrira.identity.sso.api.Environment
import com.dalrira.identity.sso.api.SSOConfiguration
import com.dalrira.identity.sso.impl.sso
import mlb.atbat.data.datasource.AuthClientDataSource
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BootstrapURLProviderDefinition : Function2<Scope, ParametersHolder, BootstrapURLProvider> {
    // Configures the SSO provider against production with the app id from the auth client.
    override fun invoke(scope: Scope, params: ParametersHolder): BootstrapURLProvider = sso {
        // Reuses the OkHttpClient bound in Koin instead of creating a separate client.
        this.httpClient(scope.get<OkHttpClient>(OkHttpClient::class, null, null))
        // The app id is read from the auth client data source when this definition runs, so the
        // configuration keeps whatever value it returns at that moment.
        this.appConfiguration(SSOConfiguration(Environment.MLBProduction, scope.get<AuthClientDataSource>(AuthClientDataSource::class, null, null).getAppId()))
        this.androidContext(scope.androidApplication())
    }
}

/*
 * Puts together the IDK facade in a Koin application of its own. build starts that application
 * with the Okta, injectable and interactor containers plus sourcesModule, then pulls each use case
 * out of it to fill IDK, IDK.Auth and IDK.Onboarding. Every lookup uses the qualifier built from
 * the Okta client id, so definitions must be registered under that same qualifier. sourcesModule
 * adds the IO dispatcher, the Ktor client and the profile service.
 */
package com.dalrira.identity.idk.impl.internal.di

import android.content.Context
import com.dalrira.identity.idk.api.IDK
import com.dalrira.identity.idk.api.model.configuration.Configuration
import com.dalrira.identity.idk.impl.internal.configuration.getProfileServiceBaseUrl
import com.dalrira.identity.idk.impl.internal.di.containers.InjectableContainer
import com.dalrira.identity.idk.impl.internal.di.containers.InteractorContainer
import com.dalrira.identity.idk.impl.internal.di.containers.OktaContainer
import com.dalrira.identity.idk.impl.internal.idk.onboarding.IDKProfileService
import com.dalrira.identity.idk.impl.internal.source.profile.MLBProfileService
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * Builds the [IDK] from its containers in a Koin application of its own, so it never touches the
 * host app's Koin. Every IDK definition is qualified by the Okta client id.
 */
internal class KoinResolver(
    private val androidContext: Context,
    private val koinContainer: InjectableContainer
) {
    /**
     * Every get below passes this qualifier; an unqualified lookup would not find these
     * definitions.
     */
    private val qualifier: Qualifier = named(koinContainer.configuration.oktaClientId)

    fun build(): IDK {
        // koinApplication builds the container without starting it globally, so lookups go through
        // this koin instance.
        val koin = koinApplication {
            androidContext(androidContext)
            // OktaContainer's OktaConfiguration definition resolves the Configuration that
            // InjectableContainer provides under the same qualifier.
            modules(
                OktaContainer(qualifier).module,
                koinContainer.module,
                InteractorContainer(qualifier).getModule(),
                sourcesModule()
            )
        }.koin
        // Each get infers the type to resolve from the constructor parameter it fills.
        return IDK(
            configuration = koinContainer.configuration,
            auth = auth(koin),
            onboarding = IDK.Onboarding(
                signUp = koin.get(qualifier),
                resetPassword = koin.get(qualifier)
            )
        )
    }

    /**
     * These lookups run during build, so a missing definition fails then instead of on first use.
     */
    private fun auth(koin: Koin): IDK.Auth = IDK.Auth(
        signIn = koin.get(qualifier),
        magicLink = IDK.Auth.MagicLink(
            observe = koin.get(qualifier),
            start = koin.get(qualifier),
            proceed = koin.get(qualifier),
            cancel = koin.get(qualifier)
        ),
        signOut = koin.get(qualifier),
        resumeLastSessionIfExists = koin.get(qualifier),
        observe = koin.get(qualifier),
        getUser = koin.get(qualifier),
        getRefreshToken = koin.get(qualifier),
        getAccessToken = koin.get(qualifier),
        migrate = koin.get(qualifier)
    )

    /**
     * The dispatcher the Okta sources run on and the profile service, which no container provides.
     */
    private fun sourcesModule(): Module = module {
        // Registered under the qualifier, so lookups for the IDK's dispatcher get IO.
        single<CoroutineDispatcher>(qualifier) { Dispatchers.IO }
        single<HttpClient>(qualifier) {
            HttpClient(OkHttp) {
                // 4xx and 5xx answers are raised, which the profile service maps to IDK errors.
                expectSuccess = true
                // The engine reuses the OkHttpClient that is defined under the same qualifier,
                // with its configuration.
                engine { preconfigured = get<OkHttpClient>(qualifier) }
                install(ContentNegotiation) {
                    // Unknown keys in profile service responses are ignored instead of failing
                    // decoding.
                    json(Json { ignoreUnknownKeys = true })
                }
            }
        }
        single<IDKProfileService>(qualifier) {
            // This is the Configuration registered by InjectableContainer; its environment picks
            // the base URL.
            val configuration = get<Configuration>(qualifier)
            MLBProfileService(
                profileServiceBaseUrl = configuration.getProfileServiceBaseUrl(),
                dispatcher = get(qualifier),
                profileServiceClientId = configuration.profileServiceClientId,
                profileServiceRelayState = configuration.profileServiceRelayState,
                client = get(qualifier)
            )
        }
    }
}

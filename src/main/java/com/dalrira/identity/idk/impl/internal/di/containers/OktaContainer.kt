/*
 * Builds a Koin module that wires Okta-backed implementations of session providing, magic link
 * sign-in and session migration, with every definition registered under the optional qualifier.
 * The current path runs from an OidcClient, built from the OpenID discovery URL, to a
 * CredentialDataSource and then an OktaCredentialStorage. The session provider and the magic link
 * flow provider share that storage and client. The migration path opens legacy SharedPreferences,
 * wraps them for a legacy SessionClient, and hands both to the migrator along with the current
 * credential storage, so old sessions can be moved into the new store. Context and the qualified
 * CoroutineDispatcher and Configuration must be registered by other modules.
 */
package com.dalrira.identity.idk.impl.internal.di.containers

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.dalrira.identity.idk.api.model.configuration.Configuration
import com.dalrira.identity.idk.api.model.configuration.OktaConfiguration
import com.dalrira.identity.idk.impl.internal.configuration.getOktaDiscoveryUri
import com.dalrira.identity.idk.impl.internal.configuration.getOktaIssuerId
import com.dalrira.identity.idk.impl.internal.configuration.getOktaScopes
import com.dalrira.identity.idk.impl.internal.configuration.getOpenIdConfigurationUri
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSessionMigrator
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSessionProvider
import com.dalrira.identity.idk.impl.internal.idk.auth.magiclink.IDKMagicLinkFlowProvider
import com.dalrira.identity.idk.impl.internal.source.okta.OktaMagicLinkFlowProvider
import com.dalrira.identity.idk.impl.internal.source.okta.OktaSessionMigrator
import com.dalrira.identity.idk.impl.internal.source.okta.OktaSessionMigratorStorage
import com.dalrira.identity.idk.impl.internal.source.okta.OktaSessionProvider
import com.dalrira.identity.idk.impl.internal.source.okta.util.OktaCredentialStorage
import com.okta.authfoundation.client.OidcClient
import com.okta.authfoundation.client.OidcConfiguration
import com.okta.authfoundation.credential.CredentialDataSource
import com.okta.authfoundation.credential.CredentialDataSource.Companion.createCredentialDataSource
import com.okta.oidc.OIDCConfig
import com.okta.oidc.Okta
import com.okta.oidc.clients.sessions.SessionClient
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Container for providing objects for IDK that interact with Okta.
 */
class OktaContainer(
    private val qualifier: Qualifier? = null
) {
    companion object {
        /**
         * Preferences file name used for the legacy store when the configuration's
         * customOktaStorageName is null.
         */
        const val DEPRECATED_DEFAULT_ENCRYPTED_PREFERENCES_STORE_NAME = "auth_client"
    }

    // region Module
    val module = module {
        // used for migration
        single<LegacyOktaSharedPreferences>(qualifier) {
            // Context is resolved without the qualifier, so every qualified container shares one
            // Context while its configuration stays separate.
            legacyOktaSharedPreferences(
                context = get(),
                oktaConfiguration = get(qualifier)
            )
        }

        // used for migration
        single<OktaSessionMigratorStorage>(qualifier) {
            // The migrator storage wraps the same SharedPreferences held by the legacy singleton,
            // so the legacy session client and the migrator work on one store.
            oktaSessionMigratorStorage(get(qualifier))
        }

        // used for migration
        single<SessionClient>(qualifier) {
            // The storage argument resolves to the OktaSessionMigratorStorage singleton above,
            // which ties this client to the legacy preferences.
            sessionClient(
                context = get(),
                idxConfiguration = get(qualifier),
                storage = get(qualifier)
            )
        }

        // used for migration
        single<IDKSessionMigrator>(qualifier) {
            // The migrator gets the current OktaCredentialStorage singleton, the same one the
            // providers below use, so migrated credentials reach them.
            oktaSessionMigrator(
                legacyPreferences = get(qualifier),
                oktaCredentialStorage = get(qualifier),
                sessionClient = get(qualifier),
                dispatcher = get(qualifier)
            )
        }

        // OIDC Client is used for internet comms with Okta
        single<OidcClient>(qualifier) {
            // Koin singletons are created on first resolution, so this client is only built when a
            // dependent definition is first requested.
            oidcClient(
                oktaConfiguration = get(qualifier)
            )
        }

        // Current Okta storage container
        single<OktaCredentialStorage>(qualifier) {
            oktaClientCredentialStorage(
                oktaConfiguration = get(qualifier),
                credentialDataSource = get(qualifier)
            )
        }

        // Current Okta credential data source
        single<CredentialDataSource>(qualifier) {
            // Depends on the qualified OidcClient, which in turn depends on the qualified
            // OktaConfiguration.
            oktaCredentialDataSource(
                context = get(),
                oidcClient = get(qualifier)
            )
        }

        single<IDKSessionProvider>(qualifier) {
            // Shares the OidcClient and OktaCredentialStorage singletons with the magic link flow
            // provider.
            oktaSessionProvider(
                dispatcher = get(qualifier),
                client = get(qualifier),
                clientCredentialStorage = get(qualifier)
            )
        }

        single<IDKMagicLinkFlowProvider>(qualifier) {
            // The configuration is passed here because the magic link flow provider takes it as
            // its fourth constructor argument.
            magicLinkFlowProvider(
                configuration = get(qualifier),
                dispatcher = get(qualifier),
                storage = get(qualifier),
                client = get(qualifier)
            )
        }

        // Bind Okta Config to the most abstract accepted type.
        single<OktaConfiguration>(qualifier) {
            // Returns the instance already registered as Configuration under this qualifier, so
            // both types resolve to the same object.
            get<Configuration>(qualifier)
        }
    }

    // endregion

    // region OIDC Client
    @VisibleForTesting
    internal fun oidcClient(oktaConfiguration: OktaConfiguration): OidcClient {
        // The result of getOktaScopes becomes the client's default scope.
        val config = OidcConfiguration(
            clientId = oktaConfiguration.oktaClientId,
            defaultScope = oktaConfiguration.getOktaScopes()
        )

        // OkHttp's toHttpUrl throws IllegalArgumentException when the discovery string is not a
        // valid http or https URL, so a bad configuration fails when this singleton is first
        // resolved.
        return OidcClient.createFromDiscoveryUrl(
            config,
            getOpenIdConfigurationUri(oktaConfiguration).toHttpUrl()
        )
    }

    // endregion

    // region Session Client
    internal fun sessionClient(
        context: Context,
        idxConfiguration: OktaConfiguration,
        storage: OktaSessionMigratorStorage
    ): SessionClient {
        // The discovery URI is the discovery base and the issuer id joined with no separator, so a
        // base "A/" and issuer "B" give "A/B". Any slash must already be part of one of the two
        // values.
        val idxClientConfig = OIDCConfig.Builder().clientId(idxConfiguration.oktaClientId)
            .redirectUri(idxConfiguration.oktaLoginRedirectURI)
            .endSessionRedirectUri(idxConfiguration.oktaLogoutRedirectURI)
            .scopes(idxConfiguration.getOktaScopes())
            .discoveryUri(
                "${idxConfiguration.getOktaDiscoveryUri()}${idxConfiguration.getOktaIssuerId()}"
            ).create()

        // A full web auth client is built only to expose its sessionClient, which reads from the
        // legacy migrator storage.
        return Okta.WebAuthBuilder()
            .withConfig(idxClientConfig)
            .withContext(context)
            .withStorage(storage)
            .create().sessionClient
    }

    // endregion

    // region Session Provider
    @VisibleForTesting
    internal fun oktaSessionProvider(
        dispatcher: CoroutineDispatcher,
        client: OidcClient,
        clientCredentialStorage: OktaCredentialStorage
    ): IDKSessionProvider =
        OktaSessionProvider(dispatcher, client, clientCredentialStorage)

    /**
     * The parameters are forwarded in a different order, as dispatcher, storage, client and
     * configuration, to match the provider's constructor.
     */
    @VisibleForTesting
    internal fun magicLinkFlowProvider(
        configuration: OktaConfiguration,
        dispatcher: CoroutineDispatcher,
        storage: OktaCredentialStorage,
        client: OidcClient
    ): IDKMagicLinkFlowProvider =
        OktaMagicLinkFlowProvider(dispatcher, storage, client, configuration)

    // endregion

    // region Storage
    internal fun oktaSessionMigrator(
        legacyPreferences: LegacyOktaSharedPreferences,
        oktaCredentialStorage: OktaCredentialStorage,
        sessionClient: SessionClient,
        dispatcher: CoroutineDispatcher
    ): IDKSessionMigrator =
        OktaSessionMigrator(
            sharedPreferences = legacyPreferences.sharedPreferences,
            oktaCredentialStorage = oktaCredentialStorage,
            sessionClient = sessionClient,
            dispatcher = dispatcher
        )

    /**
     * Unwraps the preferences from the legacy wrapper so the migrator storage and the migrator use
     * the same instance.
     */
    internal fun oktaSessionMigratorStorage(sharedPreferences: LegacyOktaSharedPreferences): OktaSessionMigratorStorage =
        OktaSessionMigratorStorage(sharedPreferences.sharedPreferences)

    /**
     * The client id from the configuration goes into the storage along with the data source.
     */
    internal fun oktaClientCredentialStorage(
        oktaConfiguration: OktaConfiguration,
        credentialDataSource: CredentialDataSource
    ): OktaCredentialStorage =
        OktaCredentialStorage(
            oktaClientId = oktaConfiguration.oktaClientId,
            credentialDataSource = credentialDataSource
        )

    /**
     * Uses the auth foundation extension to build a data source bound to this OidcClient and the
     * given Context.
     */
    internal fun oktaCredentialDataSource(
        context: Context,
        oidcClient: OidcClient
    ): CredentialDataSource =
        oidcClient.createCredentialDataSource(
            context
        )

    @VisibleForTesting
    internal fun legacyOktaSharedPreferences(
        context: Context,
        oktaConfiguration: OktaConfiguration
    ): LegacyOktaSharedPreferences {
        // A non-null custom name overrides the default, for example "auth_client" is used when
        // customOktaStorageName is null.
        val storeName = oktaConfiguration.customOktaStorageName
            ?: DEPRECATED_DEFAULT_ENCRYPTED_PREFERENCES_STORE_NAME
        // Android returns the same SharedPreferences instance for the same name within a process,
        // and MODE_PRIVATE limits the file to this app.
        val securedPreferences = context.getSharedPreferences(storeName, Context.MODE_PRIVATE)

        return LegacyOktaSharedPreferences(securedPreferences)
    }
    // endregion
}

/*
 * Builds a Koin module that registers the authentication, onboarding and magic-link use cases as
 * singletons, each also bound to its public IDKUseCase interface. One InteractorStates singleton
 * is declared first, and its sessionState and magicLinkState are passed into the use cases, so
 * they all share the same session and magic-link state within a Koin context. Every definition and
 * lookup uses the same optional qualifier, so containers built with different qualifiers keep
 * separate state.
 */
package com.dalrira.identity.idk.impl.internal.di.containers

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.impl.internal.source.interactor.auth.GetAccessTokenUseCase
import com.dalrira.identity.idk.impl.internal.source.interactor.auth.GetRefreshTokenUseCase
import com.dalrira.identity.idk.impl.internal.source.interactor.auth.GetUserUseCase
import com.dalrira.identity.idk.impl.internal.source.interactor.auth.MigrateUseCase
import com.dalrira.identity.idk.impl.internal.source.interactor.auth.ObserveAuthStateUseCase
import com.dalrira.identity.idk.impl.internal.source.interactor.auth.ResumeLastSessionIfExistsUseCase
import com.dalrira.identity.idk.impl.internal.source.interactor.auth.SignInUseCase
import com.dalrira.identity.idk.impl.internal.source.interactor.auth.SignOutUseCase
import com.dalrira.identity.idk.impl.internal.source.interactor.auth.magiclink.MagicLinkCancel
import com.dalrira.identity.idk.impl.internal.source.interactor.auth.magiclink.MagicLinkObserve
import com.dalrira.identity.idk.impl.internal.source.interactor.auth.magiclink.MagicLinkProceed
import com.dalrira.identity.idk.impl.internal.source.interactor.auth.magiclink.MagicLinkStart
import com.dalrira.identity.idk.impl.internal.source.interactor.onboarding.ResetPasswordUseCase
import com.dalrira.identity.idk.impl.internal.source.interactor.onboarding.SignUpUseCase
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * With a null qualifier, definitions and lookups use Koin's default unqualified keys. Any
 * dependency fetched with a plain get must also be defined under this same qualifier, or Koin
 * fails when that single is first created.
 */
internal class InteractorContainer(private val qualifier: Qualifier? = null) {

    fun getModule(): Module = module {
        // Because this is a single, every use case below gets the same InteractorStates instance.
        // A factory here would give each use case its own unshared state.
        single(qualifier = qualifier) { InteractorStates() }
        single(qualifier = qualifier) {
            // The untyped get is resolved from the constructor's parameter type. The bind clause
            // adds the interface as a second type key, so callers can request either the concrete
            // class or IDKUseCase.Auth.ResumeLastSessionIfExists and receive this one instance.
            ResumeLastSessionIfExistsUseCase(
                get(qualifier = qualifier),
                get<InteractorStates>(qualifier = qualifier).sessionState
            )
        } bind IDKUseCase.Auth.ResumeLastSessionIfExists::class
        single(qualifier = qualifier) {
            GetRefreshTokenUseCase(get<InteractorStates>(qualifier = qualifier).sessionState)
        } bind IDKUseCase.Auth.GetRefreshToken::class
        single(qualifier = qualifier) {
            GetAccessTokenUseCase(get<InteractorStates>(qualifier = qualifier).sessionState)
        } bind IDKUseCase.Auth.GetAccessToken::class
        single(qualifier = qualifier) {
            GetUserUseCase(get<InteractorStates>(qualifier = qualifier).sessionState)
        } bind IDKUseCase.Auth.GetUser::class
        single(qualifier = qualifier) {
            ObserveAuthStateUseCase(get<InteractorStates>(qualifier = qualifier).sessionState)
        } bind IDKUseCase.Auth.Observe::class
        single(qualifier = qualifier) {
            // Receives no InteractorStates value, so it does not touch the shared session state.
            ResetPasswordUseCase(get(qualifier = qualifier))
        } bind IDKUseCase.Onboarding.ResetPassword::class
        single(qualifier = qualifier) {
            SignInUseCase(
                get(qualifier = qualifier),
                get<InteractorStates>(qualifier = qualifier).sessionState
            )
        } bind IDKUseCase.Auth.SignIn::class
        single(qualifier = qualifier) {
            SignOutUseCase(
                get<InteractorStates>(qualifier = qualifier).sessionState
            )
        } bind IDKUseCase.Auth.SignOut::class
        single(qualifier = qualifier) {
            MigrateUseCase(
                get(qualifier = qualifier),
                get<InteractorStates>(qualifier = qualifier).sessionState
            )
        } bind IDKUseCase.Auth.Migrate::class
        single(qualifier = qualifier) {
            SignUpUseCase(get(qualifier = qualifier))
        } bind IDKUseCase.Onboarding.SignUp::class
        single(qualifier = qualifier) {
            MagicLinkObserve(
                get<InteractorStates>(qualifier = qualifier).magicLinkState
            )
        } bind IDKUseCase.Auth.MagicLink.Observe::class
        single(qualifier = qualifier) {
            MagicLinkStart(
                get(qualifier = qualifier),
                get<InteractorStates>(qualifier = qualifier).magicLinkState
            )
        } bind IDKUseCase.Auth.MagicLink.Start::class
        // This is the only magic-link use case given both sessionState and magicLinkState. Start,
        // Observe and Cancel receive only magicLinkState.
        single(qualifier = qualifier) {
            MagicLinkProceed(
                sessionState = get<InteractorStates>(qualifier = qualifier).sessionState,
                magicLinkState = get<InteractorStates>(qualifier = qualifier).magicLinkState
            )
        } bind IDKUseCase.Auth.MagicLink.Proceed::class
        single(qualifier = qualifier) {
            MagicLinkCancel(
                get<InteractorStates>(qualifier = qualifier).magicLinkState
            )
        } bind IDKUseCase.Auth.MagicLink.Cancel::class
    }
}

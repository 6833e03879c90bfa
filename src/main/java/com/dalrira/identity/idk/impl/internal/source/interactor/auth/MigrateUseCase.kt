/*
 * Runs the session migrator and translates its three outcomes into the public MigrationResult.
 * Only a Migrated outcome changes shared state: it stores the new session as Authenticated, so
 * observers of the session flow see a signed-in user. A Failure is returned as an Error value
 * carrying its exception rather than thrown.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.auth

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.api.model.MigrationResult
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSessionMigrator
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSessionMigrator.Result.Failure
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSessionMigrator.Result.Migrated
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSessionMigrator.Result.NothingToMigrate
import com.dalrira.identity.idk.impl.internal.idk.state.IDKSessionState
import kotlinx.coroutines.flow.MutableStateFlow

internal class MigrateUseCase(
    private val migrator: IDKSessionMigrator,
    private val sessionState: MutableStateFlow<IDKSessionState>,
) : IDKUseCase.Auth.Migrate {

    override suspend fun invoke(): MigrationResult {
        return when (val result = migrator.migrate()) {
            is Migrated -> {
                // State is written before returning, so a caller that asks for the user right
                // after SuccessfullyMigrated finds an Authenticated session.
                sessionState.value = IDKSessionState.Authenticated(result.session)
                MigrationResult.SuccessfullyMigrated
            }
            is Failure -> MigrationResult.Error(result.exception)
            is NothingToMigrate -> MigrationResult.PreviouslyMigrated
        }
    }
}

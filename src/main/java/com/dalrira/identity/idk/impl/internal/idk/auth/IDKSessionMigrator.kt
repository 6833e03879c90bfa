/*
 * Migration hook that reports a migrated session, a failure with its exception, or nothing to
 * migrate.
 */
package com.dalrira.identity.idk.impl.internal.idk.auth

internal fun interface IDKSessionMigrator {
    suspend fun migrate(): Result

    sealed class Result {
        data class Migrated(val session: IDKSession) : Result()
        data class Failure(val exception: Throwable) : Result()
        data object NothingToMigrate : Result()
    }
}

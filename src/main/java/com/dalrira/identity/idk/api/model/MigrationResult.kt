/*
 * Reports a migration outcome; only Error carries data, the Throwable behind it.
 */
package com.dalrira.identity.idk.api.model

sealed class MigrationResult {
    data object PreviouslyMigrated : MigrationResult()
    data object SuccessfullyMigrated : MigrationResult()
    data class Error(val exception: Throwable) : MigrationResult()
}

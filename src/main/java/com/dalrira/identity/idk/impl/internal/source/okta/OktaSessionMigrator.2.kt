package com.dalrira.identity.idk.impl.internal.source.okta

import android.content.SharedPreferences

private const val SHARED_PREFERENCE_HAS_MIGRATED_KEY = "com.okta.legacytokenmigration.has_migrated"

/**
 * Mark tokens as migrated on [SharedPreferences].
 */
internal fun SharedPreferences.markTokensAsMigrated() {
    val editor = edit()
    editor.putBoolean(SHARED_PREFERENCE_HAS_MIGRATED_KEY, true)
    // apply() writes to disk in the background, but reads from this same SharedPreferences
    // instance see true at once.
    editor.apply()
}

/**
 * Checks whether the tokens were marked having been already migrated by checking this value against [SharedPreferences].
 * @return true if the migration has happened, false otherwise
 */
internal fun SharedPreferences.hasMarkedTokensAsMigrated(): Boolean {
    // Defaults to false, so a store where the flag was never written reads as not yet migrated.
    return getBoolean(SHARED_PREFERENCE_HAS_MIGRATED_KEY, false)
}

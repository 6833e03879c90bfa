/*
 * Stores string values by id in the shared Preferences DataStore, using each id as a string
 * preference key; read and persist both suspend and log the id and value.
 */
package com.dalrira.identity.sso.impl.internal.action.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal class StringStorageImpl(
    private val context: Context
) : StringStorage {

    override suspend fun read(id: String): String? {
        return context.stringStorageDataStore.data
            .map {
                // An absent key maps to null, so an id that was never persisted reads back as
                // null.
                it[stringPreferencesKey(id)]
            }
            .firstOrNull()
            .also { Timber.d("Cache of [$id] contains [$it]") }
    }

    override suspend fun persist(id: String, value: String) {
        context.stringStorageDataStore.edit {
            it[stringPreferencesKey(id)] = value
        }
            .also { Timber.d("[$id] cache set to [$value]") }
    }
}

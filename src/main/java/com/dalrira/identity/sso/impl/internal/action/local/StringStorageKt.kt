/*
 * Declares the Context-wide Preferences DataStore, stored under the name StringStorageImpl, which
 * StringStorageImpl reads and writes.
 */
@file:JvmName("StringStorageKt")

package com.dalrira.identity.sso.impl.internal.action.local

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.stringStorageDataStore by preferencesDataStore(name = "StringStorageImpl")

package com.dalrira.identity.idk.impl.internal.source.okta

import android.content.SharedPreferences
import com.okta.oidc.storage.OktaStorage

/**
 * The legacy okta-oidc session storage, kept in the preferences file the older SDK wrote, so the
 * legacy session client reads the tokens to migrate from there.
 */
internal class OktaSessionMigratorStorage(
    private val sharedPreferences: SharedPreferences
) : OktaStorage {

    override fun save(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun get(key: String): String? = sharedPreferences.getString(key, null)

    override fun delete(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}

package com.dalrira.identity.sso.impl.internal.action.local

internal interface StringStorage {

    suspend fun persist(id: String, value: String)

    /**
     * Null when nothing was persisted under [id].
     */
    suspend fun read(id: String): String?
}

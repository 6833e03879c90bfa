package com.dalrira.identity.sso.impl.internal.action.local

internal interface StringStorage {

    suspend fun persist(id: String, value: String)

    /**
     * The return type is non-null, so absence cannot be reported as null.
     */
    suspend fun read(id: String): String
}

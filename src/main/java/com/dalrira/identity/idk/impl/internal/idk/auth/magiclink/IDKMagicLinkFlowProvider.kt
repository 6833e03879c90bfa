package com.dalrira.identity.idk.impl.internal.idk.auth.magiclink

/**
 * An interface which provides the magic link sign in flow.
 */
internal interface IDKMagicLinkFlowProvider {
    /**
     * Starts a magic link flow for the given email.
     */
    suspend fun start(email: String): Result<IDKMagicLinkFlow>
}

/*
 * Declares two suspending authorizations of an auth URL for an Ability: one returns a
 * SubscriberVodResult and declares IOException, and the other returns GoogleDaiParameters or null.
 */
package mlb.atbat.domain.repository

import java.io.IOException

import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.SubscriberVodResult
import mlb.atbat.domain.model.dai.GoogleDaiParameters

/**
 * Resolves subscriber VOD authorization URLs into playable stream parameters.
 */
interface SubscriberVodAuthRepository {

    @Throws(IOException::class)
    suspend fun authenticateForUrl(authUrl: String, ability: Ability): SubscriberVodResult

    suspend fun authenticateForDaiSession(authUrl: String, ability: Ability): GoogleDaiParameters?
}

/*
 * Replaces the {accessToken} template placeholder in a link with the fixed auth header and emits
 * the updated link as a Single.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link
import io.reactivex.Single
import io.reactivex.SingleSource

internal class AuthHeaderLinkMapper(val authHeader: String) : (Link) -> SingleSource<out Link> {
    override fun invoke(link: Link): Single<Link> {
        return Single.just(link.updateTemplates(mapOf("{accessToken}" to authHeader)))
    }
}

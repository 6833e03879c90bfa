package com.jalnovo.sdk.internal.media.adengine

import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.Completable

/** The ad engine: sets the ad token cookies of a playback, with [payload] as query or form. */
interface AdEngineClient {
    fun updateCookies(transaction: ServiceTransaction, tokenMap: Map<String, String>, payload: Map<String, String>): Completable

    fun updateCookiesPost(transaction: ServiceTransaction, tokenMap: Map<String, String>, payload: Map<String, String>): Completable
}

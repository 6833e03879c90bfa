package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.media.drm.DefaultWidevineDrmProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.drm.Capability
import io.reactivex.Single
import javax.inject.Inject

class DrmCapabilityProvider @Inject constructor(private val drmProvider: DefaultWidevineDrmProvider) {
    private var storedCapability: Capability? = null

    fun getCapability(transaction: ServiceTransaction, accessToken: String): Single<Capability> {
        // A stored capability is returned without asking the provider; it is read when this method
        // runs, not at subscription.
        val source: Single<Capability> = storedCapability?.let { capability ->
            Single.just(capability)
        } ?: drmProvider.getCapability(transaction, accessToken)
                .doOnSuccess {
                    // Only a successful lookup is stored; the none fallback is not, so later calls
                    // ask the provider again.
                    storedCapability = it
                }
                .onErrorResumeNext { _: Throwable ->
                    // Falls back to none when the capability can't be determined.
                    Single.just(Capability.none)
                }

        return source
    }
}

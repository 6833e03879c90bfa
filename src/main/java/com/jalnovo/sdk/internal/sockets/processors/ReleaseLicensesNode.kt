/*
 * Handles the release-all-licenses socket event by asking the LicenseErrorManager extension to
 * call removeAllLicenses with a FatalErrorAll result. The work runs on the io scheduler, and both
 * completion and errors are discarded. As a result, process returns at once and no caller learns
 * the outcome.
 */
package com.jalnovo.sdk.internal.sockets.processors

import com.jalnovo.sdk.internal.media.LicenseErrorManager
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.offline.LicenseRenewalResult
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider
import com.jalnovo.sdk.sockets.EdgeInMessage
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider

/**
 * Node which handles the release-all-licenses [EdgeInMessage] by removing all licenses
 * through the [LicenseErrorManager], if one is available.
 */
class ReleaseLicensesNode @Inject constructor(
        private val transactionProvider: Provider<ServiceTransaction>,
        private val extensionInstanceProvider: ExtensionInstanceProvider
) : Chain() {

    override fun canHandle(message: EdgeInMessage): Boolean {
        return message.type == "urn:dss:event:edge:sdk:drm:license:release:all"
    }

    override fun process(message: EdgeInMessage) {
        // If no LicenseErrorManager extension is registered, the message is dropped with no
        // effect.
        extensionInstanceProvider.get(LicenseErrorManager::class.java)?.apply {
            Completable.
                fromAction {
                    // Because this runs inside fromAction, an exception from removeAllLicenses
                    // becomes a Completable error and lands in the empty consumer instead of
                    // propagating to the socket handler.
                    removeAllLicenses(transactionProvider.get(),
                            "urn:example:sockets:release:license:node",
                            null,
                            LicenseRenewalResult.FatalErrorAll)
                }.
                subscribeOn(Schedulers.io()).
                subscribe(Action { }, Consumer { })
        }
    }
}

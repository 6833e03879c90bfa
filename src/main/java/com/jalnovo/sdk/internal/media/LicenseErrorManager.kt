/*
 * An Extension contract for reacting to DRM license failures by media id: handling an error,
 * removing one license or removing all, each within a ServiceTransaction.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.offline.LicenseRenewalResult
import com.jalnovo.sdk.plugin.Extension

public interface LicenseErrorManager : Extension {
    public fun handleDRMErrors(transaction: ServiceTransaction, mediaId: String, throwable: Throwable, reason: String)
    public fun removeLicense(transaction: ServiceTransaction, reason: String, mediaId: String, licenseErrorResult: LicenseRenewalResult)
    /**
     * mediaId is nullable here, unlike in removeLicense.
     */
    public fun removeAllLicenses(transaction: ServiceTransaction, reason: String, mediaId: String?, licenseErrorResult: LicenseRenewalResult)
}

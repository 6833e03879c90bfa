/*
 * Builds a DeviceAttributes snapshot for the current Android device. getDeviceAttributes reads
 * manufacturer, model and brand through the replaceable buildWrapper and reads the OS version from
 * Build directly. It collects IDs through getIds, which asks three sources in a fixed order: the
 * secure wrapper, MediaDrm, and the advertising ID provider. Each source turns its own failures or
 * blank values into null, so the list holds between zero and three entries.
 */
package com.jalnovo.sdk.device

import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.util.Base64
import androidx.annotation.VisibleForTesting
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import java.util.UUID

class DefaultDeviceAttributeProvider(
    private val context: Context,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val preloadAttributes: Map<String, Any>?
) : DeviceAttributeProvider {

    @VisibleForTesting
    var buildWrapper = BuildWrapper()

    @VisibleForTesting
    var secureWrapper = SecureWrapper(context)

    override fun getDeviceAttributes(): DeviceAttributes = DeviceAttributes(
        osDeviceIds = getIds(),
        manufacturer = buildWrapper.MANUFACTURER.takeUnless { it.isNullOrBlank() },
        model = buildWrapper.MODEL.takeUnless { it.isNullOrBlank() },
        operatingSystem = "Android",
        operatingSystemVersion = if (Build.VERSION.RELEASE.isNullOrBlank()) "n/a" else Build.VERSION.RELEASE,
        browserName = null,
        browserVersion = null,
        brand = when {
            // Brand falls back to the manufacturer when BRAND is blank or "unknown"; for example,
            // BRAND "unknown" with MANUFACTURER "" gives UNKNOWN_ANDROID.
            !buildWrapper.BRAND.isNullOrBlank() && buildWrapper.BRAND != "unknown" -> buildWrapper.BRAND
            buildWrapper.MANUFACTURER != "unknown" -> buildWrapper.MANUFACTURER.takeUnless { it.isNullOrBlank() }
                ?: UNKNOWN_ANDROID
            else -> UNKNOWN_ANDROID
        },
        preloadAttributes = preloadAttributes.takeUnless { it.isNullOrEmpty() }
    )

    internal fun getIds(): List<OsDeviceId> {
        val ids = mutableListOf<OsDeviceId>()
        getDeviceIdFromSecure()?.let { ids.add(it) }
        getDeviceIdFromMedia()?.let { ids.add(it) }
        getDeviceIdFromAdvertising()?.let { ids.add(it) }
        return ids.toList()
    }

    /**
     * runCatching turns any exception from the wrapper into null, and blank IDs are dropped the
     * same way.
     */
    private fun getDeviceIdFromSecure(): OsDeviceId? = runCatching {
        secureWrapper.getIdFromSecure()
    }.getOrNull()?.takeUnless { it.isBlank() }?.let {
        OsDeviceId(it, OsDeviceIdType.AndroidVendorId)
    }

    private fun getDeviceIdFromMedia(): OsDeviceId? {
        val widevineId = getIdUsingMediaDrm("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")?.takeUnless { it.isBlank() }?.let {
            OsDeviceId(it, OsDeviceIdType.AndroidDrmId)
        }
        val playReadyId = getIdUsingMediaDrm("9a04f079-9840-4286-ab92-e65be0885f95")?.takeUnless { it.isBlank() }?.let {
            OsDeviceId(it, OsDeviceIdType.AndroidDrmId)
        }
        // Both DRM lookups run even when the first succeeds. The first UUID's ID wins, so at most
        // one DRM ID is ever added.
        return widevineId ?: playReadyId
    }

    @VisibleForTesting
    internal fun getIdUsingMediaDrm(uuid: String): String? = runCatching {
        val wvDrm = MediaDrm(UUID.fromString(uuid))
        val widevineId = try {
            wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
        } finally {
            wvDrm.close()
        }
        Base64.encodeToString(widevineId, Base64.URL_SAFE)
    }.getOrNull()

    private fun getDeviceIdFromAdvertising(): OsDeviceId? {
        if (!advertisingIdProvider.isSupported()) {
            return null
        }
        val deviceIds = arrayOf(advertisingIdProvider.getId(), advertisingIdProvider.getProviderName())
        // Both the ID and the provider name must be non-null. After that check, filtered keeps
        // both values, so index 0 is the ID and index 1 is the name.
        return if (deviceIds.any { it == null }) return null else {
            val filtered = deviceIds.filterNotNull()
            val id = filtered[0]
            val providerName = filtered[1]
            when {
                id.isBlank() -> null
                // Only these two exact provider names are mapped; any other name yields no ID.
                providerName == "GooglePlayAdvertisingIdProvider" -> OsDeviceId(
                    id,
                    OsDeviceIdType.AndroidAdvertisingId
                )
                providerName == "AmazonAdvertisingIdProvider" -> OsDeviceId(
                    id,
                    OsDeviceIdType.AmazonAdvertisingId
                )
                else -> null
            }
        }
    }

    companion object {
        const val UNKNOWN_ANDROID = "unknownAndroid"
    }
}

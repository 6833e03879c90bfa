package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.content.GraphQlToken
import com.jalnovo.sdk.internal.core.Storage
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.token.AccessContext
import com.jalnovo.sdk.token.Grant
import com.squareup.moshi.JsonClass

/**
 * Fixed URN strings. DEVICE_REGISTER is private to this file, while DEVICE_RESET is visible across
 * the module.
 */
private val DEVICE_REGISTER: String
    get() = "urn:bamtech:dust:bamsdk:api:device:register"
internal val DEVICE_RESET: String
    get() = "urn:bamtech:dust:bamsdk:api:device:reset"

/**
 * The device's grant: registers the device the first time (and after a reset), then exchanges
 * the stored grant for a device access token.
 */
interface DeviceManager {
    fun resetDeviceGrant(
        transaction: ServiceTransaction,
        updaterAction: (transaction: ServiceTransaction, accessToken: GraphQlToken, region: String?) -> AccessContext
    ): GrantTokenPair

    fun getDeviceGrant(
        transaction: ServiceTransaction,
        updaterAction: (transaction: ServiceTransaction, accessToken: GraphQlToken, region: String?) -> AccessContext
    ): GrantTokenPair
}

/** The grant the orchestration service gives a registered device. */
@JsonClass(generateAdapter = true)
data class DeviceGrant(
    override val assertion: String,
    val grantType: String? = null
) : Grant()

private const val DEVICE_GRANT_KEY = "device_grant"

/** The stored device grant, if the device registered before. */
fun Storage.getExistingDeviceGrant(): DeviceGrant? =
    get(DEVICE_GRANT_KEY, DeviceGrant::class, DeviceGrant::class.java)

fun saveDeviceGrant(storage: Storage, grant: DeviceGrant) =
    storage.save(DEVICE_GRANT_KEY, grant, DeviceGrant::class.java)

fun clearDeviceGrant(storage: Storage) = storage.remove(DEVICE_GRANT_KEY)

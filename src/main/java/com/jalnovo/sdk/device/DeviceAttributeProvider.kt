package com.jalnovo.sdk.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/** Tells the attributes of this device, sent when the device registers. */
interface DeviceAttributeProvider {
    fun getDeviceAttributes(): DeviceAttributes
}

/** The fields of [Build] that describe the device (a seam for tests). */
@Suppress("PropertyName")
open class BuildWrapper {
    open val MANUFACTURER: String? = Build.MANUFACTURER
    open val MODEL: String? = Build.MODEL
    open val BRAND: String? = Build.BRAND
}

/** Reads the device's id from the secure settings (a seam for tests). */
open class SecureWrapper(private val context: Context) {
    @SuppressLint("HardwareIds")
    open fun getIdFromSecure(): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}

package com.jalnovo.sdk.internal.device

/**
 * Fixed URN strings. DEVICE_REGISTER is private to this file, while DEVICE_RESET is visible across
 * the module.
 */
private val DEVICE_REGISTER: String
    get() = "urn:bamtech:dust:bamsdk:api:device:register"
internal val DEVICE_RESET: String
    get() = "urn:bamtech:dust:bamsdk:api:device:reset"

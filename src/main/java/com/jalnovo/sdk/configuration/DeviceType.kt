/*
 * Device kinds whose string form is the lowercase name, using the default locale.
 */
package com.jalnovo.sdk.configuration

import java.util.Locale

enum class DeviceType {
    PHONE, TABLET, TV
    ;

    override fun toString(): String {
        return name.lowercase(Locale.getDefault())
    }
}

/*
 * Holds the arguments of PaywallFragment, a required mbox string and an optional isFullScreen
 * flag, and converts them to and from a Bundle or a SavedStateHandle. Both readers default
 * isFullScreen to false when it is absent. Both throw IllegalArgumentException when mbox is
 * missing or null, so every caller must supply mbox. The writers store both keys, so a round trip
 * through either form returns an equal instance.
 */
package mlb.atbat.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * mbox has no default and comes first, so PaywallFragmentArgs(mbox = m) yields isFullScreen =
 * false.
 */
data class PaywallFragmentArgs(
    val mbox: String,
    val isFullScreen: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val `__result` = Bundle()
        `__result`.putBoolean("isFullScreen", this.isFullScreen)
        `__result`.putString("mbox", this.mbox)
        return `__result`
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val `__result` = SavedStateHandle()
        `__result`["isFullScreen"] = this.isFullScreen
        `__result`["mbox"] = this.mbox
        return `__result`
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallFragmentArgs {
            bundle.classLoader = PaywallFragmentArgs::class.java.classLoader
            val __isFullScreen : Boolean
            // getBoolean would also return false for a missing key; the check keeps the default
            // tied to the constructor's value.
            if (bundle.containsKey("isFullScreen")) {
                __isFullScreen = bundle.getBoolean("isFullScreen")
            } else {
                __isFullScreen = false
            }
            val __mbox : String?
            if (bundle.containsKey("mbox")) {
                __mbox = bundle.getString("mbox")
                if (__mbox == null) {
                    throw IllegalArgumentException("Argument \"mbox\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Unlike isFullScreen, a missing mbox is an error, because the field has no
                // default to fall back on.
                throw IllegalArgumentException("Required argument \"mbox\" is missing and does not have an android:defaultValue")
            }
            return PaywallFragmentArgs(__mbox, __isFullScreen)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaywallFragmentArgs {
            val __isFullScreen : Boolean?
            if (savedStateHandle.contains("isFullScreen")) {
                // A stored null is rejected because the field is a non-null Boolean, and a null
                // cannot fall back to the false default.
                __isFullScreen = savedStateHandle["isFullScreen"]
                if (__isFullScreen == null) {
                    throw IllegalArgumentException("Argument \"isFullScreen\" of type boolean does not support null values")
                }
            } else {
                __isFullScreen = false
            }
            val __mbox : String?
            if (savedStateHandle.contains("mbox")) {
                __mbox = savedStateHandle["mbox"]
                if (__mbox == null) {
                    throw IllegalArgumentException("Argument \"mbox\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mbox\" is missing and does not have an android:defaultValue")
            }
            return PaywallFragmentArgs(__mbox, __isFullScreen)
        }
    }
}

/*
 * Holds the two navigation arguments of the connect-account screen and converts them to and from a
 * Bundle or a SavedStateHandle. Both read paths apply the same defaults when a key is absent,
 * false for isFullScreen and -1 for nextDestinationId, so an empty bundle yields
 * ConnectAccountFragmentArgs(false, -1). The string keys written here must match the ones read
 * back.
 */
package mlb.atbat.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ConnectAccountFragmentArgs(
    val isFullScreen: Boolean = false,
    val nextDestinationId: Int = -1
) : NavArgs {
    /**
     * Writes both fields unconditionally, so fromBundle on the result always finds both keys and
     * never falls back to a default.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFullScreen", this.isFullScreen)
        result.putInt("nextDestinationId", this.nextDestinationId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isFullScreen"] = this.isFullScreen
        result["nextDestinationId"] = this.nextDestinationId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConnectAccountFragmentArgs {
            // Sets the class loader before any read so the bundle unparcels its contents with this
            // class's loader.
            bundle.setClassLoader(ConnectAccountFragmentArgs::class.java.classLoader)
            val __isFullScreen : Boolean
            if (bundle.containsKey("isFullScreen")) {
                __isFullScreen = bundle.getBoolean("isFullScreen")
            } else {
                __isFullScreen = false
            }
            val __nextDestinationId : Int
            if (bundle.containsKey("nextDestinationId")) {
                __nextDestinationId = bundle.getInt("nextDestinationId")
            } else {
                __nextDestinationId = -1
            }
            return ConnectAccountFragmentArgs(__isFullScreen, __nextDestinationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ConnectAccountFragmentArgs {
            // Unlike fromBundle, a key present with a null value is rejected: the value is read as
            // nullable and a null throws IllegalArgumentException, while an absent key falls back
            // to the default.
            val __isFullScreen : Boolean?
            if (savedStateHandle.contains("isFullScreen")) {
                __isFullScreen = savedStateHandle["isFullScreen"]
                if (__isFullScreen == null) {
                    throw IllegalArgumentException("Argument \"isFullScreen\" of type boolean does not support null values")
                }
            } else {
                __isFullScreen = false
            }
            val __nextDestinationId : Int?
            if (savedStateHandle.contains("nextDestinationId")) {
                __nextDestinationId = savedStateHandle["nextDestinationId"]
                if (__nextDestinationId == null) {
                    throw IllegalArgumentException("Argument \"nextDestinationId\" of type integer does not support null values")
                }
            } else {
                __nextDestinationId = -1
            }
            // Each local is definitely assigned and null-checked above, so Kotlin smart-casts them
            // to the non-null constructor parameter types.
            return ConnectAccountFragmentArgs(__isFullScreen, __nextDestinationId)
        }
    }
}

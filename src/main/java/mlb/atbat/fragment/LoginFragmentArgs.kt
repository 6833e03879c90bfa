/*
 * Holds the three navigation arguments for the login screen and moves them to and from a Bundle or
 * a SavedStateHandle under fixed string keys. The write methods store each field under its
 * property name, and the companion readers look up the same keys, so the key strings must stay
 * identical in both directions. A missing key falls back to the constructor default. A key that is
 * present but maps to null is rejected with IllegalArgumentException rather than defaulted.
 */
package mlb.atbat.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The defaults false, -1 and "" must match the fallbacks hard-coded in fromBundle and
 * fromSavedStateHandle, because a missing key yields exactly these values.
 */
data class LoginFragmentArgs(
    val isFullScreen: Boolean = false,
    val nextDestinationId: Int = -1,
    val nextDestinationDeepLink: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFullScreen", this.isFullScreen)
        result.putInt("nextDestinationId", this.nextDestinationId)
        result.putString("nextDestinationDeepLink", this.nextDestinationDeepLink)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isFullScreen", this.isFullScreen)
        result.set("nextDestinationId", this.nextDestinationId)
        result.set("nextDestinationDeepLink", this.nextDestinationDeepLink)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Points the bundle at this class's loader before any value is read, so stored values
            // resolve against the app's classes.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __isFullScreen : Boolean
            if (bundle.containsKey("isFullScreen")) {
                __isFullScreen = bundle.getBoolean("isFullScreen")
            } else {
                __isFullScreen = false
            }
            val __nextDestinationId : Int
            // The containsKey check matters here because Bundle.getInt returns 0 for an absent
            // key. Without it, a missing nextDestinationId would come back as 0 instead of the
            // default -1.
            if (bundle.containsKey("nextDestinationId")) {
                __nextDestinationId = bundle.getInt("nextDestinationId")
            } else {
                __nextDestinationId = -1
            }
            val __nextDestinationDeepLink : kotlin.String
            if (bundle.containsKey("nextDestinationDeepLink")) {
                // getString returns null when the key was stored with a null value, and the
                // property is non-nullable, so that case throws.
                __nextDestinationDeepLink = bundle.getString("nextDestinationDeepLink") ?:
                        throw IllegalArgumentException("Argument \"nextDestinationDeepLink\" is marked as non-null but was passed a null value.")
            } else {
                __nextDestinationDeepLink = ""
            }
            return LoginFragmentArgs(__isFullScreen, __nextDestinationId, __nextDestinationDeepLink)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
            // The locals are nullable because SavedStateHandle's get returns T?. The null check
            // that follows lets the non-null value be passed to the constructor.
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
            val __nextDestinationDeepLink : kotlin.String?
            if (savedStateHandle.contains("nextDestinationDeepLink")) {
                __nextDestinationDeepLink = savedStateHandle["nextDestinationDeepLink"]
                if (__nextDestinationDeepLink == null) {
                    throw IllegalArgumentException("Argument \"nextDestinationDeepLink\" is marked as non-null but was passed a null value")
	            }
            } else {
                __nextDestinationDeepLink = ""
            }
            return LoginFragmentArgs(__isFullScreen, __nextDestinationId, __nextDestinationDeepLink)
        }
    }
}

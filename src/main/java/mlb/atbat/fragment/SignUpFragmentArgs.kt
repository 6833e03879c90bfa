/*
 * Holds three navigation arguments for the sign-up fragment and converts them to and from a Bundle
 * or a SavedStateHandle under fixed string keys. Both to-methods write every field. Both
 * from-methods read each key back and fall back to the constructor defaults (false, -1, empty
 * string) when a key is absent. The key strings must match across all four methods, because a
 * mismatched key silently yields the default.
 */
package mlb.atbat.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SignUpFragmentArgs(
  public val isFullScreen: Boolean = false,
  public val nextDestinationId: Int = -1,
  public val nextDestinationDeepLink: String = ""
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFullScreen", this.isFullScreen)
    result.putInt("nextDestinationId", this.nextDestinationId)
    result.putString("nextDestinationDeepLink", this.nextDestinationDeepLink)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isFullScreen", this.isFullScreen)
    result.set("nextDestinationId", this.nextDestinationId)
    result.set("nextDestinationDeepLink", this.nextDestinationDeepLink)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
      // Sets the loader this class was loaded with on the bundle before any values are read from
      // it.
      bundle.setClassLoader(SignUpFragmentArgs::class.java.classLoader)
      val __isFullScreen : Boolean
      if (bundle.containsKey("isFullScreen")) {
        __isFullScreen = bundle.getBoolean("isFullScreen")
      } else {
        __isFullScreen = false
      }
      val __nextDestinationId : Int
      // The containsKey check is needed because getInt returns 0 for a missing key, so without it
      // an absent id would read as 0 instead of the -1 default.
      if (bundle.containsKey("nextDestinationId")) {
        __nextDestinationId = bundle.getInt("nextDestinationId")
      } else {
        __nextDestinationId = -1
      }
      val __nextDestinationDeepLink : String?
      if (bundle.containsKey("nextDestinationDeepLink")) {
        __nextDestinationDeepLink = bundle.getString("nextDestinationDeepLink")
        // A key that is present but holds null is rejected, while only a missing key gives the
        // empty-string default.
        if (__nextDestinationDeepLink == null) {
          throw IllegalArgumentException("Argument \"nextDestinationDeepLink\" is marked as non-null but was passed a null value.")
        }
      } else {
        __nextDestinationDeepLink = ""
      }
      return SignUpFragmentArgs(__isFullScreen, __nextDestinationId, __nextDestinationDeepLink)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignUpFragmentArgs {
      // SavedStateHandle lookups return nullable values, so even the primitive fields are read as
      // nullable and checked. A stored null throws instead of defaulting.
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
      val __nextDestinationDeepLink : String?
      if (savedStateHandle.contains("nextDestinationDeepLink")) {
        __nextDestinationDeepLink = savedStateHandle["nextDestinationDeepLink"]
        if (__nextDestinationDeepLink == null) {
          throw IllegalArgumentException("Argument \"nextDestinationDeepLink\" is marked as non-null but was passed a null value")
        }
      } else {
        __nextDestinationDeepLink = ""
      }
      // If every key is missing, the result equals SignUpFragmentArgs() built with its defaults.
      return SignUpFragmentArgs(__isFullScreen, __nextDestinationId, __nextDestinationDeepLink)
    }
  }
}

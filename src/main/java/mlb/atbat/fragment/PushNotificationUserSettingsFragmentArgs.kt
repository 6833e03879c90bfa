/*
 * Carries one boolean navigation argument, isOnBoardingFlow, which defaults to false. It converts
 * the argument to and from a Bundle or a SavedStateHandle under the same key string, so the
 * writing and reading sides must agree on that key.
 */
package mlb.atbat.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class PushNotificationUserSettingsFragmentArgs(
  public val isOnBoardingFlow: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isOnBoardingFlow", this.isOnBoardingFlow)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isOnBoardingFlow", this.isOnBoardingFlow)
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): PushNotificationUserSettingsFragmentArgs {
      bundle.setClassLoader(PushNotificationUserSettingsFragmentArgs::class.java.classLoader)
      val __isOnBoardingFlow : Boolean
      // A missing key yields false, matching the constructor default, so a bundle built without
      // this argument still parses.
      if (bundle.containsKey("isOnBoardingFlow")) {
        __isOnBoardingFlow = bundle.getBoolean("isOnBoardingFlow")
      } else {
        __isOnBoardingFlow = false
      }
      return PushNotificationUserSettingsFragmentArgs(__isOnBoardingFlow)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PushNotificationUserSettingsFragmentArgs {
      val __isOnBoardingFlow : Boolean?
      if (savedStateHandle.contains("isOnBoardingFlow")) {
        __isOnBoardingFlow = savedStateHandle["isOnBoardingFlow"]
        // The handle can hold an explicit null under the key, and that case throws instead of
        // falling back to false.
        if (__isOnBoardingFlow == null) {
          throw IllegalArgumentException("Argument \"isOnBoardingFlow\" of type boolean does not support null values")
        }
      } else {
        __isOnBoardingFlow = false
      }
      return PushNotificationUserSettingsFragmentArgs(__isOnBoardingFlow)
    }
  }
}

/*
 * Carries the single isOnBoardingFlow navigation flag for this fragment and converts it to and
 * from a Bundle or SavedStateHandle under one shared key. Both readers fall back to false when the
 * key is absent, matching the constructor default.
 */
package mlb.atbat.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FavoriteTeamsFragmentArgs(
  val isOnBoardingFlow: Boolean = false,
) : NavArgs {
  /**
   * Writes under the same key fromBundle reads, so fromBundle(args.toBundle()) returns an equal
   * instance.
   */
  fun toBundle(): Bundle = Bundle().apply {
    putBoolean("isOnBoardingFlow", isOnBoardingFlow)
  }

  fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
    set("isOnBoardingFlow", isOnBoardingFlow)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FavoriteTeamsFragmentArgs {
      bundle.classLoader = FavoriteTeamsFragmentArgs::class.java.classLoader
      val __isOnBoardingFlow : Boolean
      if (bundle.containsKey("isOnBoardingFlow")) {
        __isOnBoardingFlow = bundle.getBoolean("isOnBoardingFlow")
      } else {
        __isOnBoardingFlow = false
      }
      return FavoriteTeamsFragmentArgs(__isOnBoardingFlow)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FavoriteTeamsFragmentArgs {
      val __isOnBoardingFlow : Boolean?
      if (savedStateHandle.contains("isOnBoardingFlow")) {
        __isOnBoardingFlow = savedStateHandle["isOnBoardingFlow"]
        // A key that is present but holds null throws, unlike an absent key, which falls back to
        // false.
        if (__isOnBoardingFlow == null) {
          throw IllegalArgumentException("Argument \"isOnBoardingFlow\" of type boolean does not support null values")
        }
      } else {
        __isOnBoardingFlow = false
      }
      return FavoriteTeamsFragmentArgs(__isOnBoardingFlow)
    }
  }
}

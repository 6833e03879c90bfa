/*
 * Converts a team page's integer teamId navigation argument to and from a Bundle or
 * SavedStateHandle, always under the key "teamId", so the fromX methods read back what toBundle
 * and toSavedStateHandle write.
 */
package mlb.atbat.destinations

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TeamPageFragmentArgs(
  val teamId: Int = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("teamId", this.teamId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["teamId"] = this.teamId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TeamPageFragmentArgs {
      bundle.classLoader = TeamPageFragmentArgs::class.java.classLoader
      val __teamId : Int
      if (bundle.containsKey("teamId")) {
        __teamId = bundle.getInt("teamId")
      } else {
        // An absent key falls back to the same -1 as the constructor default.
        __teamId = -1
      }
      return TeamPageFragmentArgs(__teamId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TeamPageFragmentArgs {
      val __teamId : Int?
      if (savedStateHandle.contains("teamId")) {
        __teamId = savedStateHandle["teamId"]
        // A key that is present but holds null is rejected, unlike an absent key, which gives -1.
        if (__teamId == null) {
          throw IllegalArgumentException("Argument \"teamId\" of type integer does not support null values")
        }
      } else {
        __teamId = -1
      }
      return TeamPageFragmentArgs(__teamId)
    }
  }
}

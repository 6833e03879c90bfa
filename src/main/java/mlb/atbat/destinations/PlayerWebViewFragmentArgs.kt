/*
 * Carries an optional player id for navigation, writing and reading it under the "playerId" key in
 * a Bundle or SavedStateHandle.
 */
package mlb.atbat.destinations

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments for the player web view fragment.
 */
data class PlayerWebViewFragmentArgs(
    val playerId: String? = null,
) : NavArgs {
  /**
   * Always writes the key, even for a null id, so fromBundle finds the key and reads back null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("playerId", this.playerId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["playerId"] = playerId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlayerWebViewFragmentArgs {
      // Set before reading, since the bundle may need it to unparcel its contents.
      bundle.classLoader = PlayerWebViewFragmentArgs::class.java.classLoader
      // A missing key yields null, matching the constructor default.
      val __playerId : String?
      if (bundle.containsKey("playerId")) {
        __playerId = bundle.getString("playerId")
      } else {
        __playerId = null
      }
      return PlayerWebViewFragmentArgs(
          playerId = __playerId,
      )
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlayerWebViewFragmentArgs {
      // An absent key and a stored null both give a null id.
      val __playerId : String?
      if (savedStateHandle.contains("playerId")) {
        __playerId = savedStateHandle["playerId"]
      } else {
        __playerId = null
      }
      return PlayerWebViewFragmentArgs(
          playerId = __playerId,
      )
    }
  }
}

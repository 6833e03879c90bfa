/*
 * Holds the navigation arguments for a web view fragment: a required login flag, an optional URL
 * and a login-requirement string that defaults to "REQUIRED". toBundle and toSavedStateHandle
 * write the three values under fixed string keys, and the matching companion factories read them
 * back, so both sides must use the same keys. When reading, an absent optional key gets its
 * default. An IllegalArgumentException is thrown if initiallyLoggedIn is missing, or if a non-null
 * argument is present but holds null.
 */
package mlb.atbat.gaming.presentation.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class GameLoopWebViewFragmentArgs(
  val initiallyLoggedIn: Boolean,
  val urlToLoad: String? = null,
  val loginRequirements: String = "REQUIRED"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // A null urlToLoad still stores the key, so fromBundle later finds containsKey true and reads
    // back null.
    result.putString("urlToLoad", this.urlToLoad)
    result.putString("loginRequirements", this.loginRequirements)
    result.putBoolean("initiallyLoggedIn", this.initiallyLoggedIn)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("urlToLoad", this.urlToLoad)
    result.set("loginRequirements", this.loginRequirements)
    result.set("initiallyLoggedIn", this.initiallyLoggedIn)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GameLoopWebViewFragmentArgs {
      // Sets the class loader before any value is read, so that the bundle unparcels its contents
      // with this class's loader.
      bundle.classLoader = GameLoopWebViewFragmentArgs::class.java.classLoader
      val __urlToLoad : String?
      if (bundle.containsKey("urlToLoad")) {
        __urlToLoad = bundle.getString("urlToLoad")
      } else {
        __urlToLoad = null
      }
      val __loginRequirements : String?
      if (bundle.containsKey("loginRequirements")) {
        __loginRequirements = bundle.getString("loginRequirements")
        // A null stored explicitly under this key is rejected rather than replaced by the default;
        // only an absent key yields "REQUIRED".
        if (__loginRequirements == null) {
          throw IllegalArgumentException("Argument \"loginRequirements\" is marked as non-null but was passed a null value.")
        }
      } else {
        __loginRequirements = "REQUIRED"
      }
      // The login flag has no default, so a missing key is an error; checking containsKey matters
      // because getBoolean would otherwise return false for an absent key.
      if (!bundle.containsKey("initiallyLoggedIn")) {
        throw IllegalArgumentException("Required argument \"initiallyLoggedIn\" is missing and does not have an android:defaultValue")
      }
      val __initiallyLoggedIn : Boolean
      __initiallyLoggedIn = bundle.getBoolean("initiallyLoggedIn")
      return GameLoopWebViewFragmentArgs(__initiallyLoggedIn, __urlToLoad, __loginRequirements)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GameLoopWebViewFragmentArgs {
      val __urlToLoad : String?
      if (savedStateHandle.contains("urlToLoad")) {
        __urlToLoad = savedStateHandle["urlToLoad"]
      } else {
        __urlToLoad = null
      }
      val __loginRequirements : String?
      if (savedStateHandle.contains("loginRequirements")) {
        __loginRequirements = savedStateHandle["loginRequirements"]
        if (__loginRequirements == null) {
          throw IllegalArgumentException("Argument \"loginRequirements\" is marked as non-null but was passed a null value")
        }
      } else {
        __loginRequirements = "REQUIRED"
      }
      if (!savedStateHandle.contains("initiallyLoggedIn")) {
        throw IllegalArgumentException("Required argument \"initiallyLoggedIn\" is missing and does not have an android:defaultValue")
      }
      // The value is read as a nullable Boolean because the handle can hold null under a present
      // key; the next check rejects that case.
      val __initiallyLoggedIn : Boolean?
      __initiallyLoggedIn = savedStateHandle["initiallyLoggedIn"]
      if (__initiallyLoggedIn == null) {
        throw IllegalArgumentException("Argument \"initiallyLoggedIn\" of type boolean does not support null values")
      }
      return GameLoopWebViewFragmentArgs(__initiallyLoggedIn, __urlToLoad, __loginRequirements)
    }
  }
}

/*
 * Carries four navigation arguments for a date picker screen and converts them to and from a
 * Bundle or a SavedStateHandle, using the property names as keys. The two Long values are required
 * on both read paths, and a missing key throws IllegalArgumentException. The two flags fall back
 * to false when their key is absent. toBundle pairs with fromBundle, and toSavedStateHandle pairs
 * with fromSavedStateHandle, so a round trip through either pair gives back an equal data-class
 * instance.
 */
package mlb.atbat.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The false defaults on the two flags match the values both factory methods use when those keys
 * are missing.
 */
public data class DatePickerFragmentArgs(
  public val selectedTimeInMillis: Long,
  public val todayButtonReturnValue: Long,
  public val forceDarkMode: Boolean = false,
  public val includeMiLBGames: Boolean = false,
) : NavArgs {
  /**
   * Every property is written, including flags still at false, so a Bundle built here always holds
   * all four keys and fromBundle never takes a missing-key branch for it.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("selectedTimeInMillis", this.selectedTimeInMillis)
    result.putLong("todayButtonReturnValue", this.todayButtonReturnValue)
    result.putBoolean("forceDarkMode", this.forceDarkMode)
    result.putBoolean("includeMiLBGames", this.includeMiLBGames)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle reads each value back under the name
   * it was stored with.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("selectedTimeInMillis", this.selectedTimeInMillis)
    result.set("todayButtonReturnValue", this.todayButtonReturnValue)
    result.set("forceDarkMode", this.forceDarkMode)
    result.set("includeMiLBGames", this.includeMiLBGames)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DatePickerFragmentArgs {
      bundle.setClassLoader(DatePickerFragmentArgs::class.java.classLoader)
      val __selectedTimeInMillis : Long
      // The key is checked first because getLong returns 0 for an absent key, which could not be
      // told apart from a real value of zero.
      if (bundle.containsKey("selectedTimeInMillis")) {
        __selectedTimeInMillis = bundle.getLong("selectedTimeInMillis")
      } else {
        throw IllegalArgumentException("Required argument \"selectedTimeInMillis\" is missing and does not have an android:defaultValue")
      }
      val __todayButtonReturnValue : Long
      if (bundle.containsKey("todayButtonReturnValue")) {
        __todayButtonReturnValue = bundle.getLong("todayButtonReturnValue")
      } else {
        throw IllegalArgumentException("Required argument \"todayButtonReturnValue\" is missing and does not have an android:defaultValue")
      }
      val __forceDarkMode : Boolean
      // An absent flag becomes false: a bundle holding only the two Long keys gives
      // forceDarkMode=false and includeMiLBGames=false.
      if (bundle.containsKey("forceDarkMode")) {
        __forceDarkMode = bundle.getBoolean("forceDarkMode")
      } else {
        __forceDarkMode = false
      }
      val __includeMiLBGames : Boolean
      if (bundle.containsKey("includeMiLBGames")) {
        __includeMiLBGames = bundle.getBoolean("includeMiLBGames")
      } else {
        __includeMiLBGames = false
      }
      return DatePickerFragmentArgs(__selectedTimeInMillis, __todayButtonReturnValue, __forceDarkMode,
          __includeMiLBGames)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DatePickerFragmentArgs {
      // The local is nullable because reading from SavedStateHandle returns T?. A key that is
      // present but holds null is rejected apart from a missing key, each with its own message.
      val __selectedTimeInMillis : Long?
      if (savedStateHandle.contains("selectedTimeInMillis")) {
        __selectedTimeInMillis = savedStateHandle["selectedTimeInMillis"]
        if (__selectedTimeInMillis == null) {
          throw IllegalArgumentException("Argument \"selectedTimeInMillis\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedTimeInMillis\" is missing and does not have an android:defaultValue")
      }
      val __todayButtonReturnValue : Long?
      if (savedStateHandle.contains("todayButtonReturnValue")) {
        __todayButtonReturnValue = savedStateHandle["todayButtonReturnValue"]
        if (__todayButtonReturnValue == null) {
          throw IllegalArgumentException("Argument \"todayButtonReturnValue\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"todayButtonReturnValue\" is missing and does not have an android:defaultValue")
      }
      val __forceDarkMode : Boolean?
      if (savedStateHandle.contains("forceDarkMode")) {
        __forceDarkMode = savedStateHandle["forceDarkMode"]
        if (__forceDarkMode == null) {
          throw IllegalArgumentException("Argument \"forceDarkMode\" of type boolean does not support null values")
        }
      } else {
        // An absent flag defaults to false, but a flag key that is present with a null value
        // throws above instead.
        __forceDarkMode = false
      }
      val __includeMiLBGames : Boolean?
      if (savedStateHandle.contains("includeMiLBGames")) {
        __includeMiLBGames = savedStateHandle["includeMiLBGames"]
        if (__includeMiLBGames == null) {
          throw IllegalArgumentException("Argument \"includeMiLBGames\" of type boolean does not support null values")
        }
      } else {
        __includeMiLBGames = false
      }
      // By this point each nullable local has either passed a null check or been given a literal,
      // so smart casts let it go in as a non-null constructor argument.
      return DatePickerFragmentArgs(__selectedTimeInMillis, __todayButtonReturnValue, __forceDarkMode,
          __includeMiLBGames)
    }
  }
}

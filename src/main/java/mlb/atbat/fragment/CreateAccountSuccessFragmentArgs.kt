/*
 * Holds the two optional arguments for the success screen and converts them to and from a Bundle
 * or a SavedStateHandle under the same string keys. A missing key falls back to -1 or "", the same
 * defaults as the constructor, and the fragment reads these as "no destination given". A key that
 * is present but holds null is rejected with IllegalArgumentException rather than defaulted. Keys
 * in the writers and readers must stay identical, or values written by one side read back as
 * defaults.
 */
package mlb.atbat.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CreateAccountSuccessFragmentArgs(
  val nextDestinationId: Int = -1,
  val nextDestinationDeepLink: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("nextDestinationId", this.nextDestinationId)
    result.putString("nextDestinationDeepLink", this.nextDestinationDeepLink)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["nextDestinationId"] = this.nextDestinationId
    result["nextDestinationDeepLink"] = this.nextDestinationDeepLink
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateAccountSuccessFragmentArgs {
      // Points the bundle at this class's loader before any value is read from it.
      bundle.classLoader = CreateAccountSuccessFragmentArgs::class.java.classLoader
      val __nextDestinationId : Int
      // The containsKey check is needed because getInt returns 0 for an absent key, whereas the
      // default here is -1.
      if (bundle.containsKey("nextDestinationId"))  {
        __nextDestinationId = bundle.getInt("nextDestinationId")
      } else  {
        __nextDestinationId = -1
      }
      val __nextDestinationDeepLink : String?
      if (bundle.containsKey("nextDestinationDeepLink")) {
        __nextDestinationDeepLink = bundle.getString("nextDestinationDeepLink")
        // The deep link is non-null in the constructor, so an explicit null stored under the key
        // fails here instead of becoming "".
        if (__nextDestinationDeepLink == null) {
          throw IllegalArgumentException("Argument \"nextDestinationDeepLink\" is marked as non-null but was passed a null value.")
        }
      } else  {
        __nextDestinationDeepLink = ""
      }
      return CreateAccountSuccessFragmentArgs(__nextDestinationId, __nextDestinationDeepLink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CreateAccountSuccessFragmentArgs {
      // Declared nullable because reading a SavedStateHandle returns a nullable value even for an
      // integer key, so a stored null must be caught before construction.
      val __nextDestinationId : Int?
      if (savedStateHandle.contains("nextDestinationId")) {
        __nextDestinationId = savedStateHandle["nextDestinationId"]
        if (__nextDestinationId == null) {
          throw IllegalArgumentException("Argument \"nextDestinationId\" of type integer does not support null values")
        }
      } else  {
        __nextDestinationId = -1
      }
      val __nextDestinationDeepLink : String?
      if (savedStateHandle.contains("nextDestinationDeepLink")) {
        __nextDestinationDeepLink = savedStateHandle["nextDestinationDeepLink"]
        if (__nextDestinationDeepLink == null) {
          throw IllegalArgumentException("Argument \"nextDestinationDeepLink\" is marked as non-null but was passed a null value")
        }
      } else  {
        // An absent link becomes "", which sends the fragment to its id check or to Home.
        __nextDestinationDeepLink = ""
      }
      return CreateAccountSuccessFragmentArgs(__nextDestinationId, __nextDestinationDeepLink)
    }
  }
}

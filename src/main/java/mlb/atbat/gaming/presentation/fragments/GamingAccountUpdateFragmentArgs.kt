/*
 * Holds four optional text arguments for a gaming-account update screen and moves them in and out
 * of a Bundle or a SavedStateHandle. Each direction uses the same four string keys, so a value
 * written by toBundle or toSavedStateHandle is read back under the matching name by fromBundle or
 * fromSavedStateHandle. Any argument that is absent comes back as null rather than causing an
 * error.
 */
package mlb.atbat.gaming.presentation.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Every field defaults to null, so a caller may pass any subset of the four values.
 */
data class GamingAccountUpdateFragmentArgs(
    val dob: String? = null,
    val nickname: String? = null,
    val countryCode: String? = null,
    val provinceCode: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null property is still written under its key, so the key is present even when its
        // value is null; each key string must stay identical to the one read in the companion
        // methods.
        result.putString("dob", this.dob)
        result.putString("nickname", this.nickname)
        result.putString("countryCode", this.countryCode)
        result.putString("provinceCode", this.provinceCode)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("dob", this.dob)
        result.set("nickname", this.nickname)
        result.set("countryCode", this.countryCode)
        result.set("provinceCode", this.provinceCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamingAccountUpdateFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // the bundle unpacks its contents with it.
            bundle.classLoader = GamingAccountUpdateFragmentArgs::class.java.classLoader
            val __dob : String?
            if (bundle.containsKey("dob")) {
                __dob = bundle.getString("dob")
            } else {
                __dob = null
            }
            val __nickname : String?
            if (bundle.containsKey("nickname")) {
                __nickname = bundle.getString("nickname")
            } else {
                __nickname = null
            }
            val __countryCode : String?
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode")
            } else {
                __countryCode = null
            }
            val __provinceCode : String?
            if (bundle.containsKey("provinceCode")) {
                __provinceCode = bundle.getString("provinceCode")
            } else {
                __provinceCode = null
            }
            return GamingAccountUpdateFragmentArgs(__dob, __nickname, __countryCode,
                    __provinceCode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GamingAccountUpdateFragmentArgs {
            // Mirrors fromBundle with the same keys and fallback, but reads from a
            // SavedStateHandle, where the state survives process recreation.
            val __dob : String?
            if (savedStateHandle.contains("dob")) {
                __dob = savedStateHandle["dob"]
            } else {
                __dob = null
            }
            val __nickname : String?
            if (savedStateHandle.contains("nickname")) {
                __nickname = savedStateHandle["nickname"]
            } else {
                __nickname = null
            }
            val __countryCode : String?
            if (savedStateHandle.contains("countryCode")) {
                __countryCode = savedStateHandle["countryCode"]
            } else {
                __countryCode = null
            }
            val __provinceCode : String?
            if (savedStateHandle.contains("provinceCode")) {
                __provinceCode = savedStateHandle["provinceCode"]
            } else {
                __provinceCode = null
            }
            return GamingAccountUpdateFragmentArgs(__dob, __nickname, __countryCode,
                    __provinceCode)
        }
    }
}

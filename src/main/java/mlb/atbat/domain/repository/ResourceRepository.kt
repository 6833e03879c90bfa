/*
 * Declares lookups of app resources keyed by NamedResource: its resource id, a formatted string, a
 * boolean or an int, with deprecated overloads that take raw resource ids.
 */
package mlb.atbat.domain.repository

import androidx.annotation.IntegerRes
import androidx.annotation.StringRes

import mlb.atbat.domain.enumerable.NamedResource

interface ResourceRepository {

    /**
     * Resolves a NamedResource to its Android resource id, or null.
     */
    fun getResourceId(resource: NamedResource) : Int?

    fun getString(resource: NamedResource, vararg formatArgs: Any): String?

    /**
     * Each lookup is null when the resource is missing.
     */
    fun getBoolean(resource: NamedResource): Boolean?

    fun getInt(resource: NamedResource): Int?

    @Deprecated("Use ResourceRepository#getString(resource: NamedResource)")
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String?

    @Deprecated("Use ResourceRepository#getInt(resource: NamedResource)")
    fun getInt(@IntegerRes id: Int) : Int?
}

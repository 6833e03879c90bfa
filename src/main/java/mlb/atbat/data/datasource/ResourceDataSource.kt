/*
 * Resolves NamedResource values to ids, ints, booleans and formatted strings, and each result may
 * be null. The overloads that take raw resource ids are deprecated in favour of the NamedResource
 * forms.
 */
package mlb.atbat.data.datasource

import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import mlb.atbat.domain.enumerable.NamedResource

interface ResourceDataSource {
    fun getResourceId(resource: NamedResource): Int?

    fun getInt(resource: NamedResource): Int?

    @Deprecated("Use ResourceDataSource#getInt(resource: NamedResource)")
    fun getInt(@IntegerRes id: Int): Int?

    fun getBoolean(resource: NamedResource): Boolean?

    fun getString(resource: NamedResource, vararg formatArgs: Any): String?

    @Deprecated("Use ResourceDataSource#getString(resource: NamedResource)")
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String?
}

/*
 * Implements ResourceRepository by forwarding each lookup, by raw id or by NamedResource,
 * unchanged to the injected ResourceDataSource, so null results and formatting come from that
 * source.
 */
package mlb.atbat.data.repository

import mlb.atbat.data.datasource.ResourceDataSource
import mlb.atbat.domain.enumerable.NamedResource
import mlb.atbat.domain.repository.ResourceRepository

class AndroidResourceRepository(private val dataSource: ResourceDataSource) : ResourceRepository {
    override fun getInt(id: Int): Int? {
        return dataSource.getInt(id)
    }

    override fun getInt(resource: NamedResource): Int? {
        return dataSource.getInt(resource)
    }

    /**
     * The spread operator passes formatArgs on as separate varargs rather than as a single array
     * argument.
     */
    override fun getString(id: Int, vararg formatArgs: Any): String? {
        return dataSource.getString(id, *formatArgs)
    }

    override fun getString(resource: NamedResource, vararg formatArgs: Any): String? {
        return dataSource.getString(resource, *formatArgs)
    }

    override fun getBoolean(resource: NamedResource): Boolean? {
        return dataSource.getBoolean(resource)
    }

    override fun getResourceId(resource: NamedResource): Int? {
        return dataSource.getResourceId(resource)
    }
}

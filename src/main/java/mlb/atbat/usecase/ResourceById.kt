/*
 * Looks up integer and string resources through the resource repository, either by raw id or by
 * NamedResource.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.enumerable.NamedResource
import mlb.atbat.domain.repository.ResourceRepository

class ResourceById(
    private val resourceRepository: ResourceRepository,
) {

    @Deprecated("Use ResourceById#getInt(resource: NamedResource)")
    fun getInt(id: Int): Int? = resourceRepository.getInt(id)

    fun getInt(resource: NamedResource): Int? = resourceRepository.getInt(resource)

    /**
     * The spread operator passes each format argument to the repository separately instead of as
     * one array.
     */
    @Deprecated("Use ResourceById#getString(resource: NamedResource)")
    fun getString(id: Int, vararg formatArgs: Any): String? = resourceRepository.getString(id, *formatArgs)

    fun getString(resource: NamedResource, vararg formatArgs: Any): String? = resourceRepository.getString(resource, *formatArgs)
}

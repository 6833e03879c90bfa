package mlb.atbat.data.datasource

import mlb.atbat.data.model.TargetHomeSurfaceConfigurationRequest
import mlb.atbat.data.model.TargetHomeSurfaceConfigurationResponse
import mlb.atbat.data.model.TargetHomeSurfaceSegmentRequest
import mlb.atbat.data.model.TargetHomeSurfaceSegmentResponse

/**
 * Both calls suspend; the configuration and the segment are fetched with separate request and
 * response models.
 */
interface HomeSurfaceConfigurationDataSource {
    // Fetches the home surface configuration for the target request
    suspend fun fetchTargetRequest(
        request: TargetHomeSurfaceConfigurationRequest,
    ): TargetHomeSurfaceConfigurationResponse?

    // Fetches the home surface segment for the target request
    suspend fun fetchSegment(
        request: TargetHomeSurfaceSegmentRequest,
    ): TargetHomeSurfaceSegmentResponse?
}

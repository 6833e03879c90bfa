/*
 * Registers a Koin definition that wraps the branding API's getBranding call in a
 * SimpleRemoteConfigDataSource.
 */
package mlb.atbat

import mlb.atbat.data.datasource.SimpleRemoteConfigDataSource
import mlb.atbat.data.model.branding.BrandingServiceResponse
import mlb.atbat.data.network.BrandingServiceApi
import org.koin.core.definition.Definition

val BrandingDataSourceDefinition: Definition<SimpleRemoteConfigDataSource<BrandingServiceResponse>> = {
    SimpleRemoteConfigDataSource {
        // The API lookup runs each time this lambda is invoked, not when the definition is built.
        get<BrandingServiceApi>().getBranding()
    }
}

/*
 * Front end for registering stubs; constructing it wipes the interceptor's existing mappings
 * before any stubFor call.
 */
package mlb.atbat.data.network.mocking

internal class OkMock(val interceptor: OkMockInterceptor) {
    init {
        interceptor.clearMappings()
    }

    fun stubFor(stubMappingBuilder: StubMapping.Builder) {
        interceptor.addStubMapping(stubMappingBuilder.build())
    }
}

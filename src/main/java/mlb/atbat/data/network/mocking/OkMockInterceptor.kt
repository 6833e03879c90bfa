/*
 * An OkHttp interceptor that answers a request from registered stub mappings and passes unmatched
 * requests on down the chain. Stubs are kept in a set sorted by an insertion index assigned when
 * they are added. Lookup takes the last matching stub, so a newer stub overrides an older one for
 * the same request. A matched stub either throws its exception or yields a locally built response.
 */
package mlb.atbat.data.network.mocking

import java.util.SortedSet
import java.util.TreeSet
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

internal class OkMockInterceptor : Interceptor {
    private val stubMappings: SortedSet<StubMapping> =
        TreeSet(compareBy<StubMapping> { it.insertionIndex })

    override fun intercept(chain: Interceptor.Chain): Response {
        return findMatch(chain.request()) ?: chain.proceed(chain.request())
    }

    fun clearMappings() {
        stubMappings.clear()
    }

    internal fun addStubMapping(stubMapping: StubMapping) {
        // The index is size plus one, so with two stubs stored the next one gets 3; after
        // clearMappings, numbering restarts at 1.
        stubMapping.insertionIndex = stubMappings.size + 1
        stubMappings.add(stubMapping)
    }

    private fun findMatch(request: Request): Response? {
        // The most recently added matching stub wins
        val stubMapping: StubMapping? = stubMappings.findLast { it.matches(request) }
        return stubMapping?.responseDefinition?.run {
            // A stub that carries an exception throws it out of intercept instead of returning a
            // response.
            responseException?.let { throw it }
            Timber.i("OkMockInterceptor mocking response for ${request.url}")
            // The status comes from the stub and the message is empty. With no body factory, an
            // empty body with no media type is used. The factory runs on each match, so every
            // response gets a fresh body.
            Response.Builder()
                .protocol(Protocol.HTTP_1_1)
                .request(request)
                .code(responseCode)
                .message("")
                .body(responseBodyFactory?.invoke() ?: "".toResponseBody(null))
                .build()
        }
    }
}

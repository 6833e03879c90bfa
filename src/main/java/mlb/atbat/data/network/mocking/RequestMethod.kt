/*
 * HTTP methods a stub can require.
 */
package mlb.atbat.data.network.mocking

enum class RequestMethod {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH,
    ANY;

    /**
     * ANY accepts any method; the others compare names ignoring case, so "get" matches GET.
     */
    fun matches(requestMethod: String): Boolean {
        return this == ANY || requestMethod.equals(toString(), true)
    }
}

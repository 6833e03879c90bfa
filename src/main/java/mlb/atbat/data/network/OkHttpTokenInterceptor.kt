/*
 * Adds the current user's access token as a bearer Authorization header to each outgoing OkHttp
 * request, or forwards the request unchanged when there is no token.
 */
package mlb.atbat.data.network

import kotlinx.coroutines.runBlocking
import mlb.atbat.domain.repository.UserRepository
import okhttp3.Interceptor
import okhttp3.Response

class OkHttpTokenInterceptor(
    val userRepository: UserRepository
) : Interceptor {
    /**
     * runBlocking holds OkHttp's calling thread until the suspend token lookup returns, and
     * header() replaces any Authorization value already on the request.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        userRepository.getCurrentUserWithValidToken().accessToken?.let {
            chain.proceed(
                chain.request().newBuilder()
                    .header("Authorization", "Bearer ${it.token}")
                    .build()
            )
        } ?: chain.proceed(chain.request())
    }
}

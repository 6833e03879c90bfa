/*
 * Gaming hub contract covering hub content, the country list and residence, profile refresh, game
 * click reporting, and nickname with date of birth. Several calls take an auth token, either as a
 * String or as an AuthTokenProvider.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.model.AuthTokenProvider
import mlb.atbat.domain.model.gaming.CountryList
import mlb.atbat.domain.model.gaming.CountryOfResidence
import mlb.atbat.domain.model.gaming.GamingHubContent
import mlb.atbat.domain.model.gaming.UserGamingProfile
import retrofit2.HttpException

interface GamingRepository {
    /**
     * Like gameClick, this accepts a nullable uid and takes no token.
     */
    @Throws(HttpException::class, NetworkException::class)
    suspend fun getHubContent(uid: String?, language: String): GamingHubContent
    @Throws(HttpException::class, NetworkException::class)
    suspend fun getCountryList(): CountryList
    @Throws(HttpException::class)
    suspend fun setCountryOfResidence(uid: String, body: CountryOfResidence, token: String)
    @Throws(HttpException::class)
    suspend fun refreshGamingProfile(hardRefresh: Boolean, token: String): UserGamingProfile
    @Throws(HttpException::class, NetworkException::class)
    suspend fun gameClick(uid: String?, gameId: String)
    /**
     * The nickname and every date-of-birth part are nullable, so a caller can leave some out; what
     * a null means is left to the implementation.
     */
    @Throws(HttpException::class)
    suspend fun setNicknameAndDob(nickName: String?,
                                  birthYear: Int?,
                                  birthMonth: Int?,
                                  birthDay: Int?,
                                  token: AuthTokenProvider)
}

/*
 * Implements GamingRepository over three HTTP services and turns each failed response into a
 * NetworkException. Hub content, the country list and game clicks go to the Cerberus API with a
 * key read from shared preferences. Country of residence and profile refresh go to the Garrison
 * API with a token from the caller. Nickname and birth date go to the profile API.
 */
package mlb.atbat.data.repository

import android.content.Context
import mlb.atbat.data.R
import mlb.atbat.data.model.ProfileServiceAttributes
import mlb.atbat.data.network.GamingCerberusApi
import mlb.atbat.data.network.GamingGarrisonApi
import mlb.atbat.data.network.ProfileServiceApi
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.model.AuthTokenProvider
import mlb.atbat.domain.model.gaming.CountryList
import mlb.atbat.domain.model.gaming.CountryOfResidence
import mlb.atbat.domain.model.gaming.GamingHubContent
import mlb.atbat.domain.model.gaming.UserGamingProfile
import mlb.atbat.domain.repository.GamingRepository
import mlb.atbat.util.SharedPreferencesManager

/**
 * Each API is a Lazy that is read through .value only inside a call, so an API that is never used
 * is never created.
 */
class GamingServiceRepository(
    context: Context,
    private val cerberusApi: Lazy<GamingCerberusApi>,
    private val garrisonApi: Lazy<GamingGarrisonApi>,
    private val profileApi: Lazy<ProfileServiceApi>,
) : GamingRepository {

    /**
     * This is read once, when the repository is built, and reused for every Cerberus call, so a
     * later change to the stored preference needs a new repository.
     */
    private val cerberusApiKeyString: String = SharedPreferencesManager.getString(
        context,
        R.string.cerberus_auth_key_env_key,
        R.string.cerberus_auth_key_env_default
    )

    override suspend fun getHubContent(uid: String?, language: String): GamingHubContent {
        val response = cerberusApi.value.getHubContent(
            cerberusApiKeyString,
            uid,
            language
        )
        // A non-2xx status fails with the HTTP status message, and a 2xx with a null body or null
        // result fails on the next line.
        if (!response.isSuccessful) throw NetworkException(response.message())

        return response.body()?.result ?: throw NetworkException("getHubContent response has no field result")
    }

    override suspend fun getCountryList(): CountryList {
        val response = cerberusApi.value.getCountryList(cerberusApiKeyString)
        if (!response.isSuccessful) throw NetworkException(response.message())

        return response.body()?.result ?: throw NetworkException("getCountryList response has no field result")
    }

    override suspend fun setCountryOfResidence(uid: String, body: CountryOfResidence, token: String) {
        val response = garrisonApi.value.setCountryOfResidence(token, uid, body)
        // This fails on a bad status or when success is exactly the string "false", and a null
        // body, a null success field or "False" counts as success.
        if (!response.isSuccessful ||
            (response.body()?.success == "false")
        ) {
            throw NetworkException(response.message())
        }
    }

    override suspend fun refreshGamingProfile(hardRefresh: Boolean, token: String): UserGamingProfile {
        val response = garrisonApi.value.refreshGamingProfile(token, hardRefresh)
        if (!response.isSuccessful) throw NetworkException(response.message())

        return response.body()?.result ?: throw NetworkException("refreshGamingProfile response has no field result")
    }

    /**
     * All four values may be null and go into the body as given, and no date check is done here.
     */
    override suspend fun setNicknameAndDob(nickName: String?, birthYear: Int?, birthMonth: Int?, birthDay: Int?, token: AuthTokenProvider) {
        val body = ProfileServiceAttributes(
            nickName = nickName,
            birthYear = birthYear,
            birthMonth = birthMonth,
            birthDay = birthDay
        )
        val response = profileApi.value.setAttributes(body, token)
        if (!response.isSuccessful) throw NetworkException(response.message())
    }

    override suspend fun gameClick(uid: String?, gameId: String) {
        val response = cerberusApi.value.gameClick(cerberusApiKeyString, uid, gameId)
        // This uses the same rule as setCountryOfResidence, where only a failed status or a
        // literal "false" raises an error.
        if (!response.isSuccessful ||
            (response.body()?.success == "false")
            ) {
            throw NetworkException(response.message())
        }
    }

}

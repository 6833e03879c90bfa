/*
 * Turns a team's social-media entries from the repository into a list of typed links, doing the
 * work on the IO dispatcher. Only the first team in the response is read. Each entry whose key
 * matches a known network becomes a domain model whose URL is that network's configured base URL
 * followed by the entry's first handle. Entries with unknown keys are dropped, and a missing team
 * list, empty team list or missing social map gives an empty list.
 */
package com.dalrira.milb.domain.socials

import com.dalrira.milb.app.logI
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.socials.SocialsRepository
import com.dalrira.milb.domain.socials.data.SocialType
import com.dalrira.milb.domain.socials.data.TeamSocialsDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetTeamSocialsUseCase(
    private val repository: SocialsRepository,
    private val configRepository: ConfigRepository
) {

    /**
     * Runs the repository call and every config lookup on Dispatchers.IO, then returns the list to
     * the caller's context.
     */
    suspend operator fun invoke(teamId: String): List<TeamSocialsDomainModel> = withContext(Dispatchers.IO) {
        val socials = repository.getTeamSocials(teamId)
        Timber.logI(TAG, "Socials from api: $socials")
        socials.teams
            ?.firstOrNull()
            ?.social
            ?.mapNotNull {
                // A null or empty handle list still produces a link with an empty handle, so that
                // URL is just the base URL.
                val handle = it.value?.firstOrNull() ?: ""
                // Keys are compared exactly against the lowercase constants. For example, key
                // "twitter" with handles ["abc", "def"] gives the Twitter base URL plus "abc", and
                // any later handles are ignored.
                when (it.key) {
                    KEY_YOUTUBE -> TeamSocialsDomainModel(
                        SocialType.Youtube,
                        configRepository.stringValueFor(ConfigValue.YOUTUBE_BASE_URL) + handle
                    )
                    KEY_TWITTER -> TeamSocialsDomainModel(
                        SocialType.Twitter,
                        configRepository.stringValueFor(ConfigValue.TWITTER_BASE_URL) + handle
                    )
                    KEY_TIKTOK -> TeamSocialsDomainModel(
                        SocialType.Tiktok,
                        configRepository.stringValueFor(ConfigValue.TIKTOK_BASE_URL) + handle
                    )
                    KEY_TUMBLR -> TeamSocialsDomainModel(
                        SocialType.Tumblr,
                        configRepository.stringValueFor(ConfigValue.TUMBLR_BASE_URL) + handle
                    )
                    KEY_PINTEREST -> TeamSocialsDomainModel(
                        SocialType.Pinterest,
                        configRepository.stringValueFor(ConfigValue.PINTEREST_BASE_URL) + handle
                    )
                    KEY_INSTAGRAM -> TeamSocialsDomainModel(
                        SocialType.Instagram,
                        configRepository.stringValueFor(ConfigValue.INSTAGRAM_BASE_URL) + handle
                    )
                    KEY_SNAPCHAT -> TeamSocialsDomainModel(
                        SocialType.Snapchat,
                        configRepository.stringValueFor(ConfigValue.SNAPCHAT_BASE_URL) + handle
                    )
                    KEY_FACEBOOK -> TeamSocialsDomainModel(
                        SocialType.Facebook,
                        configRepository.stringValueFor(ConfigValue.FACEBOOK_BASE_URL) + handle
                    )
                    else -> null
                }
            }.orEmpty()
    }

    /**
     * The key constants must match the social map keys exactly as the API sends them; TAG labels
     * the log line of the raw response.
     */
    companion object {
        private val TAG = GetTeamSocialsUseCase::class.java.simpleName

        private const val KEY_YOUTUBE = "youtube"
        private const val KEY_TWITTER = "twitter"
        private const val KEY_TIKTOK = "tiktok"
        private const val KEY_TUMBLR = "tumblr"
        private const val KEY_PINTEREST = "pinterest"
        private const val KEY_INSTAGRAM = "instagram"
        private const val KEY_SNAPCHAT = "snapchat"
        private const val KEY_FACEBOOK = "facebook"
    }
}

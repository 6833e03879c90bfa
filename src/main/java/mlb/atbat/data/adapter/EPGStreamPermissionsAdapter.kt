/*
 * Turns schedule feed data into a StreamPermissions result that says whether a video or audio
 * stream can play or what the viewer still needs: a login, a TV provider sign-in, a subscription,
 * or nothing because of a blackout. Video paths first pick at most one provider from the feed's
 * auth flags, checked in a fixed order, with its sign-in URL read from the resource repository.
 * The blackout and entitlement flags then pick the result through a fixed order of checks. V3
 * feeds carry these flags themselves, while the other paths read them from a nullable
 * EpgServiceFeed.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.model.SportsDataApiResponse
import mlb.atbat.data.model.epg.EpgServiceFeed
import mlb.atbat.data.model.epg.v3.EpgV3AudioFeed
import mlb.atbat.data.model.epg.v3.EpgV3VideoFeed
import mlb.atbat.domain.enumerable.NamedResource
import mlb.atbat.domain.model.MvpdProvider
import mlb.atbat.domain.model.StreamPermissions
import mlb.atbat.domain.model.StreamPermissions.Available
import mlb.atbat.domain.model.StreamPermissions.LoginRequired
import mlb.atbat.domain.model.StreamPermissions.MvpdRequired
import mlb.atbat.domain.model.StreamPermissions.SubscriptionRequired
import mlb.atbat.domain.model.StreamPermissions.Unavailable
import mlb.atbat.domain.model.StreamPermissions.Unknown
import mlb.atbat.domain.repository.ResourceRepository

/**
 * Holds the repository only to look up provider sign-in URLs; a missing string becomes an empty
 * URL rather than null.
 */
class EPGStreamPermissionsAdapter(val resourceRepository: ResourceRepository) {

    /**
     * Reads the provider, entitlement, blackout and free flags all from the one V3 feed.
     */
    fun getPermissions(epgFeed: EpgV3VideoFeed): StreamPermissions {

        // A missing free flag counts as not free.
        val isFree = epgFeed.freeGame ?: false
        // Only the first true flag in this order is used: ESPN, FOX, FS1, MLBN, TBS, ABC, ESPN2. A
        // feed with both espnAuthRequired and foxAuthRequired gets an ESPN provider, and a feed
        // with none gets null.
        val localMvpd = when {
            epgFeed.espnAuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.ESPN.name,
                    authUrl = resourceRepository.getString(NamedResource.MVPD_ESPN_AUTH_URL).orEmpty()
                )
            }

            epgFeed.foxAuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.FOX.name,
                    authUrl = resourceRepository.getString(NamedResource.MVPD_FOX_AUTH_URL).orEmpty()
                )
            }

            epgFeed.fs1AuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.FS1.name,
                    authUrl = resourceRepository.getString((NamedResource.MVPD_FS1_AUTH_URL)).orEmpty()
                )
            }

            epgFeed.mlbnAuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.MLBN.name,
                    authUrl = resourceRepository.getString((NamedResource.MVPD_MLBN_AUTH_URL))
                        .orEmpty()
                )
            }

            epgFeed.tbsAuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.TBS.name,
                    authUrl = resourceRepository.getString((NamedResource.MVPD_TBS_AUTH_URL))
                        .orEmpty()
                )
            }

            epgFeed.abcAuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.ABC.name,
                    authUrl = resourceRepository.getString((NamedResource.MVPD_ABC_AUTH_URL))
                        .orEmpty()
                )
            }

            epgFeed.espn2AuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.ESPN2.name,
                    authUrl = resourceRepository.getString((NamedResource.MVPD_ESPN2_AUTH_URL))
                        .orEmpty()
                )
            }

            else -> null
        }

        // A missing entitled flag is read as entitled, so such a feed lands in Available unless it
        // is blacked out; a missing blackout flag means not blacked out.
        val userRegistered = epgFeed.entitled ?: true
        val blackedout = epgFeed.blackedOut ?: false

        // Order matters: entitlement wins over the provider, and the provider wins over the free
        // flag. Example: entitled false, foxAuthRequired true, freeGame true and blackedOut null
        // give MvpdRequired with the FOX provider, not LoginRequired.
        return when {
            !blackedout && userRegistered -> Available(
                isBlackedOut = false,
                isEntitled = true,
                isFree = isFree,
                mvpdProvider = localMvpd
            )

            !blackedout && localMvpd != null -> MvpdRequired(
                isBlackedOut = false,
                isEntitled = false,
                isFree = isFree,
                mvpdProvider = localMvpd
            )

            // Reached only when no provider flag was set, so a free game asks for a login instead
            // of a subscription.
            !blackedout && isFree -> LoginRequired(
                isBlackedOut = false,
                isEntitled = false,
                isFree = isFree,
                mvpdProvider = localMvpd
            )

            !blackedout && !userRegistered -> SubscriptionRequired(
                isBlackedOut = false,
                isEntitled = false,
                isFree = isFree,
                mvpdProvider = localMvpd
            )

            // Every earlier branch needs no blackout, so a blackout overrides the rest; the result
            // still carries the real entitlement and provider.
            blackedout -> Unavailable(
                isBlackedOut = blackedout,
                isFree = isFree,
                isEntitled = userRegistered,
                mvpdProvider = localMvpd
            )

            else -> Unknown(
                isBlackedOut = blackedout,
                isFree = isFree,
                isEntitled = userRegistered,
                mvpdProvider = localMvpd
            )
        }
    }

    /**
     * Audio V3 permissions depend only on the entitled flag. Blackout is never read, so
     * isBlackedOut is always false, and no provider or free value is passed.
     */
    fun getPermissions(epgV3AudioFeed: EpgV3AudioFeed): StreamPermissions {
        val entitledToAudio = epgV3AudioFeed.entitled
        return when {
            (entitledToAudio == true) -> {
                Available(isBlackedOut = false, isEntitled = entitledToAudio)
            }
            entitledToAudio == false -> {
                SubscriptionRequired(isBlackedOut = false, isEntitled = entitledToAudio)
            }
            else -> {
                // A missing entitled flag gives Unknown, reported as entitled.
                Unknown(isBlackedOut = false, isEntitled = true)
            }
        }
    }

    /**
     * Takes the provider and free flag from the sports-data item, but entitlement and blackout
     * from the separate feed, which may be null; the provider order matches the V3 overload.
     */
    fun getPermissions(videoEpg: SportsDataApiResponse.VideoEpgItem,
        epgFeed: EpgServiceFeed?): StreamPermissions {

        val isFree = videoEpg.freeGame
        val localMvpd = when {
            videoEpg.espnAuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.ESPN.name,
                    authUrl = resourceRepository.getString(NamedResource.MVPD_ESPN_AUTH_URL).orEmpty()
                )
            }

            videoEpg.foxAuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.FOX.name,
                    authUrl = resourceRepository.getString(NamedResource.MVPD_FOX_AUTH_URL).orEmpty()
                )
            }

            videoEpg.fs1AuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.FS1.name,
                    authUrl = resourceRepository.getString((NamedResource.MVPD_FS1_AUTH_URL)).orEmpty()
                )
            }

            videoEpg.mlbnAuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.MLBN.name,
                    authUrl = resourceRepository.getString((NamedResource.MVPD_MLBN_AUTH_URL))
                        .orEmpty()
                )
            }

            videoEpg.tbsAuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.TBS.name,
                    authUrl = resourceRepository.getString((NamedResource.MVPD_TBS_AUTH_URL))
                        .orEmpty()
                )
            }

            videoEpg.abcAuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.ABC.name,
                    authUrl = resourceRepository.getString((NamedResource.MVPD_ABC_AUTH_URL))
                        .orEmpty()
                )
            }

            videoEpg.espn2AuthRequired == true -> {
                MvpdProvider(
                    name = MvpdProvider.Type.ESPN2.name,
                    authUrl = resourceRepository.getString((NamedResource.MVPD_ESPN2_AUTH_URL))
                        .orEmpty()
                )
            }

            else -> null
        }
        // With a null feed both flags are null, so the result is Unknown whatever provider was
        // found.
        return epgServiceFeedToPermission(epgFeed, isFree, localMvpd)
    }

    /**
     * Feed-only entry point. For video it passes no provider and a false free flag, so an
     * unentitled feed that is not blacked out can only end in SubscriptionRequired.
     */
    fun getPermissions(
        epgFeed: EpgServiceFeed?,
        audioFeed: Boolean = false
    ): StreamPermissions {
        return if (audioFeed) {
            getAudioFeedPermissions(epgFeed)
        }
        else {
            epgServiceFeedToPermission(epgFeed, false, null)
        }
    }

    /**
     * Uses the same tri-state checks as the video path but has no provider or free branches. A
     * null feed, or blackedOut false with entitled null, yields Unknown marked as entitled;
     * blackedOut true yields Unavailable even when entitled is null.
     */
    private fun getAudioFeedPermissions(epgFeed: EpgServiceFeed?): StreamPermissions {
        val userRegistered = epgFeed?.entitled
        val blackedout = epgFeed?.blackedOut

        return when {
            (blackedout == false && userRegistered == true) -> {
                Available(
                    isBlackedOut = blackedout,
                    isEntitled = userRegistered
                )
            }
            (blackedout == false && userRegistered == false) -> SubscriptionRequired(
                    isBlackedOut = blackedout,
                    isEntitled = userRegistered
                )
            (blackedout == true) -> Unavailable(
                isBlackedOut = blackedout,
                isEntitled = userRegistered
            )
            else -> Unknown(isBlackedOut = false, isEntitled = true)
        }
    }

    /**
     * Flags are compared against explicit true or false, so unlike the V3 overload a missing
     * entitled value is not treated as entitled. Example: blackedOut false and entitled null go to
     * Unknown; blackedOut false, entitled false, no provider and isFree true give LoginRequired.
     */
    private fun epgServiceFeedToPermission(epgFeed: EpgServiceFeed?,
        isFree: Boolean?,
        provider: MvpdProvider?): StreamPermissions {
        val userRegistered = epgFeed?.entitled
        val blackedout = epgFeed?.blackedOut
        // Branch order mirrors the V3 overload: the provider is checked before the free flag, the
        // free flag before subscription, and blackout true wins over any entitlement.
        return when {
            (blackedout == false && userRegistered == true) -> {
                Available(
                    isBlackedOut = blackedout,
                    isEntitled = userRegistered,
                    isFree = isFree,
                    mvpdProvider = provider
                )
            }

            (blackedout == false && userRegistered == false && provider != null) -> {
                MvpdRequired(
                    isBlackedOut = blackedout,
                    isEntitled = userRegistered,
                    isFree = isFree,
                    mvpdProvider = provider
                )
            }

            (blackedout == false && userRegistered == false && isFree == true) -> {
                LoginRequired(
                    isBlackedOut = blackedout,
                    isEntitled = userRegistered,
                    isFree = isFree,
                    mvpdProvider = provider
                )
            }

            (blackedout == false && userRegistered == false) -> {
                SubscriptionRequired(
                    isBlackedOut = blackedout,
                    isEntitled = userRegistered,
                    isFree = isFree,
                    mvpdProvider = provider
                )
            }

            (blackedout == true) -> {
                Unavailable(
                    isBlackedOut = blackedout,
                    isEntitled = userRegistered,
                    isFree = isFree,
                    mvpdProvider = provider
                )
            }

            else -> Unknown(
                isBlackedOut = false,
                isEntitled = true,
                isFree = isFree,
                mvpdProvider = provider
            )
        }
    }
}

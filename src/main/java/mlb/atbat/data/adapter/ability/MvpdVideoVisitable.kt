/*
 * Decides the MvpdVideo abilities, with one nested subclass per Ability.MvpdVideo type. Each
 * subclass reads a comma-separated list of entitlement codes from the ResourceRepository under its
 * own NamedResource. It then finds the first entitlement item whose code is in that set and builds
 * its Ability from that item. The match only counts if the user also holds an MLB.TV entitlement,
 * which hasMlbTv checks against the shared pattern list in the companion. Without both, accept
 * returns null.
 */
package mlb.atbat.data.adapter.ability

import java.util.regex.Pattern

import mlb.atbat.data.model.EntitlementListResponse
import mlb.atbat.domain.enumerable.NamedResource
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.repository.ResourceRepository

/**
 * Sealed, so the subclasses are fixed to those nested here; the repository is kept only for
 * getEntitlementCodes.
 */
sealed class MvpdVideoVisitable(protected val resourceRepository: ResourceRepository) : AbilityVisitable {
    /**
     * Splits the resource string on commas and trims each part, so "A, B" gives {"A", "B"}; a null
     * resource gives an empty set, so every lookup misses and accept returns null.
     */
    protected fun getEntitlementCodes(resource: NamedResource) =
        resourceRepository.getString(resource)?.split(",")?.map { it.trim() }?.toSet() ?: emptySet()

    // True if any entitlement code matches one of the MLB.TV entitlement patterns
    fun hasMlbTv(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Boolean =
        entitlementListResponse.contents.any { contentItem ->
            mlbtvEntitlements.any { it.matcher(contentItem.entitlementCode).matches() }
        }

    /**
     * Each accept below follows the same steps with its own NamedResource and Ability type, always
     * with an empty features list; the code set is re-read from the repository for every item that
     * firstOrNull tests.
     */
    class Abc(resourceRepository: ResourceRepository) : MvpdVideoVisitable(resourceRepository) {
        /**
         * takeIf runs on the nullable result, so if hasMlbTv is false even a matched item becomes
         * null, and when nothing matched the result stays null. Example: contents [X in the
         * configured set, EXECMLB] returns Abc built from X.
         */
        override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? =
            entitlementListResponse.contents
                .firstOrNull { contentItem ->
                    getEntitlementCodes(NamedResource.MVPD_ABC_ENTITLEMENTS).contains(contentItem.entitlementCode)
                }
                .takeIf { hasMlbTv(entitlementListResponse, userInfo) }
                ?.let { contentItem ->
                    Ability.MvpdVideo.Abc(
                        entitlement = contentItem.entitlementCode,
                        features = listOf(),
                        principalId = contentItem.principalId,
                        userInfo = userInfo
                    )
                }
    }

    /**
     * Same flow as Abc, keyed by MVPD_ESPN_ENTITLEMENTS and producing Ability.MvpdVideo.Espn.
     */
    class Espn(resourceRepository: ResourceRepository) : MvpdVideoVisitable(resourceRepository) {
        override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? =
            entitlementListResponse.contents
                .firstOrNull { contentItem ->
                    getEntitlementCodes(NamedResource.MVPD_ESPN_ENTITLEMENTS).contains(contentItem.entitlementCode)
                }
                .takeIf { hasMlbTv(entitlementListResponse, userInfo) }
                ?.let { contentItem ->
                    Ability.MvpdVideo.Espn(
                        entitlement = contentItem.entitlementCode,
                        features = listOf(),
                        principalId = contentItem.principalId,
                        userInfo = userInfo
                    )
                }
    }

    /**
     * Same flow as Abc, keyed by MVPD_ESPN2_ENTITLEMENTS and producing Ability.MvpdVideo.Espn2.
     */
    class Espn2(resourceRepository: ResourceRepository) : MvpdVideoVisitable(resourceRepository) {
        override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? =
            entitlementListResponse.contents
                .firstOrNull { contentItem ->
                    getEntitlementCodes(NamedResource.MVPD_ESPN2_ENTITLEMENTS).contains(contentItem.entitlementCode)
                }
                .takeIf { hasMlbTv(entitlementListResponse, userInfo) }
                ?.let { contentItem ->
                    Ability.MvpdVideo.Espn2(
                        entitlement = contentItem.entitlementCode,
                        features = listOf(),
                        principalId = contentItem.principalId,
                        userInfo = userInfo
                    )
                }
    }

    /**
     * Same flow as Abc, keyed by MVPD_FOX_ENTITLEMENTS and producing Ability.MvpdVideo.Fox.
     */
    class Fox(resourceRepository: ResourceRepository) : MvpdVideoVisitable(resourceRepository) {
        override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? =
            entitlementListResponse.contents
                .firstOrNull { contentItem ->
                    getEntitlementCodes(NamedResource.MVPD_FOX_ENTITLEMENTS).contains(contentItem.entitlementCode)
                }
                .takeIf { hasMlbTv(entitlementListResponse, userInfo) }
                ?.let { contentItem ->
                    Ability.MvpdVideo.Fox(
                        entitlement = contentItem.entitlementCode,
                        features = listOf(),
                        principalId = contentItem.principalId,
                        userInfo = userInfo
                    )
                }
    }

    /**
     * Same flow as Abc, keyed by MVPD_FS1_ENTITLEMENTS and producing Ability.MvpdVideo.Fs1.
     */
    class Fs1(resourceRepository: ResourceRepository) : MvpdVideoVisitable(resourceRepository) {
        override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? =
            entitlementListResponse.contents
                .firstOrNull { contentItem ->
                    getEntitlementCodes(NamedResource.MVPD_FS1_ENTITLEMENTS).contains(contentItem.entitlementCode)
                }
                .takeIf { hasMlbTv(entitlementListResponse, userInfo) }
                ?.let { contentItem ->
                    Ability.MvpdVideo.Fs1(
                        entitlement = contentItem.entitlementCode,
                        features = listOf(),
                        principalId = contentItem.principalId,
                        userInfo = userInfo
                    )
                }
    }

    /**
     * Same flow as Abc, keyed by MVPD_MLBN_ENTITLEMENTS and producing Ability.MvpdVideo.Mlbn.
     */
    class Mlbn(resourceRepository: ResourceRepository) : MvpdVideoVisitable(resourceRepository) {
        override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? =
            entitlementListResponse.contents
                .firstOrNull { contentItem ->
                    getEntitlementCodes(NamedResource.MVPD_MLBN_ENTITLEMENTS).contains(contentItem.entitlementCode)
                }
                .takeIf { hasMlbTv(entitlementListResponse, userInfo) }
                ?.let { contentItem ->
                    Ability.MvpdVideo.Mlbn(
                        entitlement = contentItem.entitlementCode,
                        features = listOf(),
                        principalId = contentItem.principalId,
                        userInfo = userInfo
                    )
                }
    }

    /**
     * Same flow as Abc, keyed by MVPD_TBS_ENTITLEMENTS and producing Ability.MvpdVideo.Tbs.
     */
    class Tbs(resourceRepository: ResourceRepository) : MvpdVideoVisitable(resourceRepository) {
        override fun accept(entitlementListResponse: EntitlementListResponse, userInfo: UserInfo): Ability? =
            entitlementListResponse.contents
                .firstOrNull { contentItem ->
                    getEntitlementCodes(NamedResource.MVPD_TBS_ENTITLEMENTS).contains(contentItem.entitlementCode)
                }
                .takeIf { hasMlbTv(entitlementListResponse, userInfo) }
                ?.let { contentItem ->
                    Ability.MvpdVideo.Tbs(
                        entitlement = contentItem.entitlementCode,
                        features = listOf(),
                        principalId = contentItem.principalId,
                        userInfo = userInfo
                    )
                }
    }

    companion object {
        /**
         * Compiled once and shared by all subclasses. hasMlbTv uses matches(), so the whole code
         * must fit a pattern: EXECMLB matches only exactly "EXECMLB", not "EXECMLB2". The last
         * pattern accepts MLBTV_STP_ followed by one or more uppercase letters, such as
         * "MLBTV_STP_AB", but not "MLBTV_STP_" or "MLBTV_STP_ab".
         */
        private val mlbtvEntitlements = listOf(
            "EXECMLB",
            "MLBALL",
            "MLBVIDEOAR",
            "MLBVIDEOADOBEPASS",
            "MILBMLBBUNDLEUSER",
            """MLBTV_STP_[A-Z]+"""
        ).map { Pattern.compile(it) }
    }
}

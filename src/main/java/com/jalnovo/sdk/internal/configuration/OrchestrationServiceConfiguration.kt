/*
 * Holds the orchestration service's configuration, which Moshi deserializes, and turns operation
 * names into network Links. Most Link properties pass a fixed operation key to one shared
 * resolver. The resolver asks the client definition for that key's link under the "orchestration"
 * service name and uses the generic query link when the key is absent. Three token and device
 * properties call the client directly and have no fallback. The companion object lists
 * operation-name strings, but the getters spell their keys as literals, so the two must be kept in
 * step by hand; nothing is cached, and each property read resolves again.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter from the annotation. Both constructor parameters have
 * defaults, so a JSON object that omits either field still yields a configuration with a default
 * client definition and a NullServiceExtras. Overriding client and extras is what satisfies
 * ServiceConfiguration.
 */
@JsonClass(generateAdapter = true)
data class OrchestrationServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),

    override val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration {

    // Uses the operation's own link when the client defines one, otherwise the generic query link.
    fun getPreferredLinkWithDefaultQueryBackup(preferredLink: String) =
        when {
                // The membership test and the lookup use the same key string. For example, with
                // "login" present, login resolves to client.getLink("login", "orchestration");
                // without it, the same read falls to the else arm and returns query, which is
                // client.getLink("query", "orchestration").
                client.containsKey(preferredLink) ->
                    client.getLink(preferredLink, SERVICE_NAME)
                else -> query
            }

    /**
     * The operation names are compile-time string constants, so other code can name an operation
     * without retyping its spelling. Inside this class only SERVICE_NAME is read; the property
     * getters below repeat the strings as literals.
     */
    companion object {
        /**
         * This is the second argument to every two-argument getLink call in the class, both in the
         * resolver's preferred branch and in query. Every resolver result is therefore looked up
         * under this one service name.
         */
        private const val SERVICE_NAME = "orchestration"

        /**
         * Each value has to match the key used in the client definition exactly. The getters spell
         * the same strings again; for example, activeSession passes the literal "activeSession"
         * rather than this constant.
         */
        const val ACTIVE_SESSION_OPERATION_NAME = "activeSession"
        const val GET_ME_OPERATION_NAME = "me"
        const val UPDATE_PROFILE_LANGUAGE_PREFERENCES_OPERATION_NAME =
            "updateProfileLanguagePreferences"
        const val UPDATE_PROFILE_MATURITY_RATING_OPERATION_NAME =
            "updateProfileMaturityRating"
        const val UPDATE_PROFILE_MATURITY_RATING_ACTION_GRANT_OPERATION_NAME =
            "updateProfileMaturityRatingWithActionGrant"
        const val UPDATE_PROFILE_KID_PROOF_EXIT_OPERATION_NAME =
            "updateProfileKidProofExit"
        const val UPDATE_PROFILE_KID_PROOF_EXIT_WITH_ACTION_GRANT_OPERATION_NAME =
            "updateProfileKidProofExitWithActionGrant"
        const val ENABLE_PROFILE_KIDS_MODE_OPERATION_NAME =
            "enableProfileKidsMode"
        const val DISABLE_PROFILE_KIDS_MODE_OPERATION_NAME =
            "disableProfileKidsMode"
        const val DISABLE_PROFILE_KIDS_MODE_WITH_ACTION_GRANT_OPERATION_NAME =
            "disableProfileKidsModeWithActionGrant"
        const val CREATE_PROFILE_ACTION_GRANT_OPERATION_NAME =
            "createProfileWithActionGrant"
        const val CREATE_PROFILE_OPERATION_NAME = "createProfile"
        const val CHECK_OPERATION_NAME = "check"
        const val GET_MATURITY_RATING_OPERATION_NAME = "getMaturityRating"
        const val REGISTER_OPERATION_NAME = "register"
        const val REGISTER_WITH_ACTION_GRANT_OPERATION_NAME = "registerWithActionGrant"
        const val REGISTER_DEVICE_OPERATION_NAME = "registerDevice"
        const val EXCHANGE_DEVICE_GRANT_FOR_ACCESS_TOKEN_OPERATION_NAME =
            "exchangeDeviceGrantForAccessToken"
        const val EXCHANGE_ID_TOKEN_FOR_ACCESS_TOKEN_OPERATION_NAME =
            "exchangeIDTokenForAccessToken"
        const val REFRESH_TOKEN_OPERATION_NAME = "refreshToken"
        const val CREATE_PROFILE_PIN_OPERATION_NAME = "createProfilePin"
        const val UPDATE_PROFILE_PIN_OPERATION_NAME = "updateProfilePin"
        const val UPDATE_PROFILE_PIN_ACTION_GRANT_OPERATION_NAME =
            "updateProfilePinWithActionGrant"
        const val DELETE_PROFILE_PIN_OPERATION_NAME = "deleteProfilePin"
        const val DELETE_PROFILE_PIN_WITH_ACTION_GRANT_OPERATION_NAME =
            "deleteProfilePinWithActionGrant"
        /**
         * This holds the same string as DELETE_PROFILE_PIN_WITH_ACTION_GRANT_OPERATION_NAME, so
         * either constant names the same operation.
         */
        const val DELETE_PROFILE_PIN_WITH_ACTION_GRANT_NAME =
            "deleteProfilePinWithActionGrant"
        const val SWITCH_PROFILE_OPERATION_NAME = "switchProfile"
        const val UPDATE_PROFILE_AUTO_PLAY_OPERATION_NAME = "updateProfileAutoplay"
        const val UPDATE_PROFILE_IMAX_ENHANCED_VERSION_OPERATION_NAME =
            "updateProfileImaxEnhancedVersion"
        const val UPDATE_PROFILE_REMASTERED_ASPECT_RATIO_OPERATION_NAME =
            "updateProfileRemasteredAspectRatio"
        const val UPDATE_PROFILE_HIDE_SPOILERS_OPERATION_NAME =
            "updateProfileHideSpoilers"
        const val UPDATE_PROFILE_APP_LANGUAGE_OPERATION_NAME =
            "updateProfileAppLanguage"
        const val UPDATE_PROFILE_DATE_OF_BIRTH_OPERATION_NAME =
            "updateProfileDateOfBirth"
        const val UPDATE_PROFILE_DATE_OF_BIRTH_WITH_ACTION_GRANT_OPERATION_NAME =
            "updateProfileDateOfBirthWithActionGrant"
        const val UPDATE_MARKETING_PREFERENCES_OPERATION_NAME =
            "updateMarketingPreferences"
        const val UPDATE_MARKETING_PREFERENCES_WITH_ACTION_GRANT_OPERATION_NAME =
            "updateMarketingPreferencesWithActionGrant"
        const val CREATE_MARKETING_PREFERENCES_OPERATION_NAME =
            "createMarketingPreferences"
        const val ONBOARD_MARKETING_PREFERENCES_OPERATION_NAME =
            "onboardMarketingPreferences"
        const val UPDATE_PROFILE_GENDER_OPERATION_NAME =
            "updateProfileGender"
        const val ENABLE_PROFILE_GROUP_WATCH_OPERATION_NAME =
            "enableProfileGroupWatch"
        const val DISABLE_PROFILE_GROUP_WATCH_NAME =
            "disableProfileGroupWatch"
        const val ONBOARD_PROFILE_TO_STAR_OPERATION_NAME =
            "onboardProfileToStar"
        const val ONBOARD_ACCOUNT_TO_STAR_OPERATION_NAME =
            "onboardAccountToStar"
        const val SUBMIT_ORDER_OPERATION_NAME = "submitOrder"
        const val ORDER_STATUS_OPERATION_NAME = "orderStatus"
        const val ANONYMOUS_OPERATION_NAME = "anonymous"
        const val UPDATE_DEVICE_OPERATING_SYSTEM_OPERATION_NAME =
            "updateDeviceOperatingSystem"
        const val GLOBALIZATION_OPERATION_NAME = "globalization"
        const val REQUEST_CONNECTED_DEVICE_DETAILS_OPERATION_NAME =
            "requestConnectedDeviceDetails"
        const val SELF_SERVICE_DELETE_WITH_ACTION_GRANT_OPERATION_NAME =
            "selfServiceDeleteWithActionGrant"
        const val DELETE_PROFILE_OPERATION_NAME =
            "deleteProfile"
        const val UPDATE_PROFILE_NAME_OPERATION_NAME = "updateProfileName"
        const val UPDATE_PROFILE_FAVORITES_OPERATION_NAME = "updateProfileFavorites"
        const val REQUEST_PRE_AUTH_OPERATION_NAME = "requestPreAuth"
        const val REQUEST_AGE_VERIFICATION_OPERATION_NAME = "requestAgeVerification"
        const val UPDATE_PROFILE_BACKGROUND_VIDEO_OPERATION_NAME = "updateProfileBackgroundVideo"
        const val UPDATE_PROFILE_AVATAR_OPERATION_NAME = "updateProfileAvatar"
        const val REDEEM_PRE_AUTH_OPERATION_NAME = "redeemPreAuth"
        const val CANCEL_SUBSCRIPTION_WITH_ACTION_GRANT_OPERATION_NAME =
            "cancelSubscriptionWithActionGrant"
        const val LOGIN_OPERATION_NAME = "login"
        const val LOGIN_WITH_ACTION_GRANT_OPERATION_NAME = "loginWithActionGrant"
        const val AUTHORIZE_THIRD_PARTY_OPERATION_NAME = "authorizeThirdParty"
        const val REQUEST_OTP_OPERATION_NAME = "requestOtp"
        const val AUTHENTICATE_WITH_OTP_OPERATION_NAME = "authenticateWithOtp"
        /**
         * The constant's name says "with credentials", but its value is "logoutAllDevices". That
         * is also the key that the logoutAllDevicesWithCredentials property resolves.
         */
        const val LOGOUT_ALL_DEVICES_WITH_CREDENTIALS_OPERATION_NAME = "logoutAllDevices"
        const val LOGOUT_ALL_DEVICE_WITH_ACTION_GRANT_OPERATION_NAME = "logoutAllDevicesWithActionGrant"
        const val RESEND_AGE_VERIFICATION_PASSCODE_OPERATION_NAME =
            "resendAgeVerificationPasscode"
        const val REDEEM_AGE_VERIFICATION_OPERATION_NAME =
            "redeemAgeVerification"
        const val COLLECT_PERSONAL_INFORMATION_WITH_ACTION_GRANT_OPERATION_NAME =
            "collectPersonalInfoWithActionGrant"
        const val UPDATE_PROFILE_BACKGROUND_VIDEO_WITH_ACTION_GRANT_OPERATION_NAME =
            "updateProfileBackgroundVideoWithActionGrant"
        const val UPDATE_PROFILE_AUTOPLAY_WITH_ACTION_GRANT_OPERATION_NAME =
            "updateProfileAutoplayWithActionGrant"
        const val UPDATE_PROFILE_MINOR_CONSENT_WITH_ACTION_GRANT_OPERATION_NAME =
            "updateProfileMinorConsentWithActionGrant"
        const val UPDATE_EMAIL_WITH_ACTION_GRANT_OPERATION_NAME =
            "updateEmailWithActionGrant"
        const val UPDATE_PASSWORD_WITH_ACTION_GRANT_OPERATION_NAME =
            "updatePasswordWithActionGrant"
        const val ENABLE_PROFILE_LIVE_UNRATED_CONTENT_WITH_ACTION_GRANT_OPERATION_NAME =
            "enableProfileLiveAndUnratedContentWithActionGrant"
        const val DISABLE_PROFILE_LIVE_UNRATED_CONTENT_OPERATION_NAME =
            "disableProfileLiveAndUnratedContent"
        /**
         * The name is short, but the value is the full "enableProfileAge21VerifiedWithActionGrant"
         * key, the same one the age21Verified property passes to the resolver.
         */
        const val AGE_21_VERIFIED_OPERATION_NAME =
            "enableProfileAge21VerifiedWithActionGrant"

        const val UPDATE_PROFILE_TEEN_CONSENT_WITH_ACTION_GRANT_OPERATION_NAME =
            "updateProfileTeenConsentWithActionGrant"
        const val ENABLE_PROFILE_GROUP_WATCH_WITH_ACTION_GRANT_OPERATION_NAME =
            "enableProfileGroupWatchWithActionGrant"
        const val REQUEST_LICENSE_PLATE_OPERATION_NAME =
            "requestLicensePlate"
        const val EXCHANGE_LICENSE_PLATE_FOR_OFF_DEVICE_GRANT_OPERATION_NAME =
            "exchangeLicensePlateForOffDeviceGrant"
        const val REDEEM_OFF_DEVICE_GRANT_OPERATION_NAME =
            "redeemOffDeviceGrant"
        const val RETRIEVE_PROFILE_PIN_OPERATION_NAME =
            "retrieveProfilePin"
        const val RETRIEVE_PROFILE_PIN_WITH_ACTION_GRANT_OPERATION_NAME =
            "retrieveProfilePinWithActionGrant"
        const val UPDATE_PROTECT_PROFILE_CREATION_OPERATION_NAME =
            "updateProtectProfileCreation"
        const val UPDATE_PROTECT_PROFILE_CREATION_ACTION_GRANT_OPERATION_NAME =
            "updateProtectProfileCreationWithActionGrant"
        const val CHECK_IS_PROFILE_CREATION_PROTECTED_OPERATION_NAME =
            "checkIsProfileCreationProtected"
        /**
         * The value "authenticate" is the key that authenticateForActionGrant resolves below, even
         * though the constant name mentions action grants.
         */
        const val AUTHENTICATE_FOR_ACTION_GRANT_OPERATION_NAME = "authenticate"
        const val GET_DOCUMENTS_OPERATION_NAME =
            "documents"
        const val DELETE_TAX_ID_OPERATION_NAME =
            "deleteTaxId"

        const val UPDATE_TAX_ID_OPERATION_NAME = "updateTaxId"
    }

    /**
     * This is a computed getter with no backing field. Each read calls the resolver again, so the
     * result follows whatever the client definition holds at the time of that read.
     */
    val activeSession: Link
        get() {
            val preferredLink = "activeSession"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val updateDeviceOperatingSystem: Link
        get() {
            val preferredLink = "updateDeviceOperatingSystem"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    /**
     * The property name is shortened, but the key looked up is the full action-grant operation
     * name. Renaming the property does not change the request key, and changing the key does not
     * rename the property.
     */
    val age21Verified: Link
        get() {
            val preferredLink = "enableProfileAge21VerifiedWithActionGrant"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val globalization: Link
        get() {
            val preferredLink = "globalization"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val submitOrder: Link
        get() {
            val preferredLink = "submitOrder"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val orderStatus: Link
        get() {
            val preferredLink = "orderStatus"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val retrieveProfilePin: Link
        get() {
            val preferredLink = "retrieveProfilePin"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val updateProfilePin: Link
        get() {
            val preferredLink = "updateProfilePin"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    /**
     * The plain and action-grant variants are separate keys. A client that defines only
     * "updateProfilePin" still sends this variant to the query link, not to the plain pin link.
     */
    val updateProfilePinWithActionGrant: Link
        get() {
            val preferredLink = "updateProfilePinWithActionGrant"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val deleteProfilePin: Link
        get() {
            val preferredLink = "deleteProfilePin"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val updateProfileMaturityRating: Link
        get() {
            val preferredLink = "updateProfileMaturityRating"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val updateProfileMaturityRatingWithActionGrant: Link
        get() {
            val preferredLink = "updateProfileMaturityRatingWithActionGrant"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val updateProfileKidProofExit: Link
        get() {
            val preferredLink = "updateProfileKidProofExit"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val enableProfileKidsMode: Link
        get() {
            val preferredLink = "enableProfileKidsMode"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val disableProfileKidsMode: Link
        get() {
            val preferredLink = "disableProfileKidsMode"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val createProfile: Link
        get() {
            val preferredLink = "createProfile"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val createProfileWithActionGrant: Link
        get() {
            val preferredLink = "createProfileWithActionGrant"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    /**
     * The key is "me", not "getMe"; the get prefix exists only on the property name.
     */
    val getMe: Link
        get() {
            val preferredLink = "me"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val getMaturityRating: Link
        get() {
            val preferredLink = "getMaturityRating"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val register: Link
        get() {
            val preferredLink = "register"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    /**
     * This calls the single-argument getLink directly, with no containsKey check, no SERVICE_NAME
     * and no query fallback. Callers get whatever getLink does for this key, including when the
     * key is missing. The next two properties work the same way.
     */
    val registerDevice: Link
        get() = client.getLink("registerDevice")

    /**
     * This is the same direct lookup as registerDevice, and no service name is passed.
     */
    val exchangeDeviceGrantForAccessToken: Link
        get() = client.getLink("exchangeDeviceGrantForAccessToken")

    /**
     * This is also a direct lookup, so refreshToken never falls back to the query link.
     */
    val refreshToken: Link
        get() = client.getLink("refreshToken")

    val updateProtectProfileCreation: Link
        get() {
            val preferredLink = "updateProtectProfileCreation"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val updateProtectProfileCreationWithActionGrant: Link
        get() {
            val preferredLink = "updateProtectProfileCreationWithActionGrant"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val checkIsProfileCreationProtected: Link
        get() {
            val preferredLink = "checkIsProfileCreationProtected"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    /**
     * The key "logoutAllDevices" is the value of
     * LOGOUT_ALL_DEVICES_WITH_CREDENTIALS_OPERATION_NAME. The action-grant variant has a constant
     * but no property in this class.
     */
    val logoutAllDevicesWithCredentials: Link
        get() {
            val preferredLink = "logoutAllDevices"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val authenticateForActionGrant: Link
        get() {
            val preferredLink = "authenticate"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    /**
     * This resolves "documents". A client definition without that key sends document requests to
     * the generic query link instead.
     */
    val getDocuments: Link
        get() {
            val preferredLink = "documents"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val createMarketingPreferences: Link
        get() {
            val preferredLink = "createMarketingPreferences"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    /**
     * The property is spelled onBoard, but the key passed is the lowercase "onboardAccountToStar".
     * The key's spelling, not the property's, is what the client definition has to contain.
     */
    val onBoardAccountToStar: Link
        get() {
            val preferredLink = "onboardAccountToStar"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val onboardProfileToStar: Link
        get() {
            val preferredLink = "onboardProfileToStar"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val updateMarketingPreferences: Link
        get() {
            val preferredLink = "updateMarketingPreferences"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val requestPreAuth: Link
        get() {
            val preferredLink = "requestPreAuth"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val redeemPreAuth: Link
        get() {
            val preferredLink = "redeemPreAuth"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    /**
     * There is a constant for deleting the tax ID but no property for it, so only the update
     * operation is resolved here through the query fallback.
     */
    val updateTaxId: Link
        get() {
            val preferredLink = "updateTaxId"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val requestLicensePlate: Link
        get() {
            val preferredLink = "requestLicensePlate"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val login: Link
        get() {
            val preferredLink = "login"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val updateProfileName: Link
        get() {
            val preferredLink = "updateProfileName"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    val updateProfileAvatar: Link
        get() {
            val preferredLink = "updateProfileAvatar"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    /**
     * If the client lacks "check", this property, login and every other resolver-based property
     * all return the same query link. A caller cannot tell from the Link alone which operation it
     * was meant for.
     */
    val check: Link
        get() {
            val preferredLink = "check"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    /**
     * This follows the same pattern as the others. "redeemOffDeviceGrant" is tried first, then
     * query; the companion's license-plate exchange operation has a constant but no property.
     */
    val redeemOffDeviceGrant: Link
        get() {
            val preferredLink = "redeemOffDeviceGrant"
            return getPreferredLinkWithDefaultQueryBackup(preferredLink)
        }

    /**
     * This is the target of every fallback in the resolver. It is itself a direct two-argument
     * lookup with no further fallback, so when "query" is also missing the resolver has nothing
     * else to try.
     */
    val query: Link
        get() = client.getLink("query", SERVICE_NAME)
}

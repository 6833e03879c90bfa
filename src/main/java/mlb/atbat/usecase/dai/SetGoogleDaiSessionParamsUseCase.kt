/*
 * Builds the Google DAI session key-value map for a stream and stores it on the stream's DAI
 * parameters object. Calling invoke loads the advertising data, caches the stream and player size
 * in mutable fields, and then dispatches through the visitor so that the matching visit overload
 * assigns params.session. DSS streams get a fixed key set with a composed cust_params string.
 * Stand-alone live and archived streams share one builder, and live ones add past-break
 * decisioning. The getters read the cached fields, so they only hold values after invoke has set
 * them, and concurrent calls on one instance share that state.
 */
package mlb.atbat.usecase.dai

import java.util.Locale
import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.domain.model.AdvertisingDataModel
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.repository.MarketAdvertisingRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.pal.PalNonceRepository
import mlb.atbat.usecase.CurrentUserInfo
import mlb.atbat.usecase.UserAbility
import mlb.atbat.usecase.entitlement.GetEntitlementTargetingParamUseCase
import mlb.atbat.usecase.identity.DaiPrivacyStringUseCase

class SetGoogleDaiSessionParamsUseCase(
    private val marketAdvertisingRepository: MarketAdvertisingRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val palNonceRepository: PalNonceRepository,
    private val getDaiPrivacyString: DaiPrivacyStringUseCase,
    private val getEntitlementTargetParam: GetEntitlementTargetingParamUseCase,
    private val currentUserInfo: CurrentUserInfo,
    private val userAbility: UserAbility,
    private val iuSuffixFormat: String,
    private val idType: String,
    private val isQA: Boolean,
) : GoogleDaiParameters.Visitor<Unit> {
    //region KeyVal pair keys and values
    companion object {
        /**
         * Public query keys used in the session map and inside cust_params; the private values
         * below are what gets paired with them.
         */
        const val DAI_SOURCE_KEY = "dai_source"
        const val LAT_KEY = "is_lat"
        const val RDID_KEY = "rdid"
        const val IDTYPE_KEY = "idtype"
        const val URL_KEY = "url"
        const val TFCD_KEY = "tfcd"
        const val IU_KEY = "iu"
        const val CUSTOM_PARAMS_KEY = "cust_params"
        const val PPID_KEY = "ppid"
        const val USERTYPE_KEY = "usertype"
        const val GAID_KEY = "gaid"
        const val ENV_KEY = "env"
        const val ENTITLEMENT_KEY = "entitlement"
        const val IN_MARKET_KEY = "market"
        const val HL_KEY = "hl"
        const val PLAYBACK_URL_KEY = "playback_url"
        const val DPB_KEY = "dai-dpb"
        const val PALN_KEY = "paln"
        const val APTO_KEY = "dai-apto"
    }

    private val FREE_USER = "free"
    private val PAID_USER = "paid"
    private val SESSION_URL = "http://mlb.tv"
    private val DAI_SOURCE_GOOGLE = "google"
    private val DAI_SOURCE_POD_SERVING = "pod_serving"
    /**
     * The DSS and stand-alone production prefixes are the same string; only the QA prefixes differ
     * between the two stream kinds.
     */
    private val IU_PREFIX_DSS_PROD = "/2605/mlb.tv/"
    private val IU_PREFIX_DSS_QA = "/2605/qa_mlb.tv/"
    private val IU_PREFIX_STANDALONE_PROD = "/2605/mlb.tv/"
    private val IU_PREFIX_STANDALONE_QA = "/22751670966/mlb.tv/"
    private val IU_PREFIX_AUDIO_PROD = "/2605/mlb.radio/"
    private val IU_PREFIX_AUDIO_QA = "/22751670966/mlb.radio/"
    private val IU_SUFFIX_ARCHIVE_ARG = "archive"
    private val IU_SUFFIX_LIVE_ARG = "live"
    private val DAI_SOURCE_GOOGLE_SDK = "google_sdk"
    private val ENV_LIVE = "mlbtvlive"
    private val ENV_VOD = "mlbtvvod"
    private val IN_MARKET_TRUE_VAL: String = "in-market"
    private val IN_MARKET_FALSE_VAL: String = "out-of-market"
    private val HL_ES: String = "es"
    private val HL_EN: String = "en"
    //endregion

    private lateinit var streamElement: StreamElement
    /**
     * These are lateinit, so reading them before invoke has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var advertisingDataModel: AdvertisingDataModel
    private var playerWidth: Int = 0
    private var playerHeight: Int = 0

    /**
     * The advertising data is fetched before dispatch because the rdid, is_lat and gaid getters
     * read it; when daiParams is null nothing is dispatched and no session is set.
     */
    suspend operator fun invoke(streamElement: StreamElement, playerWidth: Int, playerHeight: Int) {
        this.advertisingDataModel = marketAdvertisingRepository.getAdvertisingDataModel()
        this.streamElement = streamElement
        this.playerWidth = playerWidth
        this.playerHeight = playerHeight

        streamElement.daiParams?.accept(this)
    }

    override suspend fun visit(params: GoogleDaiParameters.DSS) {
        // mapOf keeps the last pair for a repeated key, so the privacy pair, whose key comes from
        // DaiPrivacyStringUseCase, would override any earlier entry with the same key.
        params.session =
            mapOf(
                getPalNonceParam(),
                getDssCustomParam(),
                getIdTypeParam(),
                getTfcdParam(),
                getUrlParam(),
                getRdidParam(),
                getPlaybackUrlParam(),
                getDssIuParam(),
                getPpidParam(),
                getLatParam(),
                getPrivacyParam(),
            )
    }

    override suspend fun visit(params: GoogleDaiParameters.StandaloneLive) {
        // listOfNotNull drops a null result, so dai-dpb is added only for live game streams, and
        // Map.plus appends it to the shared stand-alone entries.
        val result = getStandaloneSessionParams(params) + listOfNotNull(getPastBreakDecisioning())
        params.session = result
    }

    override suspend fun visit(params: GoogleDaiParameters.StandaloneArchived) {
        params.session = getStandaloneSessionParams(params)
    }

    override suspend fun visit(params: GoogleDaiParameters.Unavailable) {
        // An empty map replaces any earlier session, so no parameters are sent for unavailable
        // streams.
        params.session = mapOf()
    }

    /**
     * The apto entry is always present, with an empty value when the server supplied none.
     */
    private suspend fun getStandaloneSessionParams(params: GoogleDaiParameters): Map<String, String> =
        mapOf(
            getPalNonceParam(),
            getStandaloneCustomParam(params),
            getStandaloneIuParam(),
            getHlParam(),
            getPpidParam(),
            getPrivacyParam(),
            getAptoParam(params),
        )

    // region Parameter Value Methods

    private fun getDssIuParam(): Pair<String, String> =
        IU_KEY to
            if (isQA)
                /**
                 * DSS always formats the live suffix, whatever the stream's isLive value.
                 */
                IU_PREFIX_DSS_QA + String.format(iuSuffixFormat, IU_SUFFIX_LIVE_ARG)
            else
                IU_PREFIX_DSS_PROD + String.format(iuSuffixFormat, IU_SUFFIX_LIVE_ARG)

    private fun getStandaloneIuParam(): Pair<String, String> {
        val liveOrArchive = if (streamElement.isLive) IU_SUFFIX_LIVE_ARG else IU_SUFFIX_ARCHIVE_ARG

        // When this flag is on, QA ad units are used even if isQA is false.
        val useProdAdUnit = remoteConfigRepository.isFeatureEnabled(FirebaseFeature.OVERRIDE_PROD_AD_UNIT_WITH_QA)

        return if (isQA || useProdAdUnit) {
            // Audio ad units ignore iuSuffixFormat and use a fixed "android/" segment; for
            // example, an archived audio stream in production gives
            // "/2605/mlb.radio/android/archive".
            if (streamElement.isAudioOnly) {
                IU_KEY to IU_PREFIX_AUDIO_QA + "android/" + liveOrArchive
            } else {
                IU_KEY to IU_PREFIX_STANDALONE_QA + String.format(iuSuffixFormat, liveOrArchive)
            }
        } else {
            if (streamElement.isAudioOnly) {
                IU_KEY to IU_PREFIX_AUDIO_PROD + "android/" + liveOrArchive
            } else {
                IU_KEY to IU_PREFIX_STANDALONE_PROD + String.format(iuSuffixFormat, liveOrArchive)
            }
        }
    }

    private fun getHlParam(): Pair<String, String> {
        // split always returns at least one element, so firstOrNull never yields null here; any
        // language other than "es", such as "fr", falls back to "en".
        val systemLanguage = Locale.getDefault().language.split("-").firstOrNull()

        val selectedLanguage = if (systemLanguage == "es") HL_ES else HL_EN
        return HL_KEY to selectedLanguage
    }

    private fun getPlaybackUrlParam(): Pair<String, String> {
        return PLAYBACK_URL_KEY to streamElement.streamUri
    }

    /**
     * The nonce request is built from the stream URI, the ppid value (an empty string when there
     * is no current user) and the cached player size.
     */
    private suspend fun getPalNonceParam(): Pair<String, String> =
        PALN_KEY to
            palNonceRepository.getNonce(
                streamElement.streamUri,
                getPpidParam().second,
                playerWidth,
                playerHeight,
            )

    private fun getIdTypeParam(): Pair<String, String> {
        return IDTYPE_KEY to idType
    }

    /**
     * tfcd is always sent as "0".
     */
    private fun getTfcdParam() = TFCD_KEY to "0"

    private fun getUrlParam() = URL_KEY to SESSION_URL

    private fun getRdidParam() = RDID_KEY to advertisingDataModel.advertisingId

    /**
     * Falls back to an empty string when there is no current user or no hashed UID.
     */
    private fun getPpidParam() =
        PPID_KEY to (currentUserInfo.get()?.hashedUid ?: "")

    /**
     * Gives "1" when limited ad tracking is on; otherwise the null is turned into "0" by orElse.
     */
    private fun getLatParam() =
        LAT_KEY to
            (if (advertisingDataModel.limitedAdTrackingEnabled) "1" else null).orElse { "0" }

    private suspend fun getUsertypeParam(): Pair<String, String> {
        val abilityRequest = AbilityRequest.Premium()
        // A successful premium ability check, or its fallback result, marks the user as paid.
        val isPaidUser = userAbility.checkOrFallback(abilityRequest)
        val userType = if (isPaidUser) PAID_USER else FREE_USER
        return USERTYPE_KEY to userType
    }

    private fun getGaidParam(): Pair<String, String>? {
        val gaid = GAID_KEY to advertisingDataModel.advertisingId
        // Included only when the ID is non-empty and limited ad tracking is off; otherwise it is
        // dropped from cust_params by filterNotNull.
        return if (gaid.second.isNotEmpty() && !advertisingDataModel.limitedAdTrackingEnabled) gaid else null
    }

    private fun getEnvParam(): Pair<String, String> {
        val environment = if (streamElement.isLive) ENV_LIVE else ENV_VOD
        return ENV_KEY to environment
    }

    private suspend fun getPrivacyParam(): Pair<String, String> {
        val model = getDaiPrivacyString()
        return model.key to model.value
    }

    private suspend fun getEntitlementParam(): Pair<String, String> {
        // Entitlement is always requested as live media, even for archived streams, and only the
        // second element of the returned pair is used.
        val mediaIsLive = true
        val result = getEntitlementTargetParam(mediaIsLive)
        return ENTITLEMENT_KEY to result.second
    }

    private suspend fun getTargetingParams(): List<Pair<String, String>> {
        val mediaIsLive = streamElement.isLive
        val isRadio = streamElement.isAudioOnly
        // These repository-provided pairs are appended after the fixed DSS custom entries, in the
        // order they are returned.
        return marketAdvertisingRepository.getAdServerTargetingParams(mediaIsLive, isRadio).map {
            it.key to it.value
        }
    }

    /**
     * This string is appended directly after the joined pairs with no "&" inserted, so a value
     * such as "&foo=bar" yields "...&market=in-market&foo=bar".
     */
    private fun getRemoteParams(): String =
        remoteConfigRepository.getString(RemoteConfigKey.DAI_EXTRA_CUST_PARAMS)

    private fun getDssDaiSourceParam(): Pair<String, String> {
        val dai_source =
            if (remoteConfigRepository.isFeatureEnabled(FirebaseFeature.LINEAR_DAI)) {
                DAI_SOURCE_POD_SERVING
            } else {
                DAI_SOURCE_GOOGLE
            }
        return DAI_SOURCE_KEY to dai_source
    }

    private fun getStandaloneDaiSourceParam(): Pair<String, String> = DAI_SOURCE_KEY to DAI_SOURCE_GOOGLE_SDK

    private suspend fun getDssCustomParam(): Pair<String, String> {
        val paramList: List<Pair<String, String>?> =
            listOf(
                getUsertypeParam(),
                getGaidParam(),
                getEnvParam(),
                getEntitlementParam(),
                getDssDaiSourceParam(),
                getInMarketParam(),
            )
                .plus(getTargetingParams())

        // Null gaid and market entries are removed before joining; for example, a free user on a
        // VOD stream starts as "usertype=free&env=mlbtvvod&...".
        val params =
            paramList
                .filterNotNull()
                .joinToString("&") { it.first + "=" + it.second }
                .plus(getRemoteParams())
        return CUSTOM_PARAMS_KEY to params
    }

    private suspend fun getStandaloneCustomParam(params: GoogleDaiParameters): Pair<String, String> {
        val paramList = mutableListOf<Pair<String, String>?>()

        // Server-supplied custom parameters come first, and each default below is added only when
        // no entry already has that key, so server values win.
        paramList.addAll(params.customParameters)

        // Unlike the DSS builder, this one adds no env, market or ad-server targeting entries.
        if (paramList.none { it?.first == "usertype" }) {
            paramList.add(getUsertypeParam())
        }

        if (paramList.none { it?.first == "gaid" }) {
            // A null result from getGaidParam is still added but is removed later by
            // filterNotNull.
            paramList.add(getGaidParam())
        }

        if (paramList.none { it?.first == "entitlement" }) {
            paramList.add(getEntitlementParam())
        }

        if (paramList.none { it?.first == "dai_source" }) {
            paramList.add(getStandaloneDaiSourceParam())
        }

        val paramsString =
            paramList
                .filterNotNull()
                .joinToString("&") { it.first + "=" + it.second }
                .plus(getRemoteParams())

        return CUSTOM_PARAMS_KEY to paramsString
    }

    private fun getPastBreakDecisioning(): Pair<String, String>? {
        val element = streamElement
        return if (element is GameStreamElement && element.isLive) {
            // The value is "true" when the element has a resume position and "false" when it does
            // not; non-game or non-live elements get no entry.
            DPB_KEY to (element.resumePosition != null).toString()
        } else {
            null
        }
    }

    private fun getInMarketParam(): Pair<String, String>? {
        val element = streamElement
        // A null inMarket omits the entry; true maps to "in-market" and false to "out-of-market".
        return if (element is GameStreamElement && element.inMarket != null) {
            Pair(
                IN_MARKET_KEY,
                if (element.inMarket == true) IN_MARKET_TRUE_VAL else IN_MARKET_FALSE_VAL,
            )
        } else {
            null
        }
    }

    private fun getAptoParam(params: GoogleDaiParameters): Pair<String, String> {
        // A missing extraParameters entry becomes an empty string through orElse.
        val apto = params.extraParameters[APTO_KEY]
        return APTO_KEY to "${apto.orElse { "" }}"
    }

    // endregion

    // region Additional Functions

    private fun String?.orElse(func: () -> String): String {
        // Returns the receiver when it is non-null; otherwise it evaluates the fallback lambda.
        return this ?: func()
    }
    // endregion
}

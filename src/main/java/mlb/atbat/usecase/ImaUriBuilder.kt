/*
 * Builds an IMA preroll ad-tag URI for a content item, or returns null when no ad is wanted.
 * invoke checks premium status and the content id first, then gathers the hashed user id,
 * advertising data and EU status, resolves an ImaAdUnit from Koin, and hands everything to
 * ImaSdkUtil.
 */
package mlb.atbat.usecase

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.domain.model.ima.DeviceType
import mlb.atbat.domain.model.ima.ImaAdUnit
import mlb.atbat.domain.model.ima.ImaSdkUtil
import mlb.atbat.domain.model.ima.ImaSource
import mlb.atbat.domain.model.ima.PrerollTag
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf

class ImaUriBuilder(
    private val marketAdvertisingUseCase: MarketAdvertising,
    private val userAbility: UserAbility,
    private val currentUserInfo: CurrentUserInfo,
    private val isLocatedInEu: IsLocatedInEu
) : KoinComponent {
    @OptIn(KoinInternalApi::class)
    suspend operator fun invoke(
        cmsId: String,
        clubId: String = "mlb",
        contentId: String? = null,
        clickSource: ImaSource = ImaSource.VIDEO_HUB,
        deviceType: DeviceType = DeviceType.ANDROID,
        gamedayTab: ImaSource? = null,
    ): Uri? {
        val isPremiumUser = userAbility.checkOrFallback(AbilityRequest.Premium())
        val validContentId = !contentId.isNullOrBlank()

        // A null or blank contentId, or a premium user, yields null, so the caller gets no tag.
        if (!validContentId || isPremiumUser) {
            return null
        }

        // Stays null when no current user is returned and is passed on as null.
        val hashedUid = currentUserInfo.get()?.hashedUid

        val advertisingDataModel = withContext(Dispatchers.IO) { marketAdvertisingUseCase.getAdvertisingDataModel() }
        val advertisingId = advertisingDataModel.advertisingId
        val limitedAdsTrackingEnabled = advertisingDataModel.limitedAdTrackingEnabled

        // Uses this component's own scope if it is a KoinScopeComponent, else the root scope;
        // clubId, clickSource and gamedayTab are the injection parameters, in that order.
        val imaAdUnit: ImaAdUnit = (if (this is KoinScopeComponent)
            scope
        else
            getKoin().scopeRegistry.rootScope).get(parameters = { parametersOf(clubId, clickSource, gamedayTab) })

        val isUserInEu = isLocatedInEu.invoke()
        // Past the early return, the premium flag passed here is always false and its negation
        // always true.
        val tag = PrerollTag(
            imaAdUnit,
            isUserInEu,
            isPremiumUser,
            !isPremiumUser,
            contentId,
            hashedUid,
            cmsId,
            advertisingId,
            deviceType,
            limitedAdsTrackingEnabled
        )
        return ImaSdkUtil.generatePrerollTag(tag)
    }
}

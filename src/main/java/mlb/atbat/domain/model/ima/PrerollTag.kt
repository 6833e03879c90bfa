/*
 * Holds the per-request inputs that ImaSdkUtil.generatePrerollTag turns into ad-request query
 * parameters and the ad-unit path.
 */
package mlb.atbat.domain.model.ima

class PrerollTag(
    val imaAdUnit: ImaAdUnit,
    val isEu: Boolean,
    val isPurchased: Boolean,
    val isLiteUser: Boolean,
    val contentId: String,
    val publisherIdentity: String?,
    val cmsId: String,
    val advertisingDeviceId: String, //rdid
    val deviceType: DeviceType,
    val isLatEnabled: Boolean

)

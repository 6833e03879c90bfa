/*
 * Device kinds, each with the name generateSTBAdUnit puts into the ad-unit path.
 */
package mlb.atbat.domain.model.ima

enum class DeviceType(val deviceType: String) {
    ANDROID("android"),
    ANDROID_TV("androidtv"),
    FIRE_TV("firetv")
}

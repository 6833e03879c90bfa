/*
 * Builds ad-unit paths that start with NETWORK_ID, in a mobile form and a set-top-box form.
 */
package mlb.atbat.domain.model.ima

class ImaAdUnit(
    private val imaMobileEnv: String,
    private val imaStbEnv: String,
    private val team: String,
    private val source: ImaSource,
    private val gamedayExtra: ImaSource?
) {
    companion object {
        private const val NETWORK_ID = 2605
        private const val DEVICE_ID = "android"
    }

    /**
     * Example: env m, team t, source FEED and extra WRAP give 2605/m/t/feed/wrap/android.
     */
    fun generateMobileAdUnit(): String {
        var imaMobile = "$NETWORK_ID/$imaMobileEnv/$team/${source.imaName}"
        if (gamedayExtra != null) {
            imaMobile += "/${gamedayExtra.imaName}"
        }
        imaMobile += "/${DEVICE_ID}"

        return imaMobile
    }

    /**
     * Example: FIRE_TV, source VIDEO_HUB and STB env s give 2605/s/firetv_video_hub; the team is
     * not used here.
     */
    fun generateSTBAdUnit(device: DeviceType): String {
        val myDeviceID = device.deviceType
        var imaSTB = "$myDeviceID${"_"}${source.imaName}"
        imaSTB = "$NETWORK_ID/$imaStbEnv/$imaSTB"

        return imaSTB
    }

}

/*
 * Mirrors the GraphQL ClientType enum, one entry per client platform name. rawValue holds the
 * exact schema string. safeValueOf turns a wire string back into an entry and falls back to
 * UNKNOWN__. knownValues and type both list the same fourteen schema values.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.EnumType

enum class ClientType(
  val rawValue: String
) {
  ANDROID_MOBILE("ANDROID_MOBILE"),
  ANDROID_TV("ANDROID_TV"),
  CHROMECAST("CHROMECAST"),
  COMCAST_FLEX("COMCAST_FLEX"),
  FIRE_TV("FIRE_TV"),
  MLB_VR("MLB_VR"),
  INTERNAL("INTERNAL"),
  IOS("IOS"),
  PLAYSTATION("PLAYSTATION"),
  ROKU("ROKU"),
  SAMSUNG("SAMSUNG"),
  TV_OS("TV_OS"),
  WEB("WEB"),
  XBOX("XBOX"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Names the enum and its fourteen schema values in declaration order, without UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "ClientType",
      values = listOf(
        "ANDROID_MOBILE",
        "ANDROID_TV",
        "CHROMECAST",
        "COMCAST_FLEX",
        "FIRE_TV",
        "MLB_VR",
        "INTERNAL",
        "IOS",
        "PLAYSTATION",
        "ROKU",
        "SAMSUNG",
        "TV_OS",
        "WEB",
        "XBOX"
      )
    )

    /**
     * Does an exact, case-sensitive scan of all entries, so "roku" gives UNKNOWN__ while "ROKU"
     * gives ROKU.
     */
    fun safeValueOf(rawValue: String): ClientType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * Same fourteen values as type, so UNKNOWN__ is never included.
     */
    fun knownValues(): Array<ClientType> = arrayOf(
        ANDROID_MOBILE,
        ANDROID_TV,
        CHROMECAST,
        COMCAST_FLEX,
        FIRE_TV,
        MLB_VR,
        INTERNAL,
        IOS,
        PLAYSTATION,
        ROKU,
        SAMSUNG,
        TV_OS,
        WEB,
        XBOX
    )
  }
}

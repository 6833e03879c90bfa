/*
 * Models menu entries as a sealed hierarchy of in-app pages, web pages and links to other apps,
 * all sharing id, label, styling and enablement fields. Style enums parse text case-insensitively
 * with a fixed fallback, so unknown configuration values never fail.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.enumerable.LoginState

/**
 * contentDescription falls back to label when not given; enabled is the only mutable field.
 */
sealed class MLBMenuItem(
    val id: String,
    val label: String,
    val topLevelPage: Boolean,
    val displayStyle: DisplayStyle, val selectedStyle: SelectedStyle = SelectedStyle.BOLD,
    val hoverStyle: HoverStyle = HoverStyle.PILL,
    var enabled: Boolean,
    val disableOnLoginStates: Set<LoginState>,
    val contentDescription: String = label
) {

    enum class DisplayStyle {
        TEXT,
        BUTTON,
        TEAM,
        DEFAULT;

        companion object {
            /**
             * Compares constant names to style ignoring case, so "button" gives BUTTON; null or
             * unmatched text gives DEFAULT.
             */
            fun fromString(style: String?): DisplayStyle {
                return values().firstOrNull { it.toString().equals(style, true) } ?: DEFAULT
            }
        }
    }

    enum class HoverStyle {
        UNDERLINE,
        BOLD,
        PILL;

        companion object {
            /**
             * Null or unknown text falls back to PILL, the constructor default.
             */
            fun fromString(style: String?): HoverStyle {
                return values().firstOrNull { it.toString().equals(style, true) } ?: PILL
            }
        }
    }

    enum class SelectedStyle {
        UNDERLINE,
        BOLD,
        NONE;

        companion object {
            /**
             * Null or unknown text falls back to BOLD, the constructor default.
             */
            fun fromString(style: String?): SelectedStyle {
                return values().firstOrNull { it.toString().equals(style, true) } ?: BOLD
            }
        }
    }

    /**
     * Passes style on as the base displayStyle; icon, destination and title ids default to 0.
     */
    class Internal(
        id: String,
        label: String,
        topLevelPage: Boolean,
        val iconId: Int,
        val iconIdDark: Int = 0,
        val destinationId: Int = 0,
        val pageTitleId: Int = 0,
        val style: DisplayStyle = DisplayStyle.DEFAULT,
        hoverStyle: HoverStyle = HoverStyle.PILL,
        selectedStyle: SelectedStyle = SelectedStyle.BOLD,
        isEnabled: Boolean = true,
        disableOnLoginStates: Set<LoginState> = emptySet(),
        val action: Any? = null, // custom object to invoke custom behavior
        contentDescription: String = label,
        val webUrl: String? = null,
        val iconUrl: String? = null
    ) : MLBMenuItem(
        id,
        label,
        topLevelPage,
        style,
        selectedStyle,
        hoverStyle,
        isEnabled,
        disableOnLoginStates,
        contentDescription
    )

    /**
     * Always enabled, DEFAULT display style, no login states; contentDescription equals label.
     */
    class External(
        id: String,
        label: String,
        topLevelPage: Boolean,
        val iconUrl: String,
        val destinationUrl: String,
        val pageTitle: String,
        val webViewType: WebviewType,
        hoverStyle: HoverStyle = HoverStyle.PILL,
        selectedStyle: SelectedStyle = SelectedStyle.BOLD
    ) : MLBMenuItem(
        id,
        label,
        topLevelPage,
        DisplayStyle.DEFAULT,
        selectedStyle,
        hoverStyle,
        true,
        emptySet()
    ) {
        enum class WebviewType {
            NO_CONTROLS,
            FORWARD_BACK,
            FORWARD_BACK_REFRESH,
            EXTERNAL,
            SAFARI
        }
    }

    /**
     * Never a top-level page; uses base BOLD selected and PILL hover defaults.
     */
    class ExternalAppLink(
        id: String,
        label: String,
        val iconUrl: String,
        val destinationUrl: String?,
        val androidPackage: String?,
        val deepLink: String?
    ) : MLBMenuItem(
        id,
        label,
        false,
        DisplayStyle.DEFAULT,
        enabled = true,
        disableOnLoginStates = emptySet()
    )
}

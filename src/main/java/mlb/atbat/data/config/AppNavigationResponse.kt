/*
 * Models the app's navigation config: main lists the tab bar entries and more lists titled groups
 * of extra menu items. Each item carries flags for platform, device type and paid or lite tier,
 * plus optional links and metadata.
 */
package mlb.atbat.data.config

import kotlinx.serialization.Serializable

data class AppNavigationResponse(
    val main: List<TabBarItem>,
    val more: List<MoreMenu>
) {

    /**
     * Only url, accessibilityText and icon have defaults, so kotlinx.serialization decodes them as
     * null when absent; every other property is required, and decoding fails if one is missing.
     */
    @Serializable
    data class TabBarItem(
        val id: String,
        val name: String,
        val visible: Boolean,
        val type: String,
        val paid: Boolean,
        val lite: Boolean,
        val phone: Boolean,
        val tablet: Boolean,
        val amazon: Boolean,
        val android: Boolean,
        val ios: Boolean,
        val url: String? = null,
        val accessibilityText: String? = null,
        val icon: String? = null
    )

    /**
     * Groups MoreMenuItem entries under one title, keeping them in list order.
     */
    data class MoreMenu(
        val id: String,
        val menus: List<MoreMenuItem>,
        val title: String,
        val type: String,
    )

    /**
     * None of the nullable properties has a default value, so every constructor call must pass
     * each one, even when it is null.
     */
    data class MoreMenuItem(
        val id: String,
        val name: String,
        val imageURL: String,
        val amazon: Boolean,
        val android: Boolean,
        val ios: Boolean,
        val lite: Boolean,
        val paid: Boolean,
        val phone: Boolean,
        val tablet: Boolean,
        val type: String,
        val url: String?,
        val addAuthorizationHeader: Boolean?,
        val entitlement: String?,
        val canonicalid: String?,
        val osVersion: String?,
        val appVersion: String?,
        val scaleToFit: Boolean?,
        val viewType: String?,
        val webView: String?,
        val intent: String?,
        val downloadText: String?,
        val packageAndroid: String?,
        val packageiOS: String?,
        val storeURLAmazon: String?,
        val storeURLAndroid: String?,
        val storeURLiOS: String?
    )

}

/*
 * Names five application areas, each a lowercase constant such as player.
 */
package com.jalnovo.sdk.media.qoe

enum class ApplicationContext {
    player,
    account,
    login,
    onboarding,
    ad
}

/*
 * Declares the default ad wrapper id, visible from Java as AdViewWrapperKt.
 */
@file:JvmName("AdViewWrapperKt")

package mlb.atbat.ad

const val AD_WRAPPER_ID_DEFAULT = 1

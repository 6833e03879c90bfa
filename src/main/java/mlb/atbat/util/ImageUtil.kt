/*
 * Sets images on ImageViews through Glide, with optional disk caching, crops, a thumbnail or a
 * placeholder, or directly from resources. It also finds a team logo drawable id by building
 * resource names from a prefix, the lowercased abbreviation and a suffix. The four public logo
 * getters differ only in the prefix and suffix they pass to getLogoRes, which tries names in
 * fallback order.
 */
package mlb.atbat.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener

/**
 * Image loading through Glide, and lookups of the team logo drawables by abbreviation
 * ("logo_" plus the abbreviation, "logo_w_" for the white variant).
 */
object ImageUtil {

    private const val LOGO_PREFIX = "logo_"
    private const val LOGO_WHITE_PREFIX = "logo_w_"
    /**
     * This suffix follows the abbreviation, so the inactive white logo for ABC is named
     * logo_w_abc_inactive.
     */
    private const val INACTIVE_SUFFIX = "_inactive"
    private const val TBD_TEAM = "tbd"

    fun setFromExternalUrl(imageView: ImageView, imageUrl: String?) {
        Glide.with(imageView).load(imageUrl).into(imageView)
    }

    fun setFromExternalUrlCached(imageView: ImageView, imageUrl: String?) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // a later load of the same URL can skip the network.
        Glide.with(imageView).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }

    fun setFromExternalUrlCenter(imageView: ImageView, imageUrl: String?) {
        Glide.with(imageView).load(imageUrl).centerCrop().into(imageView)
    }

    /**
     * Shows the low resolution image first and replaces it with the high resolution one once loaded.
     */
    fun setFromExternalUrlWithThumbnail(imageView: ImageView, imageLowResUrl: String?, imageHighResUrl: String?) {
        Glide.with(imageView)
            .load(imageHighResUrl)
            .thumbnail(Glide.with(imageView).load(imageLowResUrl))
            .into(imageView)
    }

    fun setFromExternalUrlWithCircularCrop(
        imageView: ImageView,
        imageUrl: String?,
        @DrawableRes defaultDrawable: Int? = null
    ) {
        // Without a defaultDrawable the request has no placeholder or error image. With one, that
        // drawable shows while loading and again if the load fails.
        val request = Glide.with(imageView).load(imageUrl).circleCrop()
        (defaultDrawable?.let { request.placeholder(it).error(it) } ?: request).into(imageView)
    }

    fun setResourceWithCircleCrop(imageView: ImageView, @DrawableRes resId: Int) {
        Glide.with(imageView).load(resId).circleCrop().into(imageView)
    }

    fun setDrawable(imageView: ImageView, @DrawableRes resId: Int) {
        // The drawable is set at once without Glide, so no crop or caching applies.
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, resId))
    }

    fun tintImageView(imageView: ImageView, @ColorRes colorRes: Int) {
        imageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(imageView.context, colorRes))
    }

    fun getBitmapFromUrl(url: String, context: Context, requestListener: RequestListener<Bitmap>) {
        // The returned future is dropped, so the bitmap reaches the caller only through
        // requestListener. The request is tied to the context, not to a view.
        Glide.with(context).asBitmap().load(url).listener(requestListener).submit()
    }

    @DrawableRes
    fun getTeamLogoRes(context: Context, abbreviation: String): Int =
        getLogoRes(context, LOGO_PREFIX, abbreviation, "")

    @DrawableRes
    fun getTeamLogoWhiteRes(context: Context, abbreviation: String): Int =
        getLogoRes(context, LOGO_WHITE_PREFIX, abbreviation, "")

    @DrawableRes
    fun getTeamLogoInactiveRes(context: Context, abbreviation: String): Int =
        getLogoRes(context, LOGO_PREFIX, abbreviation, INACTIVE_SUFFIX)

    @DrawableRes
    fun getTeamLogoWhiteInactiveRes(context: Context, abbreviation: String): Int =
        getLogoRes(context, LOGO_WHITE_PREFIX, abbreviation, INACTIVE_SUFFIX)

    /**
     * An unknown variant falls back to the plain logo of the team, and an unknown team to the tbd logo.
     */
    private fun getLogoRes(context: Context, prefix: String, abbreviation: String, suffix: String): Int {
        // Kotlin's lowercase() uses the root locale, so the device language does not change the
        // name built here.
        val code = abbreviation.lowercase()
        // For getTeamLogoWhiteInactiveRes with ABC, the names tried are logo_w_abc_inactive,
        // logo_w_abc, logo_abc and logo_tbd, and the first one that exists wins. getIdentifier
        // gives 0 for a missing name, which takeIf drops, so 0 is returned only if even logo_tbd
        // is missing.
        return listOf("$prefix$code$suffix", "$prefix$code", "$LOGO_PREFIX$code", "$LOGO_PREFIX$TBD_TEAM")
            .firstNotNullOfOrNull { name ->
                context.resources.getIdentifier(name, "drawable", context.packageName).takeIf { it != 0 }
            } ?: 0
    }
}

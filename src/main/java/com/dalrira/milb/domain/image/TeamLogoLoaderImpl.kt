/*
 * Loads a team's cap logo as a PictureDrawable through Glide and places it in the given ImageView.
 * The team id becomes the image URL, and the request is set up with disk caching, a placeholder,
 * an error image and a listener before it starts. The private listener sets the view's layer type
 * to match the outcome and logs each result. It also reports failures to Crashlytics.
 */
package com.dalrira.milb.domain.image

import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrira.milb.app.logD

import timber.log.Timber

class TeamLogoLoaderImpl : TeamLogoLoader {
    companion object {
        const val TAG = "TeamLogoLoaderImpl"
    }

    override fun loadTeamLogoInView(
        teamId: String,
        intoView: ImageView,
        placeholder: Drawable?,
        @DrawableRes placeholderRes: Int,
        @DrawableRes errorRes: Int
    ) {
        val imageUrl = constructColorUrl(teamId)

        // Asking for PictureDrawable output needs a Glide component that can produce one from the
        // fetched data, and DATA caches the downloaded source bytes on disk rather than the
        // decoded result.
        val requestBuilder: RequestBuilder<PictureDrawable> = Glide
            .with(intoView.context)
            .`as`(PictureDrawable::class.java)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(false)
            .listener(TeamLogoRequestListener(teamId))
            .error(errorRes)
            .apply { if (placeholder != null) placeholder(placeholder) else placeholder(placeholderRes) }

        requestBuilder.load(imageUrl).into(intoView)
    }

    /**
     * The team id is inserted as-is between fixed path parts, so every team gets the light cap
     * logo marked current.
     */
    override fun constructColorUrl(teamId: String) =
        "https://img.cdn-static.example/league-photos/" +
                "image/upload/v1/team/" + teamId + "/logo/cap/light/current"

    private class TeamLogoRequestListener(private val teamId: String) : RequestListener<PictureDrawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<PictureDrawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Clears any software layer left by an earlier successful load so the error drawable
            // is drawn with the view's default layer.
            if (target is ImageViewTarget<*>) {
                (target.view as? ImageView)?.setLayerType(View.LAYER_TYPE_NONE, null)
            }
            Timber.logD(TAG, "BigPapi failed to load SVG from url: $model")
            // The exception is only created to be recorded with its team id message; it is never
            // thrown.
            FirebaseCrashlytics.getInstance().recordException(TeamLogoLoadingFailedException())
            // Returning false lets Glide carry on and show the error resource in the target.
            return false
        }

        override fun onResourceReady(
            resource: PictureDrawable,
            model: Any,
            target: Target<PictureDrawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (target is ImageViewTarget<*>) {
                // PictureDrawable is drawn on a software layer
                (target.view as? ImageView)?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            Timber.logD(TAG, "BigPapi successfully loaded SVG from url: $model")
            // Returning false leaves it to Glide to set the drawable on the view.
            return false
        }

        /**
         * An inner class, so its message can read the enclosing listener's team id.
         */
        private inner class TeamLogoLoadingFailedException :
            Exception("Failed to load logo for team id: $teamId")
    }
}

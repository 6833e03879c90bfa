package com.dalrira.milb.domain.image.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import java.io.InputStream

/**
 * Lets Glide load the SVG team logos as [PictureDrawable]: the stream is decoded to an [SVG] and
 * transcoded by [SvgDrawableTranscoder]. Registered through the manifest meta-data (value
 * "GlideModule"), so it is found without generated code.
 */
@GlideModule
class MilbGlideModule : AppGlideModule(), com.bumptech.glide.module.GlideModule {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }

    override fun isManifestParsingEnabled(): Boolean = true
}

/*
 * Converts a decoded SVG into a PictureDrawable for Glide by rendering it into a Picture. The
 * drawable is then wrapped in a SimpleResource, so vector images can be delivered as drawables.
 */
package com.dalrira.milb.domain.image.glide

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder: ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable>? {
        val svg: SVG = toTranscode.get()
        val rendered: Picture = svg.renderToPicture()
        val pictureDrawable = PictureDrawable(rendered)
        return SimpleResource(pictureDrawable)
    }

}

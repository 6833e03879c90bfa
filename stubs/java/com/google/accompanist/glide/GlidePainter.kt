// Stand-in for accompanist-glide (not served): loads the request with Glide and hands the
// drawable to accompanist-drawablepainter, which is served. previewPlaceholder is used only by
// the preview tooling, as in the original.
package com.google.accompanist.glide

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@Composable
fun rememberGlidePainter(request: Any?, @DrawableRes previewPlaceholder: Int = 0): Painter {
    val context = LocalContext.current
    var drawable by remember(request) { mutableStateOf<Drawable?>(null) }
    DisposableEffect(request) {
        val target = object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                drawable = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                drawable = placeholder
            }
        }
        // The request manager of the composition's start: the activity may be gone at disposal.
        val requests = Glide.with(context)
        requests.load(request).into(target)
        onDispose { requests.clear(target) }
    }
    return rememberDrawablePainter(drawable)
}

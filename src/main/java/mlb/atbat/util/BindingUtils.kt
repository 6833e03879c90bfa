/*
 * Data binding adapters that turn layout attributes into view calls: images from local URIs,
 * drawable names, resource ids and remote URLs (through ImageUtil or Glide), text from string
 * resources or HTML, visibility and focus flags, layout sizes and margins, backgrounds and a media
 * route button tint. The generated binding code calls each adapter whenever its bound expression
 * changes. Every adapter sets view state from its arguments and the view alone and keeps nothing
 * between calls. Several attribute names are overloaded (imageSrc, textResource,
 * customSelectedState, favoriteTeamId), and data binding picks the overload from the argument
 * types and from which attributes are present. The HTML adapter passes each link to a private
 * helper that swaps its URLSpan for a ClickableSpan that starts an activity.
 */
package mlb.atbat.util

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.BindingAdapter
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import mlb.atbat.base.R
import mlb.atbat.view.DiagonalCutBackgroundView
import mlb.atbat.viewmodel.adapter.BindableAdapter

import org.joda.time.DateTime

import timber.log.Timber

@BindingAdapter("data")
fun <T> RecyclerView?.setRecyclerViewProperties(items: List<T>?) {
    // A null list is ignored, so the adapter keeps whatever data it already holds instead of being
    // emptied.
    items ?: return

    (this?.adapter as? BindableAdapter<T>)?.let {
        it.setData(items)
    }
}

/**
 * The imageSrc overloads differ only in argument type (String, Uri, Drawable, resource id), and
 * data binding chooses one from the type of the bound expression.
 */
@BindingAdapter("imageSrc")
fun ImageView.setImageUri(imageUri: String?) {
    if (imageUri == null) {
        setImageURI(null)
    } else {
        setImageURI(Uri.parse(imageUri))
    }
}

@BindingAdapter("imageSrc")
fun ImageView.setImageUri(imageUri: Uri) {
    setImageURI(imageUri)
}

@BindingAdapter("imageSrc")
fun ImageView.setImageDrawable(drawable: Drawable) {
    setImageDrawable(drawable)
}

@BindingAdapter("imageSrc")
fun ImageView.setImageResource(resource: Int) {
    setImageResource(resource)
}

@BindingAdapter("imageDrawable")
fun ImageView.setImageDrawable(name: String?) {
    if (name == null) {
        setImageURI(null)
    } else {
        // getIdentifier returns 0 when no drawable has this name in the app package. In that case
        // the previous image stays, whereas a null name clears it.
        val id = resources.getIdentifier(name, "drawable", context.packageName)
        if (id > 0) {
            setImageResource(id)
        }
    }
}

/**
 * Set an external image URL onto the given ImageView
 *
 * @param imageUrl The external URL. Null will clear the current image.
 */
@BindingAdapter("externalImageUrl")
fun ImageView.setExternalImageUrl(imageUrl: String?) {

    // Check if recycled before setting
    val drawable = this.drawable
    // If the bitmap behind the current drawable was already recycled, the view is cleared and the
    // method returns early, so the new URL is not loaded on this call.
    if (null != drawable) {
        val bitmap = drawable.toBitmap()
        if (bitmap.isRecycled) {
            Timber.d("imageView $this is recycled!")
            this.setImageURI(null)
            return
        }
    }

    if (imageUrl == null) {
        setImageURI(null)
    } else {
        ImageUtil.setFromExternalUrl(this, imageUrl)
    }
}

/**
 *  @see ImageUtil.setFromExternalUrlCached
 *  @param imageUrl The external URL. Empty will set the placeholder
 */
@BindingAdapter("externalImageUrlCached")
fun ImageView.setExternalImageUrlFromCached(imageUrl: String?) {
    // Check if recycled before setting
    val drawable = this.drawable
    // Unlike the uncached adapter, a null or empty URL here shows the favorite background drawable
    // instead of clearing the view.
    if (null != drawable) {
        val bitmap = drawable.toBitmap()
        // A recycled bitmap is cleared here and the load below still runs.
        if (bitmap.isRecycled) {
            Timber.d("Cached imageView $this is recycled!")
            this.setImageURI(null)
        }
    }

    if (!imageUrl.isNullOrEmpty()) {
        ImageUtil.setFromExternalUrlCached(this, imageUrl)
    } else {
        ImageUtil.setDrawable(this, R.drawable.aftv_favorite_background)
    }
}

/**
 * Load the alternate background (URL or drawable name) if given, otherwise the image for favoriteTeamId
 */
@BindingAdapter("favoriteTeamId", "alternateBackground", requireAll = true)
fun ImageView.setBackgroundImageFromFavoriteTeamId(id: Int?, alternateBackground: String?) {
    // With requireAll = true this overload runs only when both attributes are bound. A non-null
    // alternate background always takes priority over the team id.
    if (alternateBackground != null) {
        // The prefix test also matches https URLs. Any other string is treated as a drawable name.
        if (alternateBackground.startsWith("http")) {
            ImageUtil.setFromExternalUrlCached(this, alternateBackground)
        } else {
            // An unknown name yields 0, which leaves the current image in place, although the tint
            // below is still applied.
            val resId = resources?.getIdentifier(
                alternateBackground,
                "drawable",
                context?.packageName
            ) ?: 0
            if (resId > 0) {
                ImageUtil.setDrawable(this, resId)
            }
        }

    } else if (id != null && id != 0) {  // Set Favorite Team background image by ID
        // The team id fills the format template, so for id 147 the loaded URL is the template with
        // 147 in place of its placeholder. Null or 0 falls through to the bundled drawable.
        val imageTemplate =
            resources.getString(R.string.favorite_team_stadium_background_high_res)
        val imageUrl = String.format(imageTemplate, id)
        ImageUtil.setFromExternalUrl(this, imageUrl)
    } else {
        ImageUtil.setDrawable(this, R.drawable.aftv_favorite_background)
    }
    // The tint is applied after every branch, including when no image was set.
    ImageUtil.tintImageView(this, R.color.background_image_tint)
}

/**
 * Set the background stadium shot image based on the favorite team ID
 */
@BindingAdapter("favoriteTeamId")
fun ImageView.setBackgroundImageFromFavoriteTeamId(id: Int?) {
    if (id != null && id != 0) {
        val imageTemplate =
            resources.getString(R.string.favorite_team_stadium_background_high_res)
        val imageUrl = String.format(imageTemplate, id)
        ImageUtil.setFromExternalUrl(this, imageUrl)
    } else {
        ImageUtil.setDrawable(this, R.drawable.aftv_favorite_background)
    }
    ImageUtil.tintImageView(this, R.color.background_image_tint)
}

/**
 * Load the low res thumbnail and then replace with the hi res
 * once it is available.
 */
@BindingAdapter("externalImageLowResUrl", "externalImageHighResUrl")
fun ImageView.setExternalImageUrlWithThumbnail(
    imageLowResUrl: String?,
    imageHighResUrl: String?
) {
    // Only the high-res URL is required. The low-res URL may be null and is passed through to
    // ImageUtil unchanged.
    if (imageHighResUrl == null) {
        setImageURI(null)
    } else {
        ImageUtil.setFromExternalUrlWithThumbnail(this, imageLowResUrl, imageHighResUrl)
    }
}

/**
 * Set an external image URL onto the given ImageView
 * Crop the image to a circle
 *
 * @param imageUrl The external URL. Null will clear the current image.
 */
@BindingAdapter("externalImageUrlWithCircularCrop")
fun ImageView.setExternalImageUrlWithCircularCrop(imageUrl: String?) {
    if (imageUrl == null) {
        setImageURI(null)
    } else {
        ImageUtil.setFromExternalUrlWithCircularCrop(this, imageUrl)
    }
}

@BindingAdapter("externalImageUrlCenter")
fun ImageView.setExternalImageUrlCenter(imageUrl: String?) {
    if (imageUrl == null) {
        setImageURI(null)
    } else {
        ImageUtil.setFromExternalUrlCenter(this, imageUrl)
    }
}

@BindingAdapter("stadiumImage")
fun ImageView.stadiumImage(teamAbbreviation: String?) {
    // A null or empty abbreviation loads the URL built for "default", so the view always requests
    // some stadium image.
    val teamAbbreviationOrDefault =
        if (teamAbbreviation.isNullOrEmpty()) "default" else teamAbbreviation
    val imageUrl = String.format(
        context.resources.getString(R.string.stadium_image_url),
        teamAbbreviationOrDefault
    )
    Glide.with(context).load(imageUrl).into(this)
}

@BindingAdapter("teamWordMark")
fun ImageView.teamWordMark(teamId: String?) {
    // Unlike stadiumImage, a missing id returns without loading, so the view keeps its previous
    // image.
    if (teamId.isNullOrEmpty()) return
    val teamIdOrDefault = teamId
    val imageUrl = String.format(
        context.resources.getString(R.string.team_wordmarks_url),
        teamIdOrDefault
    )
    Glide.with(context).load(imageUrl).fitCenter().into(this)
}

@BindingAdapter("remoteImage")
fun ImageView.remoteImage(url: String?) {
    Glide.with(context).load(url).fitCenter().into(this)
}

@BindingAdapter("paywallBackgroundImage", "paywallError", requireAll = true)
fun ImageView.paywallImage(url: String?, error: Throwable?) {
    // When only an error is present, Glide receives a null model and shows the paywall_bg
    // fallback. When both are null, nothing is loaded.
    if (error != null || url != null) {
        Glide.with(context)
            .load(url)
            .fallback(R.drawable.paywall_bg)
            .into(this)
    }
}

@BindingAdapter("circularPlayerHeadshot")
fun ImageView.circularPlayerHeadshot(playerId: Int?) {
    val defaultDrawable = R.drawable.player_thumb
    if (playerId != null) {
        val imageTemplate = context.resources.getString(R.string.player_headshot_url)
        val imageUrl = String.format(imageTemplate, playerId)
        // player_thumb is passed along as the default drawable for the remote load, and when the
        // id is null it is shown directly with the same circle crop.
        ImageUtil.setFromExternalUrlWithCircularCrop(this, imageUrl, defaultDrawable)
    } else {
        ImageUtil.setResourceWithCircleCrop(this, defaultDrawable)
    }
}

@BindingAdapter("favoriteTeamTvStadiumImage")
fun ImageView.favoriteTeamTvStadiumImage(venueId: String?) {
    val imageLowResTemplate =
        context.resources.getString(R.string.favorite_team_stadium_background_low_res)
    val imageLowResUrl = String.format(imageLowResTemplate, venueId)

    val imageHighResTemplate =
        context.resources.getString(R.string.favorite_team_stadium_background_high_res)
    val imageHighResUrl = String.format(imageHighResTemplate, venueId)

    ImageUtil.setFromExternalUrlWithThumbnail(this, imageLowResUrl, imageHighResUrl)
}

@BindingAdapter("imageRatio")
fun setConstraintRatio(view: ImageView, ratio: String) {
    (view.parent as ConstraintLayout).let { layout ->
        ConstraintSet().let {
            // The parent must be a ConstraintLayout, or the cast throws. The current constraints
            // are cloned so that applying the set changes only this view's dimension ratio.
            it.clone(layout)
            it.setDimensionRatio(view.id, ratio)
            it.applyTo(layout)
        }
    }
}

/**
 * The getter reports true only for VISIBLE, so an INVISIBLE view also reads as false.
 */
var View.visibleOrGone: Boolean
    @Suppress("NOTHING_TO_INLINE")
    inline get() = visibility == View.VISIBLE

    @BindingAdapter("visibleOrGone")
    @Suppress("NOTHING_TO_INLINE")
    inline set(value) {
        // GONE removes the view from layout, so surrounding views take its space.
        visibility = if (value) View.VISIBLE else View.GONE
    }

var View.visible: Boolean
    @Suppress("NOTHING_TO_INLINE")
    inline get() = visibility == View.VISIBLE

    @BindingAdapter("visible")
    @Suppress("NOTHING_TO_INLINE")
    inline set(value) {
        // INVISIBLE hides the view but keeps its space in the layout, unlike visibleOrGone.
        visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

var View.focusableOrNot: Boolean
    @Suppress("NOTHING_TO_INLINE")
    inline get() = isFocusable

    @BindingAdapter("focusableOrNot")
    @Suppress("NOTHING_TO_INLINE")
    inline set(value) {
        isFocusable = value
    }

@Suppress("NOTHING_TO_INLINE")
private inline fun orDefault(text: String?): String =
    if (text.isNullOrBlank()) "default" else text

@BindingAdapter("textResource")
fun TextView.getStringResource(resource: Int) {
    // A resource id of 0 or below yields empty text, so an unset id binds as "" instead of failing
    // the resource lookup.
    text = if (resource > 0) {
        context?.resources?.getString(resource)
    } else {
        ""
    }
}

@BindingAdapter("anyTextResource")
fun TextView.getAnyStringResource(resource: Any?) {
    // Accepts either a literal string or a string resource id and dispatches to the matching
    // setter.
    when(resource) {
        is String->{
            text = resource
        }
        is Int->{
            getStringResource(resource)
        }
        // A null value leaves the current text untouched. Any other unexpected type clears it.
        null->{
        }
        else->{
            text = ""
        }
    }
}

@BindingAdapter("textResource")
fun Button.getStringResource(resource: Int) {
    text = if (resource > 0) {
        context?.resources?.getString(resource)
    } else {
        ""
    }
}

@BindingAdapter("textResource", "defaultText")
fun TextView.getStringResourceWithDefault(
    resource: Int,
    defaultText: String
) {
    text = if (resource > 0) {
        context?.resources?.getString(resource)
    } else {
        defaultText
    }
}

@BindingAdapter("customSelectedState")
fun TextView.customSelectedState(selectedState: Boolean) {
    isSelected = selectedState
}

@BindingAdapter("customSelectedState")
fun ImageView.customSelectedState(selectedState: Boolean) {
    isSelected = selectedState
}

@BindingAdapter("bindableLayoutWidth")
fun View.setLayoutWidth(width: Float) {
    val layoutParams = layoutParams
    // The float is truncated toward zero, so 120.7f becomes 120 px. -1f becomes -1, the
    // MATCH_PARENT constant.
    layoutParams.width = width.toInt()
    // Reassigning the same params object is what makes the view lay itself out again with the new
    // width.
    this.layoutParams = layoutParams
}

@BindingAdapter("bindableLayoutHeight")
fun View.setLayoutHeight(height: Float) {
    val layoutParams = layoutParams
    layoutParams.height = height.toInt()
    this.layoutParams = layoutParams
}

/**
 * Sets the text size of the TextView. The size is in pixels.
 */
@BindingAdapter("bindableTextSize")
fun TextView.setTextSize(size: Float) {
    // COMPLEX_UNIT_PX bypasses sp scaling, so callers must pass a size already in pixels.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
}

@BindingAdapter("isBold")
fun TextView.setTextIsBold(bold: Boolean) {
    if (bold) {
        // This overload keeps the current family and applies the bold style. The else branch
        // builds a NORMAL variant of the same family to undo it.
        setTypeface(typeface, Typeface.BOLD)
    } else {
        setTypeface(Typeface.create(typeface, Typeface.NORMAL))
    }
}

@BindingAdapter("html")
fun TextView.setHtmlAsSpannable(htmlString: String?) {
    htmlString?.let {
        // Legacy mode parses the markup into a Spanned whose links are URLSpans. It is copied into
        // a mutable builder so those spans can be replaced.
        val spannedText = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
        val spannableStringBuilder = SpannableStringBuilder(spannedText)
        val spans = spannableStringBuilder.getSpans(
            0,
            spannedText.length,
            URLSpan::class.java
        )
        for (span in spans) {
            createSeparateClickableLinks(spannableStringBuilder, span, context)
        }
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
        text = spannableStringBuilder
        movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * Creates a clickable url
 *
 * If Chrome is available, it opens the link there.
 */
private fun createSeparateClickableLinks(
    strBuilder: SpannableStringBuilder,
    span: URLSpan,
    context: Context
) {
    val start = strBuilder.getSpanStart(span)
    val end = strBuilder.getSpanEnd(span)
    val flags = strBuilder.getSpanFlags(span)
    // The click first targets the Chrome launcher activity with the link as data. If that activity
    // is missing, it falls back to a plain ACTION_VIEW that the system resolves. If nothing can
    // handle that either, only a warning is logged.
    val clickable = object : ClickableSpan() {
        override fun onClick(view: View) {
            Timber.d("Clicked on spannable link")

            try {
                /* this is the Chrome package name */
                val intent = Intent(Intent.ACTION_MAIN)
                intent.component = ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main")
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.data = Uri.parse(span.url)

                context.startActivity(intent)

            } catch (e: ActivityNotFoundException) {

                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(span.url))
                try {
                    context.startActivity(intent)
                } catch (e2: ActivityNotFoundException) {
                    Timber.w(e2, "No activity to open link")
                }
            }
        }
    }
    // The new span reuses the link's start, end and flags so it covers exactly the same text. The
    // URLSpan is then removed so only this click handler reacts.
    strBuilder.setSpan(clickable, start, end, flags)
    strBuilder.removeSpan(span)
}

@BindingAdapter("bindableLayoutMarginStart")
fun View.setMarginStartValue(margin: Int): ViewGroup.MarginLayoutParams {
    // The view's layout params must be MarginLayoutParams, or the cast throws a
    // ClassCastException. Reassigning them requests a new layout.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.marginStart = margin
    layoutParams = params
    return params
}

@BindingAdapter("bindableLayoutMarginEnd")
fun View.setMarginEndValue(margin: Int): ViewGroup.MarginLayoutParams {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.marginEnd = margin
    layoutParams = params
    return params
}

@BindingAdapter("timeStampPattern", "timeStampPrefix")
fun TextView.setTimeStamp(pattern: String, prefix: String) {
    // The prefix and the current local time are joined by one space. With prefix "Updated" and
    // pattern "h:mm a", the text reads like "Updated 3:05 PM". The time is captured only when the
    // binding runs.
    text = "%s %s".format(prefix, DateTime.now().toString(pattern))
}

@BindingAdapter("shouldHighlightView", "highlightColor", requireAll = true)
fun View.highlightViewBackground(shouldHighlightView: Boolean, @ColorRes highlightColor: Int) {
    // Clearing the highlight sets the background to null, which also drops any background from the
    // layout.
    background = if (shouldHighlightView) {
        val color = ContextCompat.getColor(context, highlightColor)
        ColorDrawable(color)
    } else null
}

@BindingAdapter("shouldBorderView", "defaultColor", "border", requireAll = true)
fun View.borderViewBackground(
    shouldBorderView: Boolean,
    @ColorRes defaultColor: Int,
    border: Int,
) {
    // Both arguments are resource ids: border is a drawable, defaultColor a color wrapped in a
    // ColorDrawable.
    background = if (shouldBorderView) {
        ContextCompat.getDrawable(context, border)
    } else {
        val color = ContextCompat.getColor(context, defaultColor)
        ColorDrawable(color)
    }
}

@BindingAdapter("leftHexColor", "rightHexColor", "parentBorder", "parentRadius",
    requireAll = false)
fun DiagonalCutBackgroundView.hexColors(
    leftHexColor: String?,
    rightHexColor: String?,
    parentBorder: Float?,
    parentRadius: Float?,
) {
    // With requireAll = false, unbound attributes arrive as null. Null or empty colors leave the
    // view's current values in place.
    leftHexColor?.let {
        if (it.isNotEmpty()) {
            leftHex = it
        }
    }

    rightHexColor?.let {
        if (it.isNotEmpty()) {
            rightHex = it
        }
    }

    parentBorder?.let {
        strokeWidth = it
    }

    parentRadius?.let {
        radius = it
    }
}

@BindingAdapter("basesDrawable")
fun ImageView.setBasesDrawable(isEnabled: Boolean) {
    setImageResource(
        if (isEnabled) R.drawable.base_selected else R.drawable.base_unselected
    )
}

@BindingAdapter("outsDrawable")
fun ImageView.setOutsDrawable(isEnabled: Boolean) {
    setImageResource(
        if (isEnabled) R.drawable.outs_selected else R.drawable.outs_unselected
    )
}

@BindingAdapter("customInputType")
fun EditText.customInputType(inputType:Int) {
    Timber.i("CreateAccount: InputType $inputType")
    this.inputType= inputType
}

@BindingAdapter("enableButton")
fun Button.enableButton(enabled:Boolean) {
    this.isEnabled = enabled
}

@BindingAdapter("chromeCastButtonTint")
fun MediaRouteButton.chromeCastButtonTint(tint: Int) {
    // The MediaRouter theme is needed so that resolving mediaRouteButtonStyle finds the library's
    // default remote indicator drawable.
    val themedContext = ContextThemeWrapper(context, androidx.mediarouter.R.style.Theme_MediaRouter)
    val attributes = themedContext.obtainStyledAttributes(
        null,
        androidx.mediarouter.R.styleable.MediaRouteButton,
        androidx.mediarouter.R.attr.mediaRouteButtonStyle,
        0,
    )
    // The tint argument is a color value, not a resource id. If the style defines no indicator
    // drawable, the button is left unchanged.
    val externalRemoteIndicator = attributes.getDrawable(
        androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
    if (externalRemoteIndicator != null) {
        DrawableCompat.setTint(externalRemoteIndicator, tint)
        // Copying the button's current drawable state makes the new indicator show the matching
        // state at once.
        externalRemoteIndicator.state = drawableState
        setRemoteIndicatorDrawable(externalRemoteIndicator)
    }
    // The typed array is recycled only after the drawable has been read from it.
    attributes.recycle()
}

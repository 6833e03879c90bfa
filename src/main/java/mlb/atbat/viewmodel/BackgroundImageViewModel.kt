/*
 * Picks the one background image URL a screen should show and warms Glide's cache ahead of
 * display. The favorite team flow feeds two LiveData chains: one builds the team's stadium image
 * URL, and the other loads welcome branding on the IO dispatcher. Both chains precache their
 * images. A MediatorLiveData merges them with the focused welcome option and an explicit override,
 * and recomputes whenever any of these changes. An override wins, then the branding image for the
 * focused option, then the stadium image.
 */
package mlb.atbat.viewmodel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mlb.atbat.domain.model.branding.TemplateImageUrl
import mlb.atbat.domain.model.branding.WelcomeBranding
import mlb.atbat.usecase.FavoriteTeams
import mlb.atbat.usecase.branding.GetWelcomeBrandingUseCase
import timber.log.Timber

/**
 * Glide requests use this application context rather than a screen's context.
 */
class BackgroundImageViewModel(
    private val application: Application,
    internal val brandingUseCase: GetWelcomeBrandingUseCase,
    favoriteTeams: FavoriteTeams
) : ViewModel() {
    private val _favoriteTeam = favoriteTeams.getFavoriteTeamFlow(viewModelScope)
    /**
     * Maps each emission to its getOrNull value, so a null here is handled the same as having no
     * favorite team.
     */
    private val favoriteTeam = _favoriteTeam.map { it.getOrNull() }
    /**
     * switchMap drops the previous inner LiveData on every team change, so only the latest team's
     * URL is observed.
     */
    internal val favoriteTeamStadiumImage = favoriteTeam.asLiveData().switchMap {
        when (it) {
            null -> MutableLiveData<String?>(null)
            else -> {
                // The team id is formatted as text into the template's placeholder, so id 147 puts
                // "147" in its place.
                val imageUrl = STADIUM_BACKGROUND_URL.format(it.id)
                precacheImageUrl(imageUrl)
                MutableLiveData<String?>(imageUrl)
            }
        }
    }
    private val welcomeOptionsBackgrounds = favoriteTeam.asLiveData().switchMap {
        liveData(Dispatchers.IO) {
            // Runs off the main thread. When there is no team, the nullable id becomes the text
            // "null" before it is passed on.
            val branding = brandingUseCase.invoke(it?.id.toString())
            // Only a non-null branding is precached, but null is still emitted so focus lookups
            // fall back to the stadium image.
            if (branding != null) {
                precacheOnboardingImagesForTeam(branding)
            }
            emit(branding)
        }
    }

    internal val welcomeOptionsFocus = MutableLiveData(WelcomeOptionsFocus.FOCUS_NONE)
    /**
     * Holds the last URL given to displayImageUrl. Every mediator source prefers it over the
     * stadium image, so an override persists through focus and team changes until it is cleared
     * with null.
     */
    internal var lastOverrideValue: String? = null
    private val override = MutableLiveData<String?>()
    var mainBackground: MediatorLiveData<String?>

    init {
        mainBackground = MediatorLiveData<String?>().apply {
            // Each source recomputes from the current values of the others. postValue hands the
            // result to the main thread, and if several posts arrive before it runs, only the last
            // is delivered.
            addSource(welcomeOptionsFocus) { focus: WelcomeOptionsFocus? ->
                postValue(
                    getDesiredBackground(
                        focus,
                        lastOverrideValue ?: favoriteTeamStadiumImage.value
                    )
                )
            }
            addSource(favoriteTeamStadiumImage) {
                // A null stadium URL is skipped here, which leaves the previous background in
                // place.
                if (it != null) {
                    postValue(
                        getDesiredBackground(
                            welcomeOptionsFocus.value,
                            lastOverrideValue ?: it
                        )
                    )
                }
            }
            // New branding can change the image for the option that already has focus, so the
            // current choice is recomputed.
            addSource(welcomeOptionsBackgrounds) {
                postValue(
                    getDesiredBackground(
                        welcomeOptionsFocus.value,
                        lastOverrideValue ?: favoriteTeamStadiumImage.value
                    )
                )
            }
            // A non-null override is shown as is and skips the focus lookup. A null clears it and
            // falls back to the focused option or the stadium image.
            addSource(override) {
                postValue(
                    it ?: getDesiredBackground(
                        welcomeOptionsFocus.value,
                        lastOverrideValue ?: favoriteTeamStadiumImage.value
                    )
                )
            }
        }
    }

    /**
     * Example: FOCUS_CREATE before any branding has loaded yields fallbackUrl.
     */
    internal fun getDesiredBackground(
        welcomeOptionsFocus: WelcomeOptionsFocus?,
        fallbackUrl: String?
    ): String? {
        // A null focus is treated as FOCUS_NONE.
        val result = when (welcomeOptionsFocus ?: WelcomeOptionsFocus.FOCUS_NONE) {
            // NONE => use the fallback background
            WelcomeOptionsFocus.FOCUS_NONE -> fallbackUrl
            // any other focus (EXPLORE,CREATE,BROWSE) => use the appropriate image, or fallback if no image is found
            WelcomeOptionsFocus.FOCUS_EXPLORE -> welcomeOptionsBackgrounds.value?.explore?.toFormattedUrl(
                DEFAULT_WIDTH_PX,
                DEFAULT_HEIGHT_PX
            )
            WelcomeOptionsFocus.FOCUS_CREATE -> welcomeOptionsBackgrounds.value?.create?.toFormattedUrl(
                DEFAULT_WIDTH_PX,
                DEFAULT_HEIGHT_PX
            )
            WelcomeOptionsFocus.FOCUS_BROWSE -> welcomeOptionsBackgrounds.value?.browse?.toFormattedUrl(
                DEFAULT_WIDTH_PX,
                DEFAULT_HEIGHT_PX
            )
        }
        // Covers a focused option whose branding or image entry is missing.
        return result ?: fallbackUrl
    }

    fun displayImageUrl(url: String? = null) {
        // Passing the same URL again posts nothing, so observers do not rerun for duplicates.
        if (lastOverrideValue != url) {
            lastOverrideValue = url
            override.postValue(url)
        }
    }

    fun displayWelcomeBrowse() = welcomeOptionsFocus.postValue(WelcomeOptionsFocus.FOCUS_BROWSE)
    fun displayWelcomeCreate() = welcomeOptionsFocus.postValue(WelcomeOptionsFocus.FOCUS_CREATE)
    fun displayWelcomeExplore() = welcomeOptionsFocus.postValue(WelcomeOptionsFocus.FOCUS_EXPLORE)

    /**
     * Downloads into Glide's cache without showing anything, and ignores null URLs.
     */
    fun precacheImageUrl(url: String?) {
        if (url != null) {
            Glide
                .with(application)
                .downloadOnly()
                .load(url)
                .listener(object : RequestListener<File> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Timber.e(e, "[GLIDE] failed to preload image $url")
                        // Returning true tells Glide the event is handled, so the outcome here is
                        // only logged, for failure and success alike.
                        return true
                    }

                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        Timber.i("[GLIDE] successfully pre-loaded image $url")
                        return true
                    }
                })
                .preload()
        }
    }

    internal fun precacheOnboardingImagesForTeam(welcomeBranding: WelcomeBranding) {
        // A missing branding entry gives a null URL, which precacheImageUrl skips. The coroutine
        // ends with viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            precacheImageUrl(
                welcomeBranding.browse?.toFormattedUrl(
                    DEFAULT_WIDTH_PX,
                    DEFAULT_HEIGHT_PX
                )
            )
            precacheImageUrl(
                welcomeBranding.create?.toFormattedUrl(
                    DEFAULT_WIDTH_PX,
                    DEFAULT_HEIGHT_PX
                )
            )
            precacheImageUrl(
                welcomeBranding.explore?.toFormattedUrl(
                    DEFAULT_WIDTH_PX,
                    DEFAULT_HEIGHT_PX
                )
            )
        }
    }

    /**
     * Passes the size as template text: 1920 and 1080 give "w_1920,h_1080".
     */
    private fun TemplateImageUrl.toFormattedUrl(width: Int, height: Int) =
        this.image(
            useDefault = false,
            templateValues = "w_$width,h_$height"
        )

    companion object {
        private const val STADIUM_BACKGROUND_URL =
            "https://cd-images.mlbstatic.com/team-backgrounds/1920x1080/%1s.png"

        // The same size is used when branding images are shown and when they are precached, so the
        // shown URLs match the cached ones.
        private const val DEFAULT_WIDTH_PX = 1920
        private const val DEFAULT_HEIGHT_PX = 1080
    }
    /** Stored / last known focused element in the welcome options */
    enum class WelcomeOptionsFocus {
        FOCUS_BROWSE,
        FOCUS_EXPLORE,
        FOCUS_CREATE,
        FOCUS_NONE
    }
}

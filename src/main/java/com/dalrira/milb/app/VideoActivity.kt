/*
 * Hosts full-screen game video playback and picks a viewer fragment from the action of each
 * incoming intent. Intents built by the companion either carry ready playback extras, which
 * handleIntent copies into a VideoViewerFragment or DaiVideoViewerFragment, or carry only a game
 * PK. For a PK, fetchVideoUrlAndOpenVideoActivity loads playback data through the view model and
 * feeds a newly built intent back into handleIntent. Playback errors go to a shared error handler
 * whose callbacks can open login and remember the game, which onSignInCompleted later uses to
 * restart the fetch. A loading flag in the view model drives the progress bar.
 */
package com.dalrira.milb.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.dalrira.milb.R
import com.dalrira.milb.app.activity.BaseActivity
import com.dalrira.milb.app.activity.MainActivity
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.domain.paywall.CredentialsError
import com.dalrira.milb.model.epgmodels.DaiPlaybackData
import com.dalrira.milb.model.epgmodels.PlaybackData
import com.dalrira.milb.model.epgmodels.SimplePlaybackData
import com.dalrira.milb.model.scoreboardmodel.DetailedGameState
import com.dalrira.milb.ui.authentication.AuthOpenFrom
import com.dalrira.milb.ui.authentication.login.LoginFragment
import com.dalrira.milb.ui.epg.DaiVideoViewerFragment
import com.dalrira.milb.ui.epg.EpgFragment
import com.dalrira.milb.ui.epg.GameVideoEntry
import com.dalrira.milb.ui.epg.LoginErrorDialogFragment
import com.dalrira.milb.ui.epg.VideoPlaybackErrorHandler
import com.dalrira.milb.ui.epg.VideoPlaybackErrorHandlerImpl
import com.dalrira.milb.ui.epg.VideoViewerFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber
import java.net.HttpURLConnection
import java.util.Base64
import java.util.concurrent.TimeUnit

class VideoActivity : BaseActivity(), VideoSessionCallback, LoginErrorDialogFragment.OnSubscriberButtonClickListener {

    private lateinit var activityRootView: View

    private lateinit var contentLoadingProgressBar: ProgressBar

    /**
     * The anonymous callbacks reach viewModel and supportFragmentManager only when invoked, so
     * declaring this property before viewModel does not touch either during construction.
     */
    private val videoPlaybackErrorHandler = VideoPlaybackErrorHandlerImpl<String>(
        object : VideoPlaybackErrorHandler<String> {
            // Remembers the game PK so onSignInCompleted can resume that game after a successful
            // login.
            override fun setGameToPlayAfterLogin(game: String) =
                viewModel.setPlayVideoAfterLoginIntent(game)

            override fun showLoginScreen() {
                // Replaces whatever viewer sits in fragment_placeholder with the login screen;
                // onSignInCompleted removes it again before fetching.
                supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_placeholder,
                    LoginFragment.newInstance(AuthOpenFrom.VIDEO_PLAYER)
                ).commit()
            }

            override fun showLoginErrorScreen() {
                val dialog = LoginErrorDialogFragment()
                dialog.show(supportFragmentManager, "")
            }
        }
    )

    private val viewModel: VideoActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place before the window and layout are
        // created.
        setTheme(R.style.Theme_MilbApp_Main)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video)
        activityRootView = findViewById(R.id.root_view)

        // Shows the progress bar while playback data is being loaded
        contentLoadingProgressBar = findViewById(R.id.content_loading_progress_bar)
        // Follows the flag that startLoadingData and stopLoadingData toggle with
        // JOB_LOAD_PLAYBACK_DATA around the playback fetch.
        viewModel.isLoadingData.observe(this) { isLoading ->
            if (isLoading) {
                contentLoadingProgressBar.visibility = View.VISIBLE
            } else {
                contentLoadingProgressBar.visibility = View.GONE
            }
        }

        // Any action other than the four companion actions makes handleIntent throw
        // IllegalStateException.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Reuses this instance; the replace in handleIntent swaps the current viewer fragment
            // for the new one.
            handleIntent(intent)
        }
    }

    override fun onVideoSessionCompleted() {
        finish()
    }

    /**
     * Hides the system bars again whenever [VideoActivity] regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            hideSystemBars()
        }
    }

    override fun onResume() {
        super.onResume()

        // Hidden on every resume as well as on focus gains.
        hideSystemBars()
    }

    /**
     * Closes the activity when sign in failed or the user isn't entitled, otherwise plays the
     * game that was requested before the login, if any.
     */
    override fun onSignInCompleted() {
        // Order matters: unauthenticated users leave at once, authenticated users without
        // entitlement see the entitlement response, and only then is a remembered game played.
        if (!viewModel.isAuthenticated()) {
            finish()
            return
        }

        if (!viewModel.isEntitled()) {
            videoPlaybackErrorHandler.respondToMissingEntitlementError(this) {
                finish()
            }
            return
        }

        val playVideoAfterLogin = viewModel.consumePlayVideoAfterLoginIntent()
        // With no remembered game there is nothing to play after login, so the activity closes.
        if (playVideoAfterLogin != null) {
            // Removes the login fragment still in the placeholder before the fetch installs a
            // viewer.
            supportFragmentManager.findFragmentById(R.id.fragment_placeholder)?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
            fetchVideoUrlAndOpenVideoActivity(playVideoAfterLogin)
        } else {
            finish()
        }
    }

    /**
     * As the home screen does: the user is logged out and the subscribe page opens in the app's
     * web view, here through MainActivity's web-view link, which closes the player above it.
     */
    override fun onSubscribeButtonClicked() {
        viewModel.logout()
        // URL-safe Base64 uses '-' and '_' instead of '+' and '/', so the encoded subscribe URL
        // fits into the url query parameter without further escaping.
        val url = Base64.getUrlEncoder().encodeToString(ConfigValue.MILB_SUBSCRIBE_URL.string().toByteArray())
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("${MilbApplication.MILB_URI_SCHEME}://webview?url=$url"), this, MainActivity::class.java)
        )
    }

    /**
     * Both viewer branches need non-null extras and copy all of them into the fragment arguments,
     * so the extra keys written by the companion helpers become the fragments' argument keys.
     */
    private fun handleIntent(intent: Intent) {
        when (intent.action) {
            ACTION_SIMPLE_VIDEO -> {
                val videoViewerFragment = VideoViewerFragment()
                videoViewerFragment.arguments = Bundle(intent.extras!!)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_placeholder, videoViewerFragment)
                    .commit()
            }
            // Live and VOD DAI streams share one fragment; the live flag reaches it through the
            // daiVideoType extra.
            ACTION_DAI_LIVE_VIDEO, ACTION_DAI_VOD_VIDEO -> {
                val videoViewerFragment = DaiVideoViewerFragment()
                videoViewerFragment.arguments = Bundle(intent.extras!!)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_placeholder, videoViewerFragment)
                    .commit()
            }
            ACTION_HANDLE_DEEPLINK -> {
                val gamePk = intent.getStringExtra(KEY_DEEPLINK_GAM_PK)
                // A deep link without the PK extra is ignored, leaving the placeholder empty.
                gamePk?.let {
                    fetchVideoUrlAndOpenVideoActivity(it)
                }
            }
            else -> {
                throw IllegalStateException("UnknownAction ${intent.action}")
            }
        }
    }

    private fun fetchVideoUrlAndOpenVideoActivity(gamePk: String) {
        lifecycleScope.launch {
            viewModel.startLoadingData(JOB_LOAD_PLAYBACK_DATA)

            // Each emission is turned into an intent and dispatched again. For example, an
            // in-progress game with DAI data yields ACTION_DAI_LIVE_VIDEO, so the second pass
            // shows DaiVideoViewerFragment.
            viewModel.prepareGameVideoPlayback(gamePk)
                // Short delay before the playback data is handed to the player
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate {
                    // Runs after observeOn, so the flag is cleared on the main thread before
                    // onError or onComplete runs.
                    viewModel.stopLoadingData(JOB_LOAD_PLAYBACK_DATA)
                }
                .subscribeBy(
                    onError = {
                        if (it is CredentialsError) {
                            // Credential failures are checked first and go to the server-error
                            // response with the PK, the String the handler's
                            // setGameToPlayAfterLogin callback takes.
                            videoPlaybackErrorHandler.respondToPlaybackServerError(it, gamePk)
                            videoPlaybackErrorHandler.reportAuthError(it)
                            return@subscribeBy
                        }
                        if (it is HttpException && it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            // An HTTP 401 is logged and treated as a missing entitlement, with
                            // finish passed as the handler's continuation.
                            logE(Timber, EpgFragment.TAG, it, it.message ?: "")
                            videoPlaybackErrorHandler.respondToMissingEntitlementError(this@VideoActivity) {
                                finish()
                            }
                            videoPlaybackErrorHandler.reportAuthError(it)
                            return@subscribeBy
                        }
                        logE(Timber, EpgFragment.TAG, it, it.message ?: "")
                        videoPlaybackErrorHandler.respondToContentUnavailableError(this@VideoActivity) {
                            finish()
                        }
                    },

                    onNext = {
                        handleIntent(getIntent(this@VideoActivity, it.first, it.second))
                    },

                    onComplete = {}
                )
                .also {
                    // Keeps the subscription in BaseActivity's onDestroyCompositeDisposable
                    // instead of discarding the Disposable.
                    onDestroyCompositeDisposable.add(it)
                }
        }
    }

    /** Hides the system bars for immersive playback. */
    private fun hideSystemBars() {
        // Lets content extend under the system bars, so hiding them leaves no empty inset area.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, activityRootView).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // A swipe from the edge shows the bars temporarily, and they hide again on their own.
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    companion object {

        const val ACTION_SIMPLE_VIDEO = "ACTION_SIMPLE_VIDEO"

        const val ACTION_DAI_LIVE_VIDEO = "ACTION_DAI_LIVE_VIDEO"

        const val ACTION_DAI_VOD_VIDEO = "ACTION_DAI_VOD_VIDEO"

        const val ACTION_HANDLE_DEEPLINK = "ACTION_HANDLE_DEEPLINK"

        /**
         * Read only by the ACTION_HANDLE_DEEPLINK branch of handleIntent.
         */
        const val KEY_DEEPLINK_GAM_PK = "KEY_DEEPLINK_GAM_PK"

        /**
         * The same job name goes to startLoadingData and stopLoadingData so both calls refer to
         * one load.
         */
        const val JOB_LOAD_PLAYBACK_DATA = "JOB_LOAD_PLAYBACK_DATA"

        const val VIDEO_DEBUG_TAG = "VideoStreamDebugTag"

        /** Gets the intent for a game whose playback data is already known. */
        fun getIntent(context: Context, game: GameVideoEntry, playbackData: PlaybackData): Intent =
            when (playbackData) {
                is DaiPlaybackData -> getIntent(context, game, playbackData)
                is SimplePlaybackData -> getIntent(context, game, playbackData)
            }

        /**
         * Opens [VideoActivity] with the PK of a game. [VideoActivity] loads the
         * [GameVideoEntry] w/ [PlaybackData] before showing the video player.
         */
        fun getIntent(context: Context, gamePk: String): Intent =
            Intent(context, VideoActivity::class.java).apply {
                action = ACTION_HANDLE_DEEPLINK
                putExtra(KEY_DEEPLINK_GAM_PK, gamePk)
            }

        private fun getIntent(
            context: Context,
            game: GameVideoEntry,
            daiPlaybackData: DaiPlaybackData
        ): Intent {
            // A game whose detailedState is INPROGRESS gets ACTION_DAI_LIVE_VIDEO; every other
            // state gets ACTION_DAI_VOD_VIDEO.
            val action =
                if (game.detailedState == DetailedGameState.INPROGRESS) {
                    ACTION_DAI_LIVE_VIDEO
                } else {
                    ACTION_DAI_VOD_VIDEO
                }
            return Intent(context, VideoActivity::class.java).apply {
                this.action = action
                putGameFieldsInExtras(this, game)
                putDaiPlaybackDataInExtras(this, daiPlaybackData)
            }
        }

        private fun getIntent(
            context: Context,
            game: GameVideoEntry,
            simplePlaybackData: SimplePlaybackData
        ): Intent {
            return Intent(context, VideoActivity::class.java).apply {
                action = ACTION_SIMPLE_VIDEO
                putGameFieldsInExtras(this, game)
                // Simple playback needs only the stream URL beside the game fields.
                putExtra("playbackUrl", simplePlaybackData.url)
            }
        }

        private fun putGameFieldsInExtras(intent: Intent, game: GameVideoEntry) {
            intent.apply {
                putExtra("matchupTitle", game.matchupTitle)
                putExtra("gamePK", game.gamePk)
                // The state is stored as its enum name string.
                putExtra("gameState", game.detailedState.name)
                putExtra("gameDate", game.date)
            }
        }

        private fun putDaiPlaybackDataInExtras(
            intent: Intent,
            daiPlaybackData: DaiPlaybackData
        ) {
            intent.apply {
                putExtra("assetKey", daiPlaybackData.assetKey)
                putExtra("cdnsToken", daiPlaybackData.cdnsToken)
                putExtra("fallbackUrl", daiPlaybackData.fallbackUrl)
                // Two keys differ from their properties: cmsId goes under sourceId and isLive
                // under daiVideoType.
                putExtra("sourceId", daiPlaybackData.cmsId)
                putExtra("videoId", daiPlaybackData.videoId)
                putExtra("daiVideoType", daiPlaybackData.isLive)
                putExtra("enabled", daiPlaybackData.enabled)
            }
        }
    }
}

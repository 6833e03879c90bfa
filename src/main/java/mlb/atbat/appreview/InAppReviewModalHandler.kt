/*
 * A lifecycle observer that asks Play for in-app review info when its owner is created, counts a
 * hit for its screen on each start, and on resume asks the hit counter whether to launch the
 * review on the held activity. The request result is published through a state flow, so the launch
 * coroutine waits until the info arrives. onCreate must run before a resume that launches, because
 * it stores the owner whose lifecycleScope hosts that coroutine. Preparing, counting and launching
 * are all skipped unless appViewModel.isInAppReview() is true.
 */
package mlb.atbat.appreview

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mlb.atbat.util.SharedPreferencesManager
import mlb.atbat.util.runtimeException
import mlb.atbat.viewmodel.AppViewModel
import mlb.atbat.viewmodel.InAppReviewModalHitCounter
import timber.log.Timber

class InAppReviewModalHandler(
	private val context: Context,
	private val inAppReviewModalHitCounter: InAppReviewModalHitCounter,
	private val appViewModel: AppViewModel,
	private val screen: String,
	private var activity: Activity?
) : DefaultLifecycleObserver {
	private val manager = ReviewManagerFactory.create(context)
	/**
	 * Null means the request has not completed yet; the collector ignores null and acts only once
	 * success or failure is set.
	 */
	private val reviewInfoState = MutableStateFlow<Result<ReviewInfo>?>(null)
	/**
	 * showInAppReviewFlow reads this, so a launching onResume before onCreate would throw.
	 */
	private lateinit var owner: LifecycleOwner

	override fun onCreate(owner: LifecycleOwner) {
		super.onCreate(owner)
		this.owner = owner
		prepareInAppReviewFlow()
	}

	override fun onStart(owner: LifecycleOwner) {
		super.onStart(owner)
		if (appViewModel.isInAppReview()) {
			inAppReviewModalHitCounter.hit(screen)
		}
	}

	override fun onResume(owner: LifecycleOwner) {
		super.onResume(owner)

		if (inAppReviewModalHitCounter.shouldShowInAppReviewModal(screen = screen)) {
			if (activity != null) {
				showInAppReviewFlow(activity!!)
			} else {
				Timber.w("Activity is null, cannot show in-app review modal")
			}
		}
	}

	override fun onDestroy(owner: LifecycleOwner) {
		super.onDestroy(owner)
		// Drops the Activity reference; later resumes then only log a warning instead of
		// launching.
		activity = null
	}

	private fun prepareInAppReviewFlow() {
		if (!appViewModel.isInAppReview()) return
		val request = manager.requestReviewFlow()
		request.addOnCompleteListener { task ->
			if (task.isSuccessful) {
				reviewInfoState.update { Result.success(task.result) }
			} else {
				val exception = task.exception as Throwable
				reviewInfoState.update { Result.failure(exception) }
				Timber.e(runtimeException("Error getting review info: ${task.exception}"))
			}
		}
	}

	private fun showInAppReviewFlow(activity: Activity) {
		if (!appViewModel.isInAppReview()) return

		owner.lifecycleScope.launch {
			// A StateFlow replays its current value, so an already finished request is handled at
			// once; otherwise this suspends until the listener updates it.
			reviewInfoState.collect { result ->
				result?.onSuccess { info ->
					manager.launchReviewFlow(activity, info)
						.addOnCompleteListener {
							// Runs on completion without checking the task, so the flag is set
							// whatever the review outcome.
							SharedPreferencesManager.setInAppReviewShown(context, true)
							// Stop collecting once the review flow has finished
							this.cancel()
						}
				}
				result?.exceptionOrNull()?.let {
					Timber.e(runtimeException("Review info failure: ${it.message}"))
					// Stop collecting once the request has failed
					this.cancel()
				}
			}
		}
	}
}

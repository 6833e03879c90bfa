/*
 * Hosts a web view with a JavaScript bridge. On view creation it sets up the bridge with the
 * current user's sign-in state, entitlements and do-not-sell flag, then loads the argument URL,
 * which the view model may swap for a remembered one, together with an analytics cookie and a
 * domain check. Bridge callbacks for closing, launching activities and analytics come back through
 * this fragment to its view model. On pause, the page the user reached is saved under the original
 * URL, and both are compared after UrlProvider strips the adobe-mc query parameter.
 */
package com.dalrira.milb.ui.webview.jsbridge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.databinding.FragmentJsbridgeWebviewBinding
import com.dalrira.milb.ui.webview.UrlProvider
import com.dalrira.milb.utility.addWebViewAnalyticsParams
import com.dalrira.milb.utility.safeNavigateUp
import timber.log.Timber

class JsBridgeWebViewFragment : BaseChildFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentJsbridgeWebviewBinding? = null
    private val viewModel: JsBridgeWebViewViewModel by viewModels()
    /**
     * URL argument with analytics params appended, or empty; set in onViewCreated and reused in
     * onPause as the key for saving the current page.
     */
    private var originalUrl: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentJsbridgeWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments default to false, so bridge close requests are then only logged.
        val canClose = arguments?.getBoolean(CAN_CLOSE) ?: false

        (activity?.application as? MilbApplication)?.let { milbApplication ->
            binding.webview.setup(
                isUserAuthenticated = milbApplication.userProvider.currentUser.isAuthenticated,
                oktaUid = milbApplication.userProvider.currentUser.oktaUid,
                entitlementsValue = milbApplication.userProvider.currentUser.entitlements,
                doNotSell = milbApplication.profileProvider.currentProfile.doNotSell,
                onClose = { close(canClose) },
                onRequestStartActivity = ::requestActivity,
                onTrackState = { page, params ->
                    viewModel.trackState(page, params)
                },
                onTrackAction = { page, params ->
                    viewModel.onTrackAction(page, params)
                },
            )
            val url = arguments?.getString(URL)
            // A null URL argument becomes an empty string, which isUrlValid rejects.
            originalUrl = url?.addWebViewAnalyticsParams() ?: ""
            // May replace the original with the URL saved by an earlier onPause for the same
            // original.
            val finalUrl = viewModel.loadUrl(originalUrl)
            binding.webview.loadUrlWithCookie(
                url = finalUrl,
                isUrlValid = viewModel.isUrlValid(finalUrl),
                cookie = milbApplication.analyticManager.getAdobeAnalyticCookie(),
                onRequestStartActivity = { requestActivity(it) }
            )

        } ?: run {
            // Without a MilbApplication the web view is never set up or loaded; navigating up
            // still depends on canClose.
            close(canClose)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // onPause runs before onDestroyView, so the binding is still set here.
        val webview = binding.webview
        val removeAdobeMc = UrlProvider.removeAdobeMcQueryParamFromUrl(originalUrl)
        try {
            val currentUrl = webview.url ?: originalUrl
            val webviewCurrentURL =
                UrlProvider.removeAdobeMcQueryParamFromUrl(currentUrl)
            // Saves only when the user has moved to a different page; two URLs that differ only in
            // the stripped parameter count as the same.
            if (webviewCurrentURL != removeAdobeMc) {
                // The key is the stripped original, while the stored value is the current URL as
                // the web view reports it.
                viewModel.saveCurrentUrl(
                    originalUrl = removeAdobeMc,
                    url = webview.url ?: originalUrl
                )
            }
        } catch (e: java.lang.Exception) {
            // Exceptions are logged and not rethrown, so pausing continues.
            if (e is UnsupportedOperationException) {
                Timber.logE(TAG, e, "Error after removing the adobemc query param when the app is offline: This isn't a hierarchical URI")
            } else {
                Timber.logE(TAG, e, "Unknown error encountered")
            }
        }

    }

    /**
     * Reached from the bridge's onClose and when setup cannot run.
     */
    private fun close(canClose: Boolean) {
        if (canClose) {
            requireView().safeNavigateUp()
        } else {
            Timber.logD(TAG, "Attempting to close fragment from a JsBridge callback on a screen that does not support it.")
        }
    }

    private fun requestActivity(intent: Intent) {
        // Bridge callbacks can arrive after the fragment detaches, and startActivity would throw
        // then.
        if (activity == null || !isAdded) {
            Timber.logD(TAG, "Attempting to start an Activity from a JsBridge callback when already detached.")
        } else {
            startActivity(intent)
        }
    }

    companion object {
        const val TAG: String = "JsBridgeWebViewFragment"
        private const val URL: String = "url"
        private const val CAN_CLOSE: String = "canClose"

        /**
         * Arguments go into a Bundle, so the fragment can be recreated with them.
         */
        fun newInstance(url: String, canClose: Boolean): JsBridgeWebViewFragment {
            val fragment = JsBridgeWebViewFragment()
            val args = Bundle()
            args.putString(URL, url)
            args.putBoolean(CAN_CLOSE, canClose)
            fragment.arguments = args
            return fragment
        }
    }
}

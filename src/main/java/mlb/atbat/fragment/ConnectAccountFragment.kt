/*
 * Offers a prompt to log in, sign up or open an FAQ page, and routes each choice onward. The
 * navigation arguments decide whether the toolbar is hidden, and they are passed unchanged into
 * the login and sign-up destinations, so the final target survives the detour. While the view is
 * alive, a back press finishes the whole activity rather than popping this screen.
 */
package mlb.atbat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import mlb.atbat.uicomponents.R
import mlb.atbat.util.hideToolBar
import mlb.atbat.util.launchChromeCustomTab
import mlb.atbat.util.showToolBar
import mlb.atbat.view.TextButtonConstraintLayout
import mlb.atbat.view.TextViewButton

class ConnectAccountFragment : Fragment() {

    private val args: ConnectAccountFragmentArgs by navArgs()

    /**
     * Enabled from creation and registered with the view lifecycle owner in onCreateView, so it is
     * removed automatically when the view is destroyed.
     */
    private val backDispatcher = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backDispatcher
        )
        val view = inflater.inflate(R.layout.connect_account_fragment, container, false)
        // Each lookup uses a safe call, so a layout lacking that id simply gets no listener
        // instead of crashing.
        view.findViewById<Button>(R.id.login_button)?.setOnClickListener {
            findNavController().navigate(
                ConnectAccountFragmentDirections.actionToLogin(
                    args.isFullScreen,
                    args.nextDestinationId
                )
            )
        }

        view.findViewById<TextButtonConstraintLayout>(R.id.sign_up_text_view)?.setOnClickListener {
            findNavController().navigate(
                ConnectAccountFragmentDirections.actionToSignUp(
                    args.isFullScreen,
                    args.nextDestinationId
                )
            )
        }

        view.findViewById<TextViewButton>(R.id.connect_account_more_info)?.setOnClickListener {
            // The FAQ opens in a Chrome custom tab tinted with the black color resource, using the
            // URL from string resources.
            val color = ContextCompat.getColor(it.context, R.color.black)
            val url = view.resources.getString(R.string.connect_faq_url)
            it.context.launchChromeCustomTab(url, color)
        }

        // Toolbar visibility is set again every time the view is created.
        if (args.isFullScreen) {
            activity?.hideToolBar()
        } else {
            activity?.showToolBar()
        }
        return view
    }
}

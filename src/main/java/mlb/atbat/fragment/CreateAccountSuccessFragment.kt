/*
 * Shows the account-creation success screen and, when the user taps Continue or presses system
 * back, moves on to the next screen chosen from the navigation arguments. Both triggers call one
 * method, which tries a positive destination id first, then a non-empty deep link, then the home
 * action. The back callback is bound to the view lifecycle, so it lives only as long as the view.
 */
package mlb.atbat.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import mlb.atbat.uicomponents.R
import mlb.atbat.util.hideToolBar
import mlb.atbat.util.popToOrNavigate

class CreateAccountSuccessFragment : Fragment() {
  /**
   * Enabled from creation, so system back never simply pops this screen and always goes on to the
   * next destination instead.
   */
  private val backDispatcher = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      handleNavigationToNextDestination()
    }
  }

  private val args: CreateAccountSuccessFragmentArgs by navArgs()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return layoutInflater.inflate(R.layout.create_account_success_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val activity: FragmentActivity = requireActivity()
    // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so a
    // recreated view does not stack duplicate callbacks.
    activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backDispatcher)

    getActivity()?.let {
      it.hideToolBar()
    }

    view.findViewById<Button>(R.id.button_continue)?.setOnClickListener {
      handleNavigationToNextDestination()
    }
  }

  /**
   * if there is destination was provided use it otherwise navigate to Home
   * if deep link was provided navigate to that destination with deep link
   */
  private fun handleNavigationToNextDestination() {
    findNavController().apply {
      // The id takes priority over the deep link. With the defaults (-1 and "") both checks fail
      // and Home is used. For example, id 0 with link "a" skips the first branch and follows the
      // link.
      if (args.nextDestinationId > 0) {
        popToOrNavigate(args.nextDestinationId)
      } else if (args.nextDestinationDeepLink.isNotEmpty()) {
        val deepLinkUri = Uri.parse(args.nextDestinationDeepLink)
        // Popping navigation_sign_up inclusively clears the sign-up flow from the back stack, so
        // back from the deep-linked screen does not return into it.
        val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.navigation_sign_up, true)
                .build()
        navigate(deepLinkUri, navOptions)
      } else {
        navigate(navigateHome())
      }
    }
  }

  private fun navigateHome(): NavDirections {
    return CreateAccountSuccessFragmentDirections.actionToHome()
  }
}

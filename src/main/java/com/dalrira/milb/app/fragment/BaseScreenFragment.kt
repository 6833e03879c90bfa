/*
 * Base for full screens: onViewCreated hands the fragment arguments to a view model scoped to this
 * fragment, and each onResume then shows the host's bottom navigation and loads its logo, or hides
 * the navigation, according to that model's flag.
 */
package com.dalrira.milb.app.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dalrira.milb.app.activity.MainActivity

abstract class BaseScreenFragment : Fragment() {

    private val viewModel: BaseScreenViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.handleArguments(arguments)
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.run {
            if (viewModel.shouldShowBottomNavigation) {
                showBottomNavigation()
                loadLogo()
            } else {
                hideBottomNavigation()
            }
        }
    }

}

/*
 * Holds whether the bottom navigation should show, read from the arguments under
 * NavigationArguments.showBottomNavigation; null arguments keep the previous value, and a bundle
 * lacking the key sets false.
 */
package com.dalrira.milb.app.fragment

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.dalrira.milb.app.navigation.NavigationArguments

class BaseScreenViewModel(application: Application) : AndroidViewModel(application) {

    var shouldShowBottomNavigation: Boolean = false

    fun handleArguments(arguments: Bundle?) {
        arguments?.let {
            shouldShowBottomNavigation =
                it.getBoolean(NavigationArguments.showBottomNavigation)
        }
    }

}

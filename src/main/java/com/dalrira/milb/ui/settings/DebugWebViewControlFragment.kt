/*
 * Shows a debug screen with a URL text field and a button; tapping the button navigates to a
 * webview destination through the generated directions, passing the typed URL and a fixed "Debug
 * WebView" string. onCreateView only inflates the layout, and onViewCreated then finds the views
 * and attaches the click listener.
 */
package com.dalrira.milb.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.dalrira.milb.R
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.utility.safeNavigateToDestination

class DebugWebViewControlFragment : BaseScreenFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_debug_webview_control, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webViewUrl = view.findViewById<EditText>(R.id.webview_url_input)
        val openWebViewButton = view.findViewById<Button>(R.id.open_webview_button)

        // The field's text is read inside the listener, so each tap sends whatever is typed at
        // that moment, including an empty string.
        openWebViewButton.setOnClickListener {
            safeNavigateToDestination(
                DebugWebViewControlFragmentDirections.goToWebview(
                    webViewUrl.text.toString(),
                    "Debug WebView"
                ), requireView()
            )
        }
    }
}

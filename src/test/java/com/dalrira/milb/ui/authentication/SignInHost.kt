package com.dalrira.milb.ui.authentication

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalrira.identity.IdentityRouting
import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.ui.components.button.MilbComponentButtonWithLoaderView
import com.google.android.material.textfield.TextInputLayout
import servers.identity.IdentityServer
import stubs.servers.app.MediaServer

/**
 * The app started from the launcher with the sign-in stand-in behind it: the identity kit's hosts
 * are routed to it, and the app's entitlement service key points at it. Taps, typing and reading
 * go through the views on screen.
 */
class SignInHost : AutoCloseable {
    val identity = IdentityServer("https://auth-test.example/oauth2/OKTA_QA_AUTH_SERVER_ID")
    val media = MediaServer(identity)
    val host: AppStartHost

    init {
        IdentityRouting.install(identity.port)
        host = AppStartHost()
        host.config[ConfigValue.MLB_ENTITLEMENT_API.key] = media.entitlementApiUrl
    }

    val userProvider get() = host.app.userProvider

    fun launch(): SignInHost {
        host.launch()
        return this
    }

    /** Launches with onboarding done, and taps More, then its settings button. */
    fun launchToSettings(): SignInHost {
        host.setOnboardingCompleted(true)
        host.setPromoteFeatureShown(true)
        launch()
        host.activity.findViewById<View>(R.id.destination_more_flow).performClick()
        waitFor(R.id.destination_more_flow)
        tap(R.id.more_settings)
        waitFor(R.id.destination_settings_flow)
        return this
    }

    /** Opens a link as the system hands it to the running activity. */
    fun openLink(uri: String) {
        host.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    val destination: Int? get() = host.navController.currentDestination?.id

    fun waitFor(destinationId: Int, timeoutMs: Long = 15_000) {
        host.runUntil(timeoutMs) { destination == destinationId }
        check(destination == destinationId) { "Still on ${host.screenName()}; the screen shows ${screen()}" }
    }

    private fun root(): View = host.activity.findViewById(R.id.my_nav_host_fragment)

    /** The view [id] of the current screen, once the screen shows it. */
    fun view(id: Int): View {
        host.runUntil(5_000) { root().findViewById<View>(id)?.isShown == true }
        return root().findViewById(id) ?: error("No view ${host.app.resources.getResourceEntryName(id)} on ${host.screenName()}")
    }

    /** Taps a view; a button component is tapped on its button. */
    fun tap(id: Int) {
        view(id).let { (it as? MilbComponentButtonWithLoaderView)?.button ?: it }.performClick()
        host.idle(300)
    }

    /** Types into the text field of an input component (or a plain text field). */
    fun type(id: Int, text: String) {
        val field = view(id).let { it as? EditText ?: it.findViewById<EditText>(R.id.milb_input_text_value) }
        field.requestFocus()
        field.setText(text)
    }

    /** The error shown under an input component. */
    fun fieldError(id: Int): String = view(id).findViewById<TextInputLayout>(R.id.milb_input_text_container).error?.toString().orEmpty()

    /** Taps the link [part] in the text view [id]. */
    fun tapLink(id: Int, part: String) {
        val textView = view(id) as TextView
        val text = textView.text as Spanned
        val start = text.toString().indexOf(part)
        check(start >= 0) { "No \"$part\" in \"$text\"" }
        text.getSpans(start, start + part.length, ClickableSpan::class.java).first().onClick(textView)
        host.idle(300)
    }

    /** The dialog fragment [tag] shown by the current screen. */
    fun dialog(tag: String): DialogFragment? = currentFragment()?.childFragmentManager?.findFragmentByTag(tag) as? DialogFragment

    fun currentFragment(): Fragment? = navHostChildren().primaryNavigationFragment

    private fun navHostChildren(): FragmentManager =
        host.activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.childFragmentManager

    /** The texts the current screen shows. */
    fun screen(): List<String> = mutableListOf<String>().also { collect(root(), it) }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TextInputLayout -> {
                view.editText?.text?.takeIf { it.isNotBlank() }?.let { into += "[${view.hint}: $it]" }
                view.error?.takeIf { it.isNotBlank() }?.let { into += "(error: $it)" }
                return
            }
            is TextView -> view.text?.takeIf { it.isNotBlank() }?.let { into += it.toString() }
            is ViewGroup -> for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
        }
    }

    override fun close() {
        try {
            host.close()
        } finally {
            media.close()
            identity.close()
        }
    }
}

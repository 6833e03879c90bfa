/*
 * Drives sign-in, registration, account recovery, magic links and log-out through the app's views
 * against an IdentityServer that SignInHost routes to. The private extensions build on
 * SignInHost's tap, type and waitFor. openAccountRecovery and chooseRecoveryFor are meant to be
 * chained after launchToSettings, because they start from the signed-out settings screen. The
 * tests read the IdentityServer's accounts map and outbox to show what the app created or sent.
 * They read userProvider.currentUser and LocalStorage to show the app's own state.
 */
package com.dalrira.milb.ui.authentication

import android.os.Bundle
import android.view.View
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.ui.components.button.MilbComponentButtonWithLoaderView
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import servers.identity.IdentityServer

/**
 * Sign-in from the app's start (J5, J6, J7, J8, J9, log-out of J29): each screen is reached and
 * used through its views, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class)
class SignInTest {

    /**
     * Puts one account in the IdentityServer. Its email and password are the ones the tests type,
     * and "00u1" is the uid that logInFromWelcomeContinuesToOnboarding checks.
     */
    private fun SignInHost.withAccount() = apply {
        identity.accounts["fan@example.com"] = IdentityServer.Account("00u1", "fan@example.com", "Secret-123", "Pat", "Fan")
    }

    /**
     * Fills both fields and then submits, without waiting; each caller waits for the destination
     * or error it expects.
     */
    private fun SignInHost.logIn(email: String, password: String) {
        type(R.id.login_input_email, email)
        type(R.id.login_input_password, password)
        tap(R.id.login_submit_button)
    }

    private fun SignInHost.register(email: String, password: String, confirmation: String) {
        type(R.id.register_input_email, email)
        type(R.id.register_input_password, password)
        type(R.id.register_input_password_confirm, confirmation)
        // The birthday field opens the date picker; its confirm button takes the date it opens at.
        view(R.id.register_input_birthday).findViewById<View>(R.id.milb_input_text_value).performClick()
        // The idle gives the date picker dialog time to be added, so that dialog() can find it by
        // its tag.
        host.idle(300)
        (dialog("RegisterDatePicker") as MaterialDatePicker<*>).dialog!!
            .findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        host.idle(300)
        // Submits with every field filled, so any validation errors show on all fields at once.
        tap(R.id.register_submit_button)
    }

    /**
     * Starts from the signed-out settings screen, because its log-in button is the way into login.
     */
    private fun SignInHost.openAccountRecovery(): SignInHost {
        tap(R.id.settings_log_in_button)
        waitFor(R.id.destination_login_flow)
        tap(R.id.login_account_recovery_button)
        waitFor(R.id.destination_account_recovery_flow)
        return this
    }

    /**
     * Waits for the choice screen; if the app rejects the email, waitFor's check fails and reports
     * what the screen shows.
     */
    private fun SignInHost.chooseRecoveryFor(email: String) {
        type(R.id.account_recovery_email_input, email)
        tap(R.id.account_recovery_next_button)
        waitFor(R.id.destination_recovery_choice)
    }

    /** First launch: the promote modal's "Get started" opens the welcome screen (from onboarding). */
    private fun SignInHost.openWelcome(): SignInHost {
        // On first launch the promote modal comes first, and its Get started button leads to
        // welcome.
        launch()
        tap(R.id.promote_feature_get_started_button)
        waitFor(R.id.destination_welcome_flow)
        return this
    }

    @Test
    fun welcomeWithNoSavedAccountOffersLogInAndSkipGoesToOnboardingSignedOut() {
        SignInHost().use { s ->
            s.openWelcome()
            // The host's credential store answers nothing: no "continue as" section.
            s.host.runUntil(5_000) { s.view(R.id.welcome_login_button).isShown }
            // With no saved credential, the direct login section stays hidden.
            assertFalse(s.view(R.id.welcome_direct_login_section).isShown)
            assertTrue(s.screen().containsAll(listOf("Log in", "New here? Create an account", "Skip")))

            s.tap(R.id.welcome_skip_button)
            s.waitFor(R.id.destination_onboarding_flow)
            // Skipping leaves the user signed out in onboarding.
            assertFalse(s.userProvider.currentUser.isAuthenticated)
        }
    }

    @Test
    fun registerFromWelcomeSignsInAndOnboardingFollows() {
        SignInHost().use { s ->
            s.openWelcome()
            // The link text comes from the string resource, so the test taps whatever clickable
            // text the app shows.
            s.tapLink(R.id.welcome_register_message, s.host.app.getString(R.string.welcome_register_message_clickable_text))
            s.waitFor(R.id.destination_register_flow)
            s.register("new@example.com", "Fresh1234", "Fresh1234")
            s.waitFor(R.id.destination_onboarding_flow)
            // The new account now exists in the IdentityServer, and the app is signed in as it.
            assertTrue("new@example.com" in s.identity.accounts)
            assertEquals("new@example.com", s.userProvider.currentUser.email)
            assertTrue(s.userProvider.currentUser.isAuthenticated)
        }
    }

    @Test
    fun logInFromWelcomeContinuesToOnboarding() {
        SignInHost().withAccount().use { s ->
            s.openWelcome()
            s.tap(R.id.welcome_login_button)
            s.waitFor(R.id.destination_login_flow)
            s.logIn("fan@example.com", "Secret-123")
            s.waitFor(R.id.destination_onboarding_flow)
            assertEquals("00u1", s.userProvider.currentUser.oktaUid)
        }
    }

    @Test
    fun registerInSettingsThenLogOutAndLogInAgain() {
        SignInHost().use { s ->
            s.launchToSettings()
            s.tapLink(R.id.settings_register_message, s.host.app.getString(R.string.settings_register_message_clickable_text))
            s.waitFor(R.id.destination_register_flow)
            s.register("new@example.com", "Fresh1234", "Fresh1234")
            // Registering from settings comes back to settings. The idle lets the logged-in
            // section show before the screen is read.
            s.waitFor(R.id.destination_settings_flow)
            s.host.idle(500)
            assertTrue("new@example.com" in s.identity.accounts)
            assertTrue(s.screen().containsAll(listOf("Logged in as", "new@example.com", "Log out")))

            s.tap(R.id.settings_button_log_out)
            // Log-out counts as done once the log-out button is no longer shown.
            s.host.runUntil(5_000) { !s.view(R.id.settings_button_log_out).isShown }
            assertFalse(s.userProvider.currentUser.isAuthenticated)
            assertTrue(s.screen().contains("Already have an account? Log in"))

            s.tap(R.id.settings_log_in_button)
            s.waitFor(R.id.destination_login_flow)
            s.logIn("new@example.com", "Fresh1234")
            s.waitFor(R.id.destination_settings_flow)
            s.host.idle(500)
            assertTrue(s.screen().containsAll(listOf("Logged in as", "new@example.com")))
            // The entitlement service grants nothing: the paywall stays.
            assertEquals("", s.userProvider.currentUser.entitlements)
            assertEquals("", LocalStorage().entitlements)
        }
    }

    @Test
    fun loginShowsTheErrorOfEachWrongInput() {
        SignInHost().withAccount().use { s ->
            s.launchToSettings()
            s.tap(R.id.settings_log_in_button)
            s.waitFor(R.id.destination_login_flow)
            // The first text collected is the screen title.
            assertEquals("Log in", s.screen().first())
            // An empty email gives a message for the whole form rather than an error on one field.
            s.logIn("", "Secret-123")
            assertTrue(s.screen().contains("Please enter your email and password."))
            // A malformed email gives an error under the email field.
            s.logIn("fan@", "Secret-123")
            assertEquals("Please enter a valid email address.", s.fieldError(R.id.login_input_email))
            s.logIn("fan@example.com", "wrong")
            // A wrong password is only found out after a round trip to the server, so the test
            // waits for the general error.
            s.host.runUntil(10_000) { s.screen().contains("Something went wrong. Please try again.") }
            assertTrue(s.screen().contains("Something went wrong. Please try again."))
            assertEquals(R.id.destination_login_flow, s.destination)
            assertFalse(s.userProvider.currentUser.isAuthenticated)
        }
    }

    @Test
    fun registerRejectsAnInvalidEmailAWeakPasswordAndAMismatch() {
        SignInHost().use { s ->
            s.launchToSettings()
            s.tapLink(R.id.settings_register_message, s.host.app.getString(R.string.settings_register_message_clickable_text))
            s.waitFor(R.id.destination_register_flow)
            // All three inputs are invalid, and each field reports its own error.
            s.register("new@", "weak", "other")
            assertEquals("Please enter a valid email address.", s.fieldError(R.id.register_input_email))
            assertEquals("The password does not meet the requirements.", s.fieldError(R.id.register_input_password))
            assertEquals("The passwords do not match.", s.fieldError(R.id.register_input_password_confirm))
            assertEquals(R.id.destination_register_flow, s.destination)
            // No account exists afterwards, so validation stopped the request before it was sent.
            assertTrue(s.identity.accounts.isEmpty())
        }
    }

    @Test
    fun accountRecoveryAsksForAnEmailThenOffersBothWays() {
        SignInHost().withAccount().use { s ->
            s.launchToSettings().openAccountRecovery()
            // Pressing Next with no email shows a prompt to enter one.
            s.tap(R.id.account_recovery_next_button)
            assertTrue(s.screen().contains("Please enter your email address."))
            s.chooseRecoveryFor("fan@example.com")
            assertTrue(s.screen().any { "fan@example.com" in it })
        }
    }

    @Test
    fun passwordResetShowsItsConfirmationAndSendsTheEmail() {
        SignInHost().withAccount().use { s ->
            s.launchToSettings().openAccountRecovery().chooseRecoveryFor("fan@example.com")
            s.tap(R.id.choose_recovery_option_reset_password_button)
            s.waitFor(R.id.destination_reset_password_confirmation)
            assertTrue(s.screen().contains("We sent you an email with a link to reset your password."))
            // The outbox holds one pair per email sent. For the reset email, the second element is
            // its subject.
            assertEquals(listOf("fan@example.com" to "Reset your password"), s.identity.outbox)
        }
    }

    @Test
    fun theEmailedMagicLinkSignsInAndReturnsToSettings() {
        SignInHost().withAccount().use { s ->
            s.launchToSettings().openAccountRecovery().chooseRecoveryFor("fan@example.com")
            s.tap(R.id.choose_recovery_option_send_magic_link_button)
            s.waitFor(R.id.destination_magic_link_confirmation)
            assertTrue(s.screen().contains("We sent a sign-in link to fan@example.com."))

            // The second element of the single outbox entry is used as the otp. openLink delivers
            // the link to the running activity as a new intent.
            s.openLink("https://www.dalrira.com/login?otp=${s.identity.outbox.single().second}")
            s.waitFor(R.id.destination_settings_flow)
            s.host.idle(500)
            assertTrue(s.userProvider.currentUser.isAuthenticated)
            assertTrue(s.screen().containsAll(listOf("Logged in as", "fan@example.com")))
        }
    }

    @Test
    fun aFailedResendStillOffersToSendTheLinkAgain() {
        SignInHost().withAccount().use { s ->
            s.launchToSettings().openAccountRecovery().chooseRecoveryFor("fan@example.com")
            s.tap(R.id.choose_recovery_option_send_magic_link_button)
            s.waitFor(R.id.destination_magic_link_confirmation)
            val again = "Didn't get the email? Send it again."
            // The offer to send the link again comes after 30 seconds.
            s.host.runUntil(60_000) { again in s.screen() }
            // The account is gone by then, so sending the link again fails.
            s.identity.accounts.remove("fan@example.com")
            s.tapLink(R.id.magic_link_confirmation_retry, "Send it again")
            s.host.idle(3_000)
            // The offer is still shown after the failed resend, and the outbox still holds only
            // the first email.
            assertTrue(s.screen().toString(), again in s.screen())
            assertEquals(1, s.identity.outbox.size)
        }
    }

    @Test
    fun aWrongMagicLinkCodeSignsNobodyIn() {
        SignInHost().withAccount().use { s ->
            s.launchToSettings().openAccountRecovery().chooseRecoveryFor("fan@example.com")
            s.tap(R.id.choose_recovery_option_send_magic_link_button)
            s.waitFor(R.id.destination_magic_link_confirmation)

            // A code that was never sent leaves the user on the confirmation screen and signed
            // out.
            s.openLink("https://www.dalrira.com/login?otp=000000")
            s.host.idle(3_000)
            assertEquals(R.id.destination_magic_link_confirmation, s.destination)
            assertFalse(s.userProvider.currentUser.isAuthenticated)
        }
    }

    @Test
    fun aMagicLinkSentWhileTheUserIsInAnotherAppShowsItsConfirmationOnReturn() {
        SignInHost().withAccount().use { s ->
            s.launchToSettings().openAccountRecovery().chooseRecoveryFor("fan@example.com")
            (s.view(R.id.choose_recovery_option_send_magic_link_button) as MilbComponentButtonWithLoaderView).button.performClick()
            // The user switches to another app before the link is sent, and comes back after.
            s.host.controller.pause().stop().saveInstanceState(Bundle())
            s.host.runUntil(15_000) { s.identity.outbox.isNotEmpty() }
            s.host.idle(1_000)
            // Coming back to the app should show the confirmation for the link that was sent while
            // the app was in the background.
            s.host.controller.restart().resume()
            s.waitFor(R.id.destination_magic_link_confirmation)
            assertTrue(s.screen().contains("We sent a sign-in link to fan@example.com."))
        }
    }
}

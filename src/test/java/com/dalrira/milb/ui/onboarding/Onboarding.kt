package com.dalrira.milb.ui.onboarding

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.google.android.material.tabs.TabLayout
import com.onesignal.PermissionsActivity
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A first launch as a user goes through it: past the sign-in prompt and the welcome screen into
 * onboarding, then following teams, picking the favourite and answering the notifications step.
 * Tests of other screens start from here to reach the app with a home team set.
 */
object Onboarding {

    /**
     * The server's catalogue: the bundled teams and a second top-level club with four
     * affiliates of its own.
     */
    fun serverCatalogue(): String {
        val teams = JSONArray(File("src/main/assets/teams.json").readText())
        val template = teams.getJSONObject(0).toString()
        val leagues = JSONArray(File("src/main/assets/leagues.json").readText()).let { all ->
            (0 until all.length()).map { all.getJSONObject(it) }.associate { it.getString("sportCode") to (it.getString("leagueId") to it.getString("league")) }
        }
        listOf(
            listOf("9002", "Summit City", "Peaks", "1", "mlb"), listOf("9021", "Cedar Falls", "Cyclones", "11", "aaa"),
            listOf("9022", "Granite Bay", "Gulls", "12", "aax"), listOf("9023", "Oak Hollow", "Owls", "13", "afa"),
            listOf("9024", "Willow Creek", "Wolves", "14", "afx"),
        ).forEach { (id, city, club, sport, level) ->
            teams.put(JSONObject(template).apply {
                put("teamID", id); put("clubFullName", "$city $club"); put("nameDisplayLong", "$city $club")
                put("nameDisplayShort", city); put("clubCommonName", club); put("slug", city.lowercase().replace(" ", ""))
                put("milbClassId", sport); put("milbClassCode", level); put("parentTeamID", "9002"); put("isMajorLeague", level == "mlb")
                put("leagueId", leagues.getValue(level).first); put("league", leagues.getValue(level).second); put("field", "$city Park")
            })
        }
        return teams.toString()
    }

    /**
     * Launches the app for the first time and goes through onboarding without signing in,
     * following [teams]: the home page of [favourite] opens.
     */
    fun onboard(host: AppStartHost, teams: List<String>, favourite: String, allowNotifications: Boolean = true) {
        host.launch()
        skipSignIn(host)
        complete(host, teams, favourite, allowNotifications)
    }

    /** From the sign-in prompt of a first launch, skips signing in: onboarding opens. */
    fun skipSignIn(host: AppStartHost) {
        if (host.navController.currentDestination?.id == R.id.destination_promote_feature_flow) {
            Screen.tap(host, R.id.promote_feature_get_started_button)
            host.runUntil(5_000) { host.navController.currentDestination?.id == R.id.destination_welcome_flow }
        }
        Screen.tap(host, R.id.welcome_skip_button)
        host.runUntil(5_000) { host.navController.currentDestination?.id == R.id.destination_onboarding_flow }
        host.idle(1_000)
    }

    /** Opens the Suggested or All tab of the team picker. */
    fun tab(host: AppStartHost, title: String) {
        val tabs = Screen.find(host, R.id.team_picker_tabs) as TabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.view.performClick()
        host.idle(1_000)
    }

    /**
     * Follows [teams] on the All tab, leaves step 1, picks [favourite] (a followed team) on step 2
     * and answers the notifications step; onboarding ends on the home screen.
     */
    fun complete(host: AppStartHost, teams: List<String>, favourite: String, allowNotifications: Boolean) {
        awaitCatalogue(host)
        tab(host, "All")
        teams.forEach { Screen.tapText(host, it) }
        Screen.tap(host, R.id.team_picker_next_button)
        Screen.find(host, R.id.onboarding_favorite_picker_team_next_button)
        Screen.tapText(host, favourite)
        Screen.tap(host, R.id.onboarding_favorite_picker_team_next_button)
        host.idle(1_000)
        answerNotifications(host, allowNotifications)
        host.runUntil(15_000) { host.navController.currentDestination?.id == R.id.destination_home_flow }
        host.idle(1_000)
    }

    /**
     * Waits, as a user does, for the start-up catalogue refresh: the server's teams are in the
     * cache file and the picker's repository holds them.
     */
    fun awaitCatalogue(host: AppStartHost) {
        val cache = File(host.app.filesDir, "teams.json")
        val loaded = { runCatching { host.app.teamProvider.allTeams().blockingFirst().size == JSONArray(cache.readText()).length() }.getOrDefault(false) }
        host.runUntil(30_000, loaded)
        check(loaded()) { "The catalogue refresh did not arrive" }
    }

    /**
     * Taps Next on the notifications step and answers the system's permission prompt. The host
     * is a fresh install on a current Android: notifications are off until the user allows them.
     */
    fun answerNotifications(host: AppStartHost, allow: Boolean) {
        // The host runs every test in one process, where the push SDK still follows the activities
        // of the first test's application: it is told which activity is in front, as its own
        // lifecycle callbacks tell it in a process of its own.
        Class.forName("com.onesignal.ActivityLifecycleListener").getMethod("getActivityLifecycleHandler").apply { isAccessible = true }.invoke(null)!!.let {
            it.javaClass.getMethod("setCurActivity", Activity::class.java).apply { isAccessible = true }.invoke(it, host.activity)
        }
        val notifications = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        notifications.setNotificationsEnabled(false)
        Screen.tap(host, R.id.onboarding_notifications_next_button)
        val started = shadowOf(host.app)
        host.runUntil(5_000) { started.peekNextStartedActivity()?.component?.className == PermissionsActivity::class.java.name }
        val prompt = Robolectric.buildActivity(PermissionsActivity::class.java, started.nextStartedActivity).setup()
        val request = shadowOf(prompt.get()).lastRequestedPermission
        check(request.requestedPermissions.toList() == listOf(POST_NOTIFICATIONS)) { "Asked for ${request.requestedPermissions.toList()}" }
        if (allow) {
            started.grantPermissions(POST_NOTIFICATIONS)
            notifications.setNotificationsEnabled(true)
        } else {
            // Once denied, the system offers the rationale on the next ask, as a device does.
            shadowOf(host.app.packageManager).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true)
        }
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        prompt.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        host.idle(1_000)
    }
}

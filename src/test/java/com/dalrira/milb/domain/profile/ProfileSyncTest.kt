package com.dalrira.milb.domain.profile

import com.dalrira.milb.AppStartHost
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.ui.onboarding.Onboarding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.atbat.ProfileServer

/**
 * J30: the favourite and followed teams a user picks go to the profile service when signed in,
 * and stay on the device when not. The app reaches the profile stand-in through its
 * profile_api_base_url setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w360dp-h800dp")
class ProfileSyncTest {

    @Test
    fun signedOutPicksStayOnTheDevice() {
        ProfileServer().use { profile ->
            AppStartHost().use { host ->
                host.config[ConfigValue.PROFILE_API_BASE_URL.key] = profile.baseUrl + "api/v1/"
                host.server.teams = Onboarding.serverCatalogue()
                Onboarding.onboard(host, listOf("Harborton Harbor Hawks", "Oak Hollow Owls"), "Oak Hollow Owls")
                assertEquals("9023", LocalStorage().primaryFavoriteMilb)
                assertEquals(listOf("9011"), LocalStorage().followedMilbTeams)
                assertEquals(emptyList<String>(), profile.requests.toList())
            }
        }
    }
}

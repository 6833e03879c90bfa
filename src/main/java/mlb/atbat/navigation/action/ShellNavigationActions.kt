package mlb.atbat.navigation.action

import mlb.atbat.uicomponents.MobileNavigationDirections

/** The top-nav login item: opens the login screen through the shell's global action. */
class ShellLoginNavigationAction : LoginNavigationAction() {
    override fun invoke() = navContext.withNavController { navigate(MobileNavigationDirections.actionGlobalToLogin()) }
}

/** The top-nav account item: opens the settings screen, which shows the signed-in account. */
class ShellAccountNavigationAction : AccountNavigationAction() {
    override fun invoke() = navContext.withNavController { navigate(MobileNavigationDirections.actionGlobalSettings()) }
}

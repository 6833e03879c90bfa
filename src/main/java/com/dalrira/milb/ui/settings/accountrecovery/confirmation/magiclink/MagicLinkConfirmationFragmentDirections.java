/*
 * Offers four navigation actions without arguments from the magic link confirmation screen, each
 * an ActionOnlyNavDirections that holds one action id and an empty arguments bundle.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.dalrira.milb.R;

/**
 * Navigation actions out of the magic link confirmation screen, back to where sign-in began.
 */
public class MagicLinkConfirmationFragmentDirections {
  private MagicLinkConfirmationFragmentDirections() {
  }

  @NonNull
  public static NavDirections goToOnboardingFlow() {
    // The action id must name an action the navigation graph allows from the current destination,
    // or navigating with it throws.
    return new ActionOnlyNavDirections(R.id.go_to_onboarding_flow);
  }

  @NonNull
  public static NavDirections goToSettingsFlow() {
    return new ActionOnlyNavDirections(R.id.go_to_settings_flow);
  }

  @NonNull
  public static NavDirections goToEpg() {
    return new ActionOnlyNavDirections(R.id.go_to_epg);
  }

  @NonNull
  public static NavDirections goToHomeFlow() {
    return new ActionOnlyNavDirections(R.id.go_to_home_flow);
  }

}

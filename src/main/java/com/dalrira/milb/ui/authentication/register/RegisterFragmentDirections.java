/*
 * Wraps the onboarding flow action id in an ActionOnlyNavDirections that carries no arguments.
 */
package com.dalrira.milb.ui.authentication.register;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalrira.milb.R;

public class RegisterFragmentDirections {
  private RegisterFragmentDirections() {
  }

  @NonNull
  public static NavDirections goToOnboardingFlow() {
    return new ActionOnlyNavDirections(R.id.go_to_onboarding_flow);
  }
}

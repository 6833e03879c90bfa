/*
 * Each method wraps one navigation action id, onboarding or account recovery, in an
 * ActionOnlyNavDirections that carries no arguments.
 */
package com.dalrira.milb.ui.authentication.login;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalrira.milb.R;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections goToOnboardingFlow() {
    return new ActionOnlyNavDirections(R.id.go_to_onboarding_flow);
  }

  @NonNull
  public static NavDirections goToAccountRecoveryFlow() {
    return new ActionOnlyNavDirections(R.id.go_to_account_recovery_flow);
  }
}

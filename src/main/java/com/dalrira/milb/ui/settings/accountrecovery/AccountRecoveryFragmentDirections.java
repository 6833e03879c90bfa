/*
 * Builds the navigation action from account recovery to the recovery choice screen.
 * goToRecoveryChoice wraps the email in a NavDirections with the go_to_recovery_choice action id
 * and a bundle holding it under the key email, which ChooseRecoveryOptionFragmentArgs.fromBundle
 * reads back.
 */
package com.dalrira.milb.ui.settings.accountrecovery;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.dalrira.milb.R;

/**
 * Navigation actions out of the account recovery screen (nav graph destination_account_recovery_flow).
 */
public class AccountRecoveryFragmentDirections {
  private AccountRecoveryFragmentDirections() {
  }

  @NonNull
  public static GoToRecoveryChoice goToRecoveryChoice(@NonNull String email) {
    return new GoToRecoveryChoice(email);
  }

  /**
   * Carries the required email argument; a null value is refused.
   */
  public static class GoToRecoveryChoice implements NavDirections {
    @NonNull
    private final String email;

    private GoToRecoveryChoice(@NonNull String email) {
      // Java callers are not held to @NonNull, so a null email fails here rather than when the
      // next screen reads its arguments.
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.email = email;
    }

    @Override
    public int getActionId() {
      return R.id.go_to_recovery_choice;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putString("email", email);
      return __result;
    }

    @NonNull
    public String getEmail() {
      return email;
    }
  }

}

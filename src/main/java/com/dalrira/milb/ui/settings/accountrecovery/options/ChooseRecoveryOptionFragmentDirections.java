/*
 * Offers two navigation actions from the recovery choice screen. goToMagicLinkConfirmation carries
 * the email under the key email, which MagicLinkConfirmationFragmentArgs.fromBundle reads back;
 * goToResetPasswordConfirmation carries no arguments.
 */
package com.dalrira.milb.ui.settings.accountrecovery.options;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.dalrira.milb.R;

/**
 * Navigation actions out of the recovery choice screen (nav graph destination_recovery_choice).
 */
public class ChooseRecoveryOptionFragmentDirections {
  private ChooseRecoveryOptionFragmentDirections() {
  }

  @NonNull
  public static GoToMagicLinkConfirmation goToMagicLinkConfirmation(@NonNull String email) {
    return new GoToMagicLinkConfirmation(email);
  }

  /**
   * Carries the required email argument; a null value is refused.
   */
  public static class GoToMagicLinkConfirmation implements NavDirections {
    @NonNull
    private final String email;

    private GoToMagicLinkConfirmation(@NonNull String email) {
      // Checked when the action is built, so a null email from Java fails before navigation rather
      // than in the destination's fromBundle.
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      this.email = email;
    }

    @Override
    public int getActionId() {
      return R.id.go_to_magic_link_confirmation;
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

  @NonNull
  public static NavDirections goToResetPasswordConfirmation() {
    // Holds only the action id; its arguments bundle is empty.
    return new ActionOnlyNavDirections(R.id.go_to_reset_password_confirmation);
  }

}

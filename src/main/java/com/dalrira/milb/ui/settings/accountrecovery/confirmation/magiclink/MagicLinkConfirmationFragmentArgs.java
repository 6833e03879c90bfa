package com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Arguments of the magic link confirmation screen: the e-mail the link was sent to.
 */
public class MagicLinkConfirmationFragmentArgs implements NavArgs {
  @NonNull
  private final String email;

  private MagicLinkConfirmationFragmentArgs(@NonNull String email) {
    this.email = email;
  }

  /**
   * The email argument is required; a missing or null value throws IllegalArgumentException.
   */
  @NonNull
  public static MagicLinkConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(MagicLinkConfirmationFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("email")) {
      throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
    }
    String email = bundle.getString("email");
    if (email == null) {
      throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
    }
    return new MagicLinkConfirmationFragmentArgs(email);
  }

  @NonNull
  public String getEmail() {
    return email;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putString("email", email);
    return __result;
  }
}

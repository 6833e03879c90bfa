/*
 * Reads and writes the single required email argument of the recovery choice screen. fromBundle
 * checks the bundle and builds the object, and toBundle writes the email back under the same key,
 * so a bundle passes through both unchanged.
 */
package com.dalrira.milb.ui.settings.accountrecovery.options;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Arguments of the recovery choice screen: the e-mail to recover.
 */
public class ChooseRecoveryOptionFragmentArgs implements NavArgs {
  @NonNull
  private final String email;

  private ChooseRecoveryOptionFragmentArgs(@NonNull String email) {
    this.email = email;
  }

  /**
   * The email argument is required; a missing or null value throws IllegalArgumentException.
   */
  @NonNull
  public static ChooseRecoveryOptionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The class loader is set before any read, so values in the bundle that need unmarshalling are
    // loaded with this app's classes.
    bundle.setClassLoader(ChooseRecoveryOptionFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("email")) {
      throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
    }
    // A key that is present with a null value passes the containsKey check, so null is tested on
    // its own.
    String email = bundle.getString("email");
    if (email == null) {
      throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
    }
    return new ChooseRecoveryOptionFragmentArgs(email);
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

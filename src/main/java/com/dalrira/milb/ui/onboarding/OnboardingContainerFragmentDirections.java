/*
 * Describes the one navigation action from the onboarding container to the home screen, which
 * carries a single optional boolean flag. A caller gets a GoToHomeScreen from the static factory
 * and may set the flag through the chainable setter. Navigation then reads getActionId and
 * getArguments. A flag left unset is filled with its default only when the Bundle is built.
 */
package com.dalrira.milb.ui.onboarding;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalrira.milb.R;

import java.util.HashMap;

public class OnboardingContainerFragmentDirections {
  /**
   * Private so the class serves only as a holder for the static factory.
   */
  private OnboardingContainerFragmentDirections() {
  }

  @NonNull
  public static GoToHomeScreen goToHomeScreen() {
    return new GoToHomeScreen();
  }

  public static class GoToHomeScreen implements NavDirections {
    /**
     * Holds only the values set explicitly; defaults are not stored here but applied in
     * getArguments.
     */
    private final HashMap arguments = new HashMap();

    private GoToHomeScreen() {
    }

    @NonNull
    public GoToHomeScreen setShowBottomNavigation(boolean showBottomNavigation) {
      this.arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // When the flag was never set, the Bundle still receives it with value true, so the
      // destination always finds the key.
      if (arguments.containsKey("showBottomNavigation")) {
        boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
        __outArguments.putBoolean("showBottomNavigation", showBottomNavigation);
      } else {
        __outArguments.putBoolean("showBottomNavigation", true);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.go_to_home_screen;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNavigation() {
      return (boolean) arguments.get("showBottomNavigation");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToHomeScreen that = (GoToHomeScreen) object;
      if (arguments.containsKey("showBottomNavigation") != that.arguments.containsKey("showBottomNavigation")) {
        return false;
      }
      if (getShowBottomNavigation() != that.getShowBottomNavigation()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with the flag true, result becomes 31 * 1 + 1 = 32, then 32 * 31 + the action id.
      result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "GoToHomeScreen(actionId=" + getActionId() + "){"
          + "showBottomNavigation=" + getShowBottomNavigation()
          + "}";
    }
  }
}

/*
 * Provides the three navigation actions that lead away from the loading screen: to the
 * promote-feature flow, the welcome flow and the home screen. Each static factory returns an
 * object implementing NavDirections, which pairs a fixed R.id action with a map of arguments that
 * the caller can change through chained setters. getArguments turns the map into a Bundle,
 * choosing a writer by argument type and filling in a default when an optional argument was never
 * set. equals and hashCode cover both the arguments and the action id.
 */
package com.dalrira.milb.ui.loading;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalrira.milb.R;
import com.dalrira.milb.ui.authentication.AuthOpenFrom;
import com.dalrira.milb.ui.promotefeature.PromoteContinueTo;

import java.io.Serializable;
import java.util.HashMap;

public class LoadingFragmentDirections {
  private LoadingFragmentDirections() {
  }

  @NonNull
  public static GoToPromoteFeatureFlow goToPromoteFeatureFlow(
      @NonNull PromoteContinueTo continueTo) {
    // continueTo is required, so it is the only parameter of this factory; the other two factories
    // take no arguments, and their values are optional and set afterwards.
    return new GoToPromoteFeatureFlow(continueTo);
  }

  @NonNull
  public static GoToWelcomeFlow goToWelcomeFlow() {
    return new GoToWelcomeFlow();
  }

  @NonNull
  public static GoToHomeScreen goToHomeScreen() {
    return new GoToHomeScreen();
  }

  /**
   * continueTo is stored at construction and can only be replaced with another non-null value, so
   * the map always holds this key.
   */
  public static class GoToPromoteFeatureFlow implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private GoToPromoteFeatureFlow(@NonNull PromoteContinueTo continueTo) {
      if (continueTo == null) {
        throw new IllegalArgumentException("Argument \"continueTo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("continueTo", continueTo);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToPromoteFeatureFlow setContinueTo(@NonNull PromoteContinueTo continueTo) {
      if (continueTo == null) {
        throw new IllegalArgumentException("Argument \"continueTo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("continueTo", continueTo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("continueTo")) {
        PromoteContinueTo continueTo = (PromoteContinueTo) arguments.get("continueTo");
        // The writer is picked from the declared type. A Parcelable type goes in through
        // putParcelable, and otherwise a Serializable type (any enum counts) goes in through
        // putSerializable. A type that is neither throws, but only when the arguments are read,
        // not when the direction is created.
        if (Parcelable.class.isAssignableFrom(PromoteContinueTo.class) || continueTo == null) {
          __result.putParcelable("continueTo", (Parcelable) Parcelable.class.cast(continueTo));
        } else if (Serializable.class.isAssignableFrom(PromoteContinueTo.class)) {
          __result.putSerializable("continueTo", (Serializable) Serializable.class.cast(continueTo));
        } else {
          throw new UnsupportedOperationException(PromoteContinueTo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PromoteContinueTo getContinueTo() {
      return (PromoteContinueTo) arguments.get("continueTo");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToPromoteFeatureFlow that = (GoToPromoteFeatureFlow) object;
      if (arguments.containsKey("continueTo") != that.arguments.containsKey("continueTo")) {
        return false;
      }
      if (getContinueTo() != null ? !getContinueTo().equals(that.getContinueTo()) : that.getContinueTo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Mixes the argument's hash with the action id using the 31 multiplier, with a null argument
      // counting as 0.
      result = 31 * result + (getContinueTo() != null ? getContinueTo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "GoToPromoteFeatureFlow(actionId=" + getActionId() + "){"
          + "continueTo=" + getContinueTo()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed per class; equals, hashCode and toString all include this id.
      return R.id.go_to_promote_feature_flow;
    }
  }

  /**
   * Has a single optional openFrom argument, which is absent from the map until setOpenFrom is
   * called.
   */
  public static class GoToWelcomeFlow implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private GoToWelcomeFlow() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWelcomeFlow setOpenFrom(@NonNull AuthOpenFrom openFrom) {
      if (openFrom == null) {
        throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openFrom", openFrom);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only an openFrom that was set explicitly goes through the type-based writer choice. When
      // it is missing, the bundle still receives AuthOpenFrom.ONBOARDING under the same key, so
      // the bundle always carries an openFrom entry.
      if (arguments.containsKey("openFrom")) {
        AuthOpenFrom openFrom = (AuthOpenFrom) arguments.get("openFrom");
        if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || openFrom == null) {
          __result.putParcelable("openFrom", (Parcelable) Parcelable.class.cast(openFrom));
        } else if (Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
          __result.putSerializable("openFrom", (Serializable) Serializable.class.cast(openFrom));
        } else {
          throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("openFrom", AuthOpenFrom.ONBOARDING);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AuthOpenFrom getOpenFrom() {
      // Reads the map, not the bundle. It therefore returns null when openFrom was never set, even
      // though getArguments would supply ONBOARDING.
      return (AuthOpenFrom) arguments.get("openFrom");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToWelcomeFlow that = (GoToWelcomeFlow) object;
      // Both presence and value must match. A direction whose openFrom was never set is not equal
      // to one set explicitly to ONBOARDING, although both produce the same bundle.
      if (arguments.containsKey("openFrom") != that.arguments.containsKey("openFrom")) {
        return false;
      }
      if (getOpenFrom() != null ? !getOpenFrom().equals(that.getOpenFrom()) : that.getOpenFrom() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Hashes a missing openFrom as 0 before the action id is folded in.
      result = 31 * result + (getOpenFrom() != null ? getOpenFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "GoToWelcomeFlow(actionId=" + getActionId() + "){"
          + "openFrom=" + getOpenFrom()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.go_to_welcome_flow;
    }
  }

  /**
   * Has one optional boolean argument, showBottomNavigation.
   */
  public static class GoToHomeScreen implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private GoToHomeScreen() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToHomeScreen setShowBottomNavigation(boolean showBottomNavigation) {
      // The boolean is boxed when it goes into the map; getArguments and the getter unbox it
      // again.
      this.arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A flag that was never set is written as true, so the bundle carries false only when a
      // caller explicitly set it.
      if (arguments.containsKey("showBottomNavigation")) {
        boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
        __result.putBoolean("showBottomNavigation", showBottomNavigation);
      } else {
        __result.putBoolean("showBottomNavigation", true);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNavigation() {
      return (boolean) arguments.get("showBottomNavigation");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToHomeScreen that = (GoToHomeScreen) object;
      // Presence and value are both compared, so a flag that was never set is not treated the same
      // as an explicit true.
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
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // A true flag contributes 1 and false contributes 0 before the action id is mixed in. With
      // true the result is 31*(31*1+1)+actionId = 992+actionId.
      result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "GoToHomeScreen(actionId=" + getActionId() + "){"
          + "showBottomNavigation=" + getShowBottomNavigation()
          + "}";
    }

    @Override
    public int getActionId() {
      // This resource id is what the navigator resolves to the destination, and equals and
      // hashCode compare it as well.
      return R.id.go_to_home_screen;
    }
  }
}

/*
 * Builds the navigation actions that leave the welcome screen. One action toward onboarding
 * carries no arguments; two actions, toward login and toward registration, each carry a required
 * AuthOpenFrom under the key "openFrom". The two argument-carrying classes have private
 * constructors, so the static factories here are the only way to create them, and each constructor
 * rejects null before storing the value in a private map. When navigating, the navigation library
 * takes the destination from getActionId and the arguments from getArguments. equals and hashCode
 * cover both the argument and the action id.
 */
package com.dalrira.milb.ui.authentication.welcome;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalrira.milb.R;
import com.dalrira.milb.ui.authentication.AuthOpenFrom;

import java.io.Serializable;
import java.util.HashMap;

public class WelcomeFragmentDirections {
  /**
   * Private constructor; the class only exposes its static factories.
   */
  private WelcomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections goToOnboardingFlow() {
    // The onboarding action has no arguments, so the library's ActionOnlyNavDirections supplies
    // just the action id and an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.go_to_onboarding_flow);
  }

  @NonNull
  public static GoToLoginFlow goToLoginFlow(@NonNull AuthOpenFrom openFrom) {
    return new GoToLoginFlow(openFrom);
  }

  @NonNull
  public static GoToRegistrationFlow goToRegistrationFlow(@NonNull AuthOpenFrom openFrom) {
    return new GoToRegistrationFlow(openFrom);
  }

  /**
   * Action to the login destination. Both the constructor and setOpenFrom throw on null, so the
   * map always holds a non-null openFrom.
   */
  public static class GoToLoginFlow implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private GoToLoginFlow(@NonNull AuthOpenFrom openFrom) {
      if (openFrom == null) {
        throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openFrom", openFrom);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToLoginFlow setOpenFrom(@NonNull AuthOpenFrom openFrom) {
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
      // No default is written here because the constructor always stores the key, so the Bundle
      // always gets exactly one entry.
      if (arguments.containsKey("openFrom")) {
        AuthOpenFrom openFrom = (AuthOpenFrom) arguments.get("openFrom");
        // The branch depends only on which interface the AuthOpenFrom class implements; the null
        // test cannot be true here, given the constructor and setter checks.
        if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || openFrom == null) {
          __result.putParcelable("openFrom", Parcelable.class.cast(openFrom));
        } else if (Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
          __result.putSerializable("openFrom", Serializable.class.cast(openFrom));
        } else {
          throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public AuthOpenFrom getOpenFrom() {
      // Never null, because the constructor and the setter both reject null.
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
      GoToLoginFlow that = (GoToLoginFlow) object;
      if (arguments.containsKey("openFrom") != that.arguments.containsKey("openFrom")) {
        return false;
      }
      if (getOpenFrom() != null ? !getOpenFrom().equals(that.getOpenFrom()) : that.getOpenFrom() != null) {
        return false;
      }
      // The action id is compared as well, so two objects with the same openFrom are equal only
      // when their action ids also match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOpenFrom() != null ? getOpenFrom().hashCode() : 0);
      // The action id is folded in after the value. With h as the value's hash, the result is 31 *
      // (31 + h) + id = 961 + 31h + id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the numeric resource id rather than its name.
      return "GoToLoginFlow(actionId=" + getActionId() + "){"
          + "openFrom=" + getOpenFrom()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.go_to_login_flow;
    }
  }

  /**
   * Same structure and null rules as GoToLoginFlow; only the action id returned by getActionId
   * differs.
   */
  public static class GoToRegistrationFlow implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private GoToRegistrationFlow(@NonNull AuthOpenFrom openFrom) {
      if (openFrom == null) {
        throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openFrom", openFrom);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToRegistrationFlow setOpenFrom(@NonNull AuthOpenFrom openFrom) {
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
      if (arguments.containsKey("openFrom")) {
        AuthOpenFrom openFrom = (AuthOpenFrom) arguments.get("openFrom");
        if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || openFrom == null) {
          // Same class-based choice between putParcelable and putSerializable as in
          // GoToLoginFlow.getArguments.
          __result.putParcelable("openFrom", Parcelable.class.cast(openFrom));
        } else if (Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
          __result.putSerializable("openFrom", Serializable.class.cast(openFrom));
        } else {
          throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public AuthOpenFrom getOpenFrom() {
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
      GoToRegistrationFlow that = (GoToRegistrationFlow) object;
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
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOpenFrom() != null ? getOpenFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "GoToRegistrationFlow(actionId=" + getActionId() + "){"
          + "openFrom=" + getOpenFrom()
          + "}";
    }

    @Override
    public int getActionId() {
      // This id, read by the navigation library, is what sends this action to registration rather
      // than login.
      return R.id.go_to_registration_flow;
    }
  }
}

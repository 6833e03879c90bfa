/*
 * Offers the navigation actions available from the settings screen as static factories. Four of
 * them, about, account recovery, my teams and notification settings, carry no arguments and are
 * plain ActionOnlyNavDirections holding an action id. The login and register actions share one
 * optional AuthOpenFrom argument that defaults to AuthOpenFrom.SETTINGS in the bundle. The debug
 * web view action carries one optional showBottomNavigation flag defaulting to true. Each action
 * with arguments keeps its values in a private map and turns them into a Bundle only when
 * getArguments is called.
 */
package com.dalrira.milb.ui.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalrira.milb.R;
import com.dalrira.milb.ui.authentication.AuthOpenFrom;

import java.io.Serializable;
import java.util.HashMap;

public class SettingsFragmentDirections {
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingsToAbout() {
    // An action without arguments: only the id is passed to navigation.
    return new ActionOnlyNavDirections(R.id.action_settings_to_about);
  }

  @NonNull
  public static NavDirections goToAccountRecoveryFlow() {
    return new ActionOnlyNavDirections(R.id.go_to_account_recovery_flow);
  }

  @NonNull
  public static NavDirections goToMyTeamsFlow() {
    return new ActionOnlyNavDirections(R.id.go_to_my_teams_flow);
  }

  @NonNull
  public static GoToLoginFlow goToLoginFlow() {
    // Starts with no openFrom set; callers chain setOpenFrom to change it, otherwise the bundle
    // reports SETTINGS.
    return new GoToLoginFlow();
  }

  @NonNull
  public static GoToRegisterFlow goToRegisterFlow() {
    return new GoToRegisterFlow();
  }

  @NonNull
  public static ActionDestinationMoreSettingsToDestinationSettingsDebugWebview actionDestinationMoreSettingsToDestinationSettingsDebugWebview() {
    return new ActionDestinationMoreSettingsToDestinationSettingsDebugWebview();
  }

  @NonNull
  public static NavDirections goToNotificationSettings() {
    return new ActionOnlyNavDirections(R.id.go_to_notification_settings);
  }

  public static class GoToLoginFlow implements NavDirections {
    /**
     * Holds at most the single key openFrom, written only by setOpenFrom.
     */
    private final HashMap arguments = new HashMap();

    private GoToLoginFlow() {
    }

    @NonNull
    public GoToLoginFlow setOpenFrom(@NonNull AuthOpenFrom openFrom) {
      // Rejects null at run time despite @NonNull, so a stored openFrom is never null.
      if (openFrom == null) {
        throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openFrom", openFrom);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("openFrom")) {
        AuthOpenFrom openFrom = (AuthOpenFrom) arguments.get("openFrom");
        // Chooses the storage form by checking the AuthOpenFrom type at run time: a Parcelable if
        // the class implements it, otherwise a Serializable, otherwise
        // UnsupportedOperationException is thrown.
        if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || openFrom == null) {
          __result.putParcelable("openFrom", (Parcelable) Parcelable.class.cast(openFrom));
        } else if (Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
          __result.putSerializable("openFrom", (Serializable) Serializable.class.cast(openFrom));
        } else {
          throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When unset, SETTINGS is written with putSerializable, which only compiles because
        // AuthOpenFrom.SETTINGS is Serializable.
        __result.putSerializable("openFrom", AuthOpenFrom.SETTINGS);
      }
      return __result;
    }

    @NonNull
    public AuthOpenFrom getOpenFrom() {
      // Returns null when setOpenFrom was never called; the SETTINGS default exists only in the
      // bundle.
      return (AuthOpenFrom) arguments.get("openFrom");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToLoginFlow that = (GoToLoginFlow) object;
      // An unset openFrom and an explicit SETTINGS compare unequal here, although both produce the
      // same bundle.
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
      // Hashes openFrom, or 0 when unset, then adds the action id after another multiply by 31.
      result = 31 * result + (getOpenFrom() != null ? getOpenFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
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
   * Same structure and rules as GoToLoginFlow, differing only in its action id and class name. A
   * change to one argument scheme should be mirrored in the other.
   */
  public static class GoToRegisterFlow implements NavDirections {
    private final HashMap arguments = new HashMap();

    private GoToRegisterFlow() {
    }

    @NonNull
    public GoToRegisterFlow setOpenFrom(@NonNull AuthOpenFrom openFrom) {
      if (openFrom == null) {
        throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openFrom", openFrom);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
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
        // Same fallback as the login action: when unset, the bundle carries SETTINGS.
        __result.putSerializable("openFrom", AuthOpenFrom.SETTINGS);
      }
      return __result;
    }

    @NonNull
    public AuthOpenFrom getOpenFrom() {
      return (AuthOpenFrom) arguments.get("openFrom");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToRegisterFlow that = (GoToRegisterFlow) object;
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
      return "GoToRegisterFlow(actionId=" + getActionId() + "){"
          + "openFrom=" + getOpenFrom()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.go_to_register_flow;
    }
  }

  /**
   * Action to the debug web view destination with one optional flag. Its bundle key and its true
   * default match what DebugWebViewControlFragmentArgs.fromBundle reads.
   */
  public static class ActionDestinationMoreSettingsToDestinationSettingsDebugWebview implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDestinationMoreSettingsToDestinationSettingsDebugWebview() {
    }

    @NonNull
    public ActionDestinationMoreSettingsToDestinationSettingsDebugWebview setShowBottomNavigation(
        boolean showBottomNavigation) {
      this.arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("showBottomNavigation")) {
        boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
        __result.putBoolean("showBottomNavigation", showBottomNavigation);
      } else {
        // When unset, true is written, the same value DebugWebViewControlFragmentArgs reports for
        // a missing flag.
        __result.putBoolean("showBottomNavigation", true);
      }
      return __result;
    }

    public boolean getShowBottomNavigation() {
      // Reads the map directly, so it gives a value only after setShowBottomNavigation; the true
      // default lives in getArguments.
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
      ActionDestinationMoreSettingsToDestinationSettingsDebugWebview that = (ActionDestinationMoreSettingsToDestinationSettingsDebugWebview) object;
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
      // For a flag set to true, this step gives 31*1+1 = 32; the action id is then added after
      // another multiply by 31.
      result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDestinationMoreSettingsToDestinationSettingsDebugWebview(actionId=" + getActionId() + "){"
          + "showBottomNavigation=" + getShowBottomNavigation()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_destination_more_settings_to_destination_settings_debug_webview;
    }
  }
}

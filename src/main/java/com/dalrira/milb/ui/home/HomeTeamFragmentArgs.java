/*
 * Carries one boolean navigation argument, showBottomNavigation, for the home team screen, and
 * treats an unset value as true. The static factories read it from a Bundle or SavedStateHandle
 * into a name-keyed map, and the Builder sets it directly. toBundle and toSavedStateHandle write
 * it back out and always emit the key, so the receiving side sees a value even when none was
 * stored.
 */
package com.dalrira.milb.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HomeTeamFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. An absent key reads as true through the getter, but equals still tells
   * an absent key from a present one.
   */
  private final HashMap arguments = new HashMap();

  private HomeTeamFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private HomeTeamFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HomeTeamFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HomeTeamFragmentArgs __result = new HomeTeamFragmentArgs();
    // Points the bundle at this class's loader before any read, so class-typed values in it can be
    // restored; the only value read here is a boolean.
    bundle.setClassLoader(HomeTeamFragmentArgs.class.getClassLoader());
    // A missing key is stored as true rather than left out, so args read from a bundle always hold
    // the key.
    if (bundle.containsKey("showBottomNavigation")) {
      boolean showBottomNavigation = bundle.getBoolean("showBottomNavigation");
      __result.arguments.put("showBottomNavigation", showBottomNavigation);
    } else {
      __result.arguments.put("showBottomNavigation", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HomeTeamFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    HomeTeamFragmentArgs __result = new HomeTeamFragmentArgs();
    if (savedStateHandle.contains("showBottomNavigation")) {
      boolean showBottomNavigation = savedStateHandle.get("showBottomNavigation");
      __result.arguments.put("showBottomNavigation", showBottomNavigation);
    } else {
      __result.arguments.put("showBottomNavigation", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowBottomNavigation() {
    Object showBottomNavigation = arguments.get("showBottomNavigation");
    // Null here means the key was never stored, as with an empty Builder, and it falls back to the
    // same default of true.
    return showBottomNavigation == null ? true : (boolean) showBottomNavigation;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes true when the key is absent, so an instance built with no value still comes back from
    // fromBundle as a present true.
    if (arguments.containsKey("showBottomNavigation")) {
      boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
      __result.putBoolean("showBottomNavigation", showBottomNavigation);
    } else {
      __result.putBoolean("showBottomNavigation", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("showBottomNavigation")) {
      boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
      __result.set("showBottomNavigation", showBottomNavigation);
    } else {
      __result.set("showBottomNavigation", true);
    }
    return __result;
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
    HomeTeamFragmentArgs that = (HomeTeamFragmentArgs) object;
    // Key presence is compared before the value. An instance from an empty Builder and one from an
    // empty Bundle both report true, yet they are not equal.
    if (arguments.containsKey("showBottomNavigation") != that.arguments.containsKey("showBottomNavigation")) {
      return false;
    }
    if (getShowBottomNavigation() != that.getShowBottomNavigation()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Only the value is hashed: true gives 31 * 1 + 1 = 32 and false gives 31, so the two unequal
    // instances above still share a hash.
    result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "HomeTeamFragmentArgs{"
        + "showBottomNavigation=" + getShowBottomNavigation()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(HomeTeamFragmentArgs original) {
      // Copies the original's entries, so editing this Builder leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public HomeTeamFragmentArgs build() {
      HomeTeamFragmentArgs result = new HomeTeamFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowBottomNavigation(boolean showBottomNavigation) {
      this.arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNavigation() {
      Object showBottomNavigation = arguments.get("showBottomNavigation");
      return showBottomNavigation == null ? true : (boolean) showBottomNavigation;
    }
  }
}

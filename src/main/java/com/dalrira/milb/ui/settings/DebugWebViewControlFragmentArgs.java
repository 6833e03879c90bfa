/*
 * Carries a single boolean argument, showBottomNavigation, for a navigation destination, keeping
 * it in a private map keyed by its name. Instances come from fromBundle or fromSavedStateHandle,
 * which always store the flag and fall back to true when the source lacks it. They can also come
 * from Builder, which stores the flag only if its setter is called. getShowBottomNavigation,
 * toBundle and toSavedStateHandle all read that map and treat a missing entry as true, so every
 * path reports the same default.
 */
package com.dalrira.milb.ui.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DebugWebViewControlFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value, filled through putAll when built by Builder. The
   * only key ever written is showBottomNavigation.
   */
  private final HashMap arguments = new HashMap();

  private DebugWebViewControlFragmentArgs() {
  }

  private DebugWebViewControlFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DebugWebViewControlFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DebugWebViewControlFragmentArgs __result = new DebugWebViewControlFragmentArgs();
    // Bundle needs a class loader to unpack custom Parcelable values, so it is set before any
    // read; the only value read here is a boolean.
    bundle.setClassLoader(DebugWebViewControlFragmentArgs.class.getClassLoader());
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
  public static DebugWebViewControlFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DebugWebViewControlFragmentArgs __result = new DebugWebViewControlFragmentArgs();
    if (savedStateHandle.contains("showBottomNavigation")) {
      // The handle returns an Object and assigning it to a boolean unboxes it, so the stored value
      // is expected to be a Boolean.
      boolean showBottomNavigation = savedStateHandle.get("showBottomNavigation");
      __result.arguments.put("showBottomNavigation", showBottomNavigation);
    } else {
      __result.arguments.put("showBottomNavigation", true);
    }
    return __result;
  }

  public boolean getShowBottomNavigation() {
    Object showBottomNavigation = arguments.get("showBottomNavigation");
    // An instance built by Builder with no setter call has no entry, so this yields true, the same
    // default the bundle and handle readers apply.
    return showBottomNavigation == null ? true : (boolean) showBottomNavigation;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DebugWebViewControlFragmentArgs that = (DebugWebViewControlFragmentArgs) object;
    // Presence of the key counts, not just the value. Builder().build() has no entry, while
    // fromBundle of an empty bundle stores true, so both report true yet compare unequal.
    if (arguments.containsKey("showBottomNavigation") != that.arguments.containsKey("showBottomNavigation")) {
      return false;
    }
    if (getShowBottomNavigation() != that.getShowBottomNavigation()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the effective value is hashed: 31*1+1 = 32 for true, 31 for false.
    result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DebugWebViewControlFragmentArgs{"
        + "showBottomNavigation=" + getShowBottomNavigation()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull DebugWebViewControlFragmentArgs original) {
      // Copies the entries into this builder's own map, so later setter calls leave original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DebugWebViewControlFragmentArgs build() {
      DebugWebViewControlFragmentArgs result = new DebugWebViewControlFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowBottomNavigation(boolean showBottomNavigation) {
      arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    public boolean getShowBottomNavigation() {
      Object showBottomNavigation = arguments.get("showBottomNavigation");
      return showBottomNavigation == null ? true : (boolean) showBottomNavigation;
    }
  }
}

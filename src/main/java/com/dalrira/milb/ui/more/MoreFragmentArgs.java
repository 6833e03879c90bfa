/*
 * Carries one navigation argument, the boolean "showBottomNavigation", to the screen under this
 * package, with true as the default whenever the key is absent. Instances come from fromBundle,
 * from fromSavedStateHandle, or from the nested Builder, and toBundle and toSavedStateHandle
 * convert them back. Each path keeps its values in a private map, and every reader falls back to
 * true for a missing entry. Equality also looks at whether the key is present, not only at its
 * effective value.
 */
package com.dalrira.milb.ui.more;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MoreFragmentArgs implements NavArgs {
  /**
   * Holds at most the single key "showBottomNavigation" mapped to a boxed Boolean; an empty map
   * still reads as true.
   */
  private final HashMap arguments = new HashMap();

  private MoreFragmentArgs() {
  }

  private MoreFragmentArgs(@NonNull final HashMap argumentsMap) {
    // Copies the builder's map, so later setter calls on that builder leave this instance
    // unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MoreFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MoreFragmentArgs __result = new MoreFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(MoreFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("showBottomNavigation")) {
      boolean showBottomNavigation;
      showBottomNavigation = bundle.getBoolean("showBottomNavigation");
      __result.arguments.put("showBottomNavigation", showBottomNavigation);
    } else {
      // A missing key is stored as an explicit true, so the result always has the key and equals
      // an instance built with setShowBottomNavigation(true).
      __result.arguments.put("showBottomNavigation", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MoreFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MoreFragmentArgs __result = new MoreFragmentArgs();
    if (savedStateHandle.contains("showBottomNavigation")) {
      boolean showBottomNavigation;
      showBottomNavigation = savedStateHandle.get("showBottomNavigation");
      __result.arguments.put("showBottomNavigation", showBottomNavigation);
    } else {
      __result.arguments.put("showBottomNavigation", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowBottomNavigation() {
    Object showBottomNavigation = arguments.get("showBottomNavigation");
    // Example: an instance from an empty Builder has no entry, so this returns true.
    return showBottomNavigation == null ? true : (boolean) showBottomNavigation;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @VisibleForTesting
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("showBottomNavigation")) {
      boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
      __result.putBoolean("showBottomNavigation", showBottomNavigation);
    } else {
      // Writing true for an absent key means the bundle always carries the flag, and fromBundle
      // reads back the same effective value.
      __result.putBoolean("showBottomNavigation", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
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
  @SuppressWarnings({"ConstantConditions", "UnnecessaryLocalVariable"})
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MoreFragmentArgs that = (MoreFragmentArgs) object;
    // Key presence is checked before the value, so an empty instance and one explicitly set to
    // true are unequal even though both getters return true.
    if (arguments.containsKey("showBottomNavigation") != that.arguments.containsKey("showBottomNavigation")) {
      return false;
    }
    if (getShowBottomNavigation() != that.getShowBottomNavigation()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings({"ConstantConditions", "UnnecessaryLocalVariable"})
  public int hashCode() {
    int result = 1;
    // Only the effective value is hashed, so both instances above get 31 * 1 + 1 = 32 while being
    // unequal, which the hashCode contract permits.
    result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "MoreFragmentArgs{"
        + "showBottomNavigation=" + getShowBottomNavigation()
    + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull MoreFragmentArgs original) {
      // Starts from a copy of the original's map, so keys the original lacked stay absent and set
      // values carry over.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public MoreFragmentArgs build() {
      MoreFragmentArgs result = new MoreFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowBottomNavigation(boolean showBottomNavigation) {
      // Replaces any earlier value and returns this builder so calls can be chained.
      this.arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getShowBottomNavigation() {
      Object showBottomNavigation = arguments.get("showBottomNavigation");
      return showBottomNavigation == null ? true : (boolean) showBottomNavigation;
    }
  }
}

/*
 * Holds the single openFrom navigation argument in a map and converts it between Bundle,
 * SavedStateHandle and this object. Reading from either source stores the supplied value and
 * rejects null. If the key is absent, it falls back to AuthOpenFrom.EPG, and writing back out
 * applies the same fallback. The Builder starts empty or from a copy of an existing instance's
 * map, and setOpenFrom replaces the entry. build copies that map into a new instance, so later
 * setOpenFrom calls do not change an already built one.
 */
package com.dalrira.milb.ui.authentication.login;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.dalrira.milb.ui.authentication.AuthOpenFrom;

import java.io.Serializable;
import java.util.HashMap;

public class LoginFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. Both static factories always put an openFrom entry, but an
   * empty Builder produces an instance with no entry, whose getOpenFrom returns null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so instances come only from the static factories or the Builder.
   */
  private LoginFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static LoginFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LoginFragmentArgs __result = new LoginFragmentArgs();
    // The class loader is set before reading so a Parcelable value stored in the bundle can be
    // unmarshalled with this app's classes.
    bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("openFrom")) {
      // The check runs against the declared class, not the stored value; if AuthOpenFrom is
      // neither Parcelable nor Serializable, reading fails with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
        AuthOpenFrom openFrom = (AuthOpenFrom) bundle.get("openFrom");
        // A key that is present but holds null is an error, unlike an absent key, which takes the
        // default.
        if (openFrom == null) {
          throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("openFrom", openFrom);
      } else {
        throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Absent key: an empty bundle yields an instance whose getOpenFrom is EPG.
      __result.arguments.put("openFrom", AuthOpenFrom.EPG);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static LoginFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    LoginFragmentArgs __result = new LoginFragmentArgs();
    // Same rules as fromBundle, but no class loader setup or type check is done before reading the
    // handle.
    if (savedStateHandle.contains("openFrom")) {
      AuthOpenFrom openFrom = savedStateHandle.get("openFrom");
      if (openFrom == null) {
        throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("openFrom", openFrom);
    } else {
      __result.arguments.put("openFrom", AuthOpenFrom.EPG);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AuthOpenFrom getOpenFrom() {
    return (AuthOpenFrom) arguments.get("openFrom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("openFrom")) {
      AuthOpenFrom openFrom = (AuthOpenFrom) arguments.get("openFrom");
      // Parcelable is tried first when the type implements both interfaces; a null value also
      // takes this branch.
      if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || openFrom == null) {
        __result.putParcelable("openFrom", (Parcelable) Parcelable.class.cast(openFrom));
      } else if (Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
        __result.putSerializable("openFrom", (Serializable) Serializable.class.cast(openFrom));
      } else {
        throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // No entry can only come from an empty Builder; writing EPG here means fromBundle reads the
      // same default back.
      __result.putSerializable("openFrom", AuthOpenFrom.EPG);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("openFrom")) {
      AuthOpenFrom openFrom = (AuthOpenFrom) arguments.get("openFrom");
      if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || openFrom == null) {
        __result.set("openFrom", (Parcelable) Parcelable.class.cast(openFrom));
      } else if (Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
        __result.set("openFrom", (Serializable) Serializable.class.cast(openFrom));
      } else {
        throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Mirrors toBundle's fallback, so fromSavedStateHandle on this handle gives EPG.
      __result.set("openFrom", AuthOpenFrom.EPG);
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
    LoginFragmentArgs that = (LoginFragmentArgs) object;
    // Equal only if both or neither hold an openFrom entry and the stored values match.
    if (arguments.containsKey("openFrom") != that.arguments.containsKey("openFrom")) {
      return false;
    }
    if (getOpenFrom() != null ? !getOpenFrom().equals(that.getOpenFrom()) : that.getOpenFrom() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only openFrom feeds the hash, with 0 for a missing entry; for example, no entry gives 31 * 1
    // + 0 = 31.
    result = 31 * result + (getOpenFrom() != null ? getOpenFrom().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoginFragmentArgs{"
        + "openFrom=" + getOpenFrom()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(LoginFragmentArgs original) {
      // Copies the original's entries so edits made here leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public LoginFragmentArgs build() {
      LoginFragmentArgs result = new LoginFragmentArgs();
      result.arguments.putAll(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setOpenFrom(@NonNull AuthOpenFrom openFrom) {
      // Explicit check, since @NonNull is not enforced at runtime.
      if (openFrom == null) {
        throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openFrom", openFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AuthOpenFrom getOpenFrom() {
      // Returns null until setOpenFrom is called on a Builder that started empty.
      return (AuthOpenFrom) arguments.get("openFrom");
    }
  }
}

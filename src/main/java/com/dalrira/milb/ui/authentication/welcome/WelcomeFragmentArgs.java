/*
 * Carries the single required openFrom value (an AuthOpenFrom) for the welcome screen in a private
 * map under the key "openFrom", and converts it to and from a Bundle or a SavedStateHandle. The
 * fromBundle and fromSavedStateHandle factories reject a stored null and fall back to
 * AuthOpenFrom.EPG when the key is absent, so every instance they build holds a non-null value.
 * The nested Builder copies or edits a map of its own and passes it to the private map constructor
 * to produce an instance.
 */
package com.dalrira.milb.ui.authentication.welcome;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.dalrira.milb.ui.authentication.AuthOpenFrom;

import java.io.Serializable;
import java.util.HashMap;

public class WelcomeFragmentArgs implements NavArgs {
  /**
   * Backing store for every accessor; "openFrom" is the only key read or written, and equals
   * checks whether the key is present separately from its value.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private WelcomeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private WelcomeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static WelcomeFragmentArgs fromBundle(Bundle bundle) {
    WelcomeFragmentArgs __result = new WelcomeFragmentArgs();
    // Set before reading so that turning the stored value back into an object can resolve the
    // app's AuthOpenFrom class.
    bundle.setClassLoader(WelcomeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("openFrom")) {
      // The test depends only on the AuthOpenFrom class, never on the value, so for a given class
      // the same branch is taken on every call.
      if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
        AuthOpenFrom openFrom = (AuthOpenFrom) bundle.get("openFrom");
        if (openFrom == null) {
          throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("openFrom", openFrom);
      } else {
        throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A Bundle with no "openFrom" entry yields getOpenFrom() == AuthOpenFrom.EPG.
      __result.arguments.put("openFrom", AuthOpenFrom.EPG);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static WelcomeFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    WelcomeFragmentArgs __result = new WelcomeFragmentArgs();
    // Same default and null rejection as fromBundle, but without the class-loader step or the
    // interface check.
    if (savedStateHandle.contains("openFrom")) {
      AuthOpenFrom openFrom = (AuthOpenFrom) savedStateHandle.get("openFrom");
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
  public AuthOpenFrom getOpenFrom() {
    // Returns null only for an instance built from a Builder whose openFrom was never set, because
    // the factories always store a value.
    return (AuthOpenFrom) arguments.get("openFrom");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("openFrom")) {
      AuthOpenFrom openFrom = (AuthOpenFrom) arguments.get("openFrom");
      // A null value goes to putParcelable, where casting null succeeds. A non-null value goes to
      // putParcelable or putSerializable according to which interface AuthOpenFrom implements.
      if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || openFrom == null) {
        __result.putParcelable("openFrom", Parcelable.class.cast(openFrom));
      } else if (Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
        __result.putSerializable("openFrom", Serializable.class.cast(openFrom));
      } else {
        throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With no key, the EPG default is written, which matches what fromBundle assumes when the
      // key is missing.
      __result.putSerializable("openFrom", AuthOpenFrom.EPG);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("openFrom")) {
      AuthOpenFrom openFrom = (AuthOpenFrom) arguments.get("openFrom");
      if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || openFrom == null) {
        __result.set("openFrom", Parcelable.class.cast(openFrom));
      } else if (Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
        __result.set("openFrom", Serializable.class.cast(openFrom));
      } else {
        throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Same default as toBundle, so both stores receive a value even from an instance that has no
      // key.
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
    WelcomeFragmentArgs that = (WelcomeFragmentArgs) object;
    // getOpenFrom returns null when the key is missing, so presence is compared first. This
    // separates an unset Builder result from a set one.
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
    // Starts at 1 and folds in the value with multiplier 31. A missing value adds 0, so an
    // instance with no value hashes to 31.
    result = 31 * result + (getOpenFrom() != null ? getOpenFrom().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WelcomeFragmentArgs{"
        + "openFrom=" + getOpenFrom()
        + "}";
  }

  /**
   * Mutable staging map. A Builder built with no arguments and never given a value produces args
   * whose getOpenFrom is null, yet whose toBundle still writes EPG.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(WelcomeFragmentArgs original) {
      // Copies the original's entries, so setting a value here leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public WelcomeFragmentArgs build() {
      WelcomeFragmentArgs result = new WelcomeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setOpenFrom(AuthOpenFrom openFrom) {
      // Null is refused, matching the factories, so a built instance never maps the key to null.
      if (openFrom == null) {
        throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openFrom", openFrom);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public AuthOpenFrom getOpenFrom() {
      return (AuthOpenFrom) arguments.get("openFrom");
    }
  }
}

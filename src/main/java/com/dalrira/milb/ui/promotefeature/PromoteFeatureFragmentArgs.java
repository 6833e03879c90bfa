/*
 * Holds the one argument the promote-feature screen receives, continueTo, and converts it between
 * a Bundle, a SavedStateHandle and this typed object. Incoming values come through fromBundle or
 * fromSavedStateHandle. Both fall back to ONBOARDING when the key is absent and reject an explicit
 * null. Outgoing values go through toBundle or toSavedStateHandle. The Builder copies an existing
 * instance's map or starts empty, so a caller can derive a changed copy without touching the
 * original.
 */
package com.dalrira.milb.ui.promotefeature;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class PromoteFeatureFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; an instance built from an empty Builder has no continueTo entry, and
   * getContinueTo then returns null.
   */
  private final HashMap arguments = new HashMap();

  private PromoteFeatureFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PromoteFeatureFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PromoteFeatureFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PromoteFeatureFragmentArgs __result = new PromoteFeatureFragmentArgs();
    // Setting the class loader lets the Bundle unmarshal the app's own Parcelable or Serializable
    // classes before get is called.
    bundle.setClassLoader(PromoteFeatureFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("continueTo")) {
      PromoteContinueTo continueTo;
      // The type check decides whether the stored value can be read from the Bundle; a type that
      // is neither Parcelable nor Serializable ends in UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(PromoteContinueTo.class) || Serializable.class.isAssignableFrom(PromoteContinueTo.class)) {
        continueTo = (PromoteContinueTo) bundle.get("continueTo");
      } else {
        throw new UnsupportedOperationException(PromoteContinueTo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected, not replaced by the default.
      if (continueTo == null) {
        throw new IllegalArgumentException("Argument \"continueTo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("continueTo", continueTo);
    } else {
      // Example: a Bundle without a continueTo key yields an instance whose getContinueTo returns
      // ONBOARDING.
      __result.arguments.put("continueTo", PromoteContinueTo.ONBOARDING);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PromoteFeatureFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PromoteFeatureFragmentArgs __result = new PromoteFeatureFragmentArgs();
    if (savedStateHandle.contains("continueTo")) {
      PromoteContinueTo continueTo;
      // There is no type check here, because SavedStateHandle.get returns the stored object cast
      // to the target type.
      continueTo = savedStateHandle.get("continueTo");
      if (continueTo == null) {
        throw new IllegalArgumentException("Argument \"continueTo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("continueTo", continueTo);
    } else {
      __result.arguments.put("continueTo", PromoteContinueTo.ONBOARDING);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PromoteContinueTo getContinueTo() {
    return (PromoteContinueTo) arguments.get("continueTo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("continueTo")) {
      PromoteContinueTo continueTo = (PromoteContinueTo) arguments.get("continueTo");
      // A null value is routed to putParcelable, which accepts null; otherwise the value is stored
      // under whichever of Parcelable or Serializable its class implements.
      if (Parcelable.class.isAssignableFrom(PromoteContinueTo.class) || continueTo == null) {
        __outBundle.putParcelable("continueTo", (Parcelable) Parcelable.class.cast(continueTo));
      } else if (Serializable.class.isAssignableFrom(PromoteContinueTo.class)) {
        __outBundle.putSerializable("continueTo", (Serializable) Serializable.class.cast(continueTo));
      } else {
        throw new UnsupportedOperationException(PromoteContinueTo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With no stored value the default ONBOARDING is written, so the Bundle always carries the
      // key.
      __outBundle.putSerializable("continueTo", PromoteContinueTo.ONBOARDING);
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("continueTo")) {
      PromoteContinueTo continueTo = (PromoteContinueTo) arguments.get("continueTo");
      if (Parcelable.class.isAssignableFrom(PromoteContinueTo.class) || continueTo == null) {
        __outSavedStateHandle.set("continueTo", (Parcelable) Parcelable.class.cast(continueTo));
      } else if (Serializable.class.isAssignableFrom(PromoteContinueTo.class)) {
        __outSavedStateHandle.set("continueTo", (Serializable) Serializable.class.cast(continueTo));
      } else {
        throw new UnsupportedOperationException(PromoteContinueTo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Same default as toBundle, so both outputs agree when continueTo was never set.
      __outSavedStateHandle.set("continueTo", PromoteContinueTo.ONBOARDING);
    }
    return __outSavedStateHandle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PromoteFeatureFragmentArgs that = (PromoteFeatureFragmentArgs) object;
    // Presence of the key is compared first, then the values through a null-safe equals.
    if (arguments.containsKey("continueTo") != that.arguments.containsKey("continueTo")) {
      return false;
    }
    if (getContinueTo() != null ? !getContinueTo().equals(that.getContinueTo()) : that.getContinueTo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getContinueTo() != null ? getContinueTo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PromoteFeatureFragmentArgs{"
        + "continueTo=" + getContinueTo()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(PromoteFeatureFragmentArgs original) {
      // Copies the original's entries, so edits on the Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public PromoteFeatureFragmentArgs build() {
      PromoteFeatureFragmentArgs result = new PromoteFeatureFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setContinueTo(@NonNull PromoteContinueTo continueTo) {
      // The runtime check backs up the @NonNull annotation for callers that ignore it.
      if (continueTo == null) {
        throw new IllegalArgumentException("Argument \"continueTo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("continueTo", continueTo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PromoteContinueTo getContinueTo() {
      return (PromoteContinueTo) arguments.get("continueTo");
    }
  }
}

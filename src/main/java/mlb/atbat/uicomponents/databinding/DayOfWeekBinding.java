/*
 * Declares the single Boolean variable of the week-day header and two inflate entry points; the
 * subclass decides how the value reaches the views.
 */
package mlb.atbat.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mlb.atbat.uicomponents.R;

/**
 * Binds day_of_week, the week-day header row of the calendar. Its one variable, forceDarkMode,
 * switches the day labels to the dark date-picker colour.
 */
public abstract class DayOfWeekBinding extends ViewDataBinding {
  /**
   * The value is boxed so it can be null before anything is set; the subclass unboxes it with
   * safeUnbox, which treats null as false.
   */
  @Nullable
  protected Boolean mForceDarkMode;

  public abstract void setForceDarkMode(@Nullable Boolean forceDarkMode);
  /**
   * No views are exposed, so only the framework's arguments are passed up.
   */
  protected DayOfWeekBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DayOfWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DayOfWeekBinding>inflateInternal(inflater, R.layout.day_of_week, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must add the root itself.
    return ViewDataBinding.<DayOfWeekBinding>inflateInternal(inflater, R.layout.day_of_week, null, false, DataBindingUtil.getDefaultComponent());
  }
}

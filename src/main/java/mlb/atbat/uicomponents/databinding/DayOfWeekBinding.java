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
 * Binds day_of_week, a week-day header cell of the calendar. It has no variables.
 */
public abstract class DayOfWeekBinding extends ViewDataBinding {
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
    return ViewDataBinding.<DayOfWeekBinding>inflateInternal(inflater, R.layout.day_of_week, null, false, DataBindingUtil.getDefaultComponent());
  }
}

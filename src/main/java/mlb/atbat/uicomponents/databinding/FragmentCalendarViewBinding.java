/*
 * Base binding type for the fragment_calendar_view layout. It exposes the included day-of-week bar
 * as a nested DayOfWeekBinding, the calendar grid RecyclerView, and one bindable Boolean,
 * isDarkModeForced, whose setter the subclass supplies. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with that layout id, using either a component
 * the caller gives or DataBindingUtil's default.
 */
package mlb.atbat.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mlb.atbat.uicomponents.R;

public abstract class FragmentCalendarViewBinding extends ViewDataBinding {

  /**
   * Holds the last value passed to setIsDarkModeForced. It is null until then, and the getter
   * hands it back unchanged.
   */
  @Bindable
  protected Boolean mIsDarkModeForced;

  protected FragmentCalendarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DayOfWeekBinding dayOfWeekBar, RecyclerView gridCalendarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayOfWeekBar = dayOfWeekBar;
    this.gridCalendarView = gridCalendarView;
  }

  public abstract void setIsDarkModeForced(@Nullable Boolean isDarkModeForced);

  @Nullable
  public Boolean getIsDarkModeForced() {
    return mIsDarkModeForced;
  }

  @NonNull
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarViewBinding>inflateInternal(inflater, R.layout.fragment_calendar_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned root view is detached and the
    // caller must add it somewhere.
    return ViewDataBinding.<FragmentCalendarViewBinding>inflateInternal(inflater, R.layout.fragment_calendar_view, null, false, component);
  }

  public static FragmentCalendarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is fragment_calendar_view.
    return (FragmentCalendarViewBinding)bind(component, view, R.layout.fragment_calendar_view);
  }

  /**
   * Child binding for the included layout; the subclass forwards invalidation, the lifecycle owner
   * and execution to it.
   */
  @NonNull
  public final DayOfWeekBinding dayOfWeekBar;

  @NonNull
  public final RecyclerView gridCalendarView;
}

/*
 * Base binding type for the game_count_calendar_cell layout. It exposes a separator view and the
 * day-of-month and game-count TextViews, plus three bindable inputs: a forced-dark-mode Boolean, a
 * CalendarDayType and an accessibility announcement string. The setters are abstract and
 * implemented by the subclass that inflate and bind produce. Each getter returns the stored field
 * as is, which is null until its setter runs.
 */
package mlb.atbat.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mlb.atbat.data.model.CalendarDayType;
import mlb.atbat.uicomponents.R;

public abstract class GameCountCalendarCellBinding extends ViewDataBinding {

  /**
   * Null is allowed; the subclass unboxes it as false when choosing colors.
   */
  @Bindable
  protected Boolean mIsDarkModeForced;

  /**
   * Passed, together with the dark flag, to the day-of-month text color helper in the subclass.
   */
  @Bindable
  protected CalendarDayType mDayType;

  /**
   * Becomes the cell root's content description once it is joined with the games_scheduled string.
   */
  @Bindable
  protected String mAccessibilityAnnouncement;

  protected GameCountCalendarCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View datepickerSeparator, TextView dayOfMonth, TextView gameCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datepickerSeparator = datepickerSeparator;
    this.dayOfMonth = dayOfMonth;
    this.gameCount = gameCount;
  }

  public abstract void setIsDarkModeForced(@Nullable Boolean isDarkModeForced);

  @Nullable
  public Boolean getIsDarkModeForced() {
    return mIsDarkModeForced;
  }

  public abstract void setDayType(@Nullable CalendarDayType dayType);

  @Nullable
  public CalendarDayType getDayType() {
    return mDayType;
  }

  public abstract void setAccessibilityAnnouncement(@Nullable String accessibilityAnnouncement);

  @Nullable
  public String getAccessibilityAnnouncement() {
    return mAccessibilityAnnouncement;
  }

  @NonNull
  public static GameCountCalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameCountCalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameCountCalendarCellBinding>inflateInternal(inflater, R.layout.game_count_calendar_cell, root, attachToRoot, component);
  }

  @NonNull
  public static GameCountCalendarCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameCountCalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent; the caller must attach the cell view.
    return ViewDataBinding.<GameCountCalendarCellBinding>inflateInternal(inflater, R.layout.game_count_calendar_cell, null, false, component);
  }

  public static GameCountCalendarCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameCountCalendarCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from game_count_calendar_cell.
    return (GameCountCalendarCellBinding)bind(component, view, R.layout.game_count_calendar_cell);
  }

  /**
   * The subclass sets its background color from the dark-mode flag.
   */
  @NonNull
  public final View datepickerSeparator;

  @NonNull
  public final TextView dayOfMonth;

  @NonNull
  public final TextView gameCount;
}

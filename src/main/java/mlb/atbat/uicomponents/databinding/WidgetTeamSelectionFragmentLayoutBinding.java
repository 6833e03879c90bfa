/*
 * Gives typed access to the widget team selection screen: a divider, a title and a subtitle label,
 * and a recycler view for favorite teams, plus one bindable WidgetTeamSelectionViewModel. A caller
 * gets an instance through a static inflate method, which builds the views from
 * widget_team_selection_fragment_layout, or through bind, which wraps views already built from it.
 * Setting the view model is left to a subclass. getViewModel returns whatever that subclass last
 * stored in mViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import mlb.atbat.uicomponents.R;
import mlb.atbat.viewmodel.WidgetTeamSelectionViewModel;

public abstract class WidgetTeamSelectionFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View favoriteTeamDivider;

  @NonNull
  public final TextView favoriteTeamSubtitle;

  @NonNull
  public final TextView favoriteTeamTitle;

  @NonNull
  public final RecyclerView favoriteTeamsRecyclerView;

  /**
   * Holds the view model last stored by setViewModel, or null before one is set. The bindable mark
   * lets a change be announced to listeners.
   */
  @Bindable
  protected WidgetTeamSelectionViewModel mViewModel;

  /**
   * Takes views the subclass has already found in the layout. The local field count is how many
   * observable fields the base class watches.
   */
  protected WidgetTeamSelectionFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View favoriteTeamDivider, TextView favoriteTeamSubtitle,
      TextView favoriteTeamTitle, RecyclerView favoriteTeamsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteTeamDivider = favoriteTeamDivider;
    this.favoriteTeamSubtitle = favoriteTeamSubtitle;
    this.favoriteTeamTitle = favoriteTeamTitle;
    this.favoriteTeamsRecyclerView = favoriteTeamsRecyclerView;
  }

  /**
   * The subclass is expected to store the value in mViewModel and refresh the views from it.
   */
  public abstract void setViewModel(@Nullable WidgetTeamSelectionViewModel viewModel);

  @Nullable
  public WidgetTeamSelectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the selection layout with the default binding component. If attachToRoot is false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static WidgetTeamSelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WidgetTeamSelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetTeamSelectionFragmentLayoutBinding>inflateInternal(inflater, R.layout.widget_team_selection_fragment_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the returned root view
   * itself.
   */
  @NonNull
  public static WidgetTeamSelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WidgetTeamSelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetTeamSelectionFragmentLayoutBinding>inflateInternal(inflater, R.layout.widget_team_selection_fragment_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from widget_team_selection_fragment_layout, using the default
   * binding component.
   */
  @NonNull
  public static WidgetTeamSelectionFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WidgetTeamSelectionFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general binding is cast to this type, which requires a view inflated from the same
    // layout.
    return (WidgetTeamSelectionFragmentLayoutBinding)bind(component, view, R.layout.widget_team_selection_fragment_layout);
  }
}

/*
 * Gives typed access to the views of the team_spinner_selected_item_compact layout (carat, logo,
 * name label and row container) and holds one bindable Team. A caller gets an instance from a
 * static inflate method, which builds the views, or from bind, which wraps views already built
 * from that layout. The subclass implements setTeam, which stores the team in mTeam and refreshes
 * the views. getTeam returns the stored value without touching the views.
 */
package mlb.atbat.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mlb.atbat.domain.model.Team;
import mlb.atbat.uicomponents.R;

public abstract class TeamSpinnerSelectedItemCompactBinding extends ViewDataBinding {
  @NonNull
  public final ImageView teamSpinnerSelectedCarat;

  @NonNull
  public final ImageView teamSpinnerSelectedLogo;

  @NonNull
  public final TextView teamSpinnerSelectedName;

  @NonNull
  public final ConstraintLayout teamSpinnerSelectedRow;

  /**
   * Holds the team most recently given to setTeam, or null before any is set. The bindable mark
   * lets its change be announced under the team property id.
   */
  @Bindable
  protected Team mTeam;

  /**
   * Stores views the subclass has already looked up. The local field count is the number of
   * observable fields the base class must track.
   */
  protected TeamSpinnerSelectedItemCompactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView teamSpinnerSelectedCarat, ImageView teamSpinnerSelectedLogo,
      TextView teamSpinnerSelectedName, ConstraintLayout teamSpinnerSelectedRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teamSpinnerSelectedCarat = teamSpinnerSelectedCarat;
    this.teamSpinnerSelectedLogo = teamSpinnerSelectedLogo;
    this.teamSpinnerSelectedName = teamSpinnerSelectedName;
    this.teamSpinnerSelectedRow = teamSpinnerSelectedRow;
  }

  public abstract void setTeam(@Nullable Team team);

  @Nullable
  public Team getTeam() {
    return mTeam;
  }

  /**
   * Inflates a new compact row with the default binding component. If attachToRoot is false, root
   * only provides layout parameters.
   */
  @NonNull
  public static TeamSpinnerSelectedItemCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TeamSpinnerSelectedItemCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TeamSpinnerSelectedItemCompactBinding>inflateInternal(inflater, R.layout.team_spinner_selected_item_compact, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach. The caller is responsible for placing the
   * returned root view in a hierarchy.
   */
  @NonNull
  public static TeamSpinnerSelectedItemCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TeamSpinnerSelectedItemCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TeamSpinnerSelectedItemCompactBinding>inflateInternal(inflater, R.layout.team_spinner_selected_item_compact, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from team_spinner_selected_item_compact, using the
   * default binding component, instead of creating new views.
   */
  @NonNull
  public static TeamSpinnerSelectedItemCompactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TeamSpinnerSelectedItemCompactBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general binding returned by the base class is cast to this type. This only holds if the
    // view came from the compact layout.
    return (TeamSpinnerSelectedItemCompactBinding)bind(component, view, R.layout.team_spinner_selected_item_compact);
  }
}

/*
 * Gives typed access to the teams_drawer_layout views, a RecyclerView and a FrameLayout container,
 * with no bindable variables. A caller gets an instance by inflating the layout through a static
 * inflate method, or by wrapping views already inflated from it with bind. The caller has to fill
 * the recycler view itself, since the binding holds no data.
 */
package mlb.atbat.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mlb.atbat.uicomponents.R;

public abstract class TeamsDrawerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView teamsRecyclerView;

  @NonNull
  public final FrameLayout teamsViewListContainer;

  /**
   * Keeps the two views the subclass has already found. The local field count tells the base class
   * how many observable fields to watch.
   */
  protected TeamsDrawerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView teamsRecyclerView, FrameLayout teamsViewListContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teamsRecyclerView = teamsRecyclerView;
    this.teamsViewListContainer = teamsViewListContainer;
  }

  /**
   * Inflates the drawer layout with the default binding component. When attachToRoot is false,
   * root is used only for layout parameters.
   */
  @NonNull
  public static TeamsDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TeamsDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TeamsDrawerLayoutBinding>inflateInternal(inflater, R.layout.teams_drawer_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach. The caller must add the root view to a hierarchy.
   */
  @NonNull
  public static TeamsDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TeamsDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TeamsDrawerLayoutBinding>inflateInternal(inflater, R.layout.teams_drawer_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from teams_drawer_layout, using the default binding component.
   */
  @NonNull
  public static TeamsDrawerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TeamsDrawerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which requires the view to come from teams_drawer_layout.
    return (TeamsDrawerLayoutBinding)bind(component, view, R.layout.teams_drawer_layout);
  }
}

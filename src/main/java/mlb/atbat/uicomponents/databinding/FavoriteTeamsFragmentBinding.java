/*
 * Declares the view handles of the favourite-teams screen and its one variable, a
 * FavoriteTeamsViewModel, and inflates R.layout.favorite_teams_fragment with the default binding
 * component. The subclass constructor passes the six views in. getViewModel returns whatever
 * mViewModel holds, and because the field is protected, only this class and its subclasses can
 * assign it.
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
 * Binds favorite_teams_fragment: the team list, the continue button shown during onboarding, and
 * the header views. The view model supplies the list and the onboarding flag.
 */
public abstract class FavoriteTeamsFragmentBinding extends ViewDataBinding {
  /**
   * Each view handle is final and assigned once in the constructor, so it stays tied to the
   * inflated layout for the binding's life.
   */
  @NonNull
  public final View favoriteTeamDivider;

  @NonNull
  public final android.widget.TextView favoriteTeamSubtitle;

  @NonNull
  public final android.widget.TextView favoriteTeamTitle;

  @NonNull
  public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton favoriteTeamsFab;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView favoriteTeamsRecyclerView;

  @NonNull
  public final androidx.core.widget.NestedScrollView favoriteTeamsScrollview;

  /**
   * This field is nullable: it stays null until a subclass stores a model, and getViewModel
   * returns that null.
   */
  @Nullable
  protected mlb.atbat.viewmodel.FavoriteTeamsViewModel mViewModel;

  /**
   * The views come in a fixed order: divider, subtitle, title, fab, recycler view, scroll view.
   * Callers must keep that order, because subtitle and title are both TextView and a swap would
   * still compile.
   */
  protected FavoriteTeamsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View favoriteTeamDivider, android.widget.TextView favoriteTeamSubtitle,
      android.widget.TextView favoriteTeamTitle,
      com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton favoriteTeamsFab,
      androidx.recyclerview.widget.RecyclerView favoriteTeamsRecyclerView,
      androidx.core.widget.NestedScrollView favoriteTeamsScrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteTeamDivider = favoriteTeamDivider;
    this.favoriteTeamSubtitle = favoriteTeamSubtitle;
    this.favoriteTeamTitle = favoriteTeamTitle;
    this.favoriteTeamsFab = favoriteTeamsFab;
    this.favoriteTeamsRecyclerView = favoriteTeamsRecyclerView;
    this.favoriteTeamsScrollview = favoriteTeamsScrollview;
  }

  /**
   * This method is abstract, so the subclass decides how a new model is recorded and passed on to
   * the views.
   */
  public abstract void setViewModel(@Nullable mlb.atbat.viewmodel.FavoriteTeamsViewModel viewModel);

  @Nullable
  public mlb.atbat.viewmodel.FavoriteTeamsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FavoriteTeamsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FavoriteTeamsFragmentBinding>inflateInternal(inflater, R.layout.favorite_teams_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteTeamsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must add the root itself.
    return ViewDataBinding.<FavoriteTeamsFragmentBinding>inflateInternal(inflater, R.layout.favorite_teams_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }
}

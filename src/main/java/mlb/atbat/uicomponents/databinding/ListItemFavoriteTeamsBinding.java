/*
 * Base binding type for the list_item_favorite_teams row layout. It exposes the row's container, a
 * text guideline, the common-name, location and counter TextViews and the logo and star
 * ImageViews. It also holds three bindable variables: a FavoriteTeamsAdapter handler, the Team
 * shown and a logo tint formatter string. The setters are abstract and supplied by the subclass
 * that inflate and bind create, and the getters return the stored fields unchanged. All inflate
 * overloads load R.layout.list_item_favorite_teams, and the shorter forms use DataBindingUtil's
 * default component.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mlb.atbat.adapter.FavoriteTeamsAdapter;
import mlb.atbat.domain.model.Team;
import mlb.atbat.uicomponents.R;

public abstract class ListItemFavoriteTeamsBinding extends ViewDataBinding {

  /**
   * Null until setHandler runs; the getter returns whatever reference was last set.
   */
  @Bindable
  protected FavoriteTeamsAdapter mHandler;

  /**
   * The row's data item, which is null until setTeam runs.
   */
  @Bindable
  protected Team mTeam;

  /**
   * Kept exactly as given; this class neither reads nor parses it.
   */
  @Bindable
  protected String mLogoTintFormatter;

  protected ListItemFavoriteTeamsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView favoriteTeamCommonName,
      ConstraintLayout favoriteTeamContainer, TextView favoriteTeamCounter,
      ImageView favoriteTeamImage, TextView favoriteTeamLocation, ImageView favoriteTeamStar,
      Guideline favoriteTeamTextGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteTeamCommonName = favoriteTeamCommonName;
    this.favoriteTeamContainer = favoriteTeamContainer;
    this.favoriteTeamCounter = favoriteTeamCounter;
    this.favoriteTeamImage = favoriteTeamImage;
    this.favoriteTeamLocation = favoriteTeamLocation;
    this.favoriteTeamStar = favoriteTeamStar;
    this.favoriteTeamTextGuideline = favoriteTeamTextGuideline;
  }

  public abstract void setHandler(@Nullable FavoriteTeamsAdapter handler);

  @Nullable
  public FavoriteTeamsAdapter getHandler() {
    return mHandler;
  }

  public abstract void setTeam(@Nullable Team team);

  @Nullable
  public Team getTeam() {
    return mTeam;
  }

  public abstract void setLogoTintFormatter(@Nullable String logoTintFormatter);

  @Nullable
  public String getLogoTintFormatter() {
    return mLogoTintFormatter;
  }

  @NonNull
  public static ListItemFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given with attachToRoot false, root only supplies layout parameters, and the
    // row is returned unattached.
    return ViewDataBinding.<ListItemFavoriteTeamsBinding>inflateInternal(inflater, R.layout.list_item_favorite_teams, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent at all, so the row gets no layout parameters from a container.
    return ViewDataBinding.<ListItemFavoriteTeamsBinding>inflateInternal(inflater, R.layout.list_item_favorite_teams, null, false, component);
  }

  public static ListItemFavoriteTeamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemFavoriteTeamsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from list_item_favorite_teams.
    return (ListItemFavoriteTeamsBinding)bind(component, view, R.layout.list_item_favorite_teams);
  }

  @NonNull
  public final TextView favoriteTeamCommonName;

  @NonNull
  public final ConstraintLayout favoriteTeamContainer;

  @NonNull
  public final TextView favoriteTeamCounter;

  @NonNull
  public final ImageView favoriteTeamImage;

  @NonNull
  public final TextView favoriteTeamLocation;

  @NonNull
  public final ImageView favoriteTeamStar;

  /**
   * A ConstraintLayout helper used for positioning; it is not drawn as a visible view.
   */
  @NonNull
  public final Guideline favoriteTeamTextGuideline;
}

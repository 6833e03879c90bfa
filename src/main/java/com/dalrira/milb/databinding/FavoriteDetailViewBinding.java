/*
 * Wraps the favorite detail layout in an object whose fields hold its text, image and layout
 * views. The inflate overloads create the tree and hand it to bind, which checks the required
 * children one by one and throws on the first one missing. Here the root also serves as one of the
 * named views, so it is stored under two fields.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class FavoriteDetailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favTeamDescription;

  @NonNull
  public final TextView favoriteTeam;

  @NonNull
  public final ImageView favoritesLogo;

  @NonNull
  public final TextView favoritesTeamHeader;

  /**
   * The same object as rootView, not a separate child, so this field and getRoot() refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout favoritesView;

  @NonNull
  public final ImageView handle;

  private FavoriteDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView favTeamDescription, @NonNull TextView favoriteTeam,
      @NonNull ImageView favoritesLogo, @NonNull TextView favoritesTeamHeader,
      @NonNull ConstraintLayout favoritesView, @NonNull ImageView handle) {
    this.rootView = rootView;
    this.favTeamDescription = favTeamDescription;
    this.favoriteTeam = favoriteTeam;
    this.favoritesLogo = favoritesLogo;
    this.favoritesTeamHeader = favoritesTeamHeader;
    this.favoritesView = favoritesView;
    this.handle = handle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters fit the parent type; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.favorite_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteDetailViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run from fav_team_description to handle in this order, and the error reports the
      // earliest one that is missing.
      id = R.id.fav_team_description;
      TextView favTeamDescription = ViewBindings.findChildViewById(rootView, id);
      if (favTeamDescription == null) {
        break missingId;
      }

      id = R.id.favorite_team;
      TextView favoriteTeam = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTeam == null) {
        break missingId;
      }

      id = R.id.favorites_logo;
      ImageView favoritesLogo = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLogo == null) {
        break missingId;
      }

      id = R.id.favorites_team_header;
      TextView favoritesTeamHeader = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTeamHeader == null) {
        break missingId;
      }

      // Taken from the root itself instead of looked up, so it sets no id and can never be the one
      // the error names; a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout favoritesView = (ConstraintLayout) rootView;

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      // Reached only when all five lookups have found a view, so every field of the result is
      // non-null.
      return new FavoriteDetailViewBinding((ConstraintLayout) rootView, favTeamDescription,
          favoriteTeam, favoritesLogo, favoritesTeamHeader, favoritesView, handle);
    }
    // The message carries the full resource name of the failing id, such as the package:id/handle
    // form when handle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the favorite grid layout, whose one required child is a RecyclerView under a
 * ConstraintLayout root. Callers inflate through either overload or pass an existing tree to bind,
 * which returns the binding or throws when the list view is absent.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class FavoriteGridViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once constructed, since bind throws before building the binding if this view is not
   * found.
   */
  @NonNull
  public final RecyclerView favoriteGridView;

  private FavoriteGridViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoriteGridView) {
    this.rootView = rootView;
    this.favoriteGridView = favoriteGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only sizes the layout parameters for it; attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.favorite_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteGridViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.favorite_grid_view;
      // A view of another class under this id fails the assignment with ClassCastException rather
      // than reaching the null check.
      RecyclerView favoriteGridView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGridView == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view message.
      return new FavoriteGridViewBinding((ConstraintLayout) rootView, favoriteGridView);
    }
    // With a single lookup the id here is always favorite_grid_view, whose resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

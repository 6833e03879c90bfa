/*
 * Binds the four required child views of the fragment_favorite_picker layout to typed fields.
 * inflate creates the layout unattached, optionally adds it to the parent, and hands the root to
 * bind. bind checks each view by id in order and throws, naming the first one that is absent.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class FragmentFavoritePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favoritePickerFragment;

  @NonNull
  public final TextView favoritesText;

  /**
   * A nested ConstraintLayout inside the root, not the root itself, which is held separately in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout favoritesToolbar;

  @NonNull
  public final Button nextMyTeams;

  private FragmentFavoritePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoritePickerFragment, @NonNull TextView favoritesText,
      @NonNull ConstraintLayout favoritesToolbar, @NonNull Button nextMyTeams) {
    this.rootView = rootView;
    this.favoritePickerFragment = favoritePickerFragment;
    this.favoritesText = favoritesText;
    this.favoritesToolbar = favoritesToolbar;
    this.nextMyTeams = nextMyTeams;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_favorite_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritePickerBinding bind(@NonNull View rootView) {
    // Tracks the id of the first missing child view for the error message.
    int id;
    missingId: {
      id = R.id.favorite_picker_fragment;
      // Checked in the order favorite_picker_fragment, favorites_text, favorites_toolbar,
      // next_my_teams, so if favorites_text and next_my_teams were both missing, only
      // favorites_text would be named.
      RecyclerView favoritePickerFragment = ViewBindings.findChildViewById(rootView, id);
      if (favoritePickerFragment == null) {
        break missingId;
      }

      id = R.id.favorites_text;
      TextView favoritesText = ViewBindings.findChildViewById(rootView, id);
      if (favoritesText == null) {
        break missingId;
      }

      id = R.id.favorites_toolbar;
      ConstraintLayout favoritesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (favoritesToolbar == null) {
        break missingId;
      }

      id = R.id.next_my_teams;
      Button nextMyTeams = ViewBindings.findChildViewById(rootView, id);
      if (nextMyTeams == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root, and since all four
      // children were found, every constructor argument is non-null.
      return new FragmentFavoritePickerBinding((ConstraintLayout) rootView, favoritePickerFragment,
          favoritesText, favoritesToolbar, nextMyTeams);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return promise, because no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

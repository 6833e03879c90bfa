/*
 * Gives typed access to the views of the teampage_more_layout layout, a ConstraintLayout holding a
 * RecyclerView and a text view. Both inflate overloads inflate the layout and delegate to bind.
 * bind looks up the two children in order and either returns the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class TeampageMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView teamMoreRecyclerView;

  @NonNull
  public final TextView teamMoreTextview;

  private TeampageMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView teamMoreRecyclerView, @NonNull TextView teamMoreTextview) {
    this.rootView = rootView;
    this.teamMoreRecyclerView = teamMoreRecyclerView;
    this.teamMoreTextview = teamMoreTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeampageMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeampageMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView attaches it, which requires a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.teampage_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeampageMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Searches team_more_recycler_view and then team_more_textview, setting id before each so a
    // break names the absent one.
    missingId: {
      id = R.id.team_more_recycler_view;
      RecyclerView teamMoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamMoreRecyclerView == null) {
        break missingId;
      }

      id = R.id.team_more_textview;
      TextView teamMoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (teamMoreTextview == null) {
        break missingId;
      }

      // Casting the root happens only after both children are found.
      return new TeampageMoreLayoutBinding((ConstraintLayout) rootView, teamMoreRecyclerView,
          teamMoreTextview);
    }
    // Reached only through a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

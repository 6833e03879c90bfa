/*
 * Binds the all-teams picker layout. inflate builds the tree from
 * R.layout.fragment_team_picker_all_teams, and bind fetches its single RecyclerView. A binding is
 * returned only when that view exists and the root is a ConstraintLayout.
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

public final class FragmentTeamPickerAllTeamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView teamPickerAllTeamsRecycler;

  private FragmentTeamPickerAllTeamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView teamPickerAllTeamsRecycler) {
    this.rootView = rootView;
    this.teamPickerAllTeamsRecycler = teamPickerAllTeamsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamPickerAllTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamPickerAllTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_team_picker_all_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamPickerAllTeamsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // With only one lookup, the error path can only ever name team_picker_all_teams_recycler.
    missingId: {
      id = R.id.team_picker_all_teams_recycler;
      RecyclerView teamPickerAllTeamsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerAllTeamsRecycler == null) {
        break missingId;
      }

      // The root is cast after the lookup succeeds. A root of another class throws
      // ClassCastException.
      return new FragmentTeamPickerAllTeamsBinding((ConstraintLayout) rootView,
          teamPickerAllTeamsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

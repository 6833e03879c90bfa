/*
 * Binds the linescore_item layout, a ConstraintLayout holding away runs, a header and home runs as
 * text views. inflate creates the tree unattached, optionally adds it to the parent, then bind
 * looks up the three views and either builds the binding or throws naming the first missing id.
 * Each inflate call builds a new tree, so each call yields separate view objects.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

@SuppressWarnings("usage")
public final class LinescoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scoreboardLinescoreAwayRuns;

  @NonNull
  public final TextView scoreboardLinescoreHeader;

  @NonNull
  public final TextView scoreboardLinescoreHomeRuns;

  private LinescoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scoreboardLinescoreAwayRuns, @NonNull TextView scoreboardLinescoreHeader,
      @NonNull TextView scoreboardLinescoreHomeRuns) {
    this.rootView = rootView;
    this.scoreboardLinescoreAwayRuns = scoreboardLinescoreAwayRuns;
    this.scoreboardLinescoreHeader = scoreboardLinescoreHeader;
    this.scoreboardLinescoreHomeRuns = scoreboardLinescoreHomeRuns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinescoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflation has no parent to derive layout params for the root, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinescoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linescore_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinescoreItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    // Lookup order is away runs, header, home runs; when the header is absent, id already holds
    // scoreboard_linescore_header's id and the home runs lookup is never attempted.
    missingId: {
      id = R.id.scoreboard_linescore_away_runs;
      TextView scoreboardLinescoreAwayRuns = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardLinescoreAwayRuns == null) {
        break missingId;
      }

      id = R.id.scoreboard_linescore_header;
      TextView scoreboardLinescoreHeader = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardLinescoreHeader == null) {
        break missingId;
      }

      id = R.id.scoreboard_linescore_home_runs;
      TextView scoreboardLinescoreHomeRuns = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardLinescoreHomeRuns == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; bind given another root type
      // throws ClassCastException here even when all three children were found.
      return new LinescoreItemBinding((ConstraintLayout) rootView, scoreboardLinescoreAwayRuns,
          scoreboardLinescoreHeader, scoreboardLinescoreHomeRuns);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

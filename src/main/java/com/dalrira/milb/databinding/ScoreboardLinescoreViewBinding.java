/*
 * Wraps the scoreboard_linescore_view layout and exposes its root ConstraintLayout twice, as the
 * root and as scoreboardFooterContainer, plus the RecyclerView scoreboard_linescore_tablelayout.
 * The inflate overloads create the layout and delegate to bind. bind casts the root, looks up the
 * RecyclerView, and throws naming its ID if that view is absent.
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

public final class ScoreboardLinescoreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout scoreboardFooterContainer;

  @NonNull
  public final RecyclerView scoreboardLinescoreTablelayout;

  private ScoreboardLinescoreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout scoreboardFooterContainer,
      @NonNull RecyclerView scoreboardLinescoreTablelayout) {
    this.rootView = rootView;
    this.scoreboardFooterContainer = scoreboardFooterContainer;
    this.scoreboardLinescoreTablelayout = scoreboardLinescoreTablelayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardLinescoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardLinescoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.scoreboard_linescore_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardLinescoreViewBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the footer container.
    ConstraintLayout scoreboardFooterContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.scoreboard_linescore_tablelayout;
      RecyclerView scoreboardLinescoreTablelayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardLinescoreTablelayout == null) {
        break missingId;
      }

      return new ScoreboardLinescoreViewBinding((ConstraintLayout) rootView,
          scoreboardFooterContainer, scoreboardLinescoreTablelayout);
    }
    // The only possible missing ID here is scoreboard_linescore_tablelayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

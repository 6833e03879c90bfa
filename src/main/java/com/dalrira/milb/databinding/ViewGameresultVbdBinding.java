/*
 * Wraps the view_gameresult_vbd layout: a root cast to ConstraintLayout, holding a Button
 * archive_button and a TextView gameresult_matchup_title. inflate builds the views, optionally
 * adds them to a parent, and hands the root to bind. bind finds both children in that order and
 * throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class ViewGameresultVbdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button archiveButton;

  @NonNull
  public final TextView gameresultMatchupTitle;

  /**
   * Refers to the root itself: bind casts rootView and stores the same object here and in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout gameresultView;

  private ViewGameresultVbdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button archiveButton, @NonNull TextView gameresultMatchupTitle,
      @NonNull ConstraintLayout gameresultView) {
    this.rootView = rootView;
    this.archiveButton = archiveButton;
    this.gameresultMatchupTitle = gameresultMatchupTitle;
    this.gameresultView = gameresultView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameresultVbdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameresultVbdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that parent only shapes the layout parameters; addView
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_gameresult_vbd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameresultVbdBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // archive_button is looked up before gameresult_matchup_title, so if both are absent the
      // exception names archive_button.
      id = R.id.archive_button;
      Button archiveButton = ViewBindings.findChildViewById(rootView, id);
      if (archiveButton == null) {
        break missingId;
      }

      id = R.id.gameresult_matchup_title;
      TextView gameresultMatchupTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameresultMatchupTitle == null) {
        break missingId;
      }

      // The cast comes only after both lookups succeed, so a missing child is reported before a
      // root of the wrong type is noticed.
      ConstraintLayout gameresultView = (ConstraintLayout) rootView;

      return new ViewGameresultVbdBinding((ConstraintLayout) rootView, archiveButton,
          gameresultMatchupTitle, gameresultView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the team_picker_news_footer layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, so getRoot returns that type and bind casts to it. inflate builds the tree
 * from the layout and hands it to bind, which looks up the gap view, the button and the label by
 * id in that order. The first absent id stops the lookups and is reported in a
 * NullPointerException, so a returned instance has all three fields set.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrira.milb.R;

public final class TeamPickerNewsFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under team_picker_news_footer_bottom_gap satisfies
   * bind.
   */
  @NonNull
  public final View teamPickerNewsFooterBottomGap;

  /**
   * A Material Components button; the view under this id must be a MaterialButton or bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton teamPickerNewsFooterButton;

  @NonNull
  public final TextView teamPickerNewsFooterLabel;

  private TeamPickerNewsFooterBinding(@NonNull LinearLayout rootView,
      @NonNull View teamPickerNewsFooterBottomGap,
      @NonNull MaterialButton teamPickerNewsFooterButton,
      @NonNull TextView teamPickerNewsFooterLabel) {
    this.rootView = rootView;
    this.teamPickerNewsFooterBottomGap = teamPickerNewsFooterBottomGap;
    this.teamPickerNewsFooterButton = teamPickerNewsFooterButton;
    this.teamPickerNewsFooterLabel = teamPickerNewsFooterLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamPickerNewsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamPickerNewsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_picker_news_footer, parent, false);
    // A true flag needs a non-null parent, because addView is called on it. The root is added only
    // after inflation, so the return value wraps the footer rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamPickerNewsFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.team_picker_news_footer_bottom_gap;
      View teamPickerNewsFooterBottomGap = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerNewsFooterBottomGap == null) {
        break missingId;
      }

      id = R.id.team_picker_news_footer_button;
      MaterialButton teamPickerNewsFooterButton = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerNewsFooterButton == null) {
        break missingId;
      }

      id = R.id.team_picker_news_footer_label;
      TextView teamPickerNewsFooterLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerNewsFooterLabel == null) {
        break missingId;
      }

      return new TeamPickerNewsFooterBinding((LinearLayout) rootView, teamPickerNewsFooterBottomGap,
          teamPickerNewsFooterButton, teamPickerNewsFooterLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

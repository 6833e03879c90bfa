/*
 * Wraps the team_picker_item_view layout: a check box, an icon and a title inside a
 * ConstraintLayout root. The inflate overloads inflate the layout and call bind. bind finds the
 * three children by id in order and throws NullPointerException naming the first one that is
 * absent, so all three fields of a returned instance are non-null. Each call to bind creates a new
 * holder tied to one view tree.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dalrira.milb.R;

public final class TeamPickerItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material Components check box, so the view under team_picker_item_check must be a
   * MaterialCheckBox; a plain CheckBox there makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialCheckBox teamPickerItemCheck;

  @NonNull
  public final ImageView teamPickerItemIcon;

  @NonNull
  public final TextView teamPickerItemTitle;

  private TeamPickerItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox teamPickerItemCheck, @NonNull ImageView teamPickerItemIcon,
      @NonNull TextView teamPickerItemTitle) {
    this.rootView = rootView;
    this.teamPickerItemCheck = teamPickerItemCheck;
    this.teamPickerItemIcon = teamPickerItemIcon;
    this.teamPickerItemTitle = teamPickerItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamPickerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamPickerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is done separately below, so
    // the method still returns a binding on the inflated row itself.
    View root = inflater.inflate(R.layout.team_picker_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamPickerItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first: if both this id and team_picker_item_title are absent, the message names
      // team_picker_item_check.
      id = R.id.team_picker_item_check;
      MaterialCheckBox teamPickerItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerItemCheck == null) {
        break missingId;
      }

      id = R.id.team_picker_item_icon;
      ImageView teamPickerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerItemIcon == null) {
        break missingId;
      }

      id = R.id.team_picker_item_title;
      TextView teamPickerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerItemTitle == null) {
        break missingId;
      }

      return new TeamPickerItemViewBinding((ConstraintLayout) rootView, teamPickerItemCheck,
          teamPickerItemIcon, teamPickerItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

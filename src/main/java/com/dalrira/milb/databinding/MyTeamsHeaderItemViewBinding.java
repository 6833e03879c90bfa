/*
 * Wraps a header-row layout with a single title TextView under a ConstraintLayout root. Both
 * inflate overloads end in bind, which finds the title by ID and throws a NullPointerException
 * naming that ID if it is missing.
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

public final class MyTeamsHeaderItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView myTeamsItemTitle;

  private MyTeamsHeaderItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView myTeamsItemTitle) {
    this.rootView = rootView;
    this.myTeamsItemTitle = myTeamsItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamsHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamsHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, is returned for bind; the
    // optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.my_teams_header_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamsHeaderItemViewBinding bind(@NonNull View rootView) {
    // A null result means no view with this ID exists below rootView; the title is required, so
    // binding stops here.
    TextView myTeamsItemTitle = ViewBindings.findChildViewById(rootView, R.id.my_teams_item_title);
    if (myTeamsItemTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.my_teams_item_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException for a root that is not a ConstraintLayout.
    return new MyTeamsHeaderItemViewBinding((ConstraintLayout) rootView, myTeamsItemTitle);
  }
}

/*
 * Gives typed access to the views of the teampage_more_view layout: a ConstraintLayout root
 * wrapping a single text view. Both inflate overloads build the tree and call bind. With only one
 * required child, bind needs no labeled block and throws straight away if more_text is missing.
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

public final class TeampageMoreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout moreConstraintLayout;

  @NonNull
  public final TextView moreText;

  private TeampageMoreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moreConstraintLayout, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.moreConstraintLayout = moreConstraintLayout;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeampageMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeampageMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.teampage_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeampageMoreViewBinding bind(@NonNull View rootView) {
    // Casting first means a root of the wrong type throws ClassCastException before more_text is
    // looked up.
    ConstraintLayout moreConstraintLayout = (ConstraintLayout) rootView;

    int id = R.id.more_text;
    TextView moreText = ViewBindings.findChildViewById(rootView, id);
    if (moreText == null) {
      // Converts the ID to its package:type/entry name so the exception names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TeampageMoreViewBinding((ConstraintLayout) rootView, moreConstraintLayout, moreText);
  }
}

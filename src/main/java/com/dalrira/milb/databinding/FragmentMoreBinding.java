/*
 * Gives typed access to the views of R.layout.fragment_more. Either inflate method builds the view
 * tree and passes its root to bind. bind looks up the toolbar, recycler view, settings button and
 * title under that root, then hands them and the root to the private constructor. Since only bind
 * calls the constructor, an instance exists only when all four children were found and the root is
 * a ConstraintLayout.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout MoreToolBar;

  @NonNull
  public final RecyclerView moreRecyclerview;

  @NonNull
  public final ImageButton moreSettings;

  @NonNull
  public final TextView moreTitle;

  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout MoreToolBar, @NonNull RecyclerView moreRecyclerview,
      @NonNull ImageButton moreSettings, @NonNull TextView moreTitle) {
    this.rootView = rootView;
    this.MoreToolBar = MoreToolBar;
    this.moreRecyclerview = moreRecyclerview;
    this.moreSettings = moreSettings;
    this.moreTitle = moreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but is told not to attach. Attaching happens
    // below only on request, so attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first miss. If both more_recyclerview and
    // more_title are absent, the exception names more_recyclerview and the title is never
    // searched.
    missingId: {
      id = R.id.MoreToolBar;
      ConstraintLayout MoreToolBar = ViewBindings.findChildViewById(rootView, id);
      if (MoreToolBar == null) {
        break missingId;
      }

      id = R.id.more_recyclerview;
      RecyclerView moreRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (moreRecyclerview == null) {
        break missingId;
      }

      id = R.id.more_settings;
      ImageButton moreSettings = ViewBindings.findChildViewById(rootView, id);
      if (moreSettings == null) {
        break missingId;
      }

      id = R.id.more_title;
      TextView moreTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreTitle == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view exception.
      return new FragmentMoreBinding((ConstraintLayout) rootView, MoreToolBar, moreRecyclerview,
          moreSettings, moreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

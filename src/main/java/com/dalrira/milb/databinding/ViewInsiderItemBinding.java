/*
 * Wraps the view_insider_item layout, a root cast to ConstraintLayout that holds one ImageView
 * with ID insider_image_view. inflate creates the layout, optionally adds it to a parent, and
 * passes it to bind. bind finds the image view and casts the root, or throws naming
 * insider_image_view if it is absent.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class ViewInsiderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView insiderImageView;

  private ViewInsiderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView insiderImageView) {
    this.rootView = rootView;
    this.insiderImageView = insiderImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsiderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters from, so they
    // come from whatever container the caller later adds the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsiderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; the view joins it only through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_insider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsiderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.insider_image_view;
      ImageView insiderImageView = ViewBindings.findChildViewById(rootView, id);
      if (insiderImageView == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds; a root that is not a ConstraintLayout then throws
      // ClassCastException from this cast.
      return new ViewInsiderItemBinding((ConstraintLayout) rootView, insiderImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

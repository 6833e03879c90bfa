/*
 * Wraps the view_epg_header layout, whose root is cast to ConstraintLayout and must hold a
 * TextView with ID headline. inflate creates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind returns the binding, or throws with the missing ID's name.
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

public final class ViewEpgHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields; it is an alias,
   * not a separate child.
   */
  @NonNull
  public final ConstraintLayout gameresultView;

  @NonNull
  public final TextView headline;

  private ViewEpgHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gameresultView, @NonNull TextView headline) {
    this.rootView = rootView;
    this.gameresultView = gameresultView;
    this.headline = headline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpgHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpgHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and attaching is left
    // to addView below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_epg_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ViewEpgHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    ConstraintLayout gameresultView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      return new ViewEpgHeaderBinding((ConstraintLayout) rootView, gameresultView, headline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

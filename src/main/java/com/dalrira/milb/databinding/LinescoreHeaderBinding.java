/*
 * Binds the linescore_header layout: inflate builds a ConstraintLayout tree, and bind finds its
 * three text views by id and hands them with the root to the private constructor, which stores
 * them in final fields. A missing view stops binding with a NullPointerException that names it, so
 * a returned binding always carries all three views.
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
public final class LinescoreHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView linescoreHeaderAway;

  @NonNull
  public final TextView linescoreHeaderHome;

  @NonNull
  public final TextView linescoreHeaderTop;

  /**
   * Only reached from bind once all three lookups have succeeded.
   */
  private LinescoreHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView linescoreHeaderAway, @NonNull TextView linescoreHeaderHome,
      @NonNull TextView linescoreHeaderTop) {
    this.rootView = rootView;
    this.linescoreHeaderAway = linescoreHeaderAway;
    this.linescoreHeaderHome = linescoreHeaderHome;
    this.linescoreHeaderTop = linescoreHeaderTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinescoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinescoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; adding the root with addView below keeps bind working on the
    // layout root instead of the parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.linescore_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinescoreHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    // Lookups run away, home, top; if both home and top were missing, id would end up as
    // linescore_header_home's id and only that view would be named.
    missingId: {
      id = R.id.linescore_header_away;
      TextView linescoreHeaderAway = ViewBindings.findChildViewById(rootView, id);
      if (linescoreHeaderAway == null) {
        break missingId;
      }

      id = R.id.linescore_header_home;
      TextView linescoreHeaderHome = ViewBindings.findChildViewById(rootView, id);
      if (linescoreHeaderHome == null) {
        break missingId;
      }

      id = R.id.linescore_header_top;
      TextView linescoreHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (linescoreHeaderTop == null) {
        break missingId;
      }

      return new LinescoreHeaderBinding((ConstraintLayout) rootView, linescoreHeaderAway,
          linescoreHeaderHome, linescoreHeaderTop);
    }
    // getResourceName yields package:id/entry, for example
    // com.dalrira.milb:id/linescore_header_top, which says more in the message than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the scoreboard layout, a ConstraintLayout root holding a single WebView. The inflate
 * overloads produce the root and pass it to bind, which looks up the WebView once. A root without
 * that view makes bind throw a NullPointerException naming the id.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class FragmentScoreboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView scoresWebview;

  /**
   * The constructor is private, so bind is the only source of instances, and it passes the WebView
   * only after finding it.
   */
  private FragmentScoreboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView scoresWebview) {
    this.rootView = rootView;
    this.scoresWebview = scoresWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScoreboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when attaching, the inflater never attaches. Attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scoreboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoreboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.scores_webview;
      // With only one lookup, id here can only be scores_webview when the code breaks to the error
      // path.
      WebView scoresWebview = ViewBindings.findChildViewById(rootView, id);
      if (scoresWebview == null) {
        break missingId;
      }

      return new FragmentScoreboardBinding((ConstraintLayout) rootView, scoresWebview);
    }
    // The name of the missing view comes from the resources of the root it was searched under.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_loading layout. inflate builds the tree and passes its root to bind, which
 * looks up the ad container, logo, message and progress indicator by ID and builds the binding
 * through the private constructor. The root itself doubles as loadingFragmentContainer, so that
 * field and getRoot return the same ConstraintLayout. Any missing child ends in a
 * NullPointerException that names its ID.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalrira.milb.R;

public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loadingAdContainer;

  /**
   * Set from the root view rather than from a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout loadingFragmentContainer;

  @NonNull
  public final ImageView loadingLogo;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final CircularProgressIndicator loadingProgressIndicator;

  private FragmentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loadingAdContainer,
      @NonNull ConstraintLayout loadingFragmentContainer, @NonNull ImageView loadingLogo,
      @NonNull TextView loadingMessage,
      @NonNull CircularProgressIndicator loadingProgressIndicator) {
    this.rootView = rootView;
    this.loadingAdContainer = loadingAdContainer;
    this.loadingFragmentContainer = loadingFragmentContainer;
    this.loadingLogo = loadingLogo;
    this.loadingMessage = loadingMessage;
    this.loadingProgressIndicator = loadingProgressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root, not the parent. The optional
    // attach follows below.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_ad_container;
      FrameLayout loadingAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingAdContainer == null) {
        break missingId;
      }

      // This view is the root itself, so it is cast instead of looked up, and id is left
      // unchanged. If the root is not a ConstraintLayout, this throws ClassCastException rather
      // than reaching the missing-ID path.
      ConstraintLayout loadingFragmentContainer = (ConstraintLayout) rootView;

      id = R.id.loading_logo;
      ImageView loadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogo == null) {
        break missingId;
      }

      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.loading_progress_indicator;
      // The indicator class comes from the Material library. A view of another class under this ID
      // fails the assignment with ClassCastException rather than yielding null.
      CircularProgressIndicator loadingProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressIndicator == null) {
        break missingId;
      }

      return new FragmentLoadingBinding((ConstraintLayout) rootView, loadingAdContainer,
          loadingFragmentContainer, loadingLogo, loadingMessage, loadingProgressIndicator);
    }
    // Reached only when a lookup returned null, with id still holding that view's ID. For example,
    // it holds R.id.loading_message when the logo was found but the message was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

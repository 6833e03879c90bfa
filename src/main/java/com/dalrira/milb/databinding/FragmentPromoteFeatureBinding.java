/*
 * Binds the promote-feature layout to typed references for six child views: a close button, two
 * material buttons, an image and two text views. Every instance comes from bind, reached either
 * directly on an existing root or through the inflate overloads. All seven fields are set once in
 * the private constructor. Callers read the public fields directly and reach the layout itself
 * through getRoot.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrira.milb.R;

public final class FragmentPromoteFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton promoteFeatureCloseButton;

  @NonNull
  public final MaterialButton promoteFeatureGetStartedButton;

  @NonNull
  public final ImageView promoteFeatureImage;

  @NonNull
  public final MaterialButton promoteFeatureLearnMoreButton;

  @NonNull
  public final TextView promoteFeatureMessage;

  @NonNull
  public final TextView promoteFeatureTitle;

  /**
   * The constructor is private, so only bind creates instances, and bind passes a view only after
   * its lookup returned non-null.
   */
  private FragmentPromoteFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton promoteFeatureCloseButton,
      @NonNull MaterialButton promoteFeatureGetStartedButton,
      @NonNull ImageView promoteFeatureImage,
      @NonNull MaterialButton promoteFeatureLearnMoreButton,
      @NonNull TextView promoteFeatureMessage, @NonNull TextView promoteFeatureTitle) {
    this.rootView = rootView;
    this.promoteFeatureCloseButton = promoteFeatureCloseButton;
    this.promoteFeatureGetStartedButton = promoteFeatureGetStartedButton;
    this.promoteFeatureImage = promoteFeatureImage;
    this.promoteFeatureLearnMoreButton = promoteFeatureLearnMoreButton;
    this.promoteFeatureMessage = promoteFeatureMessage;
    this.promoteFeatureTitle = promoteFeatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoteFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and leaves the root detached, for callers that attach
    // it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoteFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up layout params from that
    // container without being added to it. Adding happens only in the branch below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_promote_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoteFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.promote_feature_close_button;
      // The lookups run in id name order, close_button first and title last. When several views
      // are missing, only the first one in that order is named in the exception.
      ImageButton promoteFeatureCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (promoteFeatureCloseButton == null) {
        break missingId;
      }

      id = R.id.promote_feature_get_started_button;
      MaterialButton promoteFeatureGetStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (promoteFeatureGetStartedButton == null) {
        break missingId;
      }

      id = R.id.promote_feature_image;
      ImageView promoteFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (promoteFeatureImage == null) {
        break missingId;
      }

      id = R.id.promote_feature_learn_more_button;
      MaterialButton promoteFeatureLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (promoteFeatureLearnMoreButton == null) {
        break missingId;
      }

      id = R.id.promote_feature_message;
      TextView promoteFeatureMessage = ViewBindings.findChildViewById(rootView, id);
      if (promoteFeatureMessage == null) {
        break missingId;
      }

      id = R.id.promote_feature_title;
      TextView promoteFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoteFeatureTitle == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A missing child is therefore reported
      // before a root that is not a ConstraintLayout could raise a ClassCastException.
      return new FragmentPromoteFeatureBinding((ConstraintLayout) rootView,
          promoteFeatureCloseButton, promoteFeatureGetStartedButton, promoteFeatureImage,
          promoteFeatureLearnMoreButton, promoteFeatureMessage, promoteFeatureTitle);
    }
    // getResourceName turns the id of the failed lookup back into its resource name for the
    // message. For a missing title, that name ends in id/promote_feature_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

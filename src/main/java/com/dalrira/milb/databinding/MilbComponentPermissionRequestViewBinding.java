/*
 * Binds the permission request layout's title, image and description to typed fields. inflate
 * merges the layout into a parent and calls bind on that parent; bind finds the three children by
 * id, in the order description, image, title, and builds the binding only when all are present.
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
import com.dalrira.milb.R;

/**
 * Binding for R.layout.milb_component_permission_request_view, a <merge> layout inflated into the permission view.
 */
public final class MilbComponentPermissionRequestViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView milbDescription;

  @NonNull
  public final ImageView milbImage;

  @NonNull
  public final TextView milbTitle;

  private MilbComponentPermissionRequestViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView milbDescription, @NonNull ImageView milbImage, @NonNull TextView milbTitle) {
    this.rootView = rootView;
    this.milbDescription = milbDescription;
    this.milbImage = milbImage;
    this.milbTitle = milbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilbComponentPermissionRequestViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's root is <merge>, so it is always inflated into parent.
    if (parent == null) {
      // Only reachable when a caller ignores @NonNull, as Java code can.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.milb_component_permission_request_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MilbComponentPermissionRequestViewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still set to the view just searched, so the
    // exception names exactly that view; for example a missing milb_image is reported even if
    // milb_title is missing too.
    missingId: {
      id = R.id.milb_description;
      TextView milbDescription = ViewBindings.findChildViewById(rootView, id);
      if (milbDescription == null) {
        break missingId;
      }

      id = R.id.milb_image;
      ImageView milbImage = ViewBindings.findChildViewById(rootView, id);
      if (milbImage == null) {
        break missingId;
      }

      id = R.id.milb_title;
      TextView milbTitle = ViewBindings.findChildViewById(rootView, id);
      if (milbTitle == null) {
        break missingId;
      }

      // The parent is cast to ConstraintLayout only here, after every lookup succeeded.
      return new MilbComponentPermissionRequestViewBinding((ConstraintLayout) rootView, milbDescription, milbImage, milbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a ConstraintLayout row holding an ImageView and a TextView and exposes both as final
 * fields. inflate creates the layout and passes its root to bind, which finds the two children by
 * ID and throws a NullPointerException naming the first one absent.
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

public final class MoreDetailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreLogoIcon;

  @NonNull
  public final TextView moreMenuItem;

  private MoreDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreLogoIcon, @NonNull TextView moreMenuItem) {
    this.rootView = rootView;
    this.moreLogoIcon = moreLogoIcon;
    this.moreMenuItem = moreMenuItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. Attaching is left to the
    // flag below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.more_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreDetailViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The icon is checked before the text, so when both are missing the error names
    // R.id.more_logo_icon.
    missingId: {
      id = R.id.more_logo_icon;
      ImageView moreLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreLogoIcon == null) {
        break missingId;
      }

      id = R.id.more_menu_item;
      TextView moreMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MoreDetailViewBinding((ConstraintLayout) rootView, moreLogoIcon, moreMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

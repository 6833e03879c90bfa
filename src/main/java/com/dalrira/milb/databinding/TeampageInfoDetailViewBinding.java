/*
 * Gives typed access to the views of the teampage_info_detail_view layout: a ConstraintLayout root
 * with a left-side image and a text view. Both inflate overloads inflate the layout and pass the
 * result to bind. bind checks the two children in order and either returns the binding or throws a
 * NullPointerException naming the first missing ID.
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

public final class TeampageInfoDetailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind sets it by casting the root, not through a lookup.
   */
  @NonNull
  public final ConstraintLayout infoDetailConstraintLayout;

  @NonNull
  public final ImageView infoDetailLeftImage;

  @NonNull
  public final TextView infoDetailText;

  private TeampageInfoDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout infoDetailConstraintLayout,
      @NonNull ImageView infoDetailLeftImage, @NonNull TextView infoDetailText) {
    this.rootView = rootView;
    this.infoDetailConstraintLayout = infoDetailConstraintLayout;
    this.infoDetailLeftImage = infoDetailLeftImage;
    this.infoDetailText = infoDetailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeampageInfoDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeampageInfoDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.teampage_info_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeampageInfoDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID under search, so a break leaves it naming info_detail_left_image or, if that
    // one was found, info_detail_text.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before either
      // lookup.
      ConstraintLayout infoDetailConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.info_detail_left_image;
      ImageView infoDetailLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailLeftImage == null) {
        break missingId;
      }

      id = R.id.info_detail_text;
      TextView infoDetailText = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailText == null) {
        break missingId;
      }

      return new TeampageInfoDetailViewBinding((ConstraintLayout) rootView,
          infoDetailConstraintLayout, infoDetailLeftImage, infoDetailText);
    }
    // Reached only through a break; builds the message from the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

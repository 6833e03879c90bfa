/*
 * Gives typed access to the views of the teampage_info_layout layout, a ConstraintLayout holding a
 * header text and a RecyclerView. The inflate overloads create the tree and call bind. bind
 * requires both children and either returns the binding or throws a NullPointerException naming
 * the missing one.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class TeampageInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoHeaderText;

  @NonNull
  public final RecyclerView infoRecyclerView;

  private TeampageInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoHeaderText, @NonNull RecyclerView infoRecyclerView) {
    this.rootView = rootView;
    this.infoHeaderText = infoHeaderText;
    this.infoRecyclerView = infoRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeampageInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeampageInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView handles that, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.teampage_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeampageInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // info_header_text is checked before info_recycler_view, and each ID is stored first, so the
    // earlier missing view is the one reported.
    missingId: {
      id = R.id.info_header_text;
      TextView infoHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (infoHeaderText == null) {
        break missingId;
      }

      id = R.id.info_recycler_view;
      RecyclerView infoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (infoRecyclerView == null) {
        break missingId;
      }

      // The cast follows both lookups, so a root of another type surfaces only after both children
      // are found.
      return new TeampageInfoLayoutBinding((ConstraintLayout) rootView, infoHeaderText,
          infoRecyclerView);
    }
    // Reached only through a break; resolves the failing ID to its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

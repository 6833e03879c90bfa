/*
 * Binds the views of the fragment_insider layout to typed fields. inflate builds the view tree
 * from the layout, optionally adds it to a parent, then hands the root to bind. bind looks up the
 * header text, the list and the skeleton loader by ID and passes them to the private constructor.
 * Callers then read the public fields and use getRoot as the top of the tree. A missing child
 * makes bind throw rather than return a partly filled binding.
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
import com.dalrira.milb.ui.components.loading.MilbComponentLoaderInsiderSectionView;

public final class FragmentInsiderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView insiderHeaderText;

  @NonNull
  public final RecyclerView insiderRecyclerView;

  /**
   * The loader is a custom view class, so if the layout puts a view of another class under this
   * ID, bind fails the assignment with a ClassCastException instead of getting null.
   */
  @NonNull
  public final MilbComponentLoaderInsiderSectionView insiderSkeletonLoader;

  private FragmentInsiderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView insiderHeaderText, @NonNull RecyclerView insiderRecyclerView,
      @NonNull MilbComponentLoaderInsiderSectionView insiderSkeletonLoader) {
    this.rootView = rootView;
    this.insiderHeaderText = insiderHeaderText;
    this.insiderRecyclerView = insiderRecyclerView;
    this.insiderSkeletonLoader = insiderSkeletonLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout's own root rather than the parent,
    // which is what bind needs. The parent still supplies the root's layout parameters. Attaching,
    // when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_insider, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly. The
    // one-argument overload passes null and false, so nothing is added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsiderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the missing view's ID. Lookups run in the order shown, so only the first missing ID is
    // named.
    missingId: {
      id = R.id.insider_header_text;
      TextView insiderHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (insiderHeaderText == null) {
        break missingId;
      }

      id = R.id.insider_recycler_view;
      RecyclerView insiderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (insiderRecyclerView == null) {
        break missingId;
      }

      id = R.id.insider_skeleton_loader;
      MilbComponentLoaderInsiderSectionView insiderSkeletonLoader = ViewBindings.findChildViewById(rootView, id);
      if (insiderSkeletonLoader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another class fails
      // here with a ClassCastException.
      return new FragmentInsiderBinding((ConstraintLayout) rootView, insiderHeaderText,
          insiderRecyclerView, insiderSkeletonLoader);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

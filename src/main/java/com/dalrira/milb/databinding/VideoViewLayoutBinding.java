/*
 * Gives typed access to the views of the video_view_layout layout: a FrameLayout root holding a
 * media3 PlayerView. Both inflate overloads inflate the layout and call bind. bind requires the
 * player view and throws a NullPointerException naming video_viewer if it is absent.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class VideoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only required child; a view with this ID that is not a PlayerView fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final PlayerView videoViewer;

  private VideoViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull PlayerView videoViewer) {
    this.rootView = rootView;
    this.videoViewer = videoViewer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewLayoutBinding bind(@NonNull View rootView) {
    // findChildViewById searches beneath the root, so a root that itself carries video_viewer does
    // not satisfy this check.
    int id = R.id.video_viewer;
    PlayerView videoViewer = ViewBindings.findChildViewById(rootView, id);
    if (videoViewer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child is found, so a missing player view is reported ahead
    // of a root that is not a FrameLayout.
    return new VideoViewLayoutBinding((FrameLayout) rootView, videoViewer);
  }
}

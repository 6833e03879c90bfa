/*
 * Wraps the fragment_jsbridge_webview layout, whose only required child is the JsBridgeWebView.
 * inflate builds the tree and calls bind, which finds that web view by ID and stores it with the
 * ConstraintLayout root. If the view is missing, bind throws instead of returning a binding.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;
import com.dalrira.milb.ui.webview.jsbridge.JsBridgeWebView;

public final class FragmentJsbridgeWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JsBridgeWebView webview;

  private FragmentJsbridgeWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull JsBridgeWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJsbridgeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJsbridgeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout's own root; the parent still gives that root
    // its layout parameters, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_jsbridge_webview, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJsbridgeWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With a single lookup, the block can only exit early with id equal to R.id.webview.
    missingId: {
      id = R.id.webview;
      JsBridgeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Casting the root means the layout's top element must be a ConstraintLayout, or this throws
      // ClassCastException.
      return new FragmentJsbridgeWebviewBinding((ConstraintLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

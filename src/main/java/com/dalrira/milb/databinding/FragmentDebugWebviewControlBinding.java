/*
 * Binds a small debug layout with a header text, a text field for a web address and a button to
 * open it. The inflate overloads build the tree and call bind, which finds the three children in
 * order. Either all three are returned in a binding or a NullPointerException names the first
 * missing id.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class FragmentDebugWebviewControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button openWebviewButton;

  @NonNull
  public final TextView openWebviewHeader;

  /**
   * An EditText, so a caller can read the typed address from it; bind makes sure it is present
   * before the binding exists.
   */
  @NonNull
  public final EditText webviewUrlInput;

  private FragmentDebugWebviewControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button openWebviewButton, @NonNull TextView openWebviewHeader,
      @NonNull EditText webviewUrlInput) {
    this.rootView = rootView;
    this.openWebviewButton = openWebviewButton;
    this.openWebviewHeader = openWebviewHeader;
    this.webviewUrlInput = webviewUrlInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugWebviewControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not built until the caller adds the
    // root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugWebviewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout parameters only, and the addView call below does the attaching;
    // a null parent with attachToParent true cannot be attached.
    View root = inflater.inflate(R.layout.fragment_debug_webview_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugWebviewControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if the button and the input field were both missing, the message would
      // name open_webview_button.
      id = R.id.open_webview_button;
      Button openWebviewButton = ViewBindings.findChildViewById(rootView, id);
      if (openWebviewButton == null) {
        break missingId;
      }

      id = R.id.open_webview_header;
      TextView openWebviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (openWebviewHeader == null) {
        break missingId;
      }

      id = R.id.webview_url_input;
      EditText webviewUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (webviewUrlInput == null) {
        break missingId;
      }

      // Runs only once all three lookups have succeeded; the root cast can still throw
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDebugWebviewControlBinding((ConstraintLayout) rootView, openWebviewButton,
          openWebviewHeader, webviewUrlInput);
    }
    // The resource name for the failing id, such as the package:id/webview_url_input form,
    // completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

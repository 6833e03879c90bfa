/*
 * Gives typed access to R.layout.fragment_onboard_notification_prompt, whose root is a FrameLayout
 * holding two buttons and two text views. inflate builds the tree and passes the root to bind.
 * bind verifies all four children before the private constructor stores them. Callers holding an
 * already inflated tree can call bind directly and skip inflation.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class FragmentOnboardNotificationPromptBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, not ConstraintLayout, and getRoot returns that narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button notificationPromptCta;

  @NonNull
  public final Button notificationPromptDismiss;

  @NonNull
  public final TextView notificationPromptMessage;

  @NonNull
  public final TextView notificationPromptTitle;

  private FragmentOnboardNotificationPromptBinding(@NonNull FrameLayout rootView,
      @NonNull Button notificationPromptCta, @NonNull Button notificationPromptDismiss,
      @NonNull TextView notificationPromptMessage, @NonNull TextView notificationPromptTitle) {
    this.rootView = rootView;
    this.notificationPromptCta = notificationPromptCta;
    this.notificationPromptDismiss = notificationPromptDismiss;
    this.notificationPromptMessage = notificationPromptMessage;
    this.notificationPromptTitle = notificationPromptTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardNotificationPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from. The root's XML
    // layout attributes then take no effect until it is added somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardNotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly. When
    // it is false, the root is returned unattached.
    View root = inflater.inflate(R.layout.fragment_onboard_notification_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardNotificationPromptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order cta, dismiss, message, title. A layout missing both the dismiss
      // button and the title reports notification_prompt_dismiss.
      id = R.id.notification_prompt_cta;
      Button notificationPromptCta = ViewBindings.findChildViewById(rootView, id);
      if (notificationPromptCta == null) {
        break missingId;
      }

      id = R.id.notification_prompt_dismiss;
      Button notificationPromptDismiss = ViewBindings.findChildViewById(rootView, id);
      if (notificationPromptDismiss == null) {
        break missingId;
      }

      id = R.id.notification_prompt_message;
      // The assignment casts the generic result. A view with this id of another type throws
      // ClassCastException here.
      TextView notificationPromptMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationPromptMessage == null) {
        break missingId;
      }

      id = R.id.notification_prompt_title;
      TextView notificationPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationPromptTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the child checks. A root of another type throws
      // ClassCastException only once all children were found.
      return new FragmentOnboardNotificationPromptBinding((FrameLayout) rootView,
          notificationPromptCta, notificationPromptDismiss, notificationPromptMessage,
          notificationPromptTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

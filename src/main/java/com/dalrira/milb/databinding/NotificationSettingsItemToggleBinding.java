/*
 * Binds the views of the notification_settings_item_toggle layout to typed fields, so callers
 * reach the switch, icon, label and spacer views without repeated lookups. Either inflate overload
 * creates the layout and passes its root to bind. bind finds the six child views in a fixed order
 * and hands them to the private constructor, and it also accepts a root that was inflated
 * elsewhere. The instance holds only final references, so it stays tied to the one view tree it
 * was built from, and getRoot returns that tree's top ConstraintLayout.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.dalrira.milb.R;

public final class NotificationSettingsItemToggleBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialSwitch notificationSettingsItemToggle;

  @NonNull
  public final FrameLayout notificationSettingsItemToggleContainer;

  @NonNull
  public final ImageView notificationSettingsItemToggleIcon;

  @NonNull
  public final View notificationSettingsItemToggleSeparator;

  @NonNull
  public final View notificationSettingsItemToggleStartGap;

  @NonNull
  public final TextView notificationSettingsItemToggleText;

  private NotificationSettingsItemToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialSwitch notificationSettingsItemToggle,
      @NonNull FrameLayout notificationSettingsItemToggleContainer,
      @NonNull ImageView notificationSettingsItemToggleIcon,
      @NonNull View notificationSettingsItemToggleSeparator,
      @NonNull View notificationSettingsItemToggleStartGap,
      @NonNull TextView notificationSettingsItemToggleText) {
    this.rootView = rootView;
    this.notificationSettingsItemToggle = notificationSettingsItemToggle;
    this.notificationSettingsItemToggleContainer = notificationSettingsItemToggleContainer;
    this.notificationSettingsItemToggleIcon = notificationSettingsItemToggleIcon;
    this.notificationSettingsItemToggleSeparator = notificationSettingsItemToggleSeparator;
    this.notificationSettingsItemToggleStartGap = notificationSettingsItemToggleStartGap;
    this.notificationSettingsItemToggleText = notificationSettingsItemToggleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build layout params from,
    // and the view comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. attachToRoot stays false
    // so the new root is returned rather than the parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.notification_settings_item_toggle, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsItemToggleBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block to report its ID.
    int id;
    // Lookups run in this order, so when several views are missing only the first is reported. For
    // example, if both the icon and the text are absent, the message names the icon ID. Each
    // result is cast to its local's declared type, so a view with the right ID but another class
    // throws ClassCastException instead of reaching the null check.
    missingId: {
      id = R.id.notification_settings_item_toggle;
      MaterialSwitch notificationSettingsItemToggle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsItemToggle == null) {
        break missingId;
      }

      id = R.id.notification_settings_item_toggle_container;
      FrameLayout notificationSettingsItemToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsItemToggleContainer == null) {
        break missingId;
      }

      id = R.id.notification_settings_item_toggle_icon;
      ImageView notificationSettingsItemToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsItemToggleIcon == null) {
        break missingId;
      }

      id = R.id.notification_settings_item_toggle_separator;
      View notificationSettingsItemToggleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsItemToggleSeparator == null) {
        break missingId;
      }

      id = R.id.notification_settings_item_toggle_start_gap;
      View notificationSettingsItemToggleStartGap = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsItemToggleStartGap == null) {
        break missingId;
      }

      id = R.id.notification_settings_item_toggle_text;
      TextView notificationSettingsItemToggleText = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsItemToggleText == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws even when all six
      // children were found.
      return new NotificationSettingsItemToggleBinding((ConstraintLayout) rootView,
          notificationSettingsItemToggle, notificationSettingsItemToggleContainer,
          notificationSettingsItemToggleIcon, notificationSettingsItemToggleSeparator,
          notificationSettingsItemToggleStartGap, notificationSettingsItemToggleText);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

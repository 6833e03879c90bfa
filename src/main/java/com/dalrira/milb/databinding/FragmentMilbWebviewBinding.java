/*
 * Binds the views of the fragment_milb_webview layout, including toolbar buttons, a title area, a
 * tab strip with a ViewPager2 pager, and a fragment container. inflate builds the tree and passes
 * the root to bind. bind finds the eleven children by ID in alphabetical ID order and hands them
 * to the private constructor, with the root cast to ConstraintLayout. A missing child ends binding
 * with a NullPointerException naming its ID; a child of the wrong class ends it with a
 * ClassCastException.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrira.milb.R;

public final class FragmentMilbWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton webviewAudioButton;

  @NonNull
  public final ImageButton webviewBackButton;

  /**
   * A FragmentContainerView, which hosts fragments inside this layout. bind only finds it and
   * places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView webviewFragmentContainer;

  /**
   * The pager and the tab strip are bound as independent views; bind does not connect tabs to
   * pages.
   */
  @NonNull
  public final ViewPager2 webviewPager;

  @NonNull
  public final TabLayout webviewTabs;

  /**
   * Both team views are typed as ImageView, so the layout may use ImageView or a subclass under
   * these IDs.
   */
  @NonNull
  public final ImageView webviewTeamButton;

  @NonNull
  public final ImageView webviewTeamIcon;

  @NonNull
  public final TextView webviewTitle;

  /**
   * Title container and toolbar are ConstraintLayouts found as children by ID, unlike the root,
   * which is only cast.
   */
  @NonNull
  public final ConstraintLayout webviewTitleContainer;

  @NonNull
  public final ConstraintLayout webviewToolbar;

  @NonNull
  public final ImageButton webviewVideoButton;

  private FragmentMilbWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton webviewAudioButton, @NonNull ImageButton webviewBackButton,
      @NonNull FragmentContainerView webviewFragmentContainer, @NonNull ViewPager2 webviewPager,
      @NonNull TabLayout webviewTabs, @NonNull ImageView webviewTeamButton,
      @NonNull ImageView webviewTeamIcon, @NonNull TextView webviewTitle,
      @NonNull ConstraintLayout webviewTitleContainer, @NonNull ConstraintLayout webviewToolbar,
      @NonNull ImageButton webviewVideoButton) {
    this.rootView = rootView;
    this.webviewAudioButton = webviewAudioButton;
    this.webviewBackButton = webviewBackButton;
    this.webviewFragmentContainer = webviewFragmentContainer;
    this.webviewPager = webviewPager;
    this.webviewTabs = webviewTabs;
    this.webviewTeamButton = webviewTeamButton;
    this.webviewTeamIcon = webviewTeamIcon;
    this.webviewTitle = webviewTitle;
    this.webviewTitleContainer = webviewTitleContainer;
    this.webviewToolbar = webviewToolbar;
    this.webviewVideoButton = webviewVideoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMilbWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMilbWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout's own root rather than the parent; the parent
    // still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_milb_webview, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMilbWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups follow alphabetical ID order, and the first miss wins. For example, with both
    // webview_tabs and webview_video_button missing, the message names webview_tabs.
    missingId: {
      id = R.id.webview_audio_button;
      ImageButton webviewAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (webviewAudioButton == null) {
        break missingId;
      }

      id = R.id.webview_back_button;
      ImageButton webviewBackButton = ViewBindings.findChildViewById(rootView, id);
      if (webviewBackButton == null) {
        break missingId;
      }

      id = R.id.webview_fragment_container;
      FragmentContainerView webviewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragmentContainer == null) {
        break missingId;
      }

      id = R.id.webview_pager;
      ViewPager2 webviewPager = ViewBindings.findChildViewById(rootView, id);
      if (webviewPager == null) {
        break missingId;
      }

      id = R.id.webview_tabs;
      TabLayout webviewTabs = ViewBindings.findChildViewById(rootView, id);
      if (webviewTabs == null) {
        break missingId;
      }

      id = R.id.webview_team_button;
      ImageView webviewTeamButton = ViewBindings.findChildViewById(rootView, id);
      if (webviewTeamButton == null) {
        break missingId;
      }

      id = R.id.webview_team_icon;
      ImageView webviewTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (webviewTeamIcon == null) {
        break missingId;
      }

      id = R.id.webview_title;
      TextView webviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitle == null) {
        break missingId;
      }

      id = R.id.webview_title_container;
      ConstraintLayout webviewTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleContainer == null) {
        break missingId;
      }

      id = R.id.webview_toolbar;
      ConstraintLayout webviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }

      id = R.id.webview_video_button;
      ImageButton webviewVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (webviewVideoButton == null) {
        break missingId;
      }

      // The root cast means the layout's top element must be a ConstraintLayout, or this throws
      // ClassCastException.
      return new FragmentMilbWebviewBinding((ConstraintLayout) rootView, webviewAudioButton,
          webviewBackButton, webviewFragmentContainer, webviewPager, webviewTabs, webviewTeamButton,
          webviewTeamIcon, webviewTitle, webviewTitleContainer, webviewToolbar, webviewVideoButton);
    }
    // Reached only by a break; getResourceName turns the stored ID into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

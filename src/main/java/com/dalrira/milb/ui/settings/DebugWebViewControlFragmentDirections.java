/*
 * Builds the navigation action that opens a web view, identified by R.id.go_to_webview, with a
 * URL, a title and a set of display flags. goToWebview is the single entry point: url and title
 * are required and checked for null at once. Every other argument is optional and is set through
 * chained setters that return the same object. All values live in one map; getArguments turns it
 * into the Bundle handed to navigation and fills each unset optional argument with its default,
 * whereas the getters, equals, hashCode and toString read the map as it stands.
 */
package com.dalrira.milb.ui.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalrira.milb.R;

import java.util.HashMap;

public class DebugWebViewControlFragmentDirections {
  private DebugWebViewControlFragmentDirections() {
  }

  /**
   * Returns a new action on each call; a null url or title throws IllegalArgumentException from
   * the constructor.
   */
  @NonNull
  public static GoToWebview goToWebview(@NonNull String url, @NonNull String title) {
    return new GoToWebview(url, title);
  }

  public static class GoToWebview implements NavDirections {
    /**
     * Maps argument name to boxed value. url and title are present from construction on, the rest
     * only once their setter has run, and a later setter call overwrites the earlier value.
     */
    private final HashMap arguments = new HashMap();

    private GoToWebview(@NonNull String url, @NonNull String title) {
      // @NonNull does not stop a null at run time, so this check rejects it before it reaches the
      // map and, later, the Bundle.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @NonNull
    public GoToWebview setUrl(@NonNull String url) {
      // Replaces the URL set at construction under the same null rule, so the stored url never
      // becomes null.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @NonNull
    public GoToWebview setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public GoToWebview setShowBottomNavigation(boolean showBottomNavigation) {
      // When unset, getArguments writes false, unlike the true default that
      // DebugWebViewControlFragmentArgs and the settings debug web view action use for the same
      // key.
      this.arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    @NonNull
    public GoToWebview setCanClose(boolean canClose) {
      // When unset, getArguments writes true; this is the only optional flag here whose default is
      // not false.
      this.arguments.put("canClose", canClose);
      return this;
    }

    @NonNull
    public GoToWebview setShowActionBar(boolean showActionBar) {
      this.arguments.put("showActionBar", showActionBar);
      return this;
    }

    @NonNull
    public GoToWebview setShowBackButton(boolean showBackButton) {
      this.arguments.put("showBackButton", showBackButton);
      return this;
    }

    @NonNull
    public GoToWebview setShowTeamButton(boolean showTeamButton) {
      this.arguments.put("showTeamButton", showTeamButton);
      return this;
    }

    @NonNull
    public GoToWebview setShowTeamIcon(boolean showTeamIcon) {
      this.arguments.put("showTeamIcon", showTeamIcon);
      return this;
    }

    @NonNull
    public GoToWebview setShowTvButton(boolean showTvButton) {
      this.arguments.put("showTvButton", showTvButton);
      return this;
    }

    @NonNull
    public GoToWebview setShowAudioButton(boolean showAudioButton) {
      this.arguments.put("showAudioButton", showAudioButton);
      return this;
    }

    @NonNull
    public GoToWebview setTabs(@NonNull String tabs) {
      // tabs is the only optional argument that rejects null; if it is never set, getArguments
      // supplies a default instead.
      if (tabs == null) {
        throw new IllegalArgumentException("Argument \"tabs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tabs", tabs);
      return this;
    }

    @NonNull
    public GoToWebview setIsFromDeepLink(boolean isFromDeepLink) {
      this.arguments.put("isFromDeepLink", isFromDeepLink);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Every key is written, so the receiver can read all twelve without checking. url and title
      // come from the map, which holds them since construction, and each optional key takes its
      // map value or its default. For example, goToWebview(u, t).setCanClose(false) gives url u,
      // title t, canClose false, an empty tabs string and false for the other eight flags.
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("showBottomNavigation")) {
        // The cast unboxes the Boolean that the setter autoboxed into the raw map.
        boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
        __result.putBoolean("showBottomNavigation", showBottomNavigation);
      } else {
        __result.putBoolean("showBottomNavigation", false);
      }
      if (arguments.containsKey("canClose")) {
        boolean canClose = (boolean) arguments.get("canClose");
        __result.putBoolean("canClose", canClose);
      } else {
        __result.putBoolean("canClose", true);
      }
      if (arguments.containsKey("showActionBar")) {
        boolean showActionBar = (boolean) arguments.get("showActionBar");
        __result.putBoolean("showActionBar", showActionBar);
      } else {
        __result.putBoolean("showActionBar", false);
      }
      if (arguments.containsKey("showBackButton")) {
        boolean showBackButton = (boolean) arguments.get("showBackButton");
        __result.putBoolean("showBackButton", showBackButton);
      } else {
        __result.putBoolean("showBackButton", false);
      }
      if (arguments.containsKey("showTeamButton")) {
        boolean showTeamButton = (boolean) arguments.get("showTeamButton");
        __result.putBoolean("showTeamButton", showTeamButton);
      } else {
        __result.putBoolean("showTeamButton", false);
      }
      if (arguments.containsKey("showTeamIcon")) {
        boolean showTeamIcon = (boolean) arguments.get("showTeamIcon");
        __result.putBoolean("showTeamIcon", showTeamIcon);
      } else {
        __result.putBoolean("showTeamIcon", false);
      }
      if (arguments.containsKey("showTvButton")) {
        boolean showTvButton = (boolean) arguments.get("showTvButton");
        __result.putBoolean("showTvButton", showTvButton);
      } else {
        __result.putBoolean("showTvButton", false);
      }
      if (arguments.containsKey("showAudioButton")) {
        boolean showAudioButton = (boolean) arguments.get("showAudioButton");
        __result.putBoolean("showAudioButton", showAudioButton);
      } else {
        __result.putBoolean("showAudioButton", false);
      }
      if (arguments.containsKey("tabs")) {
        String tabs = (String) arguments.get("tabs");
        __result.putString("tabs", tabs);
      } else {
        // An unset tabs argument is sent as an empty string rather than left out of the bundle.
        __result.putString("tabs", "");
      }
      if (arguments.containsKey("isFromDeepLink")) {
        boolean isFromDeepLink = (boolean) arguments.get("isFromDeepLink");
        __result.putBoolean("isFromDeepLink", isFromDeepLink);
      } else {
        __result.putBoolean("isFromDeepLink", false);
      }
      return __result;
    }

    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    /**
     * Returns the map value with no default, so it reflects only an explicit setter call; the
     * false default exists only inside getArguments. The other boolean getters below follow the
     * same rule.
     */
    public boolean getShowBottomNavigation() {
      return (boolean) arguments.get("showBottomNavigation");
    }

    public boolean getCanClose() {
      return (boolean) arguments.get("canClose");
    }

    public boolean getShowActionBar() {
      return (boolean) arguments.get("showActionBar");
    }

    public boolean getShowBackButton() {
      return (boolean) arguments.get("showBackButton");
    }

    public boolean getShowTeamButton() {
      return (boolean) arguments.get("showTeamButton");
    }

    public boolean getShowTeamIcon() {
      return (boolean) arguments.get("showTeamIcon");
    }

    public boolean getShowTvButton() {
      return (boolean) arguments.get("showTvButton");
    }

    public boolean getShowAudioButton() {
      return (boolean) arguments.get("showAudioButton");
    }

    @NonNull
    public String getTabs() {
      // Returns the stored string; the empty-string default is applied only in getArguments.
      return (String) arguments.get("tabs");
    }

    public boolean getIsFromDeepLink() {
      return (boolean) arguments.get("isFromDeepLink");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToWebview that = (GoToWebview) object;
      // Each argument is compared twice: first whether both maps hold the key, then the value. An
      // explicitly set false therefore differs from an unset flag, even though both produce false
      // in the bundle.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("showBottomNavigation") != that.arguments.containsKey("showBottomNavigation")) {
        return false;
      }
      if (getShowBottomNavigation() != that.getShowBottomNavigation()) {
        return false;
      }
      if (arguments.containsKey("canClose") != that.arguments.containsKey("canClose")) {
        return false;
      }
      if (getCanClose() != that.getCanClose()) {
        return false;
      }
      if (arguments.containsKey("showActionBar") != that.arguments.containsKey("showActionBar")) {
        return false;
      }
      if (getShowActionBar() != that.getShowActionBar()) {
        return false;
      }
      if (arguments.containsKey("showBackButton") != that.arguments.containsKey("showBackButton")) {
        return false;
      }
      if (getShowBackButton() != that.getShowBackButton()) {
        return false;
      }
      if (arguments.containsKey("showTeamButton") != that.arguments.containsKey("showTeamButton")) {
        return false;
      }
      if (getShowTeamButton() != that.getShowTeamButton()) {
        return false;
      }
      if (arguments.containsKey("showTeamIcon") != that.arguments.containsKey("showTeamIcon")) {
        return false;
      }
      if (getShowTeamIcon() != that.getShowTeamIcon()) {
        return false;
      }
      if (arguments.containsKey("showTvButton") != that.arguments.containsKey("showTvButton")) {
        return false;
      }
      if (getShowTvButton() != that.getShowTvButton()) {
        return false;
      }
      if (arguments.containsKey("showAudioButton") != that.arguments.containsKey("showAudioButton")) {
        return false;
      }
      if (getShowAudioButton() != that.getShowAudioButton()) {
        return false;
      }
      if (arguments.containsKey("tabs") != that.arguments.containsKey("tabs")) {
        return false;
      }
      if (getTabs() != null ? !getTabs().equals(that.getTabs()) : that.getTabs() != null) {
        return false;
      }
      if (arguments.containsKey("isFromDeepLink") != that.arguments.containsKey("isFromDeepLink")) {
        return false;
      }
      if (getIsFromDeepLink() != that.getIsFromDeepLink()) {
        return false;
      }
      // The action id is a constant of this class, so after the getClass check it always matches.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds thirteen terms with the 31 multiplier in the same order as equals, so equal actions
      // hash alike; booleans contribute 1 or 0 and null strings 0.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
      result = 31 * result + (getCanClose() ? 1 : 0);
      result = 31 * result + (getShowActionBar() ? 1 : 0);
      result = 31 * result + (getShowBackButton() ? 1 : 0);
      result = 31 * result + (getShowTeamButton() ? 1 : 0);
      result = 31 * result + (getShowTeamIcon() ? 1 : 0);
      result = 31 * result + (getShowTvButton() ? 1 : 0);
      result = 31 * result + (getShowAudioButton() ? 1 : 0);
      result = 31 * result + (getTabs() != null ? getTabs().hashCode() : 0);
      result = 31 * result + (getIsFromDeepLink() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and the values as stored in the map, not the defaults getArguments
      // would fill in.
      return "GoToWebview(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", title=" + getTitle()
          + ", showBottomNavigation=" + getShowBottomNavigation()
          + ", canClose=" + getCanClose()
          + ", showActionBar=" + getShowActionBar()
          + ", showBackButton=" + getShowBackButton()
          + ", showTeamButton=" + getShowTeamButton()
          + ", showTeamIcon=" + getShowTeamIcon()
          + ", showTvButton=" + getShowTvButton()
          + ", showAudioButton=" + getShowAudioButton()
          + ", tabs=" + getTabs()
          + ", isFromDeepLink=" + getIsFromDeepLink()
          + "}";
    }

    @Override
    public int getActionId() {
      // Navigation uses this id together with getArguments to pick the destination and pass its
      // arguments.
      return R.id.go_to_webview;
    }
  }
}

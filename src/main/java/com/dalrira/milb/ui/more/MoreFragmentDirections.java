/*
 * Builds navigation actions for leaving the More screen: one action to the settings flow that
 * carries no arguments, and two actions that open a web view with a set of display flags. Callers
 * get an action from one of the static factories and may chain setters to override single
 * arguments. The object is then handed to the AndroidX Navigation library, which reads getActionId
 * and getArguments from it. Each web view action keeps only the values set through its constructor
 * or setters in a private map keyed by argument name, and getArguments fills every other key with
 * a fixed default. The two web view actions use the same argument names but need different
 * arguments and differ in several defaults.
 */
package com.dalrira.milb.ui.more;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalrira.milb.R;

import java.util.HashMap;

/**
 * Holds only static factories; each one pairs a navigation action id from R.id with the arguments
 * that action takes.
 */
public class MoreFragmentDirections {
  /**
   * Private so the class cannot be instantiated; the static methods are the only entry points.
   */
  private MoreFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries just the action id, so the settings flow receives no arguments
   * from this screen.
   */
  @NonNull
  public static NavDirections goToSettingsFlow() {
    return new ActionOnlyNavDirections(R.id.go_to_settings_flow);
  }

  /**
   * url is the only required argument of this action, so the factory asks for nothing else; every
   * other argument is set by chaining setters on the result.
   */
  @NonNull
  public static GoToWebview goToWebview(@NonNull String url) {
    return new GoToWebview(url);
  }

  /**
   * Both title and url are required for the stats action, and the constructor stores them in that
   * order: title first, then url.
   */
  @NonNull
  public static GoToStatsWebview goToStatsWebview(@NonNull String title, @NonNull String url) {
    return new GoToStatsWebview(title, url);
  }

  /**
   * Action to R.id.go_to_webview. Setters write into the map and return this so calls can be
   * chained. getArguments turns the map into a Bundle with defaults for unset keys, and equals,
   * hashCode and toString read the same map through the getters.
   */
  @SuppressWarnings("unchecked")
  public static class GoToWebview implements NavDirections {
    /**
     * Raw map from argument name to value. A key is present only if the constructor or a setter
     * stored it, and equals relies on that presence as well as on the value. Booleans are
     * autoboxed on put and unboxed by the casts in the getters and in getArguments.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from MoreFragmentDirections.goToWebview. The url is stored
     * at once, which means the url key is present in every instance.
     */
    @SuppressWarnings("unchecked")
    private GoToWebview(@NonNull String url) {
      // The @NonNull annotation is not enforced when the code runs, so this explicit check makes a
      // null url fail here with IllegalArgumentException instead of reaching the Bundle.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    /**
     * Replaces the url stored by the constructor. The same null check applies, so the url key can
     * never hold null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWebview setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    /**
     * Storing the key overrides the default of false that getArguments would otherwise write. The
     * key then counts as set in equals even when the value equals the default.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWebview setShowBottomNavigation(boolean showBottomNavigation) {
      this.arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    /**
     * Unlike the other flags of this action, canClose defaults to true, so calling this with false
     * is the only way to send false.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWebview setCanClose(boolean canClose) {
      this.arguments.put("canClose", canClose);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWebview setShowActionBar(boolean showActionBar) {
      this.arguments.put("showActionBar", showActionBar);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWebview setShowBackButton(boolean showBackButton) {
      this.arguments.put("showBackButton", showBackButton);
      return this;
    }

    /**
     * title is optional for this action; when it is never set, getArguments sends an empty string.
     * A null value is rejected so the stored title is always a real String.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWebview setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWebview setShowTeamButton(boolean showTeamButton) {
      this.arguments.put("showTeamButton", showTeamButton);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWebview setShowTeamIcon(boolean showTeamIcon) {
      this.arguments.put("showTeamIcon", showTeamIcon);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWebview setShowTvButton(boolean showTvButton) {
      this.arguments.put("showTvButton", showTvButton);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWebview setShowAudioButton(boolean showAudioButton) {
      this.arguments.put("showAudioButton", showAudioButton);
      return this;
    }

    /**
     * tabs is passed on unparsed as a single String; this class does not check its format. It
     * defaults to an empty string when unset, and null is rejected as with url and title.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWebview setTabs(@NonNull String tabs) {
      if (tabs == null) {
        throw new IllegalArgumentException("Argument \"tabs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tabs", tabs);
      return this;
    }

    /**
     * Defaults to false in getArguments. The value is only passed along to the destination and is
     * not read anywhere in this class.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public GoToWebview setIsFromDeepLink(boolean isFromDeepLink) {
      this.arguments.put("isFromDeepLink", isFromDeepLink);
      return this;
    }

    /**
     * Builds a new Bundle on each call. For each argument, the stored value is copied if the key
     * is present; otherwise the default below is written. Example:
     * goToWebview(u).setCanClose(false) gives url=u, canClose=false, title and tabs empty strings,
     * and every other flag false.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // url has no default branch: the constructor always stores it, so the key is written in
      // every case.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __outArguments.putString("url", url);
      }
      // The boolean keys follow one pattern: the stored value if present, else a constant. All
      // defaults here are false except canClose.
      if (arguments.containsKey("showBottomNavigation")) {
        boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
        __outArguments.putBoolean("showBottomNavigation", showBottomNavigation);
      } else {
        __outArguments.putBoolean("showBottomNavigation", false);
      }
      // canClose is the one flag of this action whose default is true.
      if (arguments.containsKey("canClose")) {
        boolean canClose = (boolean) arguments.get("canClose");
        __outArguments.putBoolean("canClose", canClose);
      } else {
        __outArguments.putBoolean("canClose", true);
      }
      if (arguments.containsKey("showActionBar")) {
        boolean showActionBar = (boolean) arguments.get("showActionBar");
        __outArguments.putBoolean("showActionBar", showActionBar);
      } else {
        __outArguments.putBoolean("showActionBar", false);
      }
      if (arguments.containsKey("showBackButton")) {
        boolean showBackButton = (boolean) arguments.get("showBackButton");
        __outArguments.putBoolean("showBackButton", showBackButton);
      } else {
        __outArguments.putBoolean("showBackButton", false);
      }
      // Unset title and tabs become empty strings rather than being left out of the Bundle, so the
      // destination always finds these keys.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outArguments.putString("title", title);
      } else {
        __outArguments.putString("title", "");
      }
      if (arguments.containsKey("showTeamButton")) {
        boolean showTeamButton = (boolean) arguments.get("showTeamButton");
        __outArguments.putBoolean("showTeamButton", showTeamButton);
      } else {
        __outArguments.putBoolean("showTeamButton", false);
      }
      if (arguments.containsKey("showTeamIcon")) {
        boolean showTeamIcon = (boolean) arguments.get("showTeamIcon");
        __outArguments.putBoolean("showTeamIcon", showTeamIcon);
      } else {
        __outArguments.putBoolean("showTeamIcon", false);
      }
      if (arguments.containsKey("showTvButton")) {
        boolean showTvButton = (boolean) arguments.get("showTvButton");
        __outArguments.putBoolean("showTvButton", showTvButton);
      } else {
        __outArguments.putBoolean("showTvButton", false);
      }
      if (arguments.containsKey("showAudioButton")) {
        boolean showAudioButton = (boolean) arguments.get("showAudioButton");
        __outArguments.putBoolean("showAudioButton", showAudioButton);
      } else {
        __outArguments.putBoolean("showAudioButton", false);
      }
      if (arguments.containsKey("tabs")) {
        String tabs = (String) arguments.get("tabs");
        __outArguments.putString("tabs", tabs);
      } else {
        __outArguments.putString("tabs", "");
      }
      if (arguments.containsKey("isFromDeepLink")) {
        boolean isFromDeepLink = (boolean) arguments.get("isFromDeepLink");
        __outArguments.putBoolean("isFromDeepLink", isFromDeepLink);
      } else {
        __outArguments.putBoolean("isFromDeepLink", false);
      }
      // The Bundle holds all twelve keys of this action, whichever setters were called.
      return __outArguments;
    }

    /**
     * The getters read the map directly and do not apply the defaults that getArguments writes.
     * The value they return is the one stored by the constructor or a setter.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    /**
     * The cast unboxes the stored Boolean to a primitive.
     */
    @SuppressWarnings("unchecked")
    public boolean getShowBottomNavigation() {
      return (boolean) arguments.get("showBottomNavigation");
    }

    @SuppressWarnings("unchecked")
    public boolean getCanClose() {
      return (boolean) arguments.get("canClose");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowActionBar() {
      return (boolean) arguments.get("showActionBar");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBackButton() {
      return (boolean) arguments.get("showBackButton");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTeamButton() {
      return (boolean) arguments.get("showTeamButton");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTeamIcon() {
      return (boolean) arguments.get("showTeamIcon");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTvButton() {
      return (boolean) arguments.get("showTvButton");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowAudioButton() {
      return (boolean) arguments.get("showAudioButton");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTabs() {
      return (String) arguments.get("tabs");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromDeepLink() {
      return (boolean) arguments.get("isFromDeepLink");
    }

    /**
     * Equality checks two things for each argument: whether its key is present in both maps, and
     * then whether the values match. The action id is compared last. So an action where canClose
     * was set to true explicitly is not equal to one where canClose was left unset, even though
     * both give the same Bundle.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass is compared instead of using instanceof, so a GoToStatsWebview is never equal to
      // a GoToWebview even if their maps match.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToWebview that = (GoToWebview) object;
      // The presence check runs before the value check, so a key set on only one side returns
      // false before its value is read.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Strings are compared with equals, and the null branch treats two null values as equal.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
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
      // Both objects are of the same class here, so this compares the same constant
      // R.id.go_to_webview on each side.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the argument values and the action id in a fixed order, using the usual
     * multiply-by-31 scheme. Key presence is not included, so two objects that differ only in
     * whether a key was set explicitly can share a hash code.
     */
    @Override
    public int hashCode() {
      // Worked start: if the url hashes to h, the first step gives 31 * 1 + h = 31 + h. Each
      // boolean then adds 1 or 0 after the next multiply by 31. The int arithmetic wraps on
      // overflow, which is allowed for a hash code.
      int result = 1;
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
      result = 31 * result + (getCanClose() ? 1 : 0);
      result = 31 * result + (getShowActionBar() ? 1 : 0);
      result = 31 * result + (getShowBackButton() ? 1 : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getShowTeamButton() ? 1 : 0);
      result = 31 * result + (getShowTeamIcon() ? 1 : 0);
      result = 31 * result + (getShowTvButton() ? 1 : 0);
      result = 31 * result + (getShowAudioButton() ? 1 : 0);
      result = 31 * result + (getTabs() != null ? getTabs().hashCode() : 0);
      result = 31 * result + (getIsFromDeepLink() ? 1 : 0);
      // Adding the action id keeps the hash in line with equals, which also compares getActionId.
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the action id followed by each argument in the same order as the getters, as read from
     * the map.
     */
    @Override
    public String toString() {
      return "GoToWebview(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", showBottomNavigation=" + getShowBottomNavigation()
          + ", canClose=" + getCanClose()
          + ", showActionBar=" + getShowActionBar()
          + ", showBackButton=" + getShowBackButton()
          + ", title=" + getTitle()
          + ", showTeamButton=" + getShowTeamButton()
          + ", showTeamIcon=" + getShowTeamIcon()
          + ", showTvButton=" + getShowTvButton()
          + ", showAudioButton=" + getShowAudioButton()
          + ", tabs=" + getTabs()
          + ", isFromDeepLink=" + getIsFromDeepLink()
          + "}";
    }

    /**
     * The Navigation library uses this id to find the destination of the action in the navigation
     * graph.
     */
    @Override
    public int getActionId() {
      return R.id.go_to_webview;
    }
  }

  /**
   * Action to R.id.go_to_stats_webview. It works like GoToWebview, with a map and chained setters,
   * but both title and url are required, and showActionBar, showTvButton and showAudioButton
   * default to true instead of false.
   */
  @SuppressWarnings("unchecked")
  public static class GoToStatsWebview implements NavDirections {
    /**
     * Same layout as in GoToWebview: only keys set through the constructor or a setter are
     * present, and equals compares both presence and value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Only reachable through MoreFragmentDirections.goToStatsWebview. Each argument is checked and
     * stored in turn, so a null url throws only after title has been stored in this new instance,
     * which is then discarded.
     */
    @SuppressWarnings("unchecked")
    private GoToStatsWebview(@NonNull String title, @NonNull String url) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    /**
     * Overrides the title given to the constructor; null is rejected, the same as in the
     * constructor.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public GoToStatsWebview setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToStatsWebview setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    /**
     * For this action, omitting the call leaves showActionBar at its default of true, so pass
     * false to hide the action bar.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public GoToStatsWebview setShowActionBar(boolean showActionBar) {
      this.arguments.put("showActionBar", showActionBar);
      return this;
    }

    /**
     * Default is true for this action, the opposite of GoToWebview, so omitting the call sends
     * true.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public GoToStatsWebview setShowTvButton(boolean showTvButton) {
      this.arguments.put("showTvButton", showTvButton);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToStatsWebview setShowAudioButton(boolean showAudioButton) {
      this.arguments.put("showAudioButton", showAudioButton);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToStatsWebview setShowBottomNavigation(boolean showBottomNavigation) {
      this.arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToStatsWebview setCanClose(boolean canClose) {
      this.arguments.put("canClose", canClose);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToStatsWebview setShowBackButton(boolean showBackButton) {
      this.arguments.put("showBackButton", showBackButton);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToStatsWebview setShowTeamButton(boolean showTeamButton) {
      this.arguments.put("showTeamButton", showTeamButton);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToStatsWebview setShowTeamIcon(boolean showTeamIcon) {
      this.arguments.put("showTeamIcon", showTeamIcon);
      return this;
    }

    /**
     * Same contract as in GoToWebview: a non-null String passed on unparsed, with an empty string
     * as the default.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public GoToStatsWebview setTabs(@NonNull String tabs) {
      if (tabs == null) {
        throw new IllegalArgumentException("Argument \"tabs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tabs", tabs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GoToStatsWebview setIsFromDeepLink(boolean isFromDeepLink) {
      this.arguments.put("isFromDeepLink", isFromDeepLink);
      return this;
    }

    /**
     * Same pattern as GoToWebview.getArguments, but with this action's defaults. Example:
     * goToStatsWebview(t, u) with no setters gives title=t, url=u, showActionBar, showTvButton,
     * showAudioButton and canClose true, the other flags false, and tabs as an empty string.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // title and url have no else branch, because the constructor always stores both.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outArguments.putString("title", title);
      }
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __outArguments.putString("url", url);
      }
      // The first three boolean keys here default to true, unlike the same keys in GoToWebview.
      if (arguments.containsKey("showActionBar")) {
        boolean showActionBar = (boolean) arguments.get("showActionBar");
        __outArguments.putBoolean("showActionBar", showActionBar);
      } else {
        __outArguments.putBoolean("showActionBar", true);
      }
      if (arguments.containsKey("showTvButton")) {
        boolean showTvButton = (boolean) arguments.get("showTvButton");
        __outArguments.putBoolean("showTvButton", showTvButton);
      } else {
        __outArguments.putBoolean("showTvButton", true);
      }
      if (arguments.containsKey("showAudioButton")) {
        boolean showAudioButton = (boolean) arguments.get("showAudioButton");
        __outArguments.putBoolean("showAudioButton", showAudioButton);
      } else {
        __outArguments.putBoolean("showAudioButton", true);
      }
      // From here on the defaults match GoToWebview: false for the flags except canClose, which
      // stays true.
      if (arguments.containsKey("showBottomNavigation")) {
        boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
        __outArguments.putBoolean("showBottomNavigation", showBottomNavigation);
      } else {
        __outArguments.putBoolean("showBottomNavigation", false);
      }
      if (arguments.containsKey("canClose")) {
        boolean canClose = (boolean) arguments.get("canClose");
        __outArguments.putBoolean("canClose", canClose);
      } else {
        __outArguments.putBoolean("canClose", true);
      }
      if (arguments.containsKey("showBackButton")) {
        boolean showBackButton = (boolean) arguments.get("showBackButton");
        __outArguments.putBoolean("showBackButton", showBackButton);
      } else {
        __outArguments.putBoolean("showBackButton", false);
      }
      if (arguments.containsKey("showTeamButton")) {
        boolean showTeamButton = (boolean) arguments.get("showTeamButton");
        __outArguments.putBoolean("showTeamButton", showTeamButton);
      } else {
        __outArguments.putBoolean("showTeamButton", false);
      }
      if (arguments.containsKey("showTeamIcon")) {
        boolean showTeamIcon = (boolean) arguments.get("showTeamIcon");
        __outArguments.putBoolean("showTeamIcon", showTeamIcon);
      } else {
        __outArguments.putBoolean("showTeamIcon", false);
      }
      // An unset tabs becomes an empty string so that the key is always present in the Bundle.
      if (arguments.containsKey("tabs")) {
        String tabs = (String) arguments.get("tabs");
        __outArguments.putString("tabs", tabs);
      } else {
        __outArguments.putString("tabs", "");
      }
      if (arguments.containsKey("isFromDeepLink")) {
        boolean isFromDeepLink = (boolean) arguments.get("isFromDeepLink");
        __outArguments.putBoolean("isFromDeepLink", isFromDeepLink);
      } else {
        __outArguments.putBoolean("isFromDeepLink", false);
      }
      return __outArguments;
    }

    /**
     * As in GoToWebview, the getters return the stored map value without the defaults that
     * getArguments applies.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowActionBar() {
      return (boolean) arguments.get("showActionBar");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTvButton() {
      return (boolean) arguments.get("showTvButton");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowAudioButton() {
      return (boolean) arguments.get("showAudioButton");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNavigation() {
      return (boolean) arguments.get("showBottomNavigation");
    }

    @SuppressWarnings("unchecked")
    public boolean getCanClose() {
      return (boolean) arguments.get("canClose");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBackButton() {
      return (boolean) arguments.get("showBackButton");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTeamButton() {
      return (boolean) arguments.get("showTeamButton");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTeamIcon() {
      return (boolean) arguments.get("showTeamIcon");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTabs() {
      return (String) arguments.get("tabs");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromDeepLink() {
      return (boolean) arguments.get("isFromDeepLink");
    }

    /**
     * Same rules as GoToWebview.equals: the class must match exactly, then key presence and value
     * are compared per argument in declaration order, and the action id is compared last.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToStatsWebview that = (GoToStatsWebview) object;
      // title is compared first because it is the first constructor argument; the order of the
      // checks does not change the result.
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("showActionBar") != that.arguments.containsKey("showActionBar")) {
        return false;
      }
      if (getShowActionBar() != that.getShowActionBar()) {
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
      // Both sides are GoToStatsWebview here, so this compares R.id.go_to_stats_webview with
      // itself.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Same multiply-by-31 scheme as GoToWebview, in this class's argument order starting with
     * title. Key presence is left out, so objects that are not equal can still have the same hash.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getShowActionBar() ? 1 : 0);
      result = 31 * result + (getShowTvButton() ? 1 : 0);
      result = 31 * result + (getShowAudioButton() ? 1 : 0);
      result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
      result = 31 * result + (getCanClose() ? 1 : 0);
      result = 31 * result + (getShowBackButton() ? 1 : 0);
      result = 31 * result + (getShowTeamButton() ? 1 : 0);
      result = 31 * result + (getShowTeamIcon() ? 1 : 0);
      result = 31 * result + (getTabs() != null ? getTabs().hashCode() : 0);
      result = 31 * result + (getIsFromDeepLink() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the arguments in the same order as equals and hashCode, with title first.
     */
    @Override
    public String toString() {
      return "GoToStatsWebview(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", url=" + getUrl()
          + ", showActionBar=" + getShowActionBar()
          + ", showTvButton=" + getShowTvButton()
          + ", showAudioButton=" + getShowAudioButton()
          + ", showBottomNavigation=" + getShowBottomNavigation()
          + ", canClose=" + getCanClose()
          + ", showBackButton=" + getShowBackButton()
          + ", showTeamButton=" + getShowTeamButton()
          + ", showTeamIcon=" + getShowTeamIcon()
          + ", tabs=" + getTabs()
          + ", isFromDeepLink=" + getIsFromDeepLink()
          + "}";
    }

    /**
     * The Navigation library resolves this id against the navigation graph; it is different from
     * the id used by GoToWebview.
     */
    @Override
    public int getActionId() {
      return R.id.go_to_stats_webview;
    }
  }
}

/*
 * Builds the navigation actions that lead away from the home team screen. Each nested
 * NavDirections class keeps its arguments in a map keyed by name, rejects null for required
 * strings whenever they are written, and turns the map into a Bundle in getArguments, filling in
 * defaults for optional keys left unset. The static factory methods take each action's required
 * arguments, and chained setters then adjust optional ones before the object is handed to
 * navigation. Each action's fixed resource id from getActionId joins its arguments in equals and
 * hashCode. Two actions therefore match only when their key sets, every value and the id all
 * agree.
 */
package com.dalrira.milb.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalrira.milb.R;
import com.dalrira.milb.ui.authentication.AuthOpenFrom;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class HomeTeamFragmentDirections {
  private HomeTeamFragmentDirections() {
  }

  /**
   * This is the only factory with no null check, so a null league class code is stored and passed
   * on as it is.
   */
  @NonNull
  public static GoToEpgFlow goToEpgFlow(
      String selectedTeamLeagueClassCode) {
    return new GoToEpgFlow(selectedTeamLeagueClassCode);
  }

  /**
   * showActionBar and the options after showAudioButton are not parameters here. They start unset
   * and get defaults in getArguments unless a setter is called.
   */
  @NonNull
  public static GoToWebview goToWebview(String url, String title, boolean showBackButton,
      boolean showTeamButton, boolean showTvButton, boolean showAudioButton) {
    return new GoToWebview(url, title, showBackButton, showTeamButton, showTvButton,
        showAudioButton);
  }

  /**
   * openFrom is checked for null in the GoToWelcomeFlow constructor, so a null throws
   * IllegalArgumentException from this call.
   */
  @NonNull
  public static GoToWelcomeFlow goToWelcomeFlow(@NonNull AuthOpenFrom openFrom) {
    return new GoToWelcomeFlow(openFrom);
  }

  /**
   * Both ids are required, so a null for either throws IllegalArgumentException from the
   * constructor.
   */
  @NonNull
  public static GoToUpcomingGameDetails goToUpcomingGameDetails(String teamId, String gamePk) {
    return new GoToUpcomingGameDetails(teamId, gamePk);
  }

  /**
   * Action with one string argument. The constructor always stores the key, so getArguments always
   * writes it, even when the value is null.
   */
  public static class GoToEpgFlow implements NavDirections {
    private final HashMap arguments = new HashMap();

    private GoToEpgFlow(String selectedTeamLeagueClassCode) {
      this.arguments.put("selectedTeamLeagueClassCode", selectedTeamLeagueClassCode);
    }

    @NonNull
    public GoToEpgFlow setSelectedTeamLeagueClassCode(String selectedTeamLeagueClassCode) {
      this.arguments.put("selectedTeamLeagueClassCode", selectedTeamLeagueClassCode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction, since the key is stored up front; putString accepts a null
      // value.
      if (arguments.containsKey("selectedTeamLeagueClassCode")) {
        String selectedTeamLeagueClassCode = (String) arguments.get("selectedTeamLeagueClassCode");
        __result.putString("selectedTeamLeagueClassCode", selectedTeamLeagueClassCode);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getSelectedTeamLeagueClassCode() {
      // Returns whatever was stored, which may be null.
      return (String) arguments.get("selectedTeamLeagueClassCode");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToEpgFlow that = (GoToEpgFlow) object;
      if (arguments.containsKey("selectedTeamLeagueClassCode") != that.arguments.containsKey("selectedTeamLeagueClassCode")) {
        return false;
      }
      // Null-safe comparison: two null codes match, while a null code against a non-null one does
      // not.
      if (getSelectedTeamLeagueClassCode() != null ? !getSelectedTeamLeagueClassCode().equals(that.getSelectedTeamLeagueClassCode()) : that.getSelectedTeamLeagueClassCode() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // With a null code the hash is 31 * 1 + 0 = 31, and then 31 * 31 + actionId = 961 +
      // actionId.
      result = 31 * result + (getSelectedTeamLeagueClassCode() != null ? getSelectedTeamLeagueClassCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // Reads the code through its getter, so a null code prints as null.
      return "GoToEpgFlow(actionId=" + getActionId() + "){"
          + "selectedTeamLeagueClassCode=" + getSelectedTeamLeagueClassCode()
          + "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed resource id that names this action in the navigation graph; it also takes part in
      // equals and hashCode.
      return R.id.go_to_epg_flow;
    }
  }

  /**
   * Carries a page address and title plus display flags. url and title are required and checked
   * for null at every write. The four button flags are set at construction, while showActionBar,
   * showBottomNavigation, canClose, showTeamIcon, tabs and isFromDeepLink stay unset until their
   * setters run.
   */
  public static class GoToWebview implements NavDirections {
    private final HashMap arguments = new HashMap();

    private GoToWebview(String url, String title, boolean showBackButton, boolean showTeamButton,
        boolean showTvButton, boolean showAudioButton) {
      // Checks url before storing anything and checks title after url is stored. Either null
      // throws, so a partly filled object is never returned.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      this.arguments.put("showBackButton", showBackButton);
      this.arguments.put("showTeamButton", showTeamButton);
      this.arguments.put("showTvButton", showTvButton);
      this.arguments.put("showAudioButton", showAudioButton);
    }

    @NonNull
    public GoToWebview setUrl(String url) {
      // Uses the same null check as the constructor, so url can never be replaced by null after
      // construction.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @NonNull
    public GoToWebview setTitle(String title) {
      // Uses the same rule as setUrl: title stays non-null for the life of the object.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    /**
     * Until this runs the key is absent, and getArguments writes true in its place.
     */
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
    public GoToWebview setShowTvButton(boolean showTvButton) {
      this.arguments.put("showTvButton", showTvButton);
      return this;
    }

    @NonNull
    public GoToWebview setShowAudioButton(boolean showAudioButton) {
      this.arguments.put("showAudioButton", showAudioButton);
      return this;
    }

    /**
     * When this is left unset, getArguments writes false for this key, not true.
     */
    @NonNull
    public GoToWebview setShowBottomNavigation(boolean showBottomNavigation) {
      this.arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    @NonNull
    public GoToWebview setCanClose(boolean canClose) {
      this.arguments.put("canClose", canClose);
      return this;
    }

    @NonNull
    public GoToWebview setShowTeamIcon(boolean showTeamIcon) {
      this.arguments.put("showTeamIcon", showTeamIcon);
      return this;
    }

    @NonNull
    public GoToWebview setTabs(@NonNull String tabs) {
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

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // url and title are present from construction, so these two branches always run and need no
      // default.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      // Optional flags get their defaults only here, in the bundle: showActionBar true,
      // showBottomNavigation false, canClose true, showTeamIcon false, tabs empty and
      // isFromDeepLink false.
      if (arguments.containsKey("showActionBar")) {
        boolean showActionBar = (boolean) arguments.get("showActionBar");
        __result.putBoolean("showActionBar", showActionBar);
      } else {
        __result.putBoolean("showActionBar", true);
      }
      // The four button flags are always stored by the constructor, so they need no default.
      if (arguments.containsKey("showBackButton")) {
        boolean showBackButton = (boolean) arguments.get("showBackButton");
        __result.putBoolean("showBackButton", showBackButton);
      }
      if (arguments.containsKey("showTeamButton")) {
        boolean showTeamButton = (boolean) arguments.get("showTeamButton");
        __result.putBoolean("showTeamButton", showTeamButton);
      }
      if (arguments.containsKey("showTvButton")) {
        boolean showTvButton = (boolean) arguments.get("showTvButton");
        __result.putBoolean("showTvButton", showTvButton);
      }
      if (arguments.containsKey("showAudioButton")) {
        boolean showAudioButton = (boolean) arguments.get("showAudioButton");
        __result.putBoolean("showAudioButton", showAudioButton);
      }
      if (arguments.containsKey("showBottomNavigation")) {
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
      if (arguments.containsKey("showTeamIcon")) {
        boolean showTeamIcon = (boolean) arguments.get("showTeamIcon");
        __result.putBoolean("showTeamIcon", showTeamIcon);
      } else {
        __result.putBoolean("showTeamIcon", false);
      }
      if (arguments.containsKey("tabs")) {
        String tabs = (String) arguments.get("tabs");
        __result.putString("tabs", tabs);
      } else {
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

    @SuppressWarnings("unchecked")
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    /**
     * Reads the map directly, without the default that getArguments applies, so showActionBar must
     * have been set before this is called.
     */
    @SuppressWarnings("unchecked")
    public boolean getShowActionBar() {
      return (boolean) arguments.get("showActionBar");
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
    public boolean getShowTvButton() {
      return (boolean) arguments.get("showTvButton");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowAudioButton() {
      return (boolean) arguments.get("showAudioButton");
    }

    /**
     * Follows the same rule as getShowActionBar: it reads only the stored value, so
     * setShowBottomNavigation must have run first.
     */
    @SuppressWarnings("unchecked")
    public boolean getShowBottomNavigation() {
      return (boolean) arguments.get("showBottomNavigation");
    }

    /**
     * Needs setCanClose to have run first, because no default applies here.
     */
    @SuppressWarnings("unchecked")
    public boolean getCanClose() {
      return (boolean) arguments.get("canClose");
    }

    /**
     * Needs setShowTeamIcon to have run first, because no default applies here.
     */
    @SuppressWarnings("unchecked")
    public boolean getShowTeamIcon() {
      return (boolean) arguments.get("showTeamIcon");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTabs() {
      return (String) arguments.get("tabs");
    }

    /**
     * Needs setIsFromDeepLink to have run first; the false default exists only in getArguments.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsFromDeepLink() {
      return (boolean) arguments.get("isFromDeepLink");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToWebview that = (GoToWebview) object;
      // Each argument is compared twice, first by whether its key is present and then by value,
      // and the first difference returns false. The action id is compared last.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // Folds the twelve arguments and the action id in a fixed order, multiplying the running
      // total by 31 at each step. Strings add their own hash or 0 for null, and flags add 1 for
      // true and 0 for false.
      int result = 1;
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getShowActionBar() ? 1 : 0);
      result = 31 * result + (getShowBackButton() ? 1 : 0);
      result = 31 * result + (getShowTeamButton() ? 1 : 0);
      result = 31 * result + (getShowTvButton() ? 1 : 0);
      result = 31 * result + (getShowAudioButton() ? 1 : 0);
      result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
      result = 31 * result + (getCanClose() ? 1 : 0);
      result = 31 * result + (getShowTeamIcon() ? 1 : 0);
      result = 31 * result + (getTabs() != null ? getTabs().hashCode() : 0);
      result = 31 * result + (getIsFromDeepLink() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // Lists every argument by reading it through its getter, so it needs each optional key to be
      // set, just as the getters do.
      return "GoToWebview(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", title=" + getTitle()
          + ", showActionBar=" + getShowActionBar()
          + ", showBackButton=" + getShowBackButton()
          + ", showTeamButton=" + getShowTeamButton()
          + ", showTvButton=" + getShowTvButton()
          + ", showAudioButton=" + getShowAudioButton()
          + ", showBottomNavigation=" + getShowBottomNavigation()
          + ", canClose=" + getCanClose()
          + ", showTeamIcon=" + getShowTeamIcon()
          + ", tabs=" + getTabs()
          + ", isFromDeepLink=" + getIsFromDeepLink()
          + "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed resource id for this action; it is included in equals and hashCode.
      return R.id.go_to_webview;
    }
  }

  /**
   * Action with one required AuthOpenFrom value, which is rejected when null at construction and
   * in setOpenFrom.
   */
  public static class GoToWelcomeFlow implements NavDirections {
    private final HashMap arguments = new HashMap();

    private GoToWelcomeFlow(@NonNull AuthOpenFrom openFrom) {
      if (openFrom == null) {
        throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openFrom", openFrom);
    }

    @NonNull
    public GoToWelcomeFlow setOpenFrom(@NonNull AuthOpenFrom openFrom) {
      if (openFrom == null) {
        throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openFrom", openFrom);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("openFrom")) {
        AuthOpenFrom openFrom = (AuthOpenFrom) arguments.get("openFrom");
        // Chooses the Bundle write by the declared type, not the value. A Parcelable type goes
        // through putParcelable; otherwise a Serializable type goes through putSerializable. A
        // null value also takes the Parcelable path, where casting null raises no error.
        if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || openFrom == null) {
          __result.putParcelable("openFrom", (Parcelable) Parcelable.class.cast(openFrom));
        } else if (Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
          __result.putSerializable("openFrom", (Serializable) Serializable.class.cast(openFrom));
        } else {
          // Reached only when AuthOpenFrom is neither Parcelable nor Serializable. Java enums are
          // Serializable, so an enum type never gets here.
          throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AuthOpenFrom getOpenFrom() {
      // Never null once constructed, since the constructor and setOpenFrom both reject null.
      return (AuthOpenFrom) arguments.get("openFrom");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToWelcomeFlow that = (GoToWelcomeFlow) object;
      if (arguments.containsKey("openFrom") != that.arguments.containsKey("openFrom")) {
        return false;
      }
      // Compares with AuthOpenFrom's own equals after checking that both instances carry the key.
      if (getOpenFrom() != null ? !getOpenFrom().equals(that.getOpenFrom()) : that.getOpenFrom() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // The hash is (31 + openFrom hash) * 31 + actionId.
      result = 31 * result + (getOpenFrom() != null ? getOpenFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "GoToWelcomeFlow(actionId=" + getActionId() + "){"
          + "openFrom=" + getOpenFrom()
          + "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.go_to_welcome_flow;
    }
  }

  /**
   * Action with two required strings, the team id and gamePk, each rejected when null in the
   * constructor and in its setter.
   */
  public static class GoToUpcomingGameDetails implements NavDirections {
    private final HashMap arguments = new HashMap();

    private GoToUpcomingGameDetails(String teamId, String gamePk) {
      // teamId is checked and stored before gamePk is checked. A null gamePk still throws, so the
      // half-filled object never escapes.
      if (teamId == null) {
        throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamId", teamId);
      if (gamePk == null) {
        throw new IllegalArgumentException("Argument \"gamePk\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gamePk", gamePk);
    }

    @NonNull
    public GoToUpcomingGameDetails setTeamId(String teamId) {
      if (teamId == null) {
        throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamId", teamId);
      return this;
    }

    @NonNull
    public GoToUpcomingGameDetails setGamePk(String gamePk) {
      if (gamePk == null) {
        throw new IllegalArgumentException("Argument \"gamePk\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gamePk", gamePk);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are stored at construction, so both are always written and there are no
      // defaults.
      if (arguments.containsKey("teamId")) {
        String teamId = (String) arguments.get("teamId");
        __result.putString("teamId", teamId);
      }
      if (arguments.containsKey("gamePk")) {
        String gamePk = (String) arguments.get("gamePk");
        __result.putString("gamePk", gamePk);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getTeamId() {
      return (String) arguments.get("teamId");
    }

    @SuppressWarnings("unchecked")
    public String getGamePk() {
      return (String) arguments.get("gamePk");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToUpcomingGameDetails that = (GoToUpcomingGameDetails) object;
      // Checks key presence and then a null-safe value comparison, for teamId and then gamePk; the
      // action id comes last.
      if (arguments.containsKey("teamId") != that.arguments.containsKey("teamId")) {
        return false;
      }
      if (getTeamId() != null ? !getTeamId().equals(that.getTeamId()) : that.getTeamId() != null) {
        return false;
      }
      if (arguments.containsKey("gamePk") != that.arguments.containsKey("gamePk")) {
        return false;
      }
      if (getGamePk() != null ? !getGamePk().equals(that.getGamePk()) : that.getGamePk() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // The hash is ((31 + teamId hash) * 31 + gamePk hash) * 31 + actionId, with int overflow
      // wrapping silently.
      result = 31 * result + (getTeamId() != null ? getTeamId().hashCode() : 0);
      result = 31 * result + (getGamePk() != null ? getGamePk().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "GoToUpcomingGameDetails(actionId=" + getActionId() + "){"
          + "teamId=" + getTeamId()
          + ", gamePk=" + getGamePk()
          + "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.go_to_upcoming_game_details;
    }
  }
}

/*
 * Carries the two string navigation arguments, teamId and gamePk, for the upcoming game details
 * screen, kept in a map keyed by argument name. Values come in through fromBundle or
 * fromSavedStateHandle, or through the nested Builder. The two readers reject a key that is
 * present but null, and turn a missing key into an empty string. toBundle and toSavedStateHandle
 * write the map back out under the same key names, again using an empty string for any missing
 * entry, so readers and writers must agree on those names.
 */
package com.dalrira.milb.ui.home.upcominggamedetails;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UpcomingGameDetailsFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private UpcomingGameDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private UpcomingGameDetailsFragmentArgs(@NonNull HashMap argumentsMap) {
    // The entries are copied into this instance's own map, so later Builder setters do not change
    // an instance that has already been built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UpcomingGameDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UpcomingGameDetailsFragmentArgs __result = new UpcomingGameDetailsFragmentArgs();
    // Gives the bundle this class's loader before any value is read from it.
    bundle.setClassLoader(UpcomingGameDetailsFragmentArgs.class.getClassLoader());
    // A present key must hold a non-null string, while a missing key is not an error. For example,
    // a bundle holding only teamId "12" yields teamId "12" and gamePk "".
    if (bundle.containsKey("teamId")) {
      String teamId;
      teamId = bundle.getString("teamId");
      if (teamId == null) {
        throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("teamId", teamId);
    } else {
      __result.arguments.put("teamId", "");
    }
    if (bundle.containsKey("gamePk")) {
      String gamePk;
      gamePk = bundle.getString("gamePk");
      if (gamePk == null) {
        throw new IllegalArgumentException("Argument \"gamePk\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("gamePk", gamePk);
    } else {
      __result.arguments.put("gamePk", "");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UpcomingGameDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    UpcomingGameDetailsFragmentArgs __result = new UpcomingGameDetailsFragmentArgs();
    // Applies the same rules as fromBundle to the saved state handle: a present but null value
    // throws, and an absent key becomes an empty string.
    if (savedStateHandle.contains("teamId")) {
      String teamId;
      teamId = savedStateHandle.get("teamId");
      if (teamId == null) {
        throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("teamId", teamId);
    } else {
      __result.arguments.put("teamId", "");
    }
    if (savedStateHandle.contains("gamePk")) {
      String gamePk;
      gamePk = savedStateHandle.get("gamePk");
      if (gamePk == null) {
        throw new IllegalArgumentException("Argument \"gamePk\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("gamePk", gamePk);
    } else {
      __result.arguments.put("gamePk", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTeamId() {
    // Returns whatever the map holds, so an instance built from a Builder whose teamId was never
    // set yields null here.
    return (String) arguments.get("teamId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getGamePk() {
    return (String) arguments.get("gamePk");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An absent key is still written as an empty string, so every bundle from here carries both
    // keys and passes the null checks in fromBundle.
    if (arguments.containsKey("teamId")) {
      String teamId = (String) arguments.get("teamId");
      __result.putString("teamId", teamId);
    } else {
      __result.putString("teamId", "");
    }
    if (arguments.containsKey("gamePk")) {
      String gamePk = (String) arguments.get("gamePk");
      __result.putString("gamePk", gamePk);
    } else {
      __result.putString("gamePk", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Uses the same defaulting as toBundle, so the handle always ends up holding both keys.
    if (arguments.containsKey("teamId")) {
      String teamId = (String) arguments.get("teamId");
      __result.set("teamId", teamId);
    } else {
      __result.set("teamId", "");
    }
    if (arguments.containsKey("gamePk")) {
      String gamePk = (String) arguments.get("gamePk");
      __result.set("gamePk", gamePk);
    } else {
      __result.set("gamePk", "");
    }
    return __result;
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
    UpcomingGameDetailsFragmentArgs that = (UpcomingGameDetailsFragmentArgs) object;
    // Presence is compared before the value. An instance with no teamId entry therefore differs
    // from one holding "", even though toBundle writes both the same way.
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
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Folds the two values together with the multiply-by-31 scheme, counting null as 0. With both
    // values null the result is 31*(31*1+0)+0 = 961.
    int result = 1;
    result = 31 * result + (getTeamId() != null ? getTeamId().hashCode() : 0);
    result = 31 * result + (getGamePk() != null ? getGamePk().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "UpcomingGameDetailsFragmentArgs{"
        + "teamId=" + getTeamId()
        + ", gamePk=" + getGamePk()
        + "}";
  }

  /**
   * A mutable staging map that starts empty or as a copy of an existing instance; chain the
   * setters, then call build, which copies the map into a new instance.
   */
  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull UpcomingGameDetailsFragmentArgs original) {
      // Copies the entries, so edits made through the builder leave the original instance
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public UpcomingGameDetailsFragmentArgs build() {
      UpcomingGameDetailsFragmentArgs result = new UpcomingGameDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTeamId(@NonNull String teamId) {
      // The check still runs even though the parameter is annotated non-null, because the
      // annotation is not enforced at run time.
      if (teamId == null) {
        throw new IllegalArgumentException("Argument \"teamId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("teamId", teamId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setGamePk(@NonNull String gamePk) {
      if (gamePk == null) {
        throw new IllegalArgumentException("Argument \"gamePk\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gamePk", gamePk);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTeamId() {
      // Returns null until setTeamId is called on a builder that started empty.
      return (String) arguments.get("teamId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGamePk() {
      return (String) arguments.get("gamePk");
    }
  }
}

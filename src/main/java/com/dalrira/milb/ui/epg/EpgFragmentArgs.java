/*
 * Holds the optional selectedTeamLeagueClassCode string for the EPG screen in a private map, and
 * converts it to and from a Bundle or a SavedStateHandle. Null is a legal value. The factories
 * store null when the key is missing and keep a stored null, and the Builder setter accepts null.
 * Because toBundle and toSavedStateHandle write the key even when its value is null, an instance
 * made by the factories reads back from their output as an equal object.
 */
package com.dalrira.milb.ui.epg;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EpgFragmentArgs implements NavArgs {
  /**
   * Every instance made by the factories holds the key, even when its value is null; only a
   * Builder that was never set yields a map without it.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private EpgFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EpgFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static EpgFragmentArgs fromBundle(Bundle bundle) {
    EpgFragmentArgs __result = new EpgFragmentArgs();
    // Set before reading, as in the other argument classes, even though the value itself is a
    // plain String.
    bundle.setClassLoader(EpgFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("selectedTeamLeagueClassCode")) {
      String selectedTeamLeagueClassCode;
      selectedTeamLeagueClassCode = bundle.getString("selectedTeamLeagueClassCode");
      __result.arguments.put("selectedTeamLeagueClassCode", selectedTeamLeagueClassCode);
    } else {
      // A missing key stores an explicit null, so the getter returns null while containsKey stays
      // true.
      __result.arguments.put("selectedTeamLeagueClassCode", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static EpgFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    EpgFragmentArgs __result = new EpgFragmentArgs();
    if (savedStateHandle.contains("selectedTeamLeagueClassCode")) {
      String selectedTeamLeagueClassCode;
      // A null found in the handle is kept as null rather than rejected.
      selectedTeamLeagueClassCode = (String) savedStateHandle.get("selectedTeamLeagueClassCode");
      __result.arguments.put("selectedTeamLeagueClassCode", selectedTeamLeagueClassCode);
    } else {
      __result.arguments.put("selectedTeamLeagueClassCode", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getSelectedTeamLeagueClassCode() {
    // Returns null both for an absent key and for a stored null; equals tells these two cases
    // apart by checking whether the key is present.
    return (String) arguments.get("selectedTeamLeagueClassCode");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("selectedTeamLeagueClassCode")) {
      String selectedTeamLeagueClassCode;
      selectedTeamLeagueClassCode = (String) arguments.get("selectedTeamLeagueClassCode");
      __result.putString("selectedTeamLeagueClassCode", selectedTeamLeagueClassCode);
    } else {
      // Writes a null entry instead of leaving the key out, so fromBundle on the receiving side
      // finds the key and reads null.
      __result.putString("selectedTeamLeagueClassCode", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("selectedTeamLeagueClassCode")) {
      String selectedTeamLeagueClassCode;
      selectedTeamLeagueClassCode = (String) arguments.get("selectedTeamLeagueClassCode");
      __result.set("selectedTeamLeagueClassCode", selectedTeamLeagueClassCode);
    } else {
      __result.set("selectedTeamLeagueClassCode", null);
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
    EpgFragmentArgs that = (EpgFragmentArgs) object;
    // An instance from a Builder that was never set has no key, so it differs from a fromBundle
    // result for a Bundle without the key, even though both getters return null.
    if (arguments.containsKey("selectedTeamLeagueClassCode") != that.arguments.containsKey("selectedTeamLeagueClassCode")) {
      return false;
    }
    if (getSelectedTeamLeagueClassCode() != null ? !getSelectedTeamLeagueClassCode().equals(that.getSelectedTeamLeagueClassCode()) : that.getSelectedTeamLeagueClassCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null code adds 0, so an absent value and a null value both hash to 31.
    result = 31 * result + (getSelectedTeamLeagueClassCode() != null ? getSelectedTeamLeagueClassCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EpgFragmentArgs{"
        + "selectedTeamLeagueClassCode=" + getSelectedTeamLeagueClassCode()
        + "}";
  }

  /**
   * Starts empty. Calling setSelectedTeamLeagueClassCode(null) adds the key with a null value,
   * which makes the result equal to a factory-made instance with no code.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(EpgFragmentArgs original) {
      // Copies the original's entries, so changes made here do not alter the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public EpgFragmentArgs build() {
      EpgFragmentArgs result = new EpgFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSelectedTeamLeagueClassCode(@Nullable String selectedTeamLeagueClassCode) {
      this.arguments.put("selectedTeamLeagueClassCode", selectedTeamLeagueClassCode);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getSelectedTeamLeagueClassCode() {
      return (String) arguments.get("selectedTeamLeagueClassCode");
    }
  }
}

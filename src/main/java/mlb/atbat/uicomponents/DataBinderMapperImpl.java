/*
 * Turns an inflated layout into its generated binding object for the sixteen layouts of this
 * module, and maps between tag strings, layout resource ids and property names.
 * INTERNAL_LAYOUT_ID_LOOKUP first converts a resource id into a local number 1 to 16, a switch on
 * that number picks the binding class, and the root view's tag is checked against one exact string
 * before the binding is built. getLayoutId and convertBrIdToString answer reverse lookups from two
 * nested tables that load on first use, and collectDependencies names the mappers of other
 * modules. All tables are filled once in static initializers and only read afterwards.
 */
package mlb.atbat.uicomponents;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mlb.atbat.uicomponents.databinding.CoachmarkLayoutBindingImpl;
import mlb.atbat.uicomponents.databinding.DayOfWeekBindingImpl;
import mlb.atbat.uicomponents.databinding.ErrorBannerLayoutBindingImpl;
import mlb.atbat.uicomponents.databinding.FavoriteTeamsFragmentBindingImpl;
import mlb.atbat.uicomponents.databinding.FragmentCalendarViewBindingImpl;
import mlb.atbat.uicomponents.databinding.GameCountCalendarCellBindingImpl;
import mlb.atbat.uicomponents.databinding.ListItemFavoriteTeamsBindingImpl;
import mlb.atbat.uicomponents.databinding.ListItemScreenAppearanceBindingImpl;
import mlb.atbat.uicomponents.databinding.ScreenAppearanceFragmentBindingImpl;
import mlb.atbat.uicomponents.databinding.SubscribeToAudioBindingImpl;
import mlb.atbat.uicomponents.databinding.TeamSpinnerDropdownItemBindingImpl;
import mlb.atbat.uicomponents.databinding.TeamSpinnerDropdownItemCompactBindingImpl;
import mlb.atbat.uicomponents.databinding.TeamSpinnerSelectedItemBindingImpl;
import mlb.atbat.uicomponents.databinding.TeamSpinnerSelectedItemCompactBindingImpl;
import mlb.atbat.uicomponents.databinding.TeamsDrawerLayoutBindingImpl;
import mlb.atbat.uicomponents.databinding.WidgetTeamSelectionFragmentLayoutBindingImpl;

/**
 * Unknown layouts or tags give null or 0 rather than an exception; the exceptions come from a
 * known layout whose root tag is missing or does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers 1 to 16 for the layouts; 0 is left unused because SparseIntArray.get returns 0
   * for a key it does not hold, so 0 means the layout is not one of this module's.
   */
  private static final int LAYOUT_COACHMARKLAYOUT = 1;

  private static final int LAYOUT_DAYOFWEEK = 2;

  private static final int LAYOUT_ERRORBANNERLAYOUT = 3;

  private static final int LAYOUT_FAVORITETEAMSFRAGMENT = 4;

  private static final int LAYOUT_FRAGMENTCALENDARVIEW = 5;

  private static final int LAYOUT_GAMECOUNTCALENDARCELL = 6;

  private static final int LAYOUT_LISTITEMFAVORITETEAMS = 7;

  private static final int LAYOUT_LISTITEMSCREENAPPEARANCE = 8;

  private static final int LAYOUT_SCREENAPPEARANCEFRAGMENT = 9;

  private static final int LAYOUT_SUBSCRIBETOAUDIO = 10;

  private static final int LAYOUT_TEAMSPINNERDROPDOWNITEM = 11;

  private static final int LAYOUT_TEAMSPINNERDROPDOWNITEMCOMPACT = 12;

  private static final int LAYOUT_TEAMSPINNERSELECTEDITEM = 13;

  private static final int LAYOUT_TEAMSPINNERSELECTEDITEMCOMPACT = 14;

  private static final int LAYOUT_TEAMSDRAWERLAYOUT = 15;

  private static final int LAYOUT_WIDGETTEAMSELECTIONFRAGMENTLAYOUT = 16;

  /**
   * Maps an R.layout resource id to the local number above, sized for its sixteen entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // The numbers stored here must equal the LAYOUT_ constants, since getDataBinder switches on
    // the stored value with those constants as case labels; an entry without a matching case would
    // fall out of the switch and yield null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coachmark_layout, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_of_week, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_banner_layout, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_teams_fragment, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_view, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_count_calendar_cell, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_favorite_teams, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_screen_appearance, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_appearance_fragment, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscribe_to_audio, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_spinner_dropdown_item, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_spinner_dropdown_item_compact, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_spinner_selected_item, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_spinner_selected_item_compact, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teams_drawer_layout, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_team_selection_fragment_layout, 16);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.day_of_week gives 2, and a root tagged "layout/day_of_week_0" yields a
    // DayOfWeekBindingImpl; an id from another module gives 0 and the method returns null without
    // touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be this module's, so an unknown layout
      // on an untagged view still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COACHMARKLAYOUT: {
          // equals is called on the literal, so a non-String tag simply fails the match; only this
          // exact string passes, and anything else, such as another layout's tag, throws with the
          // received value in the message.
          if("layout/coachmark_layout_0".equals(tag)) {
            return new CoachmarkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coachmark_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DAYOFWEEK: {
          if("layout/day_of_week_0".equals(tag)) {
            return new DayOfWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_of_week is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORBANNERLAYOUT: {
          if("layout/error_banner_layout_0".equals(tag)) {
            return new ErrorBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITETEAMSFRAGMENT: {
          if("layout/favorite_teams_fragment_0".equals(tag)) {
            return new FavoriteTeamsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_teams_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARVIEW: {
          if("layout/fragment_calendar_view_0".equals(tag)) {
            return new FragmentCalendarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMECOUNTCALENDARCELL: {
          if("layout/game_count_calendar_cell_0".equals(tag)) {
            return new GameCountCalendarCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_count_calendar_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFAVORITETEAMS: {
          if("layout/list_item_favorite_teams_0".equals(tag)) {
            return new ListItemFavoriteTeamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_favorite_teams is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCREENAPPEARANCE: {
          if("layout/list_item_screen_appearance_0".equals(tag)) {
            return new ListItemScreenAppearanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_screen_appearance is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENAPPEARANCEFRAGMENT: {
          if("layout/screen_appearance_fragment_0".equals(tag)) {
            return new ScreenAppearanceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_appearance_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIBETOAUDIO: {
          if("layout/subscribe_to_audio_0".equals(tag)) {
            return new SubscribeToAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscribe_to_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_TEAMSPINNERDROPDOWNITEM: {
          if("layout/team_spinner_dropdown_item_0".equals(tag)) {
            return new TeamSpinnerDropdownItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for team_spinner_dropdown_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEAMSPINNERDROPDOWNITEMCOMPACT: {
          if("layout/team_spinner_dropdown_item_compact_0".equals(tag)) {
            return new TeamSpinnerDropdownItemCompactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for team_spinner_dropdown_item_compact is invalid. Received: " + tag);
        }
        case  LAYOUT_TEAMSPINNERSELECTEDITEM: {
          if("layout/team_spinner_selected_item_0".equals(tag)) {
            return new TeamSpinnerSelectedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for team_spinner_selected_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEAMSPINNERSELECTEDITEMCOMPACT: {
          if("layout/team_spinner_selected_item_compact_0".equals(tag)) {
            return new TeamSpinnerSelectedItemCompactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for team_spinner_selected_item_compact is invalid. Received: " + tag);
        }
        // The teams drawer binding is built from an array of root views, so the single view is
        // wrapped in a one-element array here.
        case  LAYOUT_TEAMSDRAWERLAYOUT: {
          if("layout/teams_drawer_layout_0".equals(tag)) {
            return new TeamsDrawerLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for teams_drawer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTEAMSELECTIONFRAGMENTLAYOUT: {
          if("layout/widget_team_selection_fragment_layout_0".equals(tag)) {
            return new WidgetTeamSelectionFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_team_selection_fragment_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; every known number
    // either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views has at least one element below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-number step as in the single-view method; an unknown id gives 0
    // and falls through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views go to the binding unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the teams drawer layout is handled for several roots; the other fifteen known layouts
      // skip the switch and return null, though a missing tag on them still throws above.
      switch(localizedLayoutId) {
        case  LAYOUT_TEAMSDRAWERLAYOUT: {
          if("layout/teams_drawer_layout_0".equals(tag)) {
            return new TeamsDrawerLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for teams_drawer_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, and 0 is also the answer for any string not
    // in the table, such as "layout/unknown_0".
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is what first initializes that nested class and fills
    // its map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing a null Integer would throw a NullPointerException, hence the explicit null
    // check before returning.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the property name for a local id, for example 5 gives "dayType" and 26 gives
    // "viewModel"; ids outside 0 to 26 make SparseArray.get return null, which is passed straight
    // back.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below; each call builds new instances rather than
    // reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new mlb.atbat.base.DataBinderMapperImpl());
    result.add(new mlb.atbat.baseTest.DataBinderMapperImpl());
    result.add(new mlb.atbat.core.DataBinderMapperImpl());
    result.add(new mlb.atbat.data.DataBinderMapperImpl());
    result.add(new mlb.atbat.domain.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Local property ids 0 to 26, one per name in alphabetical order, with the array sized for
     * these 27 entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "accessibilityAnnouncement");
      sKeys.put(2, "allFieldsAreValid");
      sKeys.put(3, "data");
      sKeys.put(4, "date");
      sKeys.put(5, "dayType");
      sKeys.put(6, "email");
      sKeys.put(7, "forceDarkMode");
      sKeys.put(8, "handler");
      sKeys.put(9, "hideLineScores");
      sKeys.put(10, "inning");
      sKeys.put(11, "inningState");
      sKeys.put(12, "isDarkMode");
      sKeys.put(13, "isDarkModeForced");
      sKeys.put(14, "loginFormComplete");
      sKeys.put(15, "logoTintFormatter");
      sKeys.put(16, "message");
      sKeys.put(17, "option");
      sKeys.put(18, "password");
      sKeys.put(19, "passwordValidationVisibility");
      sKeys.put(20, "selectedTheme");
      sKeys.put(21, "subscribeLinkIsVisible");
      sKeys.put(22, "team");
      sKeys.put(23, "teamCode");
      sKeys.put(24, "title");
      sKeys.put(25, "username");
      sKeys.put(26, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each expected root tag string to its R.layout id; its sixteen keys are the same strings
     * getDataBinder compares tags against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // If a tag string here is changed, the matching literal in getDataBinder must change with
      // it, or getLayoutId and getDataBinder will disagree about which tag belongs to the layout.
      sKeys.put("layout/coachmark_layout_0", R.layout.coachmark_layout);
      sKeys.put("layout/day_of_week_0", R.layout.day_of_week);
      sKeys.put("layout/error_banner_layout_0", R.layout.error_banner_layout);
      sKeys.put("layout/favorite_teams_fragment_0", R.layout.favorite_teams_fragment);
      sKeys.put("layout/fragment_calendar_view_0", R.layout.fragment_calendar_view);
      sKeys.put("layout/game_count_calendar_cell_0", R.layout.game_count_calendar_cell);
      sKeys.put("layout/list_item_favorite_teams_0", R.layout.list_item_favorite_teams);
      sKeys.put("layout/list_item_screen_appearance_0", R.layout.list_item_screen_appearance);
      sKeys.put("layout/screen_appearance_fragment_0", R.layout.screen_appearance_fragment);
      sKeys.put("layout/subscribe_to_audio_0", R.layout.subscribe_to_audio);
      sKeys.put("layout/team_spinner_dropdown_item_0", R.layout.team_spinner_dropdown_item);
      sKeys.put("layout/team_spinner_dropdown_item_compact_0", R.layout.team_spinner_dropdown_item_compact);
      sKeys.put("layout/team_spinner_selected_item_0", R.layout.team_spinner_selected_item);
      sKeys.put("layout/team_spinner_selected_item_compact_0", R.layout.team_spinner_selected_item_compact);
      sKeys.put("layout/teams_drawer_layout_0", R.layout.teams_drawer_layout);
      sKeys.put("layout/widget_team_selection_fragment_layout_0", R.layout.widget_team_selection_fragment_layout);
    }
  }
}

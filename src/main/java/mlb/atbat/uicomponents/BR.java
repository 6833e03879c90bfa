/*
 * Carries the same 38 names with the same values 0 through 37 as the domain package's BR, but
 * sixteen of the fields are blank finals that get their values only in the static initializer at
 * the end of the class.
 */
package mlb.atbat.uicomponents;

public class BR {
  /**
   * Because this blank final is set in the static block rather than here, it is not a constant
   * expression: it cannot be a switch case label, and readers take its value from this class at
   * run time instead of a copy fixed at build time.
   */
  public static final int _all;

  public static final int accessibilityAnnouncement;

  public static final int allFieldsAreValid = 2;

  public static final int data = 3;

  public static final int date = 4;

  public static final int datePickerViewModel = 5;

  public static final int dayType;

  public static final int email = 7;

  public static final int firstDateIsSelected = 8;

  public static final int firstGame = 9;

  public static final int forceDarkMode;

  public static final int formattedGame = 11;

  public static final int fourthDateIsSelected = 12;

  public static final int fourthGame = 13;

  public static final int handler;

  public static final int hideLineScores = 15;

  public static final int inning = 16;

  public static final int inningState = 17;

  public static final int isDarkMode;

  public static final int isDarkModeForced;

  public static final int isSelected = 20;

  public static final int loginFormComplete = 21;

  public static final int logoTintFormatter;

  public static final int message;

  public static final int option;

  public static final int password = 25;

  public static final int passwordValidationVisibility = 26;

  public static final int secondDateIsSelected = 27;

  public static final int secondGame = 28;

  public static final int selectedTheme;

  public static final int subscribeLinkIsVisible;

  public static final int team;

  public static final int teamCode;

  public static final int thirdDateIsSelected = 33;

  public static final int thirdGame = 34;

  public static final int title;

  public static final int username = 36;

  public static final int viewModel;

  static {
    // Each of the sixteen blank finals must be assigned exactly once in this block; the order does
    // not matter since no assignment reads another field.
    _all = 0;

    accessibilityAnnouncement = 1;

    dayType = 6;

    isDarkMode = 18;

    isDarkModeForced = 19;

    forceDarkMode = 10;

    option = 24;

    selectedTheme = 29;

    team = 31;

    teamCode = 32;

    subscribeLinkIsVisible = 30;

    logoTintFormatter = 22;

    handler = 14;

    viewModel = 37;

    title = 35;

    message = 23;
  }
}

/*
 * Assigns stable int ids to bindable property names: _all is 0 and the other names follow
 * alphabetically from 1 to 37. The baseTest and data BR classes hold the same table, entry for
 * entry.
 */
package mlb.atbat.core;

public class BR {
  /**
   * convertBrIdToString in DataBinderMapperImpl resolves only this id, returning "_all". Any other
   * id gives null there.
   */
  public static final int _all = 0;

  public static final int accessibilityAnnouncement = 1;

  public static final int allFieldsAreValid = 2;

  public static final int data = 3;

  public static final int date = 4;

  public static final int datePickerViewModel = 5;

  public static final int dayType = 6;

  public static final int email = 7;

  public static final int firstDateIsSelected = 8;

  public static final int firstGame = 9;

  public static final int forceDarkMode = 10;

  public static final int formattedGame = 11;

  public static final int fourthDateIsSelected = 12;

  public static final int fourthGame = 13;

  public static final int handler = 14;

  public static final int hideLineScores = 15;

  public static final int inning = 16;

  public static final int inningState = 17;

  public static final int isDarkMode = 18;

  public static final int isDarkModeForced = 19;

  public static final int isSelected = 20;

  public static final int loginFormComplete = 21;

  public static final int logoTintFormatter = 22;

  public static final int message = 23;

  public static final int option = 24;

  public static final int password = 25;

  public static final int passwordValidationVisibility = 26;

  public static final int secondDateIsSelected = 27;

  public static final int secondGame = 28;

  public static final int selectedTheme = 29;

  public static final int subscribeLinkIsVisible = 30;

  public static final int team = 31;

  public static final int teamCode = 32;

  public static final int thirdDateIsSelected = 33;

  public static final int thirdGame = 34;

  public static final int title = 35;

  public static final int username = 36;

  /**
   * viewModel holds the highest id, so the valid ids here run from 0 to 37 with no gaps.
   */
  public static final int viewModel = 37;
}

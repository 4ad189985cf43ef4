/*
 * Integer IDs for the variables that data-binding layouts expose, such as activity, presenter,
 * userId and autoLogin. _all is 0 and the rest run from 1 to 16 in alphabetical order.
 */
package kr.co.braterex.twice;

public class BR {
  /**
   * Data binding uses 0 to mean that every property changed.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int autoLogin = 2;

  public static final int fragment = 3;

  public static final int isPlaying = 4;

  public static final int isSignInNow = 5;

  public static final int isUnblock = 6;

  public static final int nick = 7;

  public static final int presenter = 8;

  public static final int saveId = 9;

  public static final int savePw = 10;

  public static final int title = 11;

  public static final int toolbar = 12;

  public static final int userId = 13;

  public static final int userPw = 14;

  public static final int viewModel = 15;

  public static final int visible = 16;
}

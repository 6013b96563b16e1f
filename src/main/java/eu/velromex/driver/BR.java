/*
 * Ids of the bindable variables; bindings compare them in setVariable, where viewModel is 10.
 */
package eu.velromex.driver;

public class BR {
  /**
   * Id 0 stands for all properties of an object at once.
   */
  public static final int _all = 0;

  public static final int destination = 1;

  public static final int distance = 2;

  public static final int duration = 3;

  public static final int mainViewModel = 4;

  public static final int mapViewModel = 5;

  public static final int numPadListener = 6;

  public static final int pickup = 7;

  public static final int pinCode = 8;

  public static final int regViewModel = 9;

  public static final int viewModel = 10;

  public static final int viewModl = 11;
}

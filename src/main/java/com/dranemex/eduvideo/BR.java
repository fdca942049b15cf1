package com.dranemex.eduvideo;

/**
 * Integer ids for bindable variables; _all is 0 and every id must stay distinct.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int loginViewModel = 2;

  public static final int mineViewModel = 3;

  public static final int viewModel = 4;

  public static final int viewModelChild = 5;

  public static final int vm = 6;
}

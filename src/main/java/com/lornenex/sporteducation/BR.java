package com.lornenex.sporteducation;

/**
 * Integer ids for the app's binding variables, the same as the recruit module's. Id 0 (_all) stands
 * for every variable at once; DataBinderMapperImpl names each id in the same order.
 */
public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int adap = 2;

  public static final int daa = 3;

  public static final int data = 4;

  public static final int day = 5;

  public static final int desc = 6;

  public static final int dimensionRatio = 7;

  public static final int info = 8;

  public static final int isClick = 9;

  public static final int isEdit = 10;

  public static final int isLast = 11;

  public static final int item = 12;

  public static final int likenum = 13;

  public static final int lin = 14;

  public static final int listdata = 15;

  public static final int model = 16;

  public static final int num = 17;

  public static final int sex = 18;

  public static final int title = 19;

  public static final int top = 20;

  public static final int toptab = 21;

  public static final int type = 22;

  public static final int view = 23;
}

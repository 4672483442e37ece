package ir.dalrotor.fragments.gift.viewmodel;

import h.b.c;

public final class GiftViewModelNameProvider implements j.a.a {

  /**
   * Returns the GiftViewModelNames string after passing it to c.d.
   */
  public static String getViewModelName() {
    String s = GiftViewModelNames.getClassName();
    c.d(s);
    return (String) s;
  }
}

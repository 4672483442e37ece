/*
 * Supplies the fully qualified name of GiftViewModel as a fixed string.
 */
package ir.dalrotor.fragments.gift.viewmodel;

public final class GiftViewModelNames {

  public static String getClassName() {
    return "ir.dalrotor.fragments.gift.viewmodel.GiftViewModel";
  }
}

package ir.dalrotor.fragments.gift.viewmodel;

import dagger.internal.Preconditions;

public final class GiftViewModelNameProvider implements javax.inject.Provider<String> {

  @Override
  public String get() {
    return getViewModelName();
  }

  /**
   * Returns the GiftViewModelNames string after checking it is not null.
   */
  public static String getViewModelName() {
    String s = GiftViewModelNames.getClassName();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }
}

/*
 * Declares one void method that takes an EditFavoriteListActivity instance.
 */
package ir.dalrotor.activities;

public interface EditFavoriteListActivityInjector {
  void injectEditFavoriteList(EditFavoriteListActivity editFavoriteListActivity);
}

/*
 * Declares one void method that takes a ShortCutActivity instance.
 */
package ir.dalrotor.activities;

public interface ShortCutActivityInjector {
  void injectShortCut(ShortCutActivity shortCutActivity);
}

/*
 * Declares one method that receives an EmergencyCancelInfoDialog to be injected.
 */
package ir.dalrotor.fragments;

public interface EmergencyCancelInfoDialogInjector {
  void inject(EmergencyCancelInfoDialog emergencyCancelInfoDialog);
}

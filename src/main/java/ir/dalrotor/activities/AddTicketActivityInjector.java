package ir.dalrotor.activities;

/**
 * Single-method contract. The AddTicketActivity passed in is the injection target.
 */
public interface AddTicketActivityInjector {
  void inject(AddTicketActivity addTicketActivity);
}

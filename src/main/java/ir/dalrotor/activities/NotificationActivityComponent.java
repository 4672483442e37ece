/*
 * Declares the method NotificationActivityHiltBase calls to inject NotificationActivity's members.
 */
package ir.dalrotor.activities;

public interface NotificationActivityComponent {

    void injectNotificationActivity(NotificationActivity activity);

}

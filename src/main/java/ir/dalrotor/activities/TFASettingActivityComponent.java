/*
 * Declares the member-injection method for a TFASettingActivity instance.
 */
package ir.dalrotor.activities;

public interface TFASettingActivityComponent {
    void injectTFASettingActivity(TFASettingActivity tfaSettingActivity);
}

/*
 * Declares the member-injection method for a HelpSupportActivity instance.
 */
package ir.dalrotor.activities;

public interface HelpSupportActivityComponent {
    void injectHelpSupportActivity(HelpSupportActivity helpSupportActivity);
}

package ir.dalrotor.activities;

/**
 * Injection target for ProfileActivity, reached through ProfileActivityHiltBase.injectActivity.
 */
public interface ProfileActivityComponent {
    void injectProfileActivity(ProfileActivity profileActivity);
}

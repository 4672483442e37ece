/*
 * Declares the method MainActivityHiltBase calls to inject MainActivity's members.
 */
package ir.dalrotor.activities;

public interface MainActivityComponent {

    void injectMainActivity(MainActivity activity);

}

/*
 * Declares the method PortfolioActivityHiltBase calls to inject PortfolioActivity's members.
 */
package ir.dalrotor.activities;

public interface PortfolioActivityComponent {

    void injectPortfolioActivity(PortfolioActivity activity);

}

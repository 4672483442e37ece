/*
 * Declares the method MarketActivityHiltBase calls to inject MarketActivity's members.
 */
package ir.dalrotor.activities;

public interface MarketActivityComponent {

    void injectMarketActivity(MarketActivity activity);

}

/*
 * Declares the member-injection method for a TreeChartActivity instance.
 */
package ir.dalrotor.activities;

public interface TreeChartActivityComponent {
    void injectTreeChartActivity(TreeChartActivity treeChartActivity);
}

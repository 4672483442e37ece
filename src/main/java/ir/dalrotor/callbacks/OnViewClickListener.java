/*
 * Callback that receives the clicked View together with an int index.
 */
package ir.dalrotor.callbacks;

import android.view.View;

public interface OnViewClickListener {
    void onViewClick(View view, int index);
}

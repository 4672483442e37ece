/*
 * Shows a sheet for choosing the trade page layout, vertical or horizontal, and for toggling a
 * switch stored as the instant registration flag in AppPreferences. onViewCreated first restores
 * the checkboxes and switch from the stored values, and only then attaches listeners, so the
 * restoring setChecked calls save nothing and dismiss nothing. Picking an orientation redraws its
 * box, saves the string, tells the OrientationListener given to the constructor, and dismisses the
 * sheet. The switch saves its flag and updates the crypto group's visibility without closing the
 * sheet.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.FragmentCustomizeTradeBottomSheetBinding;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

@AndroidEntryPoint
public final class CustomizeTradePageSheetFragment extends Hilt_CustomizeTradePageSheetFragment {
    @NonNull
    private final CustomizeTradePageSheetFragment.OrientationListener layoutOrientation;
    /**
     * Filled by Hilt injection; all reads and writes of the stored layout choice go through it.
     */
    @Inject
    public AppPreferences sessionManager;
    private FragmentCustomizeTradeBottomSheetBinding binding;

    /**
     * Uses a listener that does nothing, so a sheet built this way, including one the framework
     * recreates through this constructor, only saves the choice.
     */
    public CustomizeTradePageSheetFragment() {
        this(orientation -> { });
    }

    public CustomizeTradePageSheetFragment(@NonNull CustomizeTradePageSheetFragment.OrientationListener layoutOrientation) {
        super();
        this.layoutOrientation = layoutOrientation;
    }

    /**
     * Valid only between onCreateView and onDestroyView, because onDestroyView clears the binding.
     * Outside that span the null check throws.
     */
    private FragmentCustomizeTradeBottomSheetBinding getBinding() {
        FragmentCustomizeTradeBottomSheetBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    /**
     * Redraws the switch and saves the flag. updateCryptoSelection calls setChecked with the value
     * the switch already has, which does not fire this listener again.
     */
    private static void onCryptoChecked(CustomizeTradePageSheetFragment this$0, CompoundButton button, boolean isChecked) {
        this$0.updateCryptoSelection(isChecked);
        this$0.getSessionManager().setInstantRegistrationEnabled(isChecked);
    }

    /**
     * Runs on any change of the vertical checkbox, checked or not, and in both cases saves
     * "vertical", notifies and dismisses.
     */
    private static void onVerticalChecked(CustomizeTradePageSheetFragment this$0, CompoundButton button, boolean isChecked) {
        this$0.updateVerticalSelection(isChecked);
        this$0.getLayoutOrientation().onOrientationChanged("vertical");
        this$0.getSessionManager().setOrientation("vertical");
        this$0.dismiss();
    }

    /**
     * This must use the same "horizontal" string that onViewCreated compares when restoring state.
     */
    private static void onHorizontalChecked(CustomizeTradePageSheetFragment this$0, CompoundButton button, boolean isChecked) {
        this$0.updateHorizontalSelection(isChecked);
        this$0.getSessionManager().setOrientation("horizontal");
        this$0.getLayoutOrientation().onOrientationChanged("horizontal");
        this$0.dismiss();
    }

    /**
     * Checked tints the box green and ticks the checkbox, and unchecked restores white. Only the
     * vertical box changes; the horizontal one keeps its state.
     */
    private void updateVerticalSelection(boolean isChecked) {
        if (isChecked) {
            this.getBinding().layoutVertical.setBackgroundTintList(ContextCompat.getColorStateList(this.requireActivity(), R.color.new_green));
            this.getBinding().chkVertical.setChecked(true);
        } else {
            this.getBinding().layoutVertical.setBackgroundTintList(ContextCompat.getColorStateList(this.requireActivity(), R.color.colorWhite));
            this.getBinding().chkVertical.setChecked(false);
        }

    }

    /**
     * Checked hides the crypto group and colors the switch purple, while unchecked shows the group
     * and grays the switch.
     */
    private void updateCryptoSelection(boolean isChecked) {
        View cryptoGroup = this.getBinding().groupCrypto;
        byte visibility;
        if (isChecked) {
            // INVISIBLE keeps the group's space in the layout while hidden.
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }

        cryptoGroup.setVisibility(visibility);
        if (isChecked) {
            this.getBinding().selectInstantRegistration.setTrackTintList(ContextCompat.getColorStateList(this.requireActivity(), R.color.purple_app));
            this.getBinding().selectInstantRegistration.setThumbTintList(ContextCompat.getColorStateList(this.requireActivity(), R.color.purple_app));
            this.getBinding().selectInstantRegistration.setChecked(true);
        } else {
            this.getBinding().selectInstantRegistration.setTrackTintList(ContextCompat.getColorStateList(this.requireActivity(), R.color.color_gray_dashbord));
            this.getBinding().selectInstantRegistration.setThumbTintList(ContextCompat.getColorStateList(this.requireActivity(), R.color.color_gray_dashbord));
            this.getBinding().selectInstantRegistration.setChecked(false);
        }

    }

    /**
     * Same as updateVerticalSelection, for the horizontal box.
     */
    private void updateHorizontalSelection(boolean isChecked) {
        if (isChecked) {
            this.getBinding().layoutHorizontal.setBackgroundTintList(ContextCompat.getColorStateList(this.requireActivity(), R.color.new_green));
            this.getBinding().chkHorizontal.setChecked(true);
        } else {
            this.getBinding().layoutHorizontal.setBackgroundTintList(ContextCompat.getColorStateList(this.requireActivity(), R.color.colorWhite));
            this.getBinding().chkHorizontal.setChecked(false);
        }

    }

    @NonNull
    public final CustomizeTradePageSheetFragment.OrientationListener getLayoutOrientation() {
        return this.layoutOrientation;
    }

    public final AppPreferences getSessionManager() {
        return this.sessionManager;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentCustomizeTradeBottomSheetBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A stored value other than the two strings, including null, leaves both boxes unchecked,
        // since areEqual compares null safely.
        this.updateVerticalSelection(Intrinsics.areEqual(this.getSessionManager().getOrientation(), "vertical"));
        this.updateHorizontalSelection(Intrinsics.areEqual(this.getSessionManager().getOrientation(), "horizontal"));
        this.updateCryptoSelection(this.getSessionManager().isInstantRegistrationEnabled());
        CustomizeTradePageSheetFragment fragment = this;
        // Listeners are attached only now, after the restoring calls above, so those calls trigger
        // no save or dismiss.
        this.getBinding().chkHorizontal.setOnCheckedChangeListener((button, isChecked) -> onHorizontalChecked(fragment, button, isChecked));
        this.getBinding().chkVertical.setOnCheckedChangeListener((button, isChecked) -> onVerticalChecked(fragment, button, isChecked));
        this.getBinding().selectInstantRegistration.setOnCheckedChangeListener((button, isChecked) -> onCryptoChecked(fragment, button, isChecked));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding. After this, getBinding throws until onCreateView runs again.
        this.binding = null;
    }

    /**
     * Callback for the chosen layout; this class passes only "vertical" or "horizontal".
     */
    public interface OrientationListener {
        void onOrientationChanged(String orientation);
    }
}

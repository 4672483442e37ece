/*
 * Bottom sheet that shows an optional icon, a title, a message and a confirm button, all given as
 * resource ids. Factory.newInstance stores the five ids in the argument Bundle, and onCreate reads
 * them back into fields. onCreateView inflates the binding, then onViewCreated attaches the click
 * handler and binds the texts and icon. Pressing the button passes Boolean.TRUE to
 * confirmListener, if one is set, and dismisses the sheet. Members are injected by the Hilt base
 * class during attach.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.FragmentDynamicInfoSheetBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.utils.ViewUtilsKt;

public final class InfoSheetDynamicFragment extends Hilt_InfoSheetDynamicFragment {
    /**
     * Bundle keys shared by Factory.newInstance, through the Factory getters, and by onCreate;
     * both sides must use the same string or the ids read back as 0.
     */
    private static final String iconKey = "icon";
    private static final String titleKey = "title";
    private static final String messageKey = "message";
    private static final String confirmKey = "confirm";
    private static final String tintKey = "tint";

    /**
     * Resource ids copied from the arguments. Any key absent from the Bundle gives 0, since
     * Bundle.getInt defaults to 0. A 0 icon hides the image and a 0 tint skips tinting.
     */
    private int iconRes;
    private int titleRes;
    private int messageRes;
    private int confirmRes;
    private int tintRes;

    public final FragmentDynamicInfoSheetBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(FragmentDynamicInfoSheetBinding binding) {
        this.binding = binding;
    }

    /**
     * Stays null unless setConfirmListener is called. It is not stored in the arguments, so a
     * sheet the system recreates from its Bundle comes back without a listener.
     */
    private Consumer confirmListener;
    public static final InfoSheetDynamicFragment.Factory Companion = new InfoSheetDynamicFragment.Factory();
    public AppPreferences sheetHost;
    public FragmentDynamicInfoSheetBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Without arguments, for example when the sheet is built by its constructor instead of
        // newInstance, every id stays 0. The title, message and confirm ids must still name real
        // strings for bindViews.
        if (arguments != null) {
            this.setIconRes(arguments.getInt(iconKey));
            this.setTitleRes(arguments.getInt(titleKey));
            this.setMessageRes(arguments.getInt(messageKey));
            this.setConfirmRes(arguments.getInt(confirmKey));
            this.setTintRes(arguments.getInt(tintKey));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned root view itself.
        FragmentDynamicInfoSheetBinding inflated = FragmentDynamicInfoSheetBinding.inflate(inflater, container, false);
        this.setBinding(inflated);
        return this.getBinding().getRoot();
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public final int getMessageRes() {
        return this.messageRes;
    }

    public final void setMessageRes(int messageRes) {
        this.messageRes = messageRes;
    }

    public final int getConfirmRes() {
        return this.confirmRes;
    }

    public final void setConfirmRes(int confirmRes) {
        this.confirmRes = confirmRes;
    }

    public final int getTintRes() {
        return this.tintRes;
    }

    public final void setTintRes(int tintRes) {
        this.tintRes = tintRes;
    }

    public final Consumer getConfirmListener() {
        return this.confirmListener;
    }

    public final void setConfirmListener(Consumer confirmListener) {
        this.confirmListener = confirmListener;
    }

    public final void bindViews() {
        FragmentDynamicInfoSheetBinding sheetBinding = this.getBinding();
        // getString throws Resources.NotFoundException for 0 or an unknown id, so these three ids
        // must be valid string resources.
        sheetBinding.tvTitle.setText(this.getString(this.getTitleRes()));
        sheetBinding.tvDesc.setText(this.getString(this.getMessageRes()));
        sheetBinding.btnOk.setText(this.getString(this.getConfirmRes()));
        // Example: newInstance(0, t, m, c, 0) hides the icon here and also skips the tint branch
        // below; setImageResource is still called, with 0.
        if (this.getIconRes() == 0) {
            ImageView icon = sheetBinding.ivIcon;
            ViewUtilsKt.setGone(icon);
        }

        sheetBinding.ivIcon.setImageResource(this.getIconRes());
        if (this.getTintRes() != 0) {
            ImageView icon = sheetBinding.ivIcon;
            // The view exists only after attach, so requireContext returns the Hilt wrapper here
            // rather than throwing.
            Context context = this.requireContext();
            ViewUtilsKt.setImageTint(icon, context, this.getTintRes());
        }

    }

    public final void bindClickListener() {
        InfoSheetDynamicFragment fragment = this;
        this.getBinding().btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InfoSheetDynamicFragment.onConfirmClicked(fragment, view);
            }
        });
    }


    /**
     * Static handler that receives the fragment explicitly. The listener runs before dismiss is
     * requested, and a null listener just dismisses the sheet.
     */
    private static final void onConfirmClicked(InfoSheetDynamicFragment fragment, View view) {
        if (fragment.getConfirmListener() != null) {
            Consumer listener = fragment.getConfirmListener();
            listener.accept(Boolean.TRUE);
        }

        fragment.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached before the views are bound; both steps rely on the binding set
        // in onCreateView.
        this.bindClickListener();
        this.bindViews();
    }

    /**
     * Exposed as the static Companion; the private constructor makes that the only instance.
     */
    public static final class Factory {
        private Factory() {
        }

        public final String getIconKey() {
            return InfoSheetDynamicFragment.iconKey;
        }

        public final String getTitleKey() {
            return InfoSheetDynamicFragment.titleKey;
        }

        public final String getMessageKey() {
            return InfoSheetDynamicFragment.messageKey;
        }

        public final String getConfirmKey() {
            return InfoSheetDynamicFragment.confirmKey;
        }

        public final String getTintKey() {
            return InfoSheetDynamicFragment.tintKey;
        }

        /**
         * Every parameter is a resource id; pass 0 for icon or tint to leave them out. The caller
         * still has to show the returned sheet.
         */
        public final InfoSheetDynamicFragment newInstance(int icon, int title, int message, int confirm, int tint) {
            InfoSheetDynamicFragment fragment = new InfoSheetDynamicFragment();
            Bundle arguments = new Bundle();
            arguments.putInt(this.getIconKey(), icon);
            arguments.putInt(this.getTitleKey(), title);
            arguments.putInt(this.getMessageKey(), message);
            arguments.putInt(this.getConfirmKey(), confirm);
            arguments.putInt(this.getTintKey(), tint);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}

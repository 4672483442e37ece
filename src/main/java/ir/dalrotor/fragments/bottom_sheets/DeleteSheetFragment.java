/*
 * Shows a configurable delete-confirmation bottom sheet; its icon, title, message and button
 * labels arrive as resource ids. Companion.newInstance writes those ids and a source tag into the
 * arguments Bundle under the KEY_ constants, and onCreate copies them into fields. onCreateView
 * inflates the binding, and onViewCreated wires the buttons and then fills the views. Confirming
 * calls the attached Consumer with TRUE, after first turning off the floating-button preference in
 * AppPreferences when the source is "support". Cancelling only dismisses and never calls the
 * consumer.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.DeleteSheetBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.utils.ViewUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteSheetFragment extends Hilt_DeleteSheetFragment {
    public static final Companion Companion = new Companion(null);
    private static final String KEY_CANCEL = "cancel";
    private static final String KEY_CONFIRM = "confirm";
    private static final String KEY_ICON = "icon";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_SRC = "src";
    private static final String KEY_TITLE = "title";
    /**
     * Set in onCreateView. getBinding throws if it is read earlier.
     */
    public DeleteSheetBinding binding;
    /**
     * The five resource-id fields hold whatever onCreate read, which is 0 when an argument key is
     * missing.
     */
    private int cancelRes;
    private int confirmRes;
    private int iconRes;
    private int messageRes;
    /**
     * Read only on confirm, and only when src equals "support". getSessionManager throws if it is
     * unset at that moment.
     */
    public AppPreferences sessionManager;
    /**
     * Only the confirm path calls this, always with Boolean.TRUE.
     */
    public Consumer sheetResult;
    /**
     * onCreate always stores a non-null value whenever arguments exist, so getSrc throws only when
     * the fragment had no arguments.
     */
    public String src;
    private int titleRes;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each Companion getter returns the same constant as the static key method of the same
         * name. newInstance writes through these, while onCreate reads the constants directly, so
         * both always use the same keys.
         */
        public final String getCancelKey() {
            return DeleteSheetFragment.CancelKey();
        }

        public final String getConfirmKey() {
            return DeleteSheetFragment.ConfirmKey();
        }

        public final String getIconKey() {
            return DeleteSheetFragment.IconKey();
        }

        public final String getMessageKey() {
            return DeleteSheetFragment.MessageKey();
        }

        public final String getSrcKey() {
            return DeleteSheetFragment.SrcKey();
        }

        public final String getTitleKey() {
            return DeleteSheetFragment.TitleKey();
        }

        /**
         * Only src is null-checked; the five ids are stored as given. An iconRes of 0 makes
         * populateViews hide the icon. The other four ids must name real string resources, because
         * populateViews passes each one to getString.
         */
        public final DeleteSheetFragment newInstance(String src, int iconRes, int titleRes, int messageRes, int confirmRes, int cancelRes) {
            Intrinsics.checkNotNullParameter(src, DeleteSheetFragment.KEY_SRC);
            DeleteSheetFragment deleteSheetFragment = new DeleteSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString(getSrcKey(), src);
            bundle.putInt(getIconKey(), iconRes);
            bundle.putInt(getTitleKey(), titleRes);
            bundle.putInt(getMessageKey(), messageRes);
            bundle.putInt(getConfirmKey(), confirmRes);
            bundle.putInt(getCancelKey(), cancelRes);
            deleteSheetFragment.setArguments(bundle);
            return deleteSheetFragment;
        }
    }

    public static final String CancelKey() {
        return KEY_CANCEL;
    }

    public static final String ConfirmKey() {
        return KEY_CONFIRM;
    }

    public static final String IconKey() {
        return KEY_ICON;
    }

    public static final String MessageKey() {
        return KEY_MESSAGE;
    }

    public static final String SrcKey() {
        return KEY_SRC;
    }

    public static final String TitleKey() {
        return KEY_TITLE;
    }

    /**
     * Dismisses without calling sheetResult, so the caller gets no FALSE callback for a cancel.
     */
    private static final void onCancelClick(DeleteSheetFragment deleteSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(deleteSheetFragment, "this$0");
        deleteSheetFragment.dismiss();
    }

    /**
     * The preference change happens before the callback, so the consumer already sees the updated
     * floating-button setting.
     */
    private static final void onConfirmClick(DeleteSheetFragment deleteSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(deleteSheetFragment, "this$0");
        // Exact, case-sensitive comparison. Any other source skips the preference change.
        if (Intrinsics.areEqual(deleteSheetFragment.getSrc(), "support")) {
            deleteSheetFragment.getSessionManager().setFloatingButton(false);
        }
        deleteSheetFragment.getSheetResult().accept(Boolean.TRUE);
        deleteSheetFragment.dismiss();
    }

    /**
     * getInt returns 0 for a missing key, so each absent resource id becomes 0.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            setIconRes(args.getInt(KEY_ICON));
            setTitleRes(args.getInt(KEY_TITLE));
            setMessageRes(args.getInt(KEY_MESSAGE));
            setConfirmRes(args.getInt(KEY_CONFIRM));
            setCancelRes(args.getInt(KEY_CANCEL));
            // The default keeps setSrc's non-null check from failing when the src key is absent.
            String string = args.getString(KEY_SRC, "");
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(SRC, \"\")");
            setSrc(string);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DeleteSheetBinding inflatedBinding = DeleteSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, container, false)");
        setBinding(inflatedBinding);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public final DeleteSheetBinding getBinding() {
        DeleteSheetBinding deleteSheetBinding = this.binding;
        if (deleteSheetBinding != null) {
            return deleteSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final int getCancelRes() {
        return this.cancelRes;
    }

    public final int getConfirmRes() {
        return this.confirmRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getMessageRes() {
        return this.messageRes;
    }

    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    public final Consumer getSheetResult() {
        Consumer consumer = this.sheetResult;
        if (consumer != null) {
            return consumer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        return null;
    }

    public final String getSrc() {
        String str = this.src;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("src");
        return null;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    /**
     * Must run after onCreateView, since getBinding throws before the binding is set.
     */
    public final void bindClickListeners() {
        getBinding().btnCancel.setOnClickListener(view -> onCancelClick(this, view));
        getBinding().btnDelete.setOnClickListener(view -> onConfirmClick(this, view));
    }

    /**
     * getString throws Resources.NotFoundException for an id that is not a string resource, so a 0
     * title, message or button id fails here.
     */
    public final void populateViews() {
        DeleteSheetBinding binding = getBinding();
        binding.tvTitle.setText(getString(getTitleRes()));
        binding.tvDesc.setText(getString(getMessageRes()));
        binding.btnDelete.setText(getString(getConfirmRes()));
        binding.btnCancel.setText(getString(getCancelRes()));
        // An icon id of 0 means no icon: the image view is set to gone so it takes no layout
        // space.
        if (getIconRes() == 0) {
            ImageView imageView = binding.ivIcon;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivIcon");
            ViewUtilsKt.setGone(imageView);
        }
        binding.ivIcon.setImageResource(getIconRes());
    }

    public final void setBinding(DeleteSheetBinding deleteSheetBinding) {
        Intrinsics.checkNotNullParameter(deleteSheetBinding, "<set-?>");
        this.binding = deleteSheetBinding;
    }

    public final void setCancelRes(int cancelRes) {
        this.cancelRes = cancelRes;
    }

    public final void setConfirmRes(int confirmRes) {
        this.confirmRes = confirmRes;
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public final void setMessageRes(int messageRes) {
        this.messageRes = messageRes;
    }

    public final void setSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "<set-?>");
        this.sheetResult = consumer;
    }

    public final void setSrc(String src) {
        Intrinsics.checkNotNullParameter(src, "<set-?>");
        this.src = src;
    }

    public final void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * Runs after onCreate and onCreateView, so the resource ids and the binding are both
     * available.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        bindClickListeners();
        populateViews();
    }

    /**
     * Public setter for the confirm callback. A later call replaces the earlier consumer.
     */
    public final void attachSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "sheetResult");
        setSheetResult(consumer);
    }
}

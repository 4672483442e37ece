/*
 * Shows the gift card designs, records the one the user taps and a greeting text, and on continue
 * validates them before moving to the design preview. onCreateView inflates the binding that every
 * other method reads through getBinding, so it must run first. onViewCreated rebuilds the design
 * list, wires the adapter callback to selectedDesignName and styles the title. onNextClicked
 * checks design, text and script, then navigates and stores the choices in a GiftViewModel scoped
 * to the host activity.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import ir.dalrotor.binding.GiftCardDesignBinding;
import ir.dalrotor.fragments.gift.g1.GiftCardImageAdapter;
import ir.dalrotor.fragments.gift.model.GiftCardImage;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class SelectGiftCardDesignFragment extends Hilt_SelectGiftCardDesignFragment {
    /**
     * Set in onCreateView and read through getBinding, which throws while it is unset.
     */
    public GiftCardDesignBinding binding;

    private final ArrayList<GiftCardImage> giftCardImages = new ArrayList<>();
    /**
     * Empty string means no design chosen; onNextClicked refuses to continue in that state.
     */
    private String selectedDesignName = "";
    private String currencyType = "";
    /**
     * Resolved on the first getViewModel call from the activity's store and default factory, so
     * the instance outlives this fragment and is shared with other fragments of the activity that
     * obtain GiftViewModel the same way.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(GiftViewModel.class), new ViewModelStoreSupplier(this),
            new ViewModelFactorySupplier(this));

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Clearing first keeps a re-created view from appending a second set, which would show
        // eight cards instead of four; the choice is reset so an old selection cannot pass the
        // check without a new tap.
        this.giftCardImages.clear();
        selectedDesignName = "";

        populateDesigns();

        // The adapter holds the same list populateDesigns just filled; its callback only
        // overwrites selectedDesignName with the tapped design's name.
        GiftCardImageAdapter adapter = new GiftCardImageAdapter(
                requireContext(),
                this.giftCardImages,
                new GiftCardImageAdapter.OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(String designName) {
                        Intrinsics.checkNotNullParameter(designName, "designName");
                        selectedDesignName = designName;
                    }
                });
        SelectGiftCardDesignFragment instance = this;

        TextView title = getBinding().selectGiftType;
        SpannableStringBuilder greenTextStyle = new SpannableStringBuilder()
                .append(getString(R.string.select_gift_card_design1));
        greenTextStyle.append(" ");
        // Title is the first string, a space, then the second string at 70% size. E.g. a first
        // string of 10 chars makes start 11, and the span covers 11 to the end; text later
        // inserted at start joins the span, text appended at the end does not.
        RelativeSizeSpan style = new RelativeSizeSpan(0.7f);
        int start = greenTextStyle.length();
        greenTextStyle.append(getBinding().selectGiftType.getContext().getString(R.string.select_gift_card_design2));
        greenTextStyle.setSpan(style, start, greenTextStyle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(greenTextStyle);
        getBinding().list.setNestedScrollingEnabled(false);
        getBinding().list.setAdapter(adapter);

        getBinding().btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                onNextClicked(instance, button);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setBinding(ir.dalrotor.binding.GiftCardDesignBinding.inflate(inflater, container, false));
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Checks stop at the first failure, each showing a snackbar: no design, empty text, then text
     * without any code point in the Arabic ranges. Only when all pass does it navigate to the
     * preview and then store design, package type "first_package" and the text in the shared view
     * model.
     */
    private static final void onNextClicked(SelectGiftCardDesignFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (Intrinsics.areEqual(this$0.selectedDesignName, "")) {
            String message = this$0.getString(R.string.errpr_select_gift_card_design);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.errpr_select_gift_card_design)");
            this$0.showError(message);
        } else if (String.valueOf(this$0.getBinding().tvText.getText()).length() == 0) {
            String message = this$0.getString(R.string.error_enter_request_text);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_enter_request_text)");
            this$0.showError(message);
        } else if (!this$0.containsArabicScript(String.valueOf(this$0.getBinding().tvText.getText()))) {
            String message = this$0.getString(R.string.error_enter_request_text_english);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error…ter_request_text_english)");
            this$0.showError(message);
        } else {
            NavDirections giftPriceList = GiftCardDesignDirections.companion.toGiftCardDesignPreview();
            NavHostFragment.findNavController(this$0).navigate(giftPriceList);
            this$0.getViewModel().setCardDesign(this$0.selectedDesignName);
            this$0.getViewModel().setPackageType("first_package");
            GiftViewModel viewModel = this$0.getViewModel();
            String sentence = String.valueOf(this$0.getBinding().tvText.getText());
            viewModel.setGiftSentence(sentence);
        }
    }

    private final void showError(String message) {
        View rootView = requireActivity().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(rootView, "requireActivity().findVi…yId(android.R.id.content)");
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(rootView, SnackbarStyle.FAILED);
        builder.setMessage(message);
        builder.build().show();
    }

    /**
     * Throws UninitializedPropertyAccessException before onCreateView sets the binding; the
     * trailing throw null is never reached.
     */
    public final ir.dalrotor.binding.GiftCardDesignBinding getBinding() {
        ir.dalrotor.binding.GiftCardDesignBinding giftCardDesignBinding = this.binding;
        if (giftCardDesignBinding != null)
            return giftCardDesignBinding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(ir.dalrotor.binding.GiftCardDesignBinding giftCardDesignBinding) {
        Intrinsics.checkNotNullParameter(giftCardDesignBinding, "<set-?>");
        this.binding = giftCardDesignBinding;
    }

    public final GiftViewModel getViewModel() {
        return (GiftViewModel) this.viewModel.getValue();
    }

    /**
     * Zips three parallel lists, image sources, display titles and design names, by index into
     * GiftCardImage entries. The bound comes from the sources list, so the other two must be at
     * least as long. With four entries it adds indexes 0 to 3; an empty sources list returns
     * before the loop.
     */
    private final void populateDesigns() {
        // E.g. "rls" picks the IRR image suffix, and "" or any other value picks coin.
        String currency = Intrinsics.areEqual(this.currencyType, "rls") ? "IRR" : "coin";
        ArrayList<String> giftDesignSrcs = new ArrayList<>();
        giftDesignSrcs.add("https://cdn.giftcards.example/product/gift/Grand-front-" + currency + ".png");
        giftDesignSrcs.add("https://cdn.giftcards.example/product/gift/Cute-front-" + currency + ".png");
        giftDesignSrcs.add("https://cdn.giftcards.example/product/gift/Light-front-" + currency + ".png");
        giftDesignSrcs.add("https://cdn.giftcards.example/product/gift/Mind-front-" + currency + ".png");
        ArrayList<String> giftDesignTitle = new ArrayList<>();
        giftDesignTitle.add("نوبی گرند");
        giftDesignTitle.add("نوبی کیوت");
        giftDesignTitle.add("نوبی لایت");
        giftDesignTitle.add("نوبی مایند");
        ArrayList<String> giftDesignNames = new ArrayList<>();
        giftDesignNames.add("Grand");
        giftDesignNames.add("Cute");
        giftDesignNames.add("Light");
        giftDesignNames.add("Mind");
        int index = 0;
        int size = giftDesignSrcs.size();
        if (size <= 0)
            return;
        while (true) {
            int nextIndex = index + 1;
            this.giftCardImages.add(new GiftCardImage(giftDesignTitle.get(index), giftDesignNames.get(index),
                    giftDesignSrcs.get(index)));
            if (nextIndex >= size)
                return;
            index = nextIndex;
        }
    }

    // Arabic block and Arabic presentation forms A and B
    private final boolean containsArabicScript(String text) {
        // Steps by Character.charCount so a surrogate pair counts once, and returns true at the
        // first code point in any range. Empty text returns false; e.g. "Hi" checks 72 and 105,
        // both below 1536, and returns false.
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            int codePointAt = text.codePointAt(i);
            if (!(1536 <= codePointAt ? codePointAt <= 1760 : false)) {
                if (!(64336 <= codePointAt ? codePointAt <= 65023 : false)) {
                    if (!(65136 <= codePointAt ? codePointAt <= 65279 : false)) {
                        continue;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Called lazily by the view-model Lazy; returning the activity's store scopes the view model
     * to the activity, and requireActivity throws if the fragment is not attached then.
     */
    public static final class ViewModelStoreSupplier
            extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment fragment;

        public ViewModelStoreSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }

    /**
     * Gives the same Lazy the activity's default factory, consulted only when the store holds no
     * GiftViewModel yet.
     */
    public static final class ViewModelFactorySupplier
            extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;

        public ViewModelFactorySupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity()
                    .getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    }
}

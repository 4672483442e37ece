package ir.dalrotor.fragments.gift.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.binding.GiftCardPreviewBinding;
import ir.dalrotor.fragments.gift.GiftCardPreviewFragment;
import ir.dalrotor.fragments.gift.GiftPackagingPreviewFragment;
import ir.dalrotor.fragments.gift.model.GiftCard;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;

import market.nobitex.testnet.R;

/**
 * Sheet between the design screen and the receiver details: pages through the chosen card (front
 * and back) and its packaging, then continues to the receiver details or closes.
 */
public final class GiftCardDesignPreviewFragment extends BottomSheetDialogFragment {
    private GiftCardPreviewBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GiftCardPreviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opened whole: the pages fill the room above the buttons, which a collapsed sheet hides.
        ((com.google.android.material.bottomsheet.BottomSheetDialog) requireDialog()).getBehavior()
                .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        // The draft lives in the activity-scoped view model the design screen just wrote to.
        GiftCard giftCard = new ViewModelProvider(requireActivity()).get(GiftViewModel.class).getGiftCard();
        // Same image names as the design list: "rls" cards use the IRR variant, others the coin one.
        String variant = "rls".equals(giftCard.getCurrency()) ? "IRR" : "coin";
        String base = "https://cdn.giftcards.example/product/gift/" + giftCard.getCard_design();
        String front = base + "-front-" + variant + ".png";
        String back = base + "-back-" + variant + ".png";
        binding.viewpager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? GiftCardPreviewFragment.factory.newInstance(front, back)
                        : GiftPackagingPreviewFragment.companion.newInstance(front);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        new TabLayoutMediator(binding.tabLayout, binding.viewpager, (tab, position) ->
                tab.setText(position == 0 ? R.string.gift_card : R.string.physical_packaging)).attach();
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnContinue.setOnClickListener(v -> NavHostFragment.findNavController(this)
                .navigate(GiftCardDesignPreviewFragmentDirections.Companion.actionToReceiverInfo()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}

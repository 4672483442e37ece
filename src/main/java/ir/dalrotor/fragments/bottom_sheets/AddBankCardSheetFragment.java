/*
 * Lets the user pick one confirmed bank account or one confirmed bank card in a bottom sheet and
 * passes the pick to sheetResult. Factory.newInstance stores a mode flag and the current selection
 * as JSON in the arguments, and onCreate parses that JSON into selectedAccount or selectedCard.
 * onViewCreated copies the confirmed entries from the stored user profile into accounts or cards,
 * flags the entry equal to the selection, and binds BankAccountAdapter2 with this fragment as
 * click listener. The add button opens an add dialog; when that dialog reports a String, the
 * profile is fetched again and a refresh callback rebuilds the same list in place.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.adapters.BankAccountAdapter2;
import ir.dalrotor.binding.FragmentAddBankCardSheetBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.fragments.AddBankAccountFragment;
import ir.dalrotor.fragments.AddBankCardFragment;
import ir.dalrotor.models.BankAccount;
import ir.dalrotor.models.BankCard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class AddBankCardSheetFragment extends Hilt_AddBankCardSheetFragment implements OnViewClickListener {

    /**
     * Single Factory instance, created in the static block, used to build sheets with matching
     * arguments.
     */
    public static final AddBankCardSheetFragment.Factory factory;
    /**
     * Key for the mode flag; getBoolean falls back to true, so a missing flag means account mode.
     */
    private static final String ARG_IS_ACCOUNT = "is_acount";
    /**
     * Key for the JSON of the current selection; onCreate throws if arguments exist but this value
     * is absent.
     */
    private static final String ARG_CARD_ACCOUNT = "card_acount";
    /**
     * Filled in onViewCreated and refilled in place by the refresh callbacks; this same list
     * object is handed to the adapter.
     */
    private List<BankCard> cards = (List)(new ArrayList());
    private List<BankAccount> accounts = (List)(new ArrayList());
    private BankAccount selectedAccount;
    private BankCard selectedCard;
    /**
     * true works on accounts, false on cards; the flag picks the list, the texts and which add
     * dialog opens.
     */
    private boolean accountMode = true;
    /**
     * Receives the chosen BankAccount or BankCard; onViewClick reads it through getSheetResult,
     * which throws while it is null.
     */
    public Consumer sheetResult;
    public BankAccountAdapter2 adapter;

    public AppPreferences sessionManager;

    private FragmentAddBankCardSheetBinding binding;
    private FragmentAddBankCardSheetBinding getBinding() {
        FragmentAddBankCardSheetBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    /**
     * Returns the same literal as ARG_CARD_ACCOUNT, so Factory and onCreate use one key.
     */
    public static final String getCardArgKey() {
        return "card_acount";
    }

    public static final String getAccountArgKey() {
        return "is_acount";
    }

    /**
     * Opens the add dialog as a child of this sheet. Its callback refreshes only when the value it
     * receives is a String; any other type is ignored.
     */
    private static final void onAddClicked(AddBankCardSheetFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AddBankAccountFragment accountFragment;
        if (fragment.isAccountMode()) {
            accountFragment = new AddBankAccountFragment();
            accountFragment.setCallback((Consumer)(new Consumer() {
                @Override
                public <T> void accept(T t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    if (t instanceof String) {
                        // The profile request runs asynchronously; BankAccountRefreshCallback
                        // stores the answer and rebuilds accounts when it arrives.
                        App.get().getSessionStore().getProfile().enqueue(new BankAccountRefreshCallback(fragment));
                    }

                }
            }));
            accountFragment.show(fragment.getChildFragmentManager(), (String)null);
        } else {
            AddBankCardFragment cardFragment = new AddBankCardFragment();
            cardFragment.setListener((Consumer)(new Consumer() {
                @Override
                public <T> void accept(T t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    if (t instanceof String) {
                        // Card counterpart: BankCardRefreshCallback stores the profile and
                        // rebuilds cards.
                        App.get().getSessionStore().getProfile().enqueue(new BankCardRefreshCallback(fragment));
                    }

                }
            }));
            cardFragment.show(fragment.getChildFragmentManager(), (String)null);
        }

    }

    @Override
    public void onViewClick(View itemView, int position) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // position indexes accounts or cards by accountMode, the same flag the adapter was built
        // with; the sheet closes once the result is delivered.
        if (this.accountMode) {
            this.getSheetResult().accept(this.accounts.get(position));
        } else {
            this.getSheetResult().accept(this.cards.get(position));
        }

        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, accountMode stays true and both selections stay null.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.setAccountMode(arguments.getBoolean(ARG_IS_ACCOUNT, true));
            // Both modes read the same JSON key and parse it as BankAccount or BankCard by mode; a
            // missing string makes checkNotNull throw.
            if (this.isAccountMode()) {
                Gson gson = new Gson();
                String json = arguments.getString(ARG_CARD_ACCOUNT);
                Intrinsics.checkNotNull(json);
                this.setSelectedAccount(gson.fromJson(json, BankAccount.class));
            } else {
                Gson gson = new Gson();
                String json = arguments.getString(ARG_CARD_ACCOUNT);
                Intrinsics.checkNotNull(json);
                this.setSelectedCard(gson.fromJson(json, BankCard.class));
            }
        }

    }

    public final BankAccountAdapter2 getAdapter() {
        BankAccountAdapter2 current = this.adapter;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            return null;
        }
    }

    public final List<BankAccount> getAccounts() {
        return this.accounts;
    }

    public final List<BankCard> getCards() {
        return this.cards;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = FragmentAddBankCardSheetBinding.inflate(inflater, container, false);
        NestedScrollView root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public final BankAccount getSelectedAccount() {
        return this.selectedAccount;
    }

    public final BankCard getSelectedCard() {
        return this.selectedCard;
    }

    public final Consumer getSheetResult() {
        Consumer current = this.sheetResult;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Needs a live binding, so it can only run between onCreateView and onDestroyView.
     */
    public final void updateTexts() {
        if (this.accountMode) {
            this.getBinding().titleText.setText((CharSequence)this.getString(R.string.select_bank_acount));
            this.getBinding().noticeButton.setText((CharSequence)this.getString(R.string.attention_bank_account));
            this.getBinding().addButton.setText((CharSequence)this.getString(R.string.add_bank_account));
        } else {
            this.getBinding().titleText.setText((CharSequence)this.getString(R.string.select_card));
            this.getBinding().noticeButton.setText((CharSequence)this.getString(R.string.attention_deposit_des));
            this.getBinding().addButton.setText((CharSequence)this.getString(R.string.add_bank_card));
        }

    }

    public final boolean isAccountMode() {
        return this.accountMode;
    }

    public final void setAdapter(BankAccountAdapter2 adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public final void setSelectedAccount(BankAccount account) {
        this.selectedAccount = account;
    }

    public final void setSelectedCard(BankCard card) {
        this.selectedCard = card;
    }

    /**
     * Only delegates to storeSheetResult; both reject null.
     */
    public final void setSheetResult(Consumer sheetResult) {
        Intrinsics.checkNotNullParameter(sheetResult, "sheetResult");
        this.storeSheetResult(sheetResult);
    }

    public final void storeSheetResult(Consumer result) {
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.sheetResult = result;
    }

    public final void setAccountMode(boolean accountMode) {
        this.accountMode = accountMode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (this.sheetResult == null) {
            this.dismiss();
        }

        // Texts follow accountMode as it stands now, so a later setAccountMode call leaves them
        // out of step.
        this.updateTexts();
        final Collection confirmedItems;
        Iterable source;
        boolean confirmed;
        int index;
        if (this.accountMode) {
            List accountList = this.accounts;
            // Keeps only non-null accounts whose confirmed flag is true, in profile order. For
            // example, [confirmed, null, unconfirmed] leaves one entry. A null confirmed flag
            // makes checkNotNullExpressionValue throw.
            source = (Iterable)App.get().getSessionManager().getUserProfile().getBankAccounts();
            confirmedItems = (Collection)(new ArrayList());

            for (Object element : source) {
                BankAccount account = (BankAccount)element;
                if (account != null) {
                    Boolean isConfirmed = account.getConfirmed();
                    Intrinsics.checkNotNullExpressionValue(isConfirmed, "it.confirmed");
                    confirmed = isConfirmed;
                } else {
                    confirmed = false;
                }

                if (confirmed) {
                    confirmedItems.add(element);
                }
            }

            accountList.addAll(confirmedItems);
            source = (Iterable)this.accounts;

            index = 0;

            for (Object item : source) {
                // index only goes negative after int overflow, which would need more than
                // Integer.MAX_VALUE entries.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                BankAccount account = (BankAccount)item;
                // Compares by equals with the object parsed in onCreate, which is a separate
                // instance, so a match depends on how BankAccount defines equals. A null selection
                // matches nothing here because null entries were filtered out.
                if (Intrinsics.areEqual(account, this.getSelectedAccount())) {
                    this.getAccounts().get(index).isSelected = true;
                }

                ++index;
            }
        } else {
            List cardList = this.cards;
            // Same confirmed-only filter, applied to the profile's cards.
            source = (Iterable)App.get().getSessionManager().getUserProfile().getBankCards();
            confirmedItems = (Collection)(new ArrayList());

            for (Object element : source) {
                BankCard card = (BankCard)element;
                if (card != null) {
                    Boolean isConfirmed = card.getConfirmed();
                    Intrinsics.checkNotNullExpressionValue(isConfirmed, "it.confirmed");
                    confirmed = isConfirmed;
                } else {
                    confirmed = false;
                }

                if (confirmed) {
                    confirmedItems.add(element);
                }
            }

            cardList.addAll(confirmedItems);
            source = (Iterable)this.cards;

            index = 0;

            for (Object item : source) {
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                BankCard card = (BankCard) item;
                // Cards are flagged through setSelected, while accounts set isSelected directly.
                if (Intrinsics.areEqual(card, this.getSelectedCard())) {
                    this.getCards().get(index).setSelected(true);
                }

                ++index;
            }
        }

        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Both lists are passed, and the mode flag tells the adapter which one was filled. This
        // fragment is the item listener, so taps reach onViewClick.
        this.setAdapter(new BankAccountAdapter2(context, this.accountMode, this.accounts, this.cards, (OnViewClickListener)this));
        this.getBinding().listRecycler.setAdapter(this.getAdapter());
        AddBankCardSheetFragment fragment = this;
        this.getBinding().addButton.setOnClickListener((OnClickListener)(new OnClickListener() {
            public final void onClick(View clickedView) {
                AddBankCardSheetFragment.onAddClicked(fragment, clickedView);
            }
        }));
    }

    static {
        factory = new AddBankCardSheetFragment.Factory(null);
    }

    /**
     * The constructor is private, so callers reach newInstance through the static factory field.
     */
    public static final class Factory {

        private Factory() {
        }

        public final String getCardArgKey() {
            return AddBankCardSheetFragment.getCardArgKey();
        }

        public final String getAccountArgKey() {
            return AddBankCardSheetFragment.getAccountArgKey();
        }

        /**
         * Example: newInstance(false, cardJson) gives arguments {is_acount=false,
         * card_acount=cardJson}, so onCreate enters card mode and parses cardJson as BankCard.
         */
        public final AddBankCardSheetFragment newInstance(boolean isAccount, String card_acount) {
            Intrinsics.checkNotNullParameter(card_acount, "card_acount");
            AddBankCardSheetFragment fragment = new AddBankCardSheetFragment();
            fragment.setArguments(
                BundleKt.bundleOf(new Pair[]{new Pair(this.getAccountArgKey(), isAccount), new Pair(this.getCardArgKey(), card_acount)}));
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}

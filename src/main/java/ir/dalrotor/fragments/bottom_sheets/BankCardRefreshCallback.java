/*
 * Handles the asynchronous answer to the profile request made after a bank card is added from
 * AddBankCardSheetFragment. On a successful response it parses the "profile" object into a User
 * and saves it through setProfileTestnet. It then rebuilds the sheet's cards list from the stored
 * profile, notifies the adapter and, for a RialDepositActivity host, calls loadBankCards.
 * Unsuccessful responses and network failures change nothing.
 */
package ir.dalrotor.fragments.bottom_sheets;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.activities.rialdeposit.RialDepositActivity;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.models.BankCard;
import ir.dalrotor.models.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the fetched profile, reloads the confirmed bank cards of
 * {@link AddBankCardSheetFragment}, re-marks the selected card and
 * refreshes the list.
 */
public final class BankCardRefreshCallback implements Callback<JsonObject> {

    /**
     * The sheet whose cards list, selection and adapter are updated; it is held until the call
     * answers.
     */
    final AddBankCardSheetFragment sheet;

    BankCardRefreshCallback(AddBankCardSheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        ApiResponse apiResponse = new ApiResponse(response);
        // A non-success response returns before anything is saved, so the old list stays on
        // screen.
        if (!apiResponse.isSuccess()) {
            return;
        }

        User user = App.get().createGson().fromJson(apiResponse.getBody().get("profile"), User.class);
        App.get().getSessionManager().setProfileTestnet(user);
        // Clears and refills the existing list object, because the adapter was given this list and
        // the sheet has no setter for it.
        this.sheet.getCards().clear();
        List cardList = this.sheet.getCards();
        Iterable source = (Iterable)App.get().getSessionManager().getUserProfile().getBankCards();
        Collection confirmedItems = (Collection)(new ArrayList());

        // Null entries and unconfirmed cards are dropped, and a null confirmed flag throws.
        for (Object item : source) {
            BankCard card = (BankCard) item;
            boolean confirmed = false;
            if (card != null) {
                Boolean isConfirmed = card.getConfirmed();
                Intrinsics.checkNotNullExpressionValue(isConfirmed, "it.confirmed");
                confirmed = isConfirmed;
            }

            if (confirmed) {
                confirmedItems.add(item);
            }
        }

        cardList.addAll(confirmedItems);

        // Entries come from the newly stored profile, so the selection flag is set again by equals
        // against selectedCard. getAdapter throws unless onViewCreated has already created the
        // adapter.
        Iterable cards = (Iterable)this.sheet.getCards();
        AddBankCardSheetFragment outer = this.sheet;

        int index = 0;
        for (Object item : cards) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            BankCard card = (BankCard) item;
            if (Intrinsics.areEqual(card, outer.getSelectedCard())) {
                outer.getCards().get(index).setSelected(true);
            }
            index++;
        }

        // Only a host that is still attached and is RialDepositActivity reloads its own list.
        this.sheet.getAdapter().notifyDataSetChanged();
        if (this.sheet.getActivity() instanceof RialDepositActivity) {
            ((RialDepositActivity) this.sheet.getActivity()).loadBankCards();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

}

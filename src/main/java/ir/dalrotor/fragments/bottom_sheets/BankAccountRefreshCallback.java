/*
 * Handles the asynchronous answer to the profile request made after a bank account is added from
 * AddBankCardSheetFragment. On a successful response it parses the "profile" object into a User
 * and saves it through setProfileTestnet. It then rebuilds the sheet's accounts list from the
 * stored profile, notifies the adapter and, for a RialWithdrawalActivity host, calls
 * loadBankAccounts. Unsuccessful responses and network failures change nothing.
 */
package ir.dalrotor.fragments.bottom_sheets;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.activities.RialWithdrawalActivity;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.models.BankAccount;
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
 * Stores the fetched profile, reloads the confirmed bank accounts of
 * {@link AddBankCardSheetFragment}, re-marks the selected account and
 * refreshes the list.
 */
public final class BankAccountRefreshCallback implements Callback<JsonObject> {

    /**
     * The sheet whose accounts list, selection and adapter are updated; it is held until the call
     * answers.
     */
    final AddBankCardSheetFragment sheet;

    BankAccountRefreshCallback(AddBankCardSheetFragment sheet) {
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

        User user =
                App.get().createGson().fromJson(apiResponse.getBody().get("profile"), User.class);
        App.get().getSessionManager().setProfileTestnet(user);
        // Clears and refills the existing list object, because the adapter was given this list and
        // the sheet has no setter for it.
        this.sheet.getAccounts().clear();
        List accountList = this.sheet.getAccounts();
        Iterable source = (Iterable)App.get().getSessionManager().getUserProfile().getBankAccounts();
        Collection confirmedItems = (Collection)(new ArrayList());

        // Same filter as the sheet: null entries and unconfirmed accounts are dropped, and a null
        // confirmed flag throws.
        for (Object item : source) {
            BankAccount account = (BankAccount)item;
            boolean confirmed = false;
            if (account != null) {
                Boolean isConfirmed = account.getConfirmed();
                Intrinsics.checkNotNullExpressionValue(isConfirmed, "it.confirmed");
                confirmed = isConfirmed;
            }

            if (confirmed) {
                confirmedItems.add(item);
            }
        }

        accountList.addAll(confirmedItems);

        // Entries come from the newly stored profile, so the selection flag is set again by equals
        // against selectedAccount. The sheet's adapter must already exist, since getAdapter throws
        // otherwise; onViewCreated creates it.
        Iterable accounts = (Iterable)this.sheet.getAccounts();
        AddBankCardSheetFragment outer = this.sheet;

        int index = 0;
        for (Object item : accounts) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            BankAccount account = (BankAccount)item;
            if (Intrinsics.areEqual(account, outer.getSelectedAccount())) {
                outer.getAccounts().get(index).isSelected = true;
            }
            index++;
        }

        // Only a host that is still attached and is RialWithdrawalActivity reloads its own list.
        this.sheet.getAdapter().notifyDataSetChanged();
        if (this.sheet.getActivity() instanceof RialWithdrawalActivity) {
            ((RialWithdrawalActivity) this.sheet.getActivity()).loadBankAccounts();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

}

/*
 * Handles the JSON reply to the request sent by AddBankCardFragment. On any response it resets the
 * button. On success it reports success, calls the secondary-action listener, dismisses the
 * dialog, tells a ProfileActivity host that a card was added and passes "ok" to the optional
 * listener. On a server error it dismisses the dialog and shows either the duplicate-card message
 * or the generic failure message. A transport failure only resets the button and shows the generic
 * failure.
 */
package ir.dalrotor.fragments;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.activities.ProfileActivity;
import ir.dalrotor.api.ApiResponse;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddBankCardCallback implements Callback<JsonObject> {
    final AddBankCardFragment fragment;

    AddBankCardCallback(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        ApiResponse apiResponse = new ApiResponse(response);
        // Returns before touching the fragment when it has no activity, since getString and
        // requireActivity below need one.
        if (fragment.getActivity() == null) return;
        fragment.resetButton();
        if (apiResponse.isSuccess()) {
            App.getInstance().showErrorMessage(fragment.getString(R.string.successful));
            fragment.noOpListener.onSecondaryAction();
            fragment.dismiss();
            if (fragment.requireActivity() instanceof ProfileActivity)
                ((ProfileActivity) fragment.requireActivity()).onCardOrAccountAdded(true);
            if (fragment.listener != null)
                fragment.listener.accept("ok");
        } else {
            fragment.dismiss();
            String errorType = null;
            try {
                // Any RuntimeException leaves errorType null and leads to the generic failure
                // text, for example when "code" is absent, since Gson's get returns null and
                // getAsString then throws.
                errorType = apiResponse.getBody().get("code").getAsString();
            } catch (RuntimeException e) {
                errorType = null;
            }
            // Calling equals on the constant keeps a null errorType on the generic branch instead
            // of throwing.
            if ("DuplicatedCard".equals(errorType)) {
                App.getInstance().showErrorMessage(fragment.getString(R.string.duplicated_Card));
            } else {
                App.getInstance().showErrorMessage(fragment.getString(R.string.failed));
            }
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The check comes before resetButton, so when getActivity() returns null nothing on the fragment is
        // touched.
        if (fragment.getActivity() == null) return;
        fragment.resetButton();
        App.getInstance().showErrorMessage(fragment.getString(R.string.failed));
    }
}

/*
 * Shows the user's bank accounts in a list filled from the session store's profile request.
 * onCreateView binds the views with ButterKnife, makes a new empty list shared with the adapter,
 * sets up the list with a divider and starts the load. The response callback fills that list and
 * switches the empty label. Scrolling hides or shows the add button, which opens
 * AddBankAccountFragment as a sheet that cannot be cancelled.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.adapters.BankAccountAdapter;
import ir.dalrotor.models.BankAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankAccountsFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewRV;
    @BindView(R.id.no_accounts)
    TextView noAccounts;
    @BindView(R.id.add)
    FloatingActionButton addFAB;
    private BankAccountAdapter adapter;

    /**
     * Created anew in each onCreateView and handed to the adapter, so the callback must add to
     * this same list for the adapter to see the rows.
     */
    private List<BankAccount> accounts;

    private void loadBankAccounts() {

        App.getInstance().getSessionStore().getProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A non-200 response leaves both the list and the empty label untouched.
                if (response.code() != 200) {
                    return;
                }
                JsonObject data = response.body();
                if (data != null) {
                    // Only a body whose status is ok is read; any other status returns before the
                    // adapter or the label is touched.
                    String status = data.get("status").getAsString();
                    if (!status.equals("ok")) {
                        return;
                    }
                    JsonObject profile = data.getAsJsonObject("profile");
                    BankAccount[] bankAccounts = AppUtils.fromJsonElement(profile.get("bankAccounts"), BankAccount[].class);
                    // Rows are appended, not replaced; each new view starts from the empty list
                    // made in onCreateView.
                    accounts.addAll(Arrays.asList(bankAccounts));
                }
                // This also runs for a 200 response with no body, which leaves the list unchanged
                // and then sets the label from it.
                adapter.notifyDataSetChanged();
                if (accounts.isEmpty()) {
                    noAccounts.setVisibility(View.VISIBLE);
                } else {
                    noAccounts.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The accounts are unknown, so the failure is told rather than the empty label.
                App.getInstance().showErrorMessage(App.getInstance().getString(R.string.failed));
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bank_accounts, container, false);
        // Fills the @BindView fields through BankAccountsFragment_ViewBinding; every use of those
        // fields below depends on this call.
        ButterKnife.bind(this, root);

        accounts = new ArrayList<>();

        adapter = new BankAccountAdapter(getContext(), accounts);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewRV.setLayoutManager(mLayoutManager);
        recyclerViewRV.setItemAnimator(new DefaultItemAnimator());
        recyclerViewRV.setAdapter(adapter);
        recyclerViewRV.setNestedScrollingEnabled(false);
        recyclerViewRV.setVerticalScrollBarEnabled(false);

        // requireNonNull throws NullPointerException here when getContext() returns null.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        int drawable = R.drawable.divider;
        itemDecoration.setDrawable(getResources().getDrawable(drawable));
        recyclerViewRV.addItemDecoration(itemDecoration);

        // The load starts before the scroll and click listeners are set, and its result arrives
        // later through the callback.
        loadBankAccounts();

        recyclerViewRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positive dy means scrolling toward later rows, which hides the button; negative
                // dy shows it again. The isShown checks skip hide and show calls that would change
                // nothing.
                if (dy > 0 && addFAB.isShown()) {
                    addFAB.hide();
                }
                if (dy < 0 && !addFAB.isShown()) {
                    addFAB.show();
                }
            }
        });
        addFAB.setOnClickListener(v -> {
            AddBankAccountFragment fragment = new AddBankAccountFragment();
            // show runs only when getFragmentManager() is non-null, while setCancelable(false) runs either way.
            if (getFragmentManager() != null) {
                fragment.show(getFragmentManager(), fragment.getTag());
            }
            fragment.setCancelable(false);
        });

        return root;
    }

}

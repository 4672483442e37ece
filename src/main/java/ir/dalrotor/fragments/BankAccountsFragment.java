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

import g.i.e.o_2;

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

/**
 * Lists bank accounts taken from the profile response. The add button hides while scrolling down
 * and reappears when scrolling up.
 */
public class BankAccountsFragment extends Fragment {

    @BindView
    RecyclerView recyclerViewRV;
    @BindView
    TextView noAccounts;
    @BindView
    FloatingActionButton addFAB;
    private BankAccountAdapter adapter;

    /**
     * This list must exist before the adapter and the load, because the response callback appends
     * to it.
     */
    private List<BankAccount> accounts;

    private void loadBankAccounts() {

        App.getInstance().getSessionStore().fetchProfile().enqueue(new Callback<o_2>() {
            @Override
            public void onResponse(Call<o_2> call, Response<o_2> response) {
                // A non-200 response, like onFailure, leaves both the list and the empty label
                // untouched.
                if (response.code() != 200) {
                    return;
                }
                o_2 data = response.body();
                // A null body skips parsing but still refreshes, so the empty label shows.
                if (data != null) {
                    String status = data.w("status").m();
                    // A status other than "ok" returns before the refresh.
                    if (!status.equals("ok")) {
                        return;
                    }
                    o_2 profile = data.y("profile");
                    BankAccount[] bankAccounts = AppUtils.fromJsonElement(profile.x("bankAccounts"), BankAccount[].class);
                    // The items are appended. A new list per view creation keeps a recreated view
                    // from doubling entries.
                    accounts.addAll(Arrays.asList(bankAccounts));
                }
                adapter.l();
                if (accounts.isEmpty()) {
                    noAccounts.setVisibility(View.VISIBLE);
                } else {
                    noAccounts.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<o_2> call, Throwable t) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bank_accounts, container, false);
        ButterKnife.bind(this, root);

        accounts = new ArrayList<>();

        adapter = new BankAccountAdapter(T(), accounts);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(T());
        recyclerViewRV.setLayoutManager(mLayoutManager);
        recyclerViewRV.setItemAnimator(new DefaultItemAnimator());
        recyclerViewRV.setAdapter(adapter);
        recyclerViewRV.setNestedScrollingEnabled(false);
        recyclerViewRV.setVerticalScrollBarEnabled(false);

        // requireNonNull throws NullPointerException here when T() returns null.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(Objects.requireNonNull(T()), DividerItemDecoration.VERTICAL);
        int drawable = R.drawable.divider;
        itemDecoration.setDrawable(N().getDrawable(drawable));
        recyclerViewRV.h(itemDecoration);

        // The load starts after the adapter is set, because the callback uses the adapter and
        // noAccounts.
        loadBankAccounts();

        recyclerViewRV.l(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The isShown checks mean each call happens only on a change of state, not on
                // every scroll event.
                if (dy > 0 && addFAB.isShown()) {
                    addFAB.l();
                }
                if (dy < 0 && !addFAB.isShown()) {
                    addFAB.t();
                }
            }
        });
        addFAB.setOnClickListener(v -> {
            AddBankAccountFragment fragment = new AddBankAccountFragment();
            // J2 runs only when b0() is non-null, while F2(false) runs either way.
            if (b0() != null) {
                fragment.J2(b0(), fragment.x0());
            }
            fragment.F2(false);
        });

        return root;
    }

}

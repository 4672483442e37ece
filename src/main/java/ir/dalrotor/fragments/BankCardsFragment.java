/*
 * Shows the user's bank cards in a list loaded from the session store's profile request.
 * onCreateView binds the views, builds an adapter over the fragment's long-lived list, adds a
 * divider and starts the load. The load's callback replaces the list contents and switches the
 * empty label. Scrolling hides or shows the add button, which opens AddBankCardFragment as a sheet
 * that cannot be cancelled.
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
import ir.dalrotor.adapters.BankCardAdapter;
import ir.dalrotor.models.BankCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankCardsFragment extends Fragment {

    @BindView(R.id.bank_cards_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_cards)
    TextView noCards;
    @BindView(R.id.add_bank_card)
    FloatingActionButton addFAB;
    private BankCardAdapter adapter;
    /**
     * The list is created once per fragment instance, not per view. Every onCreateView load
     * replaces the contents of the same list.
     */
    private List<BankCard> cards = new ArrayList<>();

    private void loadBankCards() {
        App.getInstance().getSessionStore().getProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Non-200 responses and any status other than ok return without touching the list
                // or the label.
                if (response.code() != 200) {
                    return;
                }
                JsonObject data = response.body();
                if (data != null) {
                    String status = data.get("status").getAsString();
                    if (!status.equals("ok")) return;

                    JsonObject profile = data.getAsJsonObject("profile");

                    BankCard[] bankCards = AppUtils.fromJsonElement(profile.get("bankCards"), BankCard[].class);
                    // Cleared before adding because the same list outlives the view; without this
                    // a recreated view would show each card twice.
                    cards.clear();
                    cards.addAll(Arrays.asList(bankCards));
                }
                // A 200 response with no body skips the parsing but still refreshes the adapter
                // and the label from the current contents.
                adapter.notifyDataSetChanged();
                if (cards.isEmpty()) {
                    noCards.setVisibility(View.VISIBLE);
                } else {
                    noCards.setVisibility(View.GONE);
                }
            }

            // A failed request is ignored: no message is shown, and the list and the label keep
            // their state.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bank_cards, container, false);
        // Sets the @BindView fields through BankCardsFragment_ViewBinding before any of them is
        // used.
        ButterKnife.bind(this, root);

        // A new adapter is made for each view over the same list, so after recreation it starts
        // with the cards already loaded.
        adapter = new BankCardAdapter(getContext(), cards);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(false);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        int drawable = R.drawable.divider;
        itemDecoration.setDrawable(getResources().getDrawable(drawable));
        recyclerView.addItemDecoration(itemDecoration);

        loadBankCards();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down (positive dy) hides the add button and scrolling up shows it; the
                // isShown checks skip calls that would change nothing.
                if (dy > 0 && addFAB.isShown()) {
                    addFAB.hide();
                }
                if (dy < 0 && !addFAB.isShown()) {
                    addFAB.show();
                }
            }
        });
        addFAB.setOnClickListener(v -> {
            AddBankCardFragment fragment = new AddBankCardFragment();
            // show runs only when a fragment manager exists, while setCancelable(false) is applied
            // in either case.
            if (getFragmentManager() != null) {
                fragment.show(getFragmentManager(), fragment.getTag());
            }
            fragment.setCancelable(false);
        });
        return root;
    }

}

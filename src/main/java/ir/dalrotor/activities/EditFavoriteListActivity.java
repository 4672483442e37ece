/*
 * Lets the user reorder and remove favourite markets. The working list favorites is filled from
 * MarketViewModel's market stats, dropping nulls, and is then changed in place by dragging rows,
 * by the adapter's listener (remove an item or move one to the top) and by the confirmed
 * delete-all sheet. Most changes push the list to MarketSelectAdapter.updateMarkets, and updateUi
 * also switches between the delete-all button and the empty-state group. Nothing is written back
 * until onDestroy, when saveFavorites sends the final order to the view model as FavoriteMarket
 * keys.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.adapters.MarketSelectAdapter;
import ir.dalrotor.binding.ActivityEditFavoriteListBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.fragments.bottom_sheets.DeleteSheetFragment;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.MarketViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class EditFavoriteListActivity extends EditFavoriteListActivityBase {

    /**
     * Assigned in setupRecycler; getAdapter throws before that.
     */
    public MarketSelectAdapter adapter;
    /**
     * Resolves MarketViewModel lazily from this activity's store with its default factory, on the
     * first getViewModel call.
     */
    private final Lazy viewModel;
    /**
     * Never reassigned in this class: it is cleared and refilled in place, so the drag callback
     * and the listeners always work on the same instance.
     */
    private ArrayList<MarketStat> favorites;
    /**
     * Created in the constructor and attached to the recycler view in onCreate; it drives
     * drag-to-reorder.
     */
    private final ItemTouchHelper itemTouchHelper;
    public EditFavoriteListActivity() {
        EditFavoriteListActivity$DefaultFactoryProvider factoryProvider = new EditFavoriteListActivity$DefaultFactoryProvider(this);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MarketViewModel.class), new EditFavoriteListActivity$ViewModelStoreProvider(this), factoryProvider);
        this.favorites = new ArrayList<>();
        this.itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setAlpha(1.0f);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Items may only be dragged up and down
                return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                Collections.swap(EditFavoriteListActivity.this.getFavorites(), source.getAbsoluteAdapterPosition(),
                        target.getAbsoluteAdapterPosition());
                EditFavoriteListActivity.this.getAdapter()
                        .notifyItemMoved(source.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Dim the item while it is being dragged
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // A null view holder leaves the alpha untouched.
                    View view;
                    if (viewHolder == null) {
                        view = null;
                    } else {
                        view = viewHolder.itemView;
                    }
                    if (view != null) {
                        view.setAlpha(0.5f);
                    }
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }
        });
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        itemTouchHelper.attachToRecyclerView(getBinding().recyclerViewMarkets);
        setupRecycler();
        observeFavorites();
        getBinding().deleteAll.setOnClickListener(view -> onDeleteAllClicked(EditFavoriteListActivity.this, view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveFavorites();
    }


    /**
     * Opens a confirmation sheet. The favourites are cleared only when the sheet's result is the
     * Boolean true; any other result leaves the list unchanged. The cleared state is saved only
     * later, in onDestroy.
     */
    private static final void onDeleteAllClicked(EditFavoriteListActivity editFavoriteListActivity, View view) {
        Intrinsics.checkNotNullParameter(editFavoriteListActivity, "this$0");
        DeleteSheetFragment newInstance = DeleteSheetFragment.Companion.newInstance("EditFavoriteList", 0, R.string.delete_all_favorites_title, R.string.delete_all_favorites_body, R.string.delete, R.string.cancel2);
        newInstance.attachSheetResult(new Consumer() {
            @Override
            public <T> void accept(T t) {
                if (t instanceof Boolean && (Boolean) t) {
                    editFavoriteListActivity.getFavorites().clear();
                    editFavoriteListActivity.getAdapter().updateMarkets(editFavoriteListActivity.getFavorites());
                    EditFavoriteListActivity.refreshUi(editFavoriteListActivity);
                }
            }
        });
        newInstance.show(editFavoriteListActivity.getSupportFragmentManager(), newInstance.getTag());
    }

    /**
     * Builds an insertion-ordered set of FavoriteMarket keys from the list, so the set follows the
     * displayed order. A null market type or pair symbol fails the checks and throws. The view
     * model receives both the key set and the full list.
     */
    private final void saveFavorites() {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = this.favorites.iterator();
        while (it.hasNext()) {
            MarketStat marketStat = (MarketStat) it.next();
            String marketType = marketStat.getMarketType();
            Intrinsics.checkNotNullExpressionValue(marketType, "favorite.marketType");
            String pairSymbol = marketStat.getPairSymbol();
            Intrinsics.checkNotNullExpressionValue(pairSymbol, "favorite.pairSymbol");
            linkedHashSet.add(new FavoriteMarket(marketType, pairSymbol));
        }
        getViewModel().updateFavorites(linkedHashSet, favorites);
    }

    
    /**
     * Creates the adapter, registers how its results change the list, and then binds it to the
     * recycler view.
     */
    private final void setupRecycler() {
        setAdapter(new MarketSelectAdapter(this));
        getAdapter().attachListener(new MarketSelectAdapter.MarketSelectListener() {
            @Override
            public <T> void onResult(T data) {
                // The result is handled by its runtime type. A MarketStat is removed by equality;
                // an Integer is a position whose item moves to index 0. For example, 4 takes the
                // item at index 4 to the top and shifts the items at 0 to 3 down by one. Any other
                // type is ignored.
                if (data instanceof MarketStat) {
                    EditFavoriteListActivity.this.getFavorites().remove(data);
                    EditFavoriteListActivity.this.getAdapter().updateMarkets(EditFavoriteListActivity.this.getFavorites());
                } else if (data instanceof Integer) {
                    // Move the item at the given position to the top
                    EditFavoriteListActivity.this.getFavorites()
                            .add(0, EditFavoriteListActivity.this.getFavorites().remove(((Number) data).intValue()));
                    EditFavoriteListActivity.this.getAdapter().updateMarkets(EditFavoriteListActivity.this.getFavorites());
                }
            }
        });
        (getBinding()).recyclerViewMarkets.setAdapter(getAdapter());
    }

    /**
     * Static entry point that lets the delete-all callback call the private updateUi.
     */
    public static final void refreshUi(EditFavoriteListActivity editFavoriteListActivity) {
        editFavoriteListActivity.updateUi();
    }

    /**
     * The observer is tied to this activity's lifecycle, so updates arrive only while it is
     * active.
     */
    private final void observeFavorites() {
        getViewModel().getMarketStats().observe(this, (e) -> {
            onFavoritesChanged(EditFavoriteListActivity.this, (ArrayList) e);
        });
    }

    /**
     * Refills the existing list instead of replacing it, keeping the instance that the callbacks
     * read through getFavorites; null elements are dropped.
     */
    private static final void onFavoritesChanged(EditFavoriteListActivity editFavoriteListActivity, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(editFavoriteListActivity, "this$0");
        editFavoriteListActivity.favorites.clear();
        editFavoriteListActivity.favorites.addAll(CollectionsKt.filterNotNull(arrayList));
        editFavoriteListActivity.updateUi();
    }

    /**
     * An empty list hides delete-all and shows the empty-state group, and a non-empty list does
     * the reverse. Either way the list is pushed to the adapter.
     */
    private final void updateUi() {
        if (this.favorites.size() == 0) {
            TextView textView = getBinding().deleteAll;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.deleteAll");
            ViewUtilsKt.setGone(textView);
            Group group = getBinding().emptyFavGroup;
            Intrinsics.checkNotNullExpressionValue(group, "binding.groupEmptyFav");
            ViewUtilsKt.setVisible(group);
        } else {
            TextView textView2 = getBinding().deleteAll;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.deleteAll");
            ViewUtilsKt.setVisible(textView2);
            Group group2 = getBinding().emptyFavGroup;
            Intrinsics.checkNotNullExpressionValue(group2, "binding.groupEmptyFav");
            ViewUtilsKt.setGone(group2);
        }
        getAdapter().updateMarkets(this.favorites);
    }

    public final MarketSelectAdapter getAdapter() {
        MarketSelectAdapter marketSelectAdapter = this.adapter;
        if (marketSelectAdapter != null) {
            return marketSelectAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final void setAdapter(MarketSelectAdapter marketSelectAdapter) {
        Intrinsics.checkNotNullParameter(marketSelectAdapter, "<set-?>");
        this.adapter = marketSelectAdapter;
    }

    /**
     * Returns the live list rather than a copy; callers change it directly.
     */
    public final ArrayList<MarketStat> getFavorites() {
        return this.favorites;
    }

    /**
     * The first call creates or fetches the view model; later calls return the same one.
     */
    public final MarketViewModel getViewModel() {
        return (MarketViewModel) this.viewModel.getValue();
    }

    @Override
    public ActivityEditFavoriteListBinding createBinding() {
        ActivityEditFavoriteListBinding inflate = ActivityEditFavoriteListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }
}

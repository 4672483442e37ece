/*
 * Serves the market, trade and widget screens. Most methods forward straight to the
 * MarketRepository from getInstance, while the view model itself keeps the favourite set, one
 * mediator of market lists and the trade tab's LiveData state. Favourites change in memory through
 * add, remove or replace and are written out only by saveFavorites, which addFavorite,
 * removeFavorite and updateFavorites call after changing the set. getMarketStatsByBase swaps the
 * list the mediator follows, and refresh fills marketStat from an asynchronous fetch.
 */
package ir.dalrotor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import ir.dalrotor.api.MarketStatsCallback;
import ir.dalrotor.App;
import ir.dalrotor.models.CandleDataModel;
import ir.dalrotor.models.FavoriteAction;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.repository.MarketRepository;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class MarketViewModel extends AndroidViewModel {

    /**
     * Holds the search text. setSearchText uses setValue, so it must be called on the main thread.
     */
    private final MutableLiveData<String> searchText = new MutableLiveData<>();
    private MarketRepository repository;
    /**
     * Insertion-ordered favourites taken from the repository at construction. Adding a market
     * already present, by FavoriteMarket's equals and hashCode, changes nothing.
     */
    private LinkedHashSet<FavoriteMarket> favoriteMarkets;

    /**
     * One mediator returned by every getMarketStatsByBase call, so observers keep one object while
     * its source changes.
     */
    MediatorLiveData<List<MarketStat>> marketStats;

    public MarketViewModel(Application application) {
        super(application);
        // Created but never stored.
        new MutableLiveData<String>();
        marketStats = new MediatorLiveData<>();
        repository = MarketRepository.getInstance();
        favoriteMarkets = repository.getFavoriteMarkets();
    }


    public MarketStat findMarketStat(String myCurrency, String base, String quote) {
        return repository.findMarketStat(myCurrency, base, quote);
    }

    /**
     * Switches one shared mediator between two lists: "irt" follows getDalrotorRlsMarkets and
     * "usdt" follows getAllMarketStats. Any other base leaves the current source in place, and the
     * same mediator is returned every time.
     */
    public LiveData<List<MarketStat>> getMarketStatsByBase(String base) {
        // A null base throws NullPointerException here, and a base other than "irt" or "usdt"
        // changes nothing.
        if (base.equals("irt")) {
            // Both sources are removed before one is added because MediatorLiveData rejects a
            // source already added with a different observer, and each call makes a new lambda.
            // Removing a source not yet added does nothing. Example: "irt" then "usdt" first
            // follows the rls list, then drops it and follows the usdt list.
            marketStats.removeSource(getAllMarketStats());
            marketStats.removeSource(getDalrotorRlsMarkets());
            // postValue hands the list to the main thread, so observers see it on a later pass.
            // The lambda's argument is ignored, and the list is read again from the source.
            marketStats.addSource(getDalrotorRlsMarkets(), marketStats -> this.marketStats.postValue(getDalrotorRlsMarkets().getValue()));
        } else if (base.equals("usdt")) {
            marketStats.removeSource(getDalrotorRlsMarkets());
            marketStats.removeSource(getAllMarketStats());
            marketStats.addSource(getAllMarketStats(), marketStats -> this.marketStats.postValue(getAllMarketStats().getValue()));
        }

        return this.marketStats;
    }

    /**
     * Returns the repository's getDalrotorUsdtMarketsMarketsByType list, which
     * getMarketStatsByBase follows for "usdt".
     */
    public LiveData<List<MarketStat>> getAllMarketStats() {
        return repository.getDalrotorUsdtMarketsMarketsByType();
    }

    public LiveData<MarketStat> getLatestStat() {
        return repository.getLatestStat();
    }

    public MutableLiveData<String> getSearchText() {
        return searchText;
    }

    public void setSearchText(String text) {
        // Uses setValue, so call it on the main thread.
        searchText.setValue(text);
    }

    public MutableLiveData<Boolean> getStatsLoaded() {
        return repository.getStatsLoaded();
    }

    /**
     * Changes only the in-memory set. Call saveFavorites to persist it.
     */
    public void removeFavoriteMarket(FavoriteMarket favoriteMarket) {
        favoriteMarkets.remove(favoriteMarket);
    }

    public void addMarketStat(MarketStat marketStat) {
        repository.addMarketStat(marketStat);
    }

    /**
     * As with removeFavoriteMarket, nothing is saved until saveFavorites.
     */
    public void addFavoriteMarket(FavoriteMarket favoriteMarket) {
        favoriteMarkets.add(favoriteMarket);
    }

    public void removeMarketStat(MarketStat marketStat) {
        repository.removeMarketStat(marketStat);
    }

    public MutableLiveData<CandleDataModel> getCandles() {
        return repository.getCandles();
    }

    public LinkedHashSet<FavoriteMarket> getFavoriteMarkets() {
        return favoriteMarkets;
    }

    public void fetchMarketStats() {
        repository.fetchMarketStats();
    }

    public void fetchMarketStat(String base, String quote, MarketStatsCallback callback) {
        repository.fetchStatsForPairs(base, quote, callback);
    }

    public void saveFavorites() {
        repository.saveFavorites(favoriteMarkets);
    }

    public LiveData<List<MarketStat>> getMarketsSource() {
        return repository.getMarketsSource();
    }

    public LiveData<List<MarketStat>> getMarketsSourceAlt() {
        return repository.getMarketsSourceAlt();
    }

    public LiveData<List<MarketStat>> getMarketListCache() {
        return repository.getMarketListCache();
    }

    public LiveData<List<MarketStat>> getBinanceUsdtMarkets() {
        return repository.getBinanceUsdtMarkets();
    }

    public void loadCandles(String marketId) {
        repository.loadCandles(marketId);
    }

    public List<MarketStat> getMarketsByNames(List<String> names) {
        return repository.getMarketsByNames(names);
    }

    public LiveData<ArrayList<MarketStat>> getMarketStats() {
        return repository.getMarketStats();
    }

    public MutableLiveData<Boolean> getBinanceLoaded() {
        return repository.getBinanceLoaded();
    }

    public MutableLiveData<CandleDataModel> getFallbackCandles() {
        return repository.getFallbackCandles();
    }

    public MutableLiveData<Boolean> getCandleFailed() {
        return repository.getCandleFailed();
    }

    public void loadFallbackCandles(String base) {
        repository.loadFallbackCandles(base);
    }

    public void clearCandles() {
        repository.clearCandles();
    }

    public LiveData<List<MarketStat>> getMarketList() {
        return repository.getMarketList();
    }


    /**
     * Replaces the set's contents before saving, so the saved set is the new one, then hands the
     * stats to the repository.
     */
    public void updateFavorites(LinkedHashSet<FavoriteMarket> favorites, ArrayList<MarketStat> marketStats) {
        replaceFavorites(favorites);
        repository.saveFavorites(favoriteMarkets);
        repository.updateMarketStats(marketStats);
    }

    public void replaceFavorites(LinkedHashSet<FavoriteMarket> favorites) {
        // Clears and refills the existing set instead of assigning a new one, so holders of
        // getFavoriteMarkets see the change. favorites must be a different set object: passing
        // favoriteMarkets itself would empty it before the copy.
        favoriteMarkets.clear();
        favoriteMarkets.addAll(favorites);
    }

    public LiveData<List<MarketStat>> getDalrotorRlsMarkets() {
        return repository.getDalrotorRlsMarkets();
    }

    public LiveData<List<MarketStat>> getMarketsByPair(String base, String quote) {
        return repository.getMarketsByPair(base, quote);
    }

    public LiveData<List<MarketStat>> getMarketsByType(String base, String myCurrency) {
        return repository.getMarketsByType(base, myCurrency);
    }

    // The trade tab's state, shared through the activity: the pair picked in the market selector
    // ("SRC / DST / price"), the shown pair's stats and favourite state, and favourite outcomes.
    private final MutableLiveData<String> marketPair = new MutableLiveData<>();
    private final MutableLiveData<MarketStat> marketStat = new MutableLiveData<>();
    /**
     * Set to ADDED or REMOVED after each favourite change, by addFavorite or removeFavorite.
     */
    private final MutableLiveData<FavoriteAction> favoriteEvent = new MutableLiveData<>();
    /**
     * Posted by updateFavoriteMarket with whether the shown market is in the set.
     */
    private final MutableLiveData<Boolean> switchChecked = new MutableLiveData<>();
    /**
     * Only ever set to true, by refreshFavorites.
     */
    private final MutableLiveData<Boolean> toggleSwitchEvent = new MutableLiveData<>();

    public LiveData<String> getMarketPair() {
        return marketPair;
    }

    public void onMarketSelected(String pair) {
        // Uses setValue, so call it on the main thread.
        marketPair.setValue(pair);
    }

    // The pair picked in the market selector for the margin page, in the same form.
    private final MutableLiveData<String> selectedPair = new MutableLiveData<>();

    public LiveData<String> selectedPair() {
        return selectedPair;
    }

    public void onMarginMarketSelected(String pair) {
        // Kept apart from marketPair, so the margin and trade pages hold separate selections. Like
        // onMarketSelected, it must run on the main thread.
        selectedPair.setValue(pair);
    }

    public LiveData<MarketStat> getMarketStat() {
        return marketStat;
    }

    /** Fetches the pair's stats again; the answer arrives through getMarketStat. */
    public void refresh(String src, String dst) {
        // Only the first stat of a non-empty answer is posted. An empty or null list, or an error,
        // leaves marketStat at its last value.
        fetchMarketStat(src, dst, new MarketStatsCallback() {
            @Override
            public void onStats(List<MarketStat> stats) {
                if (stats != null && !stats.isEmpty()) marketStat.postValue(stats.get(0));
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public LiveData<FavoriteAction> getFavoriteEvent() {
        return favoriteEvent;
    }

    public LiveData<Boolean> getSwitchChecked() {
        return switchChecked;
    }

    public LiveData<Boolean> getToggleSwitchEvent() {
        return toggleSwitchEvent;
    }

    /** Shows whether the market now on screen is a favourite. */
    public void updateFavoriteMarket(FavoriteMarket favoriteMarket) {
        // Uses postValue, so it may be called from any thread. Membership follows FavoriteMarket's
        // equals and hashCode.
        switchChecked.postValue(favoriteMarkets.contains(favoriteMarket));
    }

    public void addFavorite(FavoriteMarket favoriteMarket) {
        // The order is: change the set, save it, then announce. The event uses setValue, so this
        // runs on the main thread.
        addFavoriteMarket(favoriteMarket);
        saveFavorites();
        favoriteEvent.setValue(FavoriteAction.ADDED);
    }

    public void removeFavorite(FavoriteMarket favoriteMarket) {
        removeFavoriteMarket(favoriteMarket);
        saveFavorites();
        favoriteEvent.setValue(FavoriteAction.REMOVED);
    }

    /**
     * Reloads the saved favourites after a failed add or remove; the event flips the star back.
     */
    public void refreshFavorites() {
        // Copies the stored favourites into a new LinkedHashSet, which also keeps
        // replaceFavorites' rule of not passing the same set, then fires the switch event.
        replaceFavorites(new LinkedHashSet<>(App.getInstance().getPreferences().getFavorites()));
        toggleSwitchEvent.setValue(true);
    }

    // The widget settings' market picker: a tab's markets ("rls", "usdt") of one market type, every
    // cached market, and the global (Binance) markets.
    public LiveData<List<MarketStat>> getMarketStats(String tab, String marketType) {
        // Queries the database DAO directly rather than the repository, passing marketType first
        // and tab second.
        return App.getInstance().getDatabase().marketStatDao().observeByType(marketType, tab);
    }

    public LiveData<List<MarketStat>> getAllMarkets() {
        // Same list as getMarketsSource.
        return repository.getMarketsSource();
    }

    public LiveData<List<MarketStat>> getStates() {
        // Same list as getBinanceUsdtMarkets.
        return repository.getBinanceUsdtMarkets();
    }

    /** The cached stats of one market; blocks on the database, so call it off the main thread. */
    public MarketStat getMarketStat(String src, String dst, String marketType) {
        // The src, dst and marketType arguments go into findMarketStat's myCurrency, base and
        // quote positions, in that order.
        return repository.findMarketStat(src, dst, marketType);
    }
}

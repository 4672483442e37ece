/*
 * Gathers the data for the main screen from the network, the local database and the session
 * preferences. The network methods fetchProfile, fetchWithdrawLimit and fetchNews post Idle, then
 * a Success or Failure Result. fetchProfile also stores the parsed User in the preferences before
 * notifying observers. fetchMessages posts only successes, wrapped in OneTimeEvent. Unread
 * messages and wallets come from DAO LiveData, and the wallet query is filtered by the
 * preferences' top currencies.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.database.CustomMessageDao;
import ir.dalrotor.database.WalletDao;
import ir.dalrotor.models.CustomMesssage;
import ir.dalrotor.activities.notifcenter.models.News;
import ir.dalrotor.models.User;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;
import ir.dalrotor.utils.OneTimeEvent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MainViewModel2 {
    private final MutableLiveData<Result<JsonObject>> profileLiveData;
    private final MutableLiveData<Result<ArrayList<News>>> newsLiveData;
    private final MutableLiveData<Result<Double>> withdrawLimitLiveData;
    /**
     * Successful in-app message lists are wrapped in OneTimeEvent. Failures are never posted here.
     */
    private final MutableLiveData<OneTimeEvent<Result<ArrayList<CustomMesssage>>>> messagesLiveData;
    private final CustomMessageDao messageDao;
    /**
     * Obtained once in the constructor from observeUnviewed, so every caller shares the same DAO
     * query.
     */
    private final LiveData<List<CustomMesssage>> unreadMessages;
    private final AppPreferences sessionManager;
    private final WalletDao walletDao;
    /**
     * Taken from the App in the constructor. fetchWithdrawLimit asks the App again instead of
     * using this field.
     */
    private ApiService apiService;

    public final boolean isSessionActive() {
        return this.sessionManager.isLoggedIn();
    }

    public final LiveData<Result<Double>> getWithdrawLimitData() {
        return this.withdrawLimitLiveData;
    }

    public final void fetchProfile() {
        this.profileLiveData.postValue(Result.Idle.INSTANCE);
        this.apiService.getProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccessful()) {
                    MutableLiveData liveData = MainViewModel2.getProfileLiveData(MainViewModel2.this);
                    int code = apiResponse.getHttpCode();
                    // Unsuccessful responses post the HTTP code with a localized request-failed
                    // string, not the server's message.
                    String message = App.getInstance().getString(R.string.request_faild);
                    liveData.postValue(new Result.Failure(code, message, null, 4, null));
                    return;
                }
                // The "profile" sub-object is parsed into a User and saved to preferences before
                // the whole body is posted. Observers therefore find the stored profile already
                // updated. A missing "profile" member throws from Gson and nothing is posted.
                User user = App.getInstance().createGson().fromJson(apiResponse.getBody().getAsJsonObject("profile"), User.class);
                MainViewModel2.this.getSessionManager().setProfileTestnet(user);
                MutableLiveData liveData = MainViewModel2.getProfileLiveData(MainViewModel2.this);
                JsonObject body = apiResponse.getBody();
                liveData.postValue(new Result.Success<>(body));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                // Idle and Failure are posted back to back. Because LiveData.postValue keeps only
                // the latest pending value, observers may see only the Failure.
                MainViewModel2.getProfileLiveData(MainViewModel2.this).postValue(Result.Idle.INSTANCE);
                MainViewModel2.getProfileLiveData(MainViewModel2.this).postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(throwable), null, 4, null));
            }
        });
    }

    /**
     * Writes the whole list through the DAO's insertAll. How conflicts are handled depends on the
     * DAO.
     */
    public final void saveMessages(List<CustomMesssage> messages) {
        this.messageDao.insertAll(messages);
    }

    public final void deleteMessage(CustomMesssage messages) {
        this.messageDao.insert(messages);
    }

    public final void fetchWithdrawLimit() {
        this.withdrawLimitLiveData.postValue(Result.Idle.INSTANCE);
        // The result is the used part of the monthly withdrawal total, not the limit itself.
        App.getInstance().getApiService().getLimitations().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccessful()) {
                    MutableLiveData mutableLiveData = MainViewModel2.getWithdrawLimitLiveData(MainViewModel2.this);
                    int code = apiResponse.getHttpCode();
                    String message = App.getInstance().getString(R.string.request_faild);
                    mutableLiveData.postValue(new Result.Failure(code, message, null, 4, null));
                    return;
                }
                // Expects body.limitations.limits.withdrawTotalMonthly.used. For example,
                // {"limitations":{"limits":{"withdrawTotalMonthly":{"used":1500000}}}} yields
                // 1500000.0. Any missing level throws inside the callback.
                JsonObject limits = apiResponse.getBody().getAsJsonObject("limitations").getAsJsonObject("limits");
                MutableLiveData mutableLiveData = MainViewModel2.getWithdrawLimitLiveData(MainViewModel2.this);
                Double used = limits.getAsJsonObject("withdrawTotalMonthly").get("used").getAsDouble();
                mutableLiveData.postValue(new Result.Success<>(used));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                MainViewModel2.getWithdrawLimitLiveData(MainViewModel2.this).postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(throwable), null, 4, null));
            }
        });
    }

    public final LiveData<Result<JsonObject>> getProfile() {
        return this.profileLiveData;
    }

    public final LiveData<List<CustomMesssage>> getUnreadMessages() {
        return this.unreadMessages;
    }

    /**
     * No Idle is posted, and both the unsuccessful branch and onFailure post nothing. The messages
     * LiveData therefore changes only on a successful parse.
     */
    public final void fetchMessages() {
        this.apiService.fetchFromRawUrl("https://testnet.exchange.example/api/inappmessages.json").enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccessful()) {
                    return;
                }
                // CustomMessageListType supplies the generic ArrayList<CustomMesssage> type so
                // Gson builds typed elements rather than maps.
                ArrayList<CustomMesssage> arrayList = App.getInstance().createGson().fromJson(apiResponse.getBody().get("news").getAsJsonArray(), new CustomMessageListType().getType());
                MainViewModel2.getMessagesLiveData(MainViewModel2.this).postValue(new OneTimeEvent<>(new Result.Success<>(arrayList)));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
            }
        });
    }

    public final AppPreferences getSessionManager() {
        return this.sessionManager;
    }

    public final LiveData<Result<ArrayList<News>>> getNews() {
        return this.newsLiveData;
    }

    /**
     * The news feed comes from a fixed address passed to fetchFromLink, separate from the testnet
     * addresses used elsewhere.
     */
    public final void fetchNews() {
        this.newsLiveData.postValue(Result.Idle.INSTANCE);
        this.apiService.fetchFromLink("https://exchange.example/api/news.json").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccessful()) {
                    MutableLiveData mutableLiveData = MainViewModel2.getNewsLiveData(MainViewModel2.this);
                    int code = apiResponse.getHttpCode();
                    String message = App.getInstance().getString(R.string.request_faild);
                    mutableLiveData.postValue(new Result.Failure(code, message, null, 4, null));
                    return;
                }
                // Expects a top-level "news" array. Each element is deserialized into a News.
                JsonArray jsonArray = apiResponse.getBody().get("news").getAsJsonArray();
                ArrayList<News> newsList = new ArrayList<>();
                News[] newsItems = App.getInstance().createGson().fromJson(jsonArray, News[].class);
                // The array is copied into a mutable ArrayList. For example, three news objects
                // produce a list of size 3.
                newsList.addAll(Arrays.asList(Arrays.copyOf(newsItems, newsItems.length)));
                MainViewModel2.getNewsLiveData(MainViewModel2.this).postValue(new Result.Success<>(newsList));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                MainViewModel2.getNewsLiveData(MainViewModel2.this).postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(throwable), null, 4, null));
            }
        });
    }

    /**
     * Static accessors give the anonymous callbacks access to the private LiveData fields.
     */
    public static final MutableLiveData getProfileLiveData(MainViewModel2 mainViewModel2) {
        return mainViewModel2.profileLiveData;
    }

    public static final MutableLiveData getNewsLiveData(MainViewModel2 mainViewModel2) {
        return mainViewModel2.newsLiveData;
    }

    public static final MutableLiveData getWithdrawLimitLiveData(MainViewModel2 mainViewModel2) {
        return mainViewModel2.withdrawLimitLiveData;
    }

    public final LiveData<OneTimeEvent<Result<ArrayList<CustomMesssage>>>> getMessages() {
        return this.messagesLiveData;
    }

    public static final MutableLiveData getMessagesLiveData(MainViewModel2 mainViewModel2) {
        return mainViewModel2.messagesLiveData;
    }

    /**
     * Each call reads the top currencies at that moment and returns a new DAO LiveData. A later
     * change to the top currencies is picked up only by calling again.
     */
    public final LiveData<List<Wallet>> getWallets() {
        return this.walletDao.getWalletsByCodes(this.sessionManager.getTopCurrencies());
    }

    /**
     * The DAOs come from the App's database. The unread-message LiveData is created here, before
     * any observer subscribes.
     */
    public MainViewModel2(AppPreferences sessionManager) {
        this.sessionManager = sessionManager;
        this.newsLiveData = new MutableLiveData<>();
        this.profileLiveData = new MutableLiveData<>();
        this.withdrawLimitLiveData = new MutableLiveData<>();
        ApiService service = App.getInstance().getApiService();
        this.apiService = service;
        CustomMessageDao customMessageDao = App.getInstance().getDatabase().messageDao();
        this.messageDao = customMessageDao;
        WalletDao wallets = App.getInstance().getDatabase().walletDao();
        this.walletDao = wallets;
        LiveData<List<CustomMesssage>> unread = this.messageDao.observeUnviewed();
        this.unreadMessages = unread;
        this.messagesLiveData = new MutableLiveData<>();
    }

}

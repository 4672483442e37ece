/*
 * Holds a user profile and a notification list that is static and so shared by every User.
 * fetchNotifications runs only for a logged-in session. On a successful response it records the
 * fetch time and merges the returned items into the shared list, skipping ones it already holds.
 * Each unread new item is shown to the user and marked read, and then the callback is signalled.
 * getNotifications and getUnreadNotificationsCount read that same list. The other members are
 * profile accessors; getFullName and getLevelDisplay build display text from the fields.
 */
package ir.dalrotor.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.ActionCallback;
import ir.dalrotor.AppUtils;

import java.util.ArrayList;
import java.util.List;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class User {
    /**
     * Only fetchNotifications adds to this list, and nothing in this class removes entries.
     * getNotifications returns the list itself, not a copy.
     */
    private static List<UserNotification> notifications = new ArrayList<>();
    private Boolean hasTrade;
    private String address;

    private List<BankAccount> bankAccounts = null;
    private List<PaymentAccount> paymentAccounts = null;
    private List<BankCard> bankCards = null;
    private String city;
    private String email;
    private String firstName;
    private String id;
    private String lastName;
    private Integer level;
    private String mobile;
    private String nationalCode;
    private Object nickname;
    private Options options;
    private PendingVerifications pendingVerifications;
    private String phone;
    private Object province;
    private String username;
    private Verifications verifications;
    private Boolean withdrawEligible;

    public User() {
        // Starts as false, so a User built through this constructor reports false from hasTrade
        // rather than null.
        this.hasTrade = false;
    }

    public static void fetchNotifications(final ActionCallback dialogPresenter) {
        // Without a logged-in session the method returns at once, and dialogPresenter is never
        // called.
        if (!App.getInstance().getUserSession().isLoggedIn()) return;

        App.getInstance().getSessionStore()
                .fetchNotificationList("https://api.testnet.example/notifications/list")
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ApiResponse apiResponse = new ApiResponse(response);
                        // A failed response leaves both the list and the last-fetch time
                        // untouched, and it skips the callback.
                        if (!apiResponse.isSuccess()) return;
                        // The time is stamped before parsing, so it is set even when the response
                        // brings no new items.
                        App.getInstance().getUserSession().setLastNotificationFetch(System.currentTimeMillis());

                        JsonArray arr = apiResponse.getBody().getAsJsonArray("notifications");
                        for (JsonElement e : arr) {
                            UserNotification notification = AppUtils.fromJsonElement(e, UserNotification.class);
                            // Duplicates are found through UserNotification.equals, which compares
                            // ids only. A re-sent item with changed text or read state is
                            // therefore skipped.
                            if (notifications.contains(notification)) continue;
                            notifications.add(notification);
                            // Each unread new item is shown as a system notification keyed by its
                            // id and also as an in-app error message. read() then marks it read
                            // locally and on the server.
                            if (!notification.isRead()) {
                                App.getInstance().showNotification(notification.getId(), "Notification", notification.getMessage(), null, null);
                                App.getInstance().showErrorMessage(notification.getMessage());
                                notification.read();
                            }
                        }
                        // Runs after every successful fetch, whether or not anything new arrived.
                        dialogPresenter.onSecondaryAction();
                    }

                    // Network failures are dropped silently, and the callback is not invoked.
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                    }
                });
    }

    public static List<UserNotification> getNotifications() {
        return notifications;
    }

    public String getAddress() {
        return this.address;
    }

    public List<BankAccount> getBankAccounts() {
        return this.bankAccounts;
    }

    /** Payment-service (Vandar) accounts of the profile; null when the profile has none. */
    public List<PaymentAccount> getPaymentAccounts() {
        return this.paymentAccounts;
    }

    public List<BankCard> getBankCards() {
        return this.bankCards;
    }

    public String getCity() {
        return this.city;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    /**
     * Joins first and last name with one space. An unset part appears as the text null, so a
     * missing last name gives "<first> null".
     */
    public String getFullName() {
        return String.format("%s %s", this.firstName, this.lastName);
    }

    public String getId() {
        return this.id;
    }

    public String getLastName() {
        return this.lastName;
    }

    public Integer getLevel() {
        return this.level;
    }

    /**
     * Maps known level codes to localized labels and falls back to the number itself: 44 gives the
     * R.string.one text and 50 gives "50". level must be set, because switching on the Integer
     * unboxes it.
     */
    public String getLevelDisplay() {
        switch (this.level) {
            case 0:
                return App.getInstance().getString(R.string.not_verified);
            case 40:
                return App.getInstance().getString(R.string.zero);
            case 44:
                return App.getInstance().getString(R.string.one);
            case 46:
                return App.getInstance().getString(R.string.two);
            case 90:
                return App.getInstance().getString(R.string.three);
            case 99:
                return App.getInstance().getString(R.string.dalrotor);
            case 92:
                return App.getInstance().getString(R.string.special_account);
            case 45:
                return App.getInstance().getString(R.string.trader);
            default:
                return String.valueOf(this.level);
        }
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNationalCode() {
        return this.nationalCode;
    }

    public Object getNickname() {
        return this.nickname;
    }

    public Options getOptions() {
        return this.options;
    }

    public PendingVerifications getPendingVerifications() {
        return this.pendingVerifications;
    }

    public String getPhone() {
        return this.phone;
    }

    public Object getProvince() {
        return this.province;
    }

    /**
     * Walks the shared static list and counts entries whose read flag is false. An empty list
     * gives 0.
     */
    public int getUnreadNotificationsCount() {
        int count = 0;
        for (UserNotification notification : notifications) {
            if (!notification.isRead()) {
                count += 1;
            }
        }

        return count;
    }

    public String getUsername() {
        return this.username;
    }

    public Verifications getVerifications() {
        return this.verifications;
    }

    public Boolean getWithdrawEligible() {
        return this.withdrawEligible;
    }

    /**
     * Returns the boxed flag, which stays false from the constructor until setHasTrade changes it.
     */
    public Boolean hasTrade() {
        return this.hasTrade;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBankAccounts(List<BankAccount> bankAccounts) {
        this.bankAccounts = bankAccounts;
    }

    public void setBankCards(List<BankCard> bankCards) {
        this.bankCards = bankCards;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Takes a primitive, so this setter can never store null.
     */
    public void setHasTrade(boolean hasTrade) {
        this.hasTrade = hasTrade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setNickname(Object nickname) {
        this.nickname = nickname;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public void setPendingVerifications(PendingVerifications pendingVerifications) {
        this.pendingVerifications = pendingVerifications;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(Object province) {
        this.province = province;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerifications(Verifications verifications) {
        this.verifications = verifications;
    }

    public void setWithdrawEligible(Boolean withdrawEligible) {
        this.withdrawEligible = withdrawEligible;
    }


}

/*
 * Holds a gift card draft that is built field by field through setters, and passes user actions on
 * to the injected repository. Each action method null-checks its object arguments, calls exactly
 * one repository method with the same values and returns nothing. The LiveData getters expose the
 * repository's streams: each stream is read once on first use, and that same instance is returned
 * afterwards. The draft is one shared mutable object. The setters change it in place and
 * getGiftCard hands it out as is.
 */
package ir.dalrotor.fragments.gift.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.result.Result;
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw;
import ir.dalrotor.fragments.gift.model.CreateGiftResponse;
import ir.dalrotor.fragments.gift.model.GiftCard;
import ir.dalrotor.fragments.gift.model.GiftCardHistory;
import ir.dalrotor.repository.GiftCardViewModel;
import ir.dalrotor.models.Redeem;
import ir.dalrotor.models.RedeemRecive;
import ir.dalrotor.utils.OneTimeEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class GiftViewModel extends ViewModel {


    /**
     * Each Lazy below wraps one repository stream and is resolved on the first call to the
     * matching getter. Later calls return that same LiveData, so observers attached at different
     * times share one instance.
     */
    private final Lazy createGiftLiveData;

    private final Lazy confirmGiftLiveData;

    private final Lazy confirmGiftOtpLiveData;

    private final Lazy confirmGiftCancelLiveData;

    private final Lazy giftCardHistoryLiveData;

    private final Lazy redeemLiveData;

    private final Lazy redeemReceiveLiveData;

    private final Lazy redeemReceiveStatusLiveData;

    private final Lazy redeemReceiveHistoryLiveData;

    private final Lazy balanceLiveData;

    /**
     * Draft gift card changed in place by the setters. getGiftCard returns this very object, so
     * callers see and can alter the same state.
     */
    private GiftCard giftCard;
    /**
     * Looks up a redeem by its code alone through repository.redeemByCode. The null check throws
     * before the repository is reached.
     */
    public final void fetchRedeem(String redeemCode) {
        Intrinsics.checkNotNullParameter(redeemCode, "redeemCode");
        repository.redeemByCode(redeemCode);
    }

    /**
     * Source of every request and stream used here; set once in the constructor and never
     * replaced.
     */
    private final GiftCardViewModel repository;

    public GiftViewModel(GiftCardViewModel repository) {

        Intrinsics.checkNotNullParameter(repository, "repository");

        this.repository = repository;



        // Each lambda calls getRepository() only when its Lazy is first read, so building the view
        // model touches no stream. By then the repository field, assigned just above, is set.
        this.createGiftLiveData = LazyKt.lazy(() -> getRepository().getCreateGiftLiveData());

        this.confirmGiftLiveData = LazyKt.lazy(() -> getRepository().getConfirmGiftLiveData());

        this.confirmGiftOtpLiveData = LazyKt.lazy(() -> getRepository().getConfirmGiftOtpLiveData());

        this.confirmGiftCancelLiveData = LazyKt.lazy(() -> getRepository().getConfirmGiftCancelLiveData());

        this.giftCardHistoryLiveData = LazyKt.lazy(() -> getRepository().getGiftCardHistoryLiveData());
        this.redeemLiveData = LazyKt.lazy(() -> getRepository().getRedeemLiveData());
        this.redeemReceiveLiveData = LazyKt.lazy(() -> getRepository().getRedeemReceiveLiveData());
        this.redeemReceiveStatusLiveData = LazyKt.lazy(() -> getRepository().getRedeemReceiveStatusLiveData());
        this.redeemReceiveHistoryLiveData = LazyKt.lazy(() -> getRepository().getRedeemReceiveHistoryLiveData());
        this.balanceLiveData = LazyKt.lazy(() -> getRepository().getBalanceLiveData());
        // Every field of the draft starts at its default
        this.giftCard = new GiftCard();




    }
    /**
     * Amounts stay strings: nothing is parsed or range-checked before the value goes into the
     * draft.
     */
    public final void setAmount(String amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.giftCard.setAmount(amount);
    }

    public final void setBalance(String balance) {
        Intrinsics.checkNotNullParameter(balance, "balance");
        this.giftCard.setBalance(balance);
    }
    public final void setCurrency(String currency)
    {
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.giftCard.setCurrency(currency);
    }
    public final void setCardDesign(String designType)
    {
        Intrinsics.checkNotNullParameter(designType, "designType");
        this.giftCard.setCard_design(designType);
    }
    public final void setPackageType(String packageType) {
        Intrinsics.checkNotNullParameter(packageType, "packageType");
        this.giftCard.setPackage_type(packageType);
    }
    public final void setRedeemType(String redeemType) {
        Intrinsics.checkNotNullParameter(redeemType, "redeemType");
        this.giftCard.setRedeem_type(redeemType);
    }
    public final void setGiftSentence(String sentence) {
        Intrinsics.checkNotNullParameter(sentence, "sentence");
        this.giftCard.setGift_sentence(sentence);
    }
    public final void setGiftType(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.giftCard.setGift_type(type);
    }
    /**
     * A primitive boolean cannot be null, so this is the one setter without a null check.
     */
    public final void setOtpEnabled(boolean otpEnabled) {
        this.giftCard.setOtp_enabled(otpEnabled);
    }
    public final void setReceiverAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.giftCard.setReceiver_address(address);
    }
    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.giftCard.setEmail(email);
    }
    public final void setReceiverFullName(String fullName) {
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        this.giftCard.setReceiver_full_name(fullName);
    }
    public final void setMobile(String mobile) {
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        this.giftCard.setMobile(mobile);
    }
    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        this.giftCard.setPassword(password);
    }
    public final void setReceiverPostalCode(String postalcode) {
        Intrinsics.checkNotNullParameter(postalcode, "postalcode");
        this.giftCard.setReceiver_postal_code(postalcode);
    }
    public final void setRedeemDate(String redeemDate) {
        Intrinsics.checkNotNullParameter(redeemDate, "redeemDate");
        this.giftCard.setRedeem_date(redeemDate);
    }

    /**
     * Goes to repository.redeem, a different call from the redeemByCode used by fetchRedeem,
     * though both take one string.
     */
    public final void requestRedeem(String redeem) {
        Intrinsics.checkNotNullParameter(redeem, "redeem");
        this.repository.redeem(redeem);
    }

    /**
     * batchId is a primitive int and is passed without any check; only the OTP is null-checked.
     */
    public final void submitOtp(int batchId, String otp) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        this.repository.confirmGiftBatch(batchId, otp);
    }

    public final void confirmWithdraw(ConfirmGiftWithdraw confirmGiftWithdraw) {
        Intrinsics.checkNotNullParameter(confirmGiftWithdraw, "confirmGiftWithdraw");
        this.repository.withdrawGift(confirmGiftWithdraw);
    }

    /**
     * Sends the gift passed in, not the draft held in giftCard. To send the draft, a caller passes
     * getGiftCard().
     */
    public final void createGift(String otp, GiftCard gift) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(gift, "gift");
        this.repository.createGift(otp,gift);
    }

    /**
     * Passes page, limit and type unchanged to repository.requestGiftCards. No bounds are checked
     * here, so a zero or negative page reaches the repository as is.
     */
    public final void createGiftCard(int page, long limit, String giftCardType) {
        Intrinsics.checkNotNullParameter(giftCardType, "giftCardType");
        this.repository.requestGiftCards(page, limit, giftCardType);
    }

    /**
     * This stream wraps each Result in OneTimeEvent, unlike the other Result streams, which carry
     * Result directly.
     */
    public final LiveData<OneTimeEvent<Result<Redeem>>> getRedeemLiveData() {
        // The Lazy holds an untyped value, so this raw cast is unchecked. A stream of another
        // element type would fail only where its values are read.
        return (LiveData)redeemLiveData.getValue();
    }


    public final LiveData<Result<ConfirmGiftWithdraw>> getConfirmGiftCancelLiveData() {
        return (LiveData)this.confirmGiftCancelLiveData.getValue();
    }

    public final LiveData<Result<ConfirmGiftWithdraw>> getConfirmGiftLiveData() {
        return (LiveData)this.confirmGiftLiveData.getValue();
    }

    public final LiveData<Result<CreateGiftResponse>> getCreateGiftLiveData() {
        return (LiveData)this.createGiftLiveData.getValue();
    }

    public final LiveData<Result<ConfirmGiftWithdraw>> getConfirmGiftOtpLiveData() {
        return (LiveData)this.confirmGiftOtpLiveData.getValue();
    }

    public final GiftCard getGiftCard() {
        return this.giftCard;
    }

    public final LiveData<Result<GiftCardHistory>> getGiftCardHistoryLiveData() {
        return (LiveData)this.giftCardHistoryLiveData.getValue();
    }

    /**
     * Carries a plain Double rather than a Result, so this stream has no error state of its own.
     */
    public final LiveData<Double> getBalanceLiveData() {
        return (LiveData)this.balanceLiveData.getValue();
    }

    /**
     * Forwards the currency to repository.loadMinWithdrawFee. Which stream that call updates is
     * decided inside the repository.
     */
    public final void fetchBalance(String currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.repository.loadMinWithdrawFee(currency);
    }

    public final LiveData<Result<RedeemRecive>> getRedeemReceiveStatusLiveData() {
        return (LiveData)this.redeemReceiveStatusLiveData.getValue();
    }
    public final LiveData<Result<RedeemRecive>> getRedeemReceiveLiveData() {
        return (LiveData)this.redeemReceiveLiveData.getValue();
    }
    public final GiftCardViewModel getRepository() {
        return this.repository;
    }
    public final LiveData<Result<RedeemRecive>> getRedeemReceiveHistoryLiveData() {
        return (LiveData)this.redeemReceiveHistoryLiveData.getValue();
    }

    /**
     * Only asks the repository to load gift card history; the draft in giftCard is left as it is.
     */
    public final void reset() {
        this.repository.loadGiftCardHistory();
    }
    /**
     * All five values are required and are checked in order, so the first null one throws before
     * the repository is called. They then go to redeemByPassword in the same order.
     */
    public final void redeemGift(String redeemCode,String password,String otp,String captcha,String key){
        Intrinsics.checkNotNullParameter(redeemCode, "redeemCode");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(captcha, "captcha");
        Intrinsics.checkNotNullParameter(key, "key");
        repository.redeemByPassword(redeemCode,password,otp,captcha,key);
    }
    /**
     * Takes the same arguments with the same checks as redeemGift, but routes them to
     * repository.redeemByOtp.
     */
    public final void redeemGiftReceive(String redeemCode,String password,String otp,String captcha,String key){
        Intrinsics.checkNotNullParameter(redeemCode, "redeemCode");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(captcha, "captcha");
        Intrinsics.checkNotNullParameter(key, "key");
        repository.redeemByOtp(redeemCode,password,otp,captcha,key);
    }


}

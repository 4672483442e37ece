package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import ir.dalrotor.result.Result;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.repository.VerificationViewModel;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Thin front for VerificationViewModel. Each of the sixteen streams is read from the repository
 * on first access only and cached. Unlike the alert and news view models, reading a stream here
 * never starts a request; only the action methods below do.
 */
public final class AuthenticationViewModel extends ViewModel {
    private final VerificationViewModel repository;
    /**
     * These initializers only call getRepository() when a value is first requested, which is after
     * the constructor has assigned the field.
     */
    private final Lazy signInLiveData$delegate = LazyKt.lazy(() -> getRepository().getCardRequestResult());
    private final Lazy signUpLiveData$delegate = LazyKt.lazy(() -> getRepository().getPhoneVerificationResult());
    private final Lazy profileLiveData$delegate = LazyKt.lazy(() -> getRepository().getVerifyPhoneResult());
    private final Lazy featuresLiveData$delegate = LazyKt.lazy(() -> getRepository().getSerialNumberResult());
    private final Lazy emailLiveData$delegate = LazyKt.lazy(() -> getRepository().getFileUploadResult());
    private final Lazy phoneLiveData$delegate = LazyKt.lazy(() -> getRepository().getSecondFileUploadResult());
    private final Lazy addressLiveData$delegate = LazyKt.lazy(() -> getRepository().getThirdFileUploadResult());
    private final Lazy verifyLiveData$delegate = LazyKt.lazy(() -> getRepository().getVerifyUserResult());
    private final Lazy sessionLiveData$delegate = LazyKt.lazy(() -> getRepository().getProfileResult());
    private final Lazy mobileLiveData$delegate = LazyKt.lazy(() -> getRepository().getMobileUpdateResult());
    private final Lazy codeLiveData$delegate = LazyKt.lazy(() -> getRepository().getMobileTypeResult());
    private final Lazy passwordLiveData$delegate = LazyKt.lazy(() -> getRepository().getOtpResult());
    private final Lazy tokenLiveData$delegate = LazyKt.lazy(() -> getRepository().getPersonalInfoResult());
    private final Lazy nameLiveData$delegate = LazyKt.lazy(() -> getRepository().getShabaResult());
    private final Lazy deviceLiveData$delegate = LazyKt.lazy(() -> getRepository().getBankAccountResult());
    private final Lazy serialLiveData$delegate = LazyKt.lazy(() -> getRepository().getEmailVerificationResult());

    public AuthenticationViewModel(VerificationViewModel repository) {
        super();
        this.repository = repository;
    }

    public final VerificationViewModel getRepository() {
        return this.repository;
    }

    public final LiveData<Result<JsonObject>> getSignInLiveData() {
        return (LiveData) this.signInLiveData$delegate.getValue();
    }

    public final LiveData<Result<JsonObject>> getSignUpLiveData() {
        return (LiveData) this.signUpLiveData$delegate.getValue();
    }

    public final LiveData<Result<JsonObject>> getProfileLiveData() {
        return (LiveData) this.profileLiveData$delegate.getValue();
    }

    public final LiveData<Result<BaseModelFeature<Object>>> getFeaturesLiveData() {
        return (LiveData) this.featuresLiveData$delegate.getValue();
    }

    public final LiveData<Result<String>> getEmailLiveData() {
        return (LiveData) this.emailLiveData$delegate.getValue();
    }

    public final LiveData<Result<String>> getPhoneLiveData() {
        return (LiveData) this.phoneLiveData$delegate.getValue();
    }

    public final LiveData<Result<String>> getAddressLiveData() {
        return (LiveData) this.addressLiveData$delegate.getValue();
    }

    public final LiveData<Result<JsonObject>> getVerifyLiveData() {
        return (LiveData) this.verifyLiveData$delegate.getValue();
    }

    public final LiveData<Result<JsonObject>> getSessionLiveData() {
        return (LiveData) this.sessionLiveData$delegate.getValue();
    }

    public final LiveData<Result<String>> getMobileLiveData() {
        return (LiveData) this.mobileLiveData$delegate.getValue();
    }

    public final LiveData<Result<String>> getCodeLiveData() {
        return (LiveData) this.codeLiveData$delegate.getValue();
    }

    public final LiveData<Result<String>> getPasswordLiveData() {
        return (LiveData) this.passwordLiveData$delegate.getValue();
    }

    public final LiveData<Result<JsonObject>> getTokenLiveData() {
        return (LiveData) this.tokenLiveData$delegate.getValue();
    }

    public final LiveData<Result<String>> getNameLiveData() {
        return (LiveData) this.nameLiveData$delegate.getValue();
    }

    public final LiveData<Result<String>> getDeviceLiveData() {
        return (LiveData) this.deviceLiveData$delegate.getValue();
    }

    public final LiveData<Result<String>> getSerialLiveData() {
        return (LiveData) this.serialLiveData$delegate.getValue();
    }

    /**
     * Every action method returns nothing. Results surface only through the repository's LiveData
     * streams.
     */
    public final void loadProfile() {
        this.repository.loadProfile();
    }

    /**
     * Takes no arguments, so no email address is passed from here.
     */
    public final void requestCode() {
        this.repository.sendEmailVerification();
    }

    /**
     * verifyCode and confirmCode take the same code string but call different repository methods
     * (verifyOtp and verifyEmailOtp). Swapping their callers changes which check runs.
     */
    public final void verifyCode(String code) {
        this.repository.verifyOtp(code);
    }

    public final void confirmCode(String code) {
        this.repository.verifyEmailOtp(code);
    }

    /**
     * The number goes to updateMobile unchanged; nothing is formatted or validated at this level.
     */
    public final void sendMobileCode(String mobileNumber) {
        this.repository.updateMobile(mobileNumber);
    }

    /**
     * Calls sendPhoneVerification with no argument, unlike sendMobileCode, which passes the
     * number.
     */
    public final void resendCode() {
        this.repository.sendPhoneVerification();
    }

    /**
     * The serial number is forwarded to requestSerialNumber as is.
     */
    public final void registerDevice(String serialNumber) {
        this.repository.requestSerialNumber(serialNumber);
    }

    /**
     * The three upload methods map, in order, to uploadFirstFile, uploadSecondFile and
     * uploadThirdFile. Only this first one carries the extra boolean flag.
     */
    public final void uploadFile(MultipartBody.Part file, RequestBody type, boolean flag) {
        this.repository.uploadFirstFile(file, type, flag);
    }

    public final void uploadDocument(MultipartBody.Part file, RequestBody type) {
        this.repository.uploadSecondFile(file, type);
    }

    public final void uploadImage(MultipartBody.Part file, RequestBody type) {
        this.repository.uploadThirdFile(file, type);
    }

    public final void submitIdentity(HashMap<String, String> reqBody) {
        this.repository.verifyUser(reqBody);
    }

    public final void submitAddress(HashMap<String, String> reqBody) {
        this.repository.verifyPhone(reqBody);
    }

    /**
     * Card number and bank go to submitBankAccount as two separate strings. addShaba and
     * submitBankDetails use submitShaba and submitCardRequest instead.
     */
    public final void addBankCard(String number, String bank) {
        this.repository.submitBankAccount(number, bank);
    }

    public final void addShaba(String shaba) {
        this.repository.submitShaba(shaba);
    }

    public final void submitBankDetails(HashMap<String, String> reqBody) {
        this.repository.submitCardRequest(reqBody);
    }

    /**
     * All five arguments are Strings, so a change in order would still compile. Keep it exactly as
     * the repository method expects.
     */
    public final void submitPersonalInfo(String firstName, String lastName, String gender, String birth, String nationalCode) {
        this.repository.submitPersonalInfo(firstName, lastName, gender, birth, nationalCode);
    }
}

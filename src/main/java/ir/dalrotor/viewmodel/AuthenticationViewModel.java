/*
 * Connects verification screens to the VerificationViewModel repository. Getters hand out result
 * LiveData, each cached after the first read, and action methods forward user input to repository
 * methods whose names often differ from their own. Nothing comes back as a return value: a screen
 * starts an action and watches a stream, and which stream an action reports on is decided in the
 * repository.
 */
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
     * These delegates are built during field initialisation, before the constructor assigns
     * repository; this works only because LazyKt.lazy defers the lambda until the first getValue,
     * so making any of them eager would read a null repository.
     */
    private final Lazy cardRequestResult$delegate = LazyKt.lazy(() -> getRepository().getCardRequestResult());
    private final Lazy phoneVerificationResult$delegate = LazyKt.lazy(() -> getRepository().getPhoneVerificationResult());
    private final Lazy verifyPhoneResult$delegate = LazyKt.lazy(() -> getRepository().getVerifyPhoneResult());
    private final Lazy serialNumberResult$delegate = LazyKt.lazy(() -> getRepository().getSerialNumberResult());
    private final Lazy fileUploadResult$delegate = LazyKt.lazy(() -> getRepository().getFileUploadResult());
    private final Lazy secondFileUploadResult$delegate = LazyKt.lazy(() -> getRepository().getSecondFileUploadResult());
    private final Lazy thirdFileUploadResult$delegate = LazyKt.lazy(() -> getRepository().getThirdFileUploadResult());
    private final Lazy verifyUserResult$delegate = LazyKt.lazy(() -> getRepository().getVerifyUserResult());
    private final Lazy profileResult$delegate = LazyKt.lazy(() -> getRepository().getProfileResult());
    private final Lazy mobileUpdateResult$delegate = LazyKt.lazy(() -> getRepository().getMobileUpdateResult());
    private final Lazy mobileTypeResult$delegate = LazyKt.lazy(() -> getRepository().getMobileTypeResult());
    private final Lazy otpResult$delegate = LazyKt.lazy(() -> getRepository().getOtpResult());
    private final Lazy personalInfoResult$delegate = LazyKt.lazy(() -> getRepository().getPersonalInfoResult());
    private final Lazy shabaResult$delegate = LazyKt.lazy(() -> getRepository().getShabaResult());
    private final Lazy bankAccountResult$delegate = LazyKt.lazy(() -> getRepository().getBankAccountResult());
    private final Lazy emailVerificationResult$delegate = LazyKt.lazy(() -> getRepository().getEmailVerificationResult());

    public AuthenticationViewModel(VerificationViewModel repository) {
        super();
        this.repository = repository;
    }

    public final VerificationViewModel getRepository() {
        return this.repository;
    }

    /**
     * The cast from Object is unchecked, so the declared element type must match what the
     * repository stream really carries, or observers get a ClassCastException when they read a
     * value.
     */
    public final LiveData<Result<JsonObject>> getCardRequestResult() {
        return (LiveData) this.cardRequestResult$delegate.getValue();
    }

    public final LiveData<Result<JsonObject>> getPhoneVerificationResult() {
        return (LiveData) this.phoneVerificationResult$delegate.getValue();
    }

    public final LiveData<Result<JsonObject>> getVerifyPhoneResult() {
        return (LiveData) this.verifyPhoneResult$delegate.getValue();
    }

    public final LiveData<Result<BaseModelFeature<Object>>> getSerialNumberResult() {
        return (LiveData) this.serialNumberResult$delegate.getValue();
    }

    public final LiveData<Result<String>> getFileUploadResult() {
        return (LiveData) this.fileUploadResult$delegate.getValue();
    }

    public final LiveData<Result<String>> getSecondFileUploadResult() {
        return (LiveData) this.secondFileUploadResult$delegate.getValue();
    }

    public final LiveData<Result<String>> getThirdFileUploadResult() {
        return (LiveData) this.thirdFileUploadResult$delegate.getValue();
    }

    public final LiveData<Result<JsonObject>> getVerifyUserResult() {
        return (LiveData) this.verifyUserResult$delegate.getValue();
    }

    public final LiveData<Result<JsonObject>> getProfileResult() {
        return (LiveData) this.profileResult$delegate.getValue();
    }

    public final LiveData<Result<String>> getMobileUpdateResult() {
        return (LiveData) this.mobileUpdateResult$delegate.getValue();
    }

    public final LiveData<Result<String>> getMobileTypeResult() {
        return (LiveData) this.mobileTypeResult$delegate.getValue();
    }

    public final LiveData<Result<String>> getOtpResult() {
        return (LiveData) this.otpResult$delegate.getValue();
    }

    public final LiveData<Result<JsonObject>> getPersonalInfoResult() {
        return (LiveData) this.personalInfoResult$delegate.getValue();
    }

    public final LiveData<Result<String>> getShabaResult() {
        return (LiveData) this.shabaResult$delegate.getValue();
    }

    public final LiveData<Result<String>> getBankAccountResult() {
        return (LiveData) this.bankAccountResult$delegate.getValue();
    }

    public final LiveData<Result<String>> getEmailVerificationResult() {
        return (LiveData) this.emailVerificationResult$delegate.getValue();
    }

    /**
     * Returns nothing; any profile outcome is delivered through the repository's streams.
     */
    public final void loadProfile() {
        this.repository.loadProfile();
    }

    /**
     * Despite the generic name this calls sendEmailVerification, while resendCode calls
     * sendPhoneVerification, so the two are not interchangeable.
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
     * Passes the number to updateMobile unchanged; no format check happens in this class.
     */
    public final void sendMobileCode(String mobileNumber) {
        this.repository.updateMobile(mobileNumber);
    }

    public final void resendCode() {
        this.repository.sendPhoneVerification();
    }

    /**
     * Forwards the serial to requestSerialNumber as given.
     */
    public final void registerDevice(String serialNumber) {
        this.repository.requestSerialNumber(serialNumber);
    }

    /**
     * uploadFile, uploadDocument and uploadImage call uploadFirstFile, uploadSecondFile and
     * uploadThirdFile respectively; only this first one takes a flag, passed through unchanged,
     * with its meaning set by the repository.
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

    /**
     * The same map object reaches verifyUser; this class keeps no copy of it.
     */
    public final void submitIdentity(HashMap<String, String> reqBody) {
        this.repository.verifyUser(reqBody);
    }

    /**
     * Routes to verifyPhone, not to any address-specific repository method.
     */
    public final void submitAddress(HashMap<String, String> reqBody) {
        this.repository.verifyPhone(reqBody);
    }

    /**
     * Calls submitBankAccount with number first and bank second.
     */
    public final void addBankCard(String number, String bank) {
        this.repository.submitBankAccount(number, bank);
    }

    public final void addShaba(String shaba) {
        this.repository.submitShaba(shaba);
    }

    /**
     * Routes to submitCardRequest with the map as given.
     */
    public final void submitBankDetails(HashMap<String, String> reqBody) {
        this.repository.submitCardRequest(reqBody);
    }

    /**
     * All five values are Strings passed in this exact order, so swapping two arguments at a call
     * site compiles without error.
     */
    public final void submitPersonalInfo(String firstName, String lastName, String gender, String birth, String nationalCode) {
        this.repository.submitPersonalInfo(firstName, lastName, gender, birth, nationalCode);
    }
}

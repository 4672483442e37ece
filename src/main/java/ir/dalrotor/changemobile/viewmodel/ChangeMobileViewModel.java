/*
 * Exposes the change-mobile repository to the UI as three observable result streams and three
 * actions. submitMobile, verifyOtp and requestResend only forward to the repository. Their
 * outcomes come back through the LiveData returned by getMobileResult, getOtpResult and
 * getResendResult, each holding a Result of BaseModelChangeMobile. Each stream is fetched from the
 * repository on first access and then cached, so observers that attach at different times share
 * one LiveData instance.
 */
package ir.dalrotor.changemobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.mobile.viewmodel.ChangeMobileViewModel2;
import ir.dalrotor.result.Result;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangeMobileViewModel extends ViewModel {
    private final ChangeMobileViewModel2 repository;
    /**
     * This lazy is created in a field initializer, before the constructor assigns repository. Its
     * provider reads repository only when first invoked, which can only happen after construction
     * has finished.
     */
    private final Lazy mobileResult$delegate = LazyKt.lazy(new PrimaryStateProvider());
    /**
     * Kotlin's default lazy computes its value at most once, even under concurrent first access.
     */
    private final Lazy otpResult$delegate;
    private final Lazy resendResult$delegate;

    public ChangeMobileViewModel(ChangeMobileViewModel2 changeMobileRepository) {
        Intrinsics.checkNotNullParameter(changeMobileRepository, "repository");
        this.repository = changeMobileRepository;
        this.otpResult$delegate = LazyKt.lazy(new SecondaryStateProvider());
        this.resendResult$delegate = LazyKt.lazy(new TertiaryStateProvider());
    }

    /**
     * As an inner class, this provider reads the outer repository field at the moment it is
     * invoked, not when it is created.
     */
    private final class PrimaryStateProvider extends Lambda<LiveData<Result<BaseModelChangeMobile>>> implements Function0<LiveData<Result<BaseModelChangeMobile>>> {
        PrimaryStateProvider() {
            super(0);
        }

        @Override
        public final LiveData<Result<BaseModelChangeMobile>> invoke() {
            return repository.getMobileResult();
        }
    }

    private final class SecondaryStateProvider extends Lambda<LiveData<Result<BaseModelChangeMobile>>> implements Function0<LiveData<Result<BaseModelChangeMobile>>> {
        SecondaryStateProvider() {
            super(0);
        }

        @Override
        public final LiveData<Result<BaseModelChangeMobile>> invoke() {
            return repository.getOtpResult();
        }
    }

    private final class TertiaryStateProvider extends Lambda<LiveData<Result<BaseModelChangeMobile>>> implements Function0<LiveData<Result<BaseModelChangeMobile>>> {
        TertiaryStateProvider() {
            super(0);
        }

        @Override
        public final LiveData<Result<BaseModelChangeMobile>> invoke() {
            return repository.getResendResult();
        }
    }

    /**
     * Exposes the repository itself, so callers can reach its members directly instead of going
     * through this view model.
     */
    public final ChangeMobileViewModel2 getRepository() {
        return this.repository;
    }

    public final LiveData<Result<BaseModelChangeMobile>> getMobileResult() {
        return (LiveData) this.mobileResult$delegate.getValue();
    }

    public final LiveData<Result<BaseModelChangeMobile>> getOtpResult() {
        return (LiveData) this.otpResult$delegate.getValue();
    }

    public final LiveData<Result<BaseModelChangeMobile>> getResendResult() {
        return (LiveData) this.resendResult$delegate.getValue();
    }

    /**
     * Fails fast with the parameter name on null, before the repository is touched; the result
     * arrives later on the mobile stream.
     */
    public final void submitMobile(String mobile) {
        Intrinsics.checkNotNullParameter(mobile,"mobile");
        repository.changeMobile(mobile);
    }

    /**
     * Same null check as submitMobile; the verification outcome is expected on the otp stream.
     */
    public final void verifyOtp(String otp) {
        Intrinsics.checkNotNullParameter(otp,"otp");
        repository.verifyOtp(otp);
    }

    public final void requestResend() {
        repository.requestResend();
    }
}

/*
 * Exposes a referral repository's state LiveData to the UI and forwards page requests to it.
 * getReferrals resolves ReferralsSource once and caches the result. That source only returns
 * getState and starts no request, so the only request made from here is the one loadPage triggers.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import ir.dalrotor.repository.ReferalRepository;
import ir.dalrotor.result.Result;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReferalViewModel extends ViewModel {
    private final ReferalRepository repository;
    private final Lazy referralsLiveData;

    public ReferalViewModel(ReferalRepository referalRepository) {
        Intrinsics.checkNotNullParameter(referalRepository, "repository");
        this.repository = referalRepository;
        this.referralsLiveData = LazyKt.lazy(new ReferralsSource());
    }

    /**
     * Passes the int unchanged to the repository's createReferralCode; no result is returned here.
     */
    public final void loadPage(int i) {
        this.repository.createReferralCode(i);
    }

    public final LiveData<Result<JsonObject>> getReferrals() {
        return (LiveData) this.referralsLiveData.getValue();
    }

    public final ReferalRepository getRepository() {
        return repository;
    }

    final class ReferralsSource extends Lambda<LiveData<Result<JsonObject>>> implements Function0<LiveData<Result<JsonObject>>> {
        ReferralsSource() {
            super(0);
        }

        /**
         * Hands over the repository's existing state object without starting any load.
         */
        public final LiveData<Result<JsonObject>> invoke() {
            return ReferalViewModel.this.getRepository().getState();
        }
    }
}

/*
 * Gives the UI one profile LiveData taken from the repository, created on demand. The first
 * getProfile call runs ProfileSource, which starts repository.loadProfile and then returns the
 * repository's getState LiveData. Kotlin's lazy keeps that object, so later calls return the same
 * instance and start no new load. refresh calls loadProfile again and returns nothing.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import ir.dalrotor.repository.ProfileRepository;
import ir.dalrotor.result.Result;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileViewModel extends ViewModel {
    private final ProfileRepository repository;
    /**
     * Computed from ProfileSource on the first getValue call, then reused for the rest of this
     * view model's life.
     */
    private final Lazy profileLiveData;

    public ProfileViewModel(ProfileRepository profileRepository) {
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        this.repository = profileRepository;
        this.profileLiveData = LazyKt.lazy(new ProfileSource());
    }

    public final LiveData<Result<JsonObject>> getProfile() {
        return (LiveData) this.profileLiveData.getValue();
    }

    public final ProfileRepository getRepository() {
        return repository;
    }

    public final void refresh() {
        this.repository.loadProfile();
    }

    final class ProfileSource extends Lambda<LiveData<Result<JsonObject>>> implements Function0<LiveData<Result<JsonObject>>> {
        ProfileSource() {
            super(0);
        }

        public final LiveData<Result<JsonObject>> invoke() {
            ProfileViewModel.this.getRepository().loadProfile();
            return ProfileViewModel.this.getRepository().getState();
        }
    }
}

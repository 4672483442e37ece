/*
 * Exposes the alert repository's LiveData streams to the UI and forwards alert actions to it. Each
 * stream is taken from the repository once, on first read, and cached by a Kotlin lazy delegate.
 * Only the alert list read also starts a fetchAlerts request, so the first getAlerts call both
 * loads and returns the list. The action methods pass their arguments straight through, and
 * results come back on the repository's streams rather than as return values.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.result.Result;
import ir.dalrotor.models.Alert;
import ir.dalrotor.repository.AlertRepository;
import ir.dalrotor.utils.OneTimeEvent;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AlertViewModel extends ViewModel {
    private final AlertRepository repository;
    private final Lazy alertLiveData$delegate = LazyKt.lazy(() -> getRepository().getAlertData());
    // Loading the alert list triggers a fetch before the LiveData is handed out
    private final Lazy alertsLiveData$delegate = LazyKt.lazy(() -> {
        getRepository().fetchAlerts();
        return getRepository().getAlertListData();
    });
    private final Lazy alertCountLiveData$delegate = LazyKt.lazy(() -> getRepository().getAlertIdData());

    public AlertViewModel(AlertRepository repository) {
        super();
        this.repository = repository;
    }

    public final AlertRepository getRepository() {
        return this.repository;
    }

    public final LiveData<Result<Alert>> getAlert() {
        return (LiveData) this.alertLiveData$delegate.getValue();
    }

    /**
     * Later calls return the cached LiveData without fetching again; call refreshAlerts to reload
     * the list.
     */
    public final LiveData<Result<ArrayList<Alert>>> getAlerts() {
        return (LiveData) this.alertsLiveData$delegate.getValue();
    }

    public final LiveData<OneTimeEvent<Result<Integer>>> getAlertCount() {
        return (LiveData) this.alertCountLiveData$delegate.getValue();
    }

    public final void refreshAlerts() {
        this.repository.fetchAlerts();
    }

    public final void createAlert(HashMap<String, String> params) {
        this.repository.createAlert(params);
    }

    public final void deleteAlert(String alert_id, int position) {
        this.repository.deleteAlert(alert_id, position);
    }
}

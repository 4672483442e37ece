/*
 * Serves the news list from NewsRepository: the first getNews call starts fetchNews and caches the
 * repository's LiveData, and later calls return it without fetching.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.result.Result;
import ir.dalrotor.activities.notifcenter.models.News;
import ir.dalrotor.repository.NewsRepository;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NotificationViewModel extends ViewModel {
    // Loading the news triggers a fetch before the LiveData is handed out
    private final Lazy newsLiveData$delegate = LazyKt.lazy(() -> {
        getRepository().fetchNews();
        return getRepository().getNews();
    });
    private final NewsRepository repository;

    public NotificationViewModel(NewsRepository repository) {
        super();
        this.repository = repository;
    }

    public final NewsRepository getRepository() {
        return this.repository;
    }

    public final LiveData<Result<ArrayList<News>>> getNews() {
        return (LiveData) this.newsLiveData$delegate.getValue();
    }

    /**
     * Only calls fetchNews again, the same request getNews made on first read; nothing is cleared
     * in this class.
     */
    public final void clearNotifications() {
        this.repository.fetchNews();
    }
}

/*
 * Lists news items from NotificationViewModel in a recycler view, with a shimmer placeholder while
 * loading, an empty-list message and a retry panel on failure. The view model is created lazily in
 * this fragment's own store through the News store and factory providers. One list is shared by
 * reference between the fragment and its adapter: each Success overwrites it in place and the
 * adapter is told to redraw.
 */
package ir.dalrotor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.adapters.NewsAdapter;
import ir.dalrotor.binding.FragmentNewsBinding;
import ir.dalrotor.activities.notifcenter.models.News;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.NotificationViewModel;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class NewsFragment extends Hilt_NewsFragment {
    /**
     * Built once in onCreate over newsList and attached to the recycler view when the view is set
     * up.
     */
    public NewsAdapter adapter;
    public FragmentNewsBinding binding;
    private final Lazy viewModel;
    /**
     * Final and shared with the adapter, so it must be changed in place; replacing it would leave
     * the adapter showing the old list.
     */
    private final ArrayList<News> newsList = new ArrayList<>();

    public NewsFragment() {
        OwnerFragmentProvider ownerProvider = new OwnerFragmentProvider(this);
        // Both providers receive the same owner supplier, so the store and the factory come from
        // one owner.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NotificationViewModel.class), new NewsViewModelStoreProvider(ownerProvider), new NewsViewModelFactoryProvider(ownerProvider, this));
    }

    private static final void onNewsResult(NewsFragment fragment, Result result) {
        // Shimmer is flagged only for Idle; Success or Failure clear it.
        ViewUtilsKt.setVisibilityFlag(fragment.getBinding().shimerNews, result instanceof Result.Idle);
        if (result instanceof Result.Success) {
            fragment.newsList.clear();
            // Success replaces the whole list rather than appending; for example, a result of 3
            // items after one of 5 leaves exactly 3.
            fragment.newsList.addAll((Collection) ((Result.Success) result).getValue());
            // An empty result shows the noNews text; any item hides it again.
            if (fragment.newsList.isEmpty()) {
                TextView textView = fragment.getBinding().noNews;
                ViewUtilsKt.setVisible(textView);
            } else {
                TextView textView2 = fragment.getBinding().noNews;
                ViewUtilsKt.setGone(textView2);
            }
            fragment.getAdapter().notifyDataSetChanged();
        } else if (result instanceof Result.Failure) {
            // Failure keeps the previous list and shows the error panel with the message.
            ConstraintLayout constraintLayout = fragment.getBinding().include.clFailedRequest;
            ViewUtilsKt.setVisible(constraintLayout);
            fragment.getBinding().include.errorText.setText(((Result.Failure) result).getMessage());
        }
    }

    private static final void onRetryClicked(NewsFragment fragment, View view) {
        // Hides the error panel, then calls the view model; any new result arrives through the
        // observer on getNews.
        ConstraintLayout constraintLayout = fragment.getBinding().include.clFailedRequest;
        ViewUtilsKt.setGone(constraintLayout);
        fragment.getViewModel().clearNotifications();
    }

    public final NewsAdapter getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(NewsAdapter newsAdapter) {
        this.adapter = newsAdapter;
    }

    public final FragmentNewsBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(FragmentNewsBinding fragmentNewsBinding) {
        this.binding = fragmentNewsBinding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context requireContext = requireContext();
        // Created before any view exists, so the adapter and its list last for the whole fragment
        // instance.
        setAdapter(new NewsAdapter(requireContext, this.newsList));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNewsBinding inflate = FragmentNewsBinding.inflate(inflater, container, false);
        setBinding(inflate);
        return getBinding().getRoot();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getBinding().recyclerView.setAdapter(getAdapter());
        getViewModel().getNews().observe(getViewLifecycleOwner(), result -> onNewsResult(this, result));
        getBinding().include.retryButton.setOnClickListener(view -> onRetryClicked(this, view));
    }

    public final NotificationViewModel getViewModel() {
        return (NotificationViewModel) this.viewModel.getValue();
    }
}

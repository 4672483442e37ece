/*
 * Shows paged news with a row of tag filters, backed by NotificationViewModel. When the view is
 * created it requests page 1 of news for the selected tag and the tag list, then observes both
 * LiveData streams. Each stream moves through Loading, Success and Error states, and the observers
 * switch the list, the empty text, the shimmer, the retry panel and the load-more button to match.
 * The fields page and selectedTag are the shared state: tag selection, retry and load-more read or
 * change them before calling loadNews, and the news observer reads page to tell the first page
 * from later ones.
 */
package ir.dalrotor.activities.notifcenter.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import adapters.NewsAdapter;
import adapters.TagAdapter;

import databinding.NewsBinding;

import ir.dalrotor.activities.notifcenter.models.Base;
import ir.dalrotor.activities.notifcenter.models.News;
import ir.dalrotor.activities.notifcenter.models.Tag;
import ir.dalrotor.activities.notifcenter.viewmodels.NotificationViewModel;
import ir.dalrotor.utils.SnackbarBuilder;
import ir.dalrotor.utils.MessageType;
import ir.dalrotor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

import ir.dalrotor.utils.Resource;

public final class NewsFragment extends Hilt_NewsFragment {
    public NewsBinding binding;
    private NewsAdapter newsAdapter;
    private TagAdapter tagAdapter;
    /**
     * Only cleared in the code here; it is emptied when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Page numbers start at 1. Page 1 drives the full-screen loading, empty and error states, and
     * later pages only affect the load-more area.
     */
    private int page = 1;
    /**
     * Rebuilt on each observeTags call: it is cleared, a leading entry is inserted, and Success
     * results are appended after it.
     */
    private final ArrayList<Tag> tags = new ArrayList<>();
    /**
     * Starts equal to the key of the leading tag entry added in observeTags.
     */
    private String selectedTag = "";
    private final Lazy viewModel;

    public NewsFragment() {
        // One owner lazy is shared by the store, extras and factory providers.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new NewsFragment$ViewModelOwnerProvider(new NewsFragment$FragmentProvider(this)));
        // The view model is only built on the first getValue. It uses the shared owner for its
        // store, extras and factory.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NotificationViewModel.class), new NewsFragment$ViewModelStoreProvider(ownerLazy), new NewsFragment$CreationExtrasProvider(null, ownerLazy), new NewsFragment$ViewModelFactoryProvider(this, ownerLazy));
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final NotificationViewModel getViewModel() {
        // The first call creates the view model, so it must come after the fragment is attached.
        return (NotificationViewModel) this.viewModel.getValue();
    }

    /**
     * Valid only from onCreateView on; an earlier call throws through
     * throwUninitializedPropertyAccessException.
     */
    public final NewsBinding getBinding() {
        NewsBinding newsBinding = this.binding;
        if (newsBinding != null) {
            return newsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(NewsBinding newsBinding) {
        Intrinsics.checkNotNullParameter(newsBinding, "<set-?>");
        this.binding = newsBinding;
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int i) {
        this.page = i;
    }

    public final String getSelectedTag() {
        return this.selectedTag;
    }

    public final void setSelectedTag(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.selectedTag = str;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        NewsBinding inflate = NewsBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The fragment instance can outlive its view, so the page left over from an earlier view
        // is reset before the first request.
        this.page = 1;
        // The requests start before the observers are registered. LiveData hands its latest value
        // to each new active observer, so the result is still shown.
        getViewModel().loadNews(this.page, this.selectedTag);
        getViewModel().loadTags();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        this.newsAdapter = new NewsAdapter(requireContext);
        this.tagAdapter = new TagAdapter();
        // Picking a tag starts over at page 1 and hides any failure panel before reloading, so the
        // page-1 loading and empty handling applies.
        this.tagAdapter.setOnTagSelectedListener(new TagAdapter.OnTagSelectedListener() {
            @Override // adapters.TagAdapter.OnTagSelectedListener
            public void onTagSelected(String tag) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                NewsFragment.this.setSelectedTag(tag);
                NewsFragment.this.setPage(1);
                ViewUtils.hide(NewsFragment.this.getBinding().include.clFailedRequest);
                NewsFragment.this.getViewModel().loadNews(NewsFragment.this.getPage(), NewsFragment.this.getSelectedTag());
            }
        });
        final NewsBinding binding = getBinding();
        RecyclerView recyclerView = binding.recyclerNews;
        NewsAdapter newsAdapter = this.newsAdapter;
        if (newsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newsAdapter");
            newsAdapter = null;
        }
        recyclerView.setAdapter(newsAdapter);
        RecyclerView recyclerView2 = binding.recyclerTags;
        TagAdapter tagAdapter2 = this.tagAdapter;
        if (tagAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagAdapter");
            tagAdapter2 = null;
        }
        recyclerView2.setAdapter(tagAdapter2);
        // Retry requests the same page and tag that failed, without changing page.
        binding.include.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                NewsFragment.onRetryClick(binding, NewsFragment.this, view2);
            }
        });
        // page is incremented before the request. A failed later page changes it back.
        binding.btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                NewsFragment.onLoadMoreClick(NewsFragment.this, view2);
            }
        });
        // Tags are observed first: observeTags clears the list and inserts the leading entry
        // before any result is appended.
        observeTags(binding);
        observeNews(binding);
    }

    /**
     * Hides the failure panel first, so the next Loading or Error state shows on a clean screen.
     */
    private static final void onRetryClick(NewsBinding newsBinding, NewsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(newsBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ConstraintLayout constraintLayout = newsBinding.include.clFailedRequest;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "include.clFailedRequest");
        ViewUtils.hide(constraintLayout);
        fragment.getViewModel().loadNews(fragment.page, fragment.selectedTag);
    }

    private static final void onLoadMoreClick(NewsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Example: with page at 2, a click sets page to 3 and requests page 3 for the current tag.
        fragment.page++;
        fragment.getViewModel().loadNews(fragment.page, fragment.selectedTag);
    }

    private final void observeNews(final NewsBinding newsBinding) {
        LiveData<Resource<Base<News>>> newsData = getViewModel().getNewsData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The single handler for news states. Each branch sets visibility for the views it owns,
        // based on the current page.
        final Function1<Resource<? extends Base<News>>, Unit> onNews = new Function1<Resource<? extends Base<News>>, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Resource<? extends Base<News>> resource) {
                handle((Resource<Base<News>>) resource);
                return Unit.INSTANCE;
            }

            public final void handle(Resource<Base<News>> resource) {
                if (resource instanceof Resource.Success) {
                    // On success the load-more label, progress bar and shimmer are restored first,
                    // whichever page was loading.
                    NewsFragment.this.resetLoadingState(newsBinding);
                    NewsAdapter adapter = NewsFragment.this.newsAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("newsAdapter");
                        adapter = null;
                    }
                    int currentPage = NewsFragment.this.getPage();
                    Resource.Success<Base<News>> success = (Resource.Success<Base<News>>) resource;
                    // The adapter receives the current page number together with the result list.
                    adapter.setNews(currentPage, success.getData().getResult());
                    // An empty first page shows the empty text in place of the list. An empty
                    // later page keeps the list visible. In the empty branch the load-more button
                    // is hidden.
                    if (NewsFragment.this.getPage() == 1 && success.getData().getResult().isEmpty()) {
                        TextView textView = newsBinding.noNews;
                        Intrinsics.checkNotNullExpressionValue(textView, "noNews");
                        ViewUtils.show(textView);
                        RecyclerView recyclerView = newsBinding.recyclerNews;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerNews");
                        ViewUtils.hide(recyclerView);
                        NewsFragment.this.setLoadMoreVisible(newsBinding, false);
                    } else {
                        TextView textView = newsBinding.noNews;
                        Intrinsics.checkNotNullExpressionValue(textView, "noNews");
                        ViewUtils.hide(textView);
                        RecyclerView recyclerView = newsBinding.recyclerNews;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerNews");
                        ViewUtils.show(recyclerView);
                        Boolean hasNext = success.getData().getHasNext();
                        // A null hasNext leaves the load-more button as it was.
                        if (hasNext != null) {
                            NewsFragment.this.setLoadMoreVisible(newsBinding, hasNext);
                        }
                    }
                } else if (resource instanceof Resource.Error) {
                    // A first-page failure shows the inline panel with its retry button. A
                    // later-page failure shows a snackbar instead and keeps the loaded list on
                    // screen.
                    if (NewsFragment.this.getPage() == 1) {
                        ConstraintLayout constraintLayout = newsBinding.include.clFailedRequest;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "include.clFailedRequest");
                        ViewUtils.show(constraintLayout);
                        TextView errorText = newsBinding.include.tvErrorMessage;
                        Intrinsics.checkNotNullExpressionValue(resource, "it");
                        Resource.Error error = (Resource.Error) resource;
                        Context requireContext = NewsFragment.this.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        errorText.setText(ViewUtils.getErrorMessage(error, requireContext));
                    } else {
                        NewsFragment newsFragment = NewsFragment.this;
                        Intrinsics.checkNotNullExpressionValue(resource, "it");
                        Resource.Error error = (Resource.Error) resource;
                        Context requireContext = NewsFragment.this.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        newsFragment.showError(ViewUtils.getErrorMessage(error, requireContext));
                        NewsFragment.this.resetLoadingState(newsBinding);
                        // Example: load-more moves page from 2 to 3. If page 3 fails, page goes
                        // back to 2, so the next click asks for page 3 again.
                        NewsFragment.this.setPage(NewsFragment.this.getPage() - 1);
                    }
                    // The shimmer is hidden in both error branches, because it may be showing from
                    // a page-1 load.
                    ShimmerFrameLayout shimmerFrameLayout = newsBinding.shimerNews;
                    Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "shimerNews");
                    ViewUtils.hide(shimmerFrameLayout);
                } else if (Intrinsics.areEqual(resource, Resource.Loading.INSTANCE)) {
                    TextView textView = newsBinding.noNews;
                    Intrinsics.checkNotNullExpressionValue(textView, "noNews");
                    ViewUtils.hide(textView);
                    // Page 1 swaps the list for the shimmer. A later page keeps the list, clears
                    // the button text and shows the progress bar; resetLoadingState puts the text
                    // back.
                    if (NewsFragment.this.getPage() == 1) {
                        RecyclerView recyclerView = newsBinding.recyclerNews;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerNews");
                        ViewUtils.hide(recyclerView);
                        ShimmerFrameLayout shimmerFrameLayout = NewsFragment.this.getBinding().shimerNews;
                        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimerNews");
                        ViewUtils.show(shimmerFrameLayout);
                    } else {
                        newsBinding.btnLoadMore.setText("");
                        ProgressBar progressBar = newsBinding.progressbar;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "progressbar");
                        ViewUtils.show(progressBar);
                    }
                }
            }
        };
        // Tied to the view lifecycle, so the observer goes away with the view and onViewCreated
        // registers a new one.
        newsData.observe(viewLifecycleOwner, new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                NewsFragment.onNewsChanged(onNews, obj);
            }
        });
    }

    /**
     * Forwards the untyped LiveData value to the typed handler.
     */
    private static final void onNewsChanged(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    private final void observeTags(final NewsBinding newsBinding) {
        // Clearing here keeps a recreated view from carrying over tags from the previous view.
        this.tags.clear();
        LiveData<Resource<Base<Tag>>> tagsData = getViewModel().getTagsData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final Function1<Resource<? extends Base<Tag>>, Unit> onTags = new Function1<Resource<? extends Base<Tag>>, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Resource<? extends Base<Tag>> resource) {
                handle((Resource<Base<Tag>>) resource);
                return Unit.INSTANCE;
            }

            public final void handle(Resource<Base<Tag>> resource) {
                if (resource instanceof Resource.Success) {
                    // Results are appended to the same list and the whole list is passed to the
                    // adapter, with the leading entry first.
                    NewsFragment.this.tags.addAll(((Resource.Success<Base<Tag>>) resource).getData().getResult());
                    TagAdapter adapter = NewsFragment.this.tagAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tagAdapter");
                        adapter = null;
                    }
                    adapter.setTags(NewsFragment.this.tags);
                } else if (resource instanceof Resource.Error) {
                    NewsFragment newsFragment = NewsFragment.this;
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    Resource.Error error = (Resource.Error) resource;
                    Context requireContext = NewsFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    // A tag failure only shows a snackbar. It also hides the shimmer that tag
                    // loading turned on, which the news list uses too.
                    newsFragment.showError(ViewUtils.getErrorMessage(error, requireContext));
                    ShimmerFrameLayout shimmerFrameLayout = newsBinding.shimerNews;
                    Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "shimerNews");
                    ViewUtils.hide(shimmerFrameLayout);
                } else if (Intrinsics.areEqual(resource, Resource.Loading.INSTANCE)) {
                    // Tag loading turns on the same shimmer as news page-1 loading.
                    ShimmerFrameLayout shimmerFrameLayout2 = NewsFragment.this.getBinding().shimerNews;
                    Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout2, "binding.shimerNews");
                    ViewUtils.show(shimmerFrameLayout2);
                }
            }
        };
        tagsData.observe(viewLifecycleOwner, new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                NewsFragment.onTagsChanged(onTags, obj);
            }
        });
        ArrayList<Tag> arrayList = this.tags;
        String string = getString(R.string.all);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.all)");
        // Inserted at index 0 after the observer is registered, so later Success results end up
        // after it. Its key matches the starting selectedTag.
        arrayList.add(0, new Tag(string, ""));
    }

    private static final void onTagsChanged(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    private final void showError(String str) {
        // Snackbars are anchored to the binding root, so this needs a live view.
        new SnackbarBuilder.Builder(getBinding().getRoot(), MessageType.FAILED).setMessage(str).build().show();
    }

    /**
     * Undoes both loading looks: the later-page one (empty button text, progress bar) and the
     * first-page shimmer.
     */
    private final void resetLoadingState(NewsBinding newsBinding) {
        newsBinding.btnLoadMore.setText(getString(R.string.more_capital));
        ProgressBar progressBar = newsBinding.progressbar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressbar");
        ViewUtils.hide(progressBar);
        ShimmerFrameLayout shimmerFrameLayout = newsBinding.shimerNews;
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "shimerNews");
        ViewUtils.hide(shimmerFrameLayout);
    }

    /**
     * Shows the button for true and hides it for false.
     */
    private final void setLoadMoreVisible(NewsBinding newsBinding, boolean z) {
        if (z) {
            MaterialButton materialButton = newsBinding.btnLoadMore;
            Intrinsics.checkNotNullExpressionValue(materialButton, "btnLoadMore");
            ViewUtils.show(materialButton);
            return;
        }
        MaterialButton materialButton2 = newsBinding.btnLoadMore;
        Intrinsics.checkNotNullExpressionValue(materialButton2, "btnLoadMore");
        ViewUtils.hide(materialButton2);
    }
}

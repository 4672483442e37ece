/*
 * Binds a list of news items to RecyclerView rows built from NewsRowBinding, filling date, title,
 * content text and an optional image loaded through Glide. Tapping a row turns that item into JSON
 * with Gson and passes it to NewsDetailActivity under the "news" extra. Only the last row shows a
 * link that opens the blog in the app's web view. The adapter keeps the caller's list reference,
 * so the caller must notify it after changing that list.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.gson.Gson;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.notifcenter.NewsDetailActivity;
import ir.dalrotor.binding.NewsRowBinding;
import ir.dalrotor.activities.notifcenter.models.News;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.List;

public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    private final Context context;
    /**
     * This is the caller's list itself, not a copy; getItemCount and every bind read it directly.
     */
    private final List<News> newsList;

    public final class NewsViewHolder extends RecyclerView.ViewHolder {
        private final NewsRowBinding binding;

        public NewsViewHolder(NewsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final NewsRowBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * The cast only narrows the generic type; the list object is stored as given.
     */
    public NewsAdapter(Context context, List<? extends News> list) {
        this.context = context;
        this.newsList = (List<News>) list;
    }

    /**
     * Opens the fixed blog address through the App singleton's web view; the clicked view is
     * ignored.
     */
    private static final void onBlogClick(View view) {
        App.getInstance().openWebView("https://blog.exchange.example/");
    }

    /**
     * Looks the item up again by position and passes it as a JSON string, so NewsDetailActivity
     * must parse the "news" extra back into a compatible model.
     */
    private static final void onNewsClick(NewsAdapter adapter, int position, View view) {
        News news = adapter.newsList.get(position);
        Intent intent = new Intent(adapter.context, NewsDetailActivity.class);
        intent.putExtra("news", new Gson().toJson(news));
        adapter.context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder newsViewHolder, final int position) {
        News news = this.newsList.get(position);
        // The three boolean flags are passed as false, true, false; their meaning is defined by
        // AppUtils.formatDate.
        newsViewHolder.getBinding().tvDate.setText(AppUtils.formatDate(news.getCreatedAt(), false, true, false));
        newsViewHolder.getBinding().tvTitle.setText(news.getTitle());
        newsViewHolder.getBinding().tvContent.setText(news.getContext());
        // Without an image URL, any pending load is cleared and the image view is emptied.
        if (news.getImage() != null) {
            ((RequestBuilder) Glide.with(this.context).load(news.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL)).into(newsViewHolder.getBinding().ivNews);
        } else {
            // Clearing the view cancels any earlier load still running for this recycled row, so
            // an old image cannot land after the view is emptied.
            Glide.with(this.context).clear(newsViewHolder.getBinding().ivNews);
            newsViewHolder.getBinding().ivNews.setImageDrawable(null);
        }
        // The last item shows the link to the blog instead of a divider
        if (position == this.newsList.size() - 1) {
            // Both branches set the link and divider because rows are recycled.
            newsViewHolder.getBinding().tvMoreNews.setVisibility(View.VISIBLE);
            View newsDivider = newsViewHolder.getBinding().viewNews;
            ViewUtilsKt.setGone(newsDivider);
            newsViewHolder.getBinding().tvMoreNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBlogClick(view);
                }
            });
        } else {
            newsViewHolder.getBinding().tvMoreNews.setVisibility(View.GONE);
            View newsDivider = newsViewHolder.getBinding().viewNews;
            ViewUtilsKt.setVisible(newsDivider);
        }
        // Captured for the listener, so the row click uses the position given to this bind;
        // tapping the third row reads newsList.get(2).
        final NewsAdapter adapter = this;
        newsViewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNewsClick(adapter, position, view);
            }
        });
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NewsRowBinding inflate = NewsRowBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        return new NewsViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.newsList.size();
    }
}

/*
 * Shows one news item that arrives as a JSON string in the intent extra "news". onCreate parses it
 * with the app's Gson, stores it in the news field and then fills the image, date, title and body
 * views from it. The continue-reading view is shown and given a click handler only when the item
 * has a link; the click opens that link in the app's web view. getNews throws if it is read before
 * onCreate has set the field.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.DetailedNewsBinding;
import ir.dalrotor.activities.notifcenter.models.News;
import ir.dalrotor.result.BaseActivity;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DetailedNewsActivity extends BaseActivity<DetailedNewsBinding> {

    public News news;

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the "news" extra is missing, Gson's fromJson returns null for a null string, and the
        // next check turns that into an exception.
        Object parsedNews = App.get().provideGson().fromJson(getIntent().getStringExtra("news"), News.class);
        Intrinsics.checkNotNullExpressionValue(parsedNews, "get().provideGson().from…news\"), News::class.java)");
        setNews((News) parsedNews);
        String image = getNews().getImage();
        // The image is loaded only when the item has one; otherwise the image view is left as the
        // layout defines it.
        if (image != null ) {
            Glide.with(this).load(image).into(getBinding().image);
        }
        // The substring below needs the formatted text to contain a space: without one, indexOf
        // returns -1 and substring rejects the negative end index.
        String date = AppUtils.formatDate(getNews().getCreatedAt(), false, true, false);
        TextView textView = getBinding().createdAt;
        Intrinsics.checkNotNullExpressionValue(date, "date");
        // Keep only the part before the first space
        String datePart = date.substring(0, StringsKt.indexOf(date, " ", 0, false));
        Intrinsics.checkNotNullExpressionValue(datePart, "this as java.lang.String…ing(startIndex, endIndex)");
        textView.setText(datePart);
        getBinding().title.setText(getNews().getTitle());
        getBinding().context.setText(getNews().getContext());
        if (getNews().getLink() != null) {
            // 0 is View.VISIBLE.
            getBinding().continueReading.setVisibility(0);
            getBinding().continueReading.setOnClickListener(view -> openLink(DetailedNewsActivity.this, view));
        }
    }

    /**
     * Reads the link from the news field at click time rather than capturing it when the listener
     * is set.
     */
    private static final void openLink(DetailedNewsActivity detailedNewsActivity, View view) {
        Intrinsics.checkNotNullParameter(detailedNewsActivity, "this$0");
        App.get().openWebView(detailedNewsActivity.getNews().getLink());
    }

    /**
     * Backing accessor for a field set once in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    public final News getNews() {
        News news = this.news;
        if (news != null) {
            return news;
        }
        Intrinsics.throwUninitializedPropertyAccessException("news");
        throw null;
    }

    public final void setNews(News news) {
        Intrinsics.checkNotNullParameter(news, "<set-?>");
        this.news = news;
    }

    @Override
    public DetailedNewsBinding createBinding() {
        DetailedNewsBinding inflate = DetailedNewsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }
}

/*
 * Shows a single news item received as JSON in the "news" intent extra. onCreate parses it into
 * the news field and renders the item's markdown body into tvContent through a Markwon instance
 * built in renderMarkdown. It then fills the title, date and tag, and shows the subtitle, header
 * image and load-more button only when the item provides them. Inline markdown images use a custom
 * span factory that falls back to full width through resolveImageSize. The header image is loaded
 * separately with Glide.
 */
package ir.dalrotor.activities.notifcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import ir.dalrotor.result.BaseActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import ir.dalrotor.binding.NewsDetailBinding;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.RenderProps;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.AsyncDrawableSpan;
import io.noties.markwon.image.ImageProps;
import io.noties.markwon.image.ImageSize;
import io.noties.markwon.image.ImagesPlugin;

import kotlin.jvm.internal.Intrinsics;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.notifcenter.models.News;
import ir.dalrotor.models.Tag;
import ir.dalrotor.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.commonmark.node.Image;

public final class NewsDetailActivity extends BaseActivity<NewsDetailBinding> {

    public Map<Integer, View> viewCache = new LinkedHashMap();
    public News news;

    /**
     * Builds a new Markwon on each call, with the images and HTML plugins plus an anonymous plugin
     * that sets the span factory for Image nodes. The rendered result is applied to tvContent.
     */
    private final void renderMarkdown(NewsDetailBinding newsDetailBinding, String markdown) {
        Markwon markwon = Markwon.builder(this).usePlugin(ImagesPlugin.create()).usePlugin(HtmlPlugin.create()).usePlugin(new AbstractMarkwonPlugin() {
            private Object createImageRenderer(NewsDetailActivity newsDetailActivity, MarkwonConfiguration configuration, RenderProps props) {
                Intrinsics.checkNotNullParameter(newsDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(configuration, "configuration");
                Intrinsics.checkNotNullParameter(props, "props");
                // The destination is required, so an Image node without one throws. The drawable
                // takes the loader and size resolver from the configuration and the size picked by
                // resolveImageSize. The replacement-text-is-link flag defaults to false when
                // absent.
                return new AsyncDrawableSpan(configuration.theme(), new AsyncDrawable(ImageProps.DESTINATION.require(props), configuration.asyncDrawableLoader(), configuration.imageSizeResolver(), newsDetailActivity.resolveImageSize(props)), 0, ImageProps.REPLACEMENT_TEXT_IS_LINK.get(props, Boolean.FALSE));
            }

            @Override
            public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                Class<Image> cls = Image.class;
                // Registers the factory for Image nodes so that markdown images are built by
                // createImageRenderer with this activity's size fallback.
                builder.setFactory(cls, (configuration, props) -> createImageRenderer(NewsDetailActivity.this, configuration, props));
            }
        }).build();
        Intrinsics.checkNotNullExpressionValue(markwon, "private fun ActivityDeta\u2026vContext, markdown)\n    }");
        markwon.setMarkdown(newsDetailBinding.tvContent, markdown);
    }

    // Images without an explicit size are drawn at full width.
    private final ImageSize resolveImageSize(RenderProps props) {
        // An explicit size from the markup is returned unchanged; only a missing one is replaced,
        // with a width and no height.
        ImageSize imageSize = ImageProps.IMAGE_SIZE.get(props);
        return imageSize == null ? new ImageSize(new ImageSize.Dimension(100.0f, "%"), null) : imageSize;
    }

    /**
     * Throws an UninitializedPropertyAccessException when called before setNews; the null return
     * is never reached.
     */
    public final News getNews() {
        News news2 = this.news;
        if (news2 != null) {
            return news2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("news");
        return null;
    }

    public final void setNews(News news2) {
        Intrinsics.checkNotNullParameter(news2, "<set-?>");
        this.news = news2;
    }

    private static final void openLink(String link, View view) {
        Intrinsics.checkNotNullParameter(link, "$link");
        // The clicked view is ignored; only the captured link is passed to the app's openUrl.
        App.get().openUrl(link);
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    public NewsDetailBinding createBinding() {
        NewsDetailBinding c = NewsDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(c, "inflate(layoutInflater)");
        return c;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Parsed with the app's shared Gson from provideGson. A missing "news" extra makes
        // fromJson return null, and the check below then throws.
        Object i = App.get().provideGson().fromJson(getIntent().getStringExtra("news"), News.class);
        Intrinsics.checkNotNullExpressionValue(i, "get().provideGson().from\u2026news\"), News::class.java)");
        setNews((News) i);
        NewsDetailBinding binding = getBinding();
        // The body given to the markdown renderer comes from getContext.
        renderMarkdown(binding, getNews().getContext());
        binding.tvTitle.setText(getNews().getTitle());
        CharSequence subtitle = getNews().getSubtitle();
        // A null or empty subtitle leaves tvSubtitle as the layout declares it. The view is shown
        // and filled only when the subtitle has at least one character.
        if (subtitle != null && subtitle.length() > 0) {
            TextView textView = binding.tvSubtitle;
            Intrinsics.checkNotNullExpressionValue(textView, "tvSubtitle");
            ViewUtils.show(textView);
            binding.tvSubtitle.setText(subtitle);
        }
        binding.tvDate.setText(AppUtils.formatDate(getNews().getCreatedAt(), false, true, false));
        String image = getNews().getImage();
        // Only a null image URL skips the card. An empty string still shows the card and is handed
        // to Glide.
        if (image != null) {
            CardView cardView = binding.layoutImage;
            Intrinsics.checkNotNullExpressionValue(cardView, "layoutImage");
            ViewUtils.show(cardView);
            Glide.with(this).load(image).into(binding.ivImage);
        }
        String link = getNews().getLink();
        if (link != null) {
            MaterialButton materialButton = binding.btnLoadMore;
            Intrinsics.checkNotNullExpressionValue(materialButton, "btnLoadMore");
            ViewUtils.show(materialButton);
            // The lambda captures the local link, so the button keeps this target even if the news
            // field is later replaced.
            binding.btnLoadMore.setOnClickListener(view -> openLink(link, view));
        }
        // Only the first tag's text is shown. getTags must not return null, since isEmpty is
        // called on it directly.
        if (!getNews().getTags().isEmpty()) {
            binding.tvTag.setText(getNews().getTags().get(0).getText());
        }
    }
}

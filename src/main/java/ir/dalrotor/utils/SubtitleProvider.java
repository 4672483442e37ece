package ir.dalrotor.utils;

/**
 * Subtitles of the custom- and favourite-markets widgets: the "last updated" label their list
 * factories' last successful load left behind.
 */
public final class SubtitleProvider {
    public static final SubtitleProvider provider = new SubtitleProvider();

    private SubtitleProvider() {
    }

    public String getCustomSubtitle() {
        return RelativeTimeFormatter.Companion.formatLastUpdate();
    }

    public String getFavoriteSubtitle() {
        return RelativeTimeFormatter.Companion.formatLastUpdate();
    }
}

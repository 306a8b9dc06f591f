/*
 * Builds SpannableStrings for TextViews in three ways: a whole title in bold, a title with every
 * case-insensitive match of a keyword in red, and text whose bracketed emotion names become
 * images. The images are sized from the view's text. A null title or content is treated as empty
 * text, so the spans never see null.
 */
package jalsatro.chinahxmedia.com.assit;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Styled titles and text with emotion images.
 */
public class SpanStringUtils {

    /**
     * Matches one bracketed name with no brackets inside, e.g. "[smile]"; in "[[a]" only "[a]"
     * matches.
     */
    private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final int KEYWORD_COLOR = 0xFFE53935;

    public static CharSequence transBoldTitle(String title) {
        SpannableString span = new SpannableString(title == null ? "" : title);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Colours every occurrence of keyword in title, ignoring case: ("Bitcoin and bit", "bit") colours both "Bit" and "bit". */
    public static CharSequence matcherColorfulTitle(String title, String keyword) {
        SpannableString span = new SpannableString(title == null ? "" : title);
        if (TextUtils.isEmpty(keyword) || span.length() == 0) {
            return span;
        }
        // Both sides are lower-cased in the default locale, so matching ignores case while the
        // spans keep the original letters.
        String lower = span.toString().toLowerCase(Locale.getDefault());
        String key = keyword.toLowerCase(Locale.getDefault());
        int from = lower.indexOf(key);
        while (from >= 0) {
            span.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), from, from + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the match, so matches never overlap: "aaa" with key
            // "aa" colours only the first two letters.
            from = lower.indexOf(key, from + key.length());
        }
        return span;
    }

    /** Replaces each known "[name]" in content by its image, drawn a little larger than the view's text. */
    public static SpannableString matcherEmotionContent(TextView textView, String content) {
        SpannableString span = new SpannableString(content == null ? "" : content);
        // Emotion images are squares 1.3 times the text size, e.g. 40 px text gives 52 px images.
        int size = (int) (textView.getTextSize() * 1.3f);
        Matcher m = EMOTION.matcher(span);
        while (m.find()) {
            Integer resId = EmotionUtils.getImgByName(m.group());
            // -1 marks a name with no image, and that bracketed text stays as it is.
            if (resId == -1) {
                continue;
            }
            Drawable d = ContextCompat.getDrawable(textView.getContext(), resId);
            if (d == null) {
                continue;
            }
            // ImageSpan draws with the drawable's bounds, so they must be set before the span is
            // made.
            d.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static void transEmotionContent(TextView textView, String content) {
        textView.setText(matcherEmotionContent(textView, content));
    }
}

/*
 * Turns post text into styled spans for TextViews and an EditText: each #topic# run, with both '#'
 * included, becomes a theme-colored span, the first 【…】 heading is bolded, and long text may be
 * cut to 58 characters plus a colored "...全文" tail. In the TextView methods, topic spans open
 * TopicListActivity with the topic text under "TOPICTITLE", and a touch listener set on the view
 * routes taps to the ClickableSpan under the finger. searchTopicContent also colors search keys,
 * toggleEllipsize fits text to a line count once layout is known, and isPhoneNum checks an
 * 11-digit mobile number format.
 */
package com.mirario.news.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.entity.Tbean;
import com.mirario.news.ui.TopicListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {

    /**
     * Bracket pair that marks the heading boldHeading looks for.
     */
    private static final String TAG_LEFT = "\u3010";
    private static final String TAG_RIGHT = "\u3011";
    /**
     * Anchored pattern: an 11-character string of digits whose first digit is 1 and whose second
     * is 3 to 9.
     */
    private static final String PHONE_PATTERN = "^1[3-9]\\d{9}$";

    /** Bolds the text between the first 【 and the first 】 after it, brackets excluded. */
    static void boldHeading(SpannableStringBuilder style, String text) {
        // The closing bracket is searched only from the opening one onward, and with no opening
        // bracket both indices stay -1. Example: for "【新闻】abc" left is 0 and right is 3, so
        // characters 1 to 3 are bolded. The text must share style's offsets from index 0.
        int left = text.indexOf(TAG_LEFT);
        int right = left < 0 ? -1 : text.indexOf(TAG_RIGHT, left);
        // Skips a missing or empty heading: with -1 and -1, or with 】 directly after 【, the test
        // fails and no span is set.
        if (right > left + 1)
            style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), left + 1, right, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 标签换色替换
     */
    public static void changeContent(final Context context, String content, TextView textView) {
        // Empty or null content leaves the view, its text and its touch listener unchanged.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Maps each press or release to a character offset and fires the ClickableSpan found there
        // on release.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView widget = (TextView) v;
                // Reads spans from the text the view currently shows, so the spans set below are
                // found here.
                Spannable buffer = Spannable.Factory.getInstance().newSpannable(widget.getText());

                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Converts view coordinates to layout coordinates by removing padding and
                    // adding scroll, so taps on padded or scrolled text hit the right line and
                    // offset.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();
                    x += widget.getScrollX();
                    y += widget.getScrollY();
                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // Returns the ClickableSpans that touch that offset; only the first one is
                    // used.
                    ClickableSpan[] link =
                            buffer.getSpans(off, off, ClickableSpan.class);
                    // Consumes both the press and the release over a link so the release arrives
                    // here; other events return false and fall through to the view.
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Topic scan state: firstIndex is the offset of an open '#' or -1, and topicLength counts
        // characters from it, both '#' included.
        int firstIndex = -1;
        int topicLength = 0;
        final List<Tbean> topics = new ArrayList<>();
        for (int i = 0; i < content.length(); i++) {
            if ("#".equals(String.valueOf(content.charAt(i)))) {
                if (firstIndex >= 0) {
                    // A second '#' directly after the open one restarts the topic at this '#', so
                    // "##x#" yields "#x#" starting at offset 1.
                    if (i == firstIndex + 1) {
                        firstIndex = i;
                        topicLength = 1;
                        continue;
                    } else {
                        // Closing '#': it is counted, then the run from firstIndex is saved.
                        // Example: "a#ab#c" opens at 1 and closes at 4 with length 4, giving
                        // "#ab#".
                        topicLength++;
                        Tbean bean = new Tbean();
                        bean.setStartIndex(firstIndex);
                        bean.setTopicLength(topicLength);
                        bean.setTopicContent(content.substring(firstIndex, firstIndex + topicLength));
                        topics.add(bean);

                        // Reset so the next '#' opens a new topic; the check below then adds
                        // nothing for the closing '#'.
                        firstIndex = -1;
                        topicLength = 0;
                    }
                } else {
                    firstIndex = i;
                }
            }
            // Counts the opening '#' and every later character of an open topic; a '#' still open
            // at the end produces no topic.
            if (firstIndex >= 0) {
                topicLength++;
            }
        }

        if (topics.size() > 0) {
            // Bold covers the text between the first 【 and the first 】 after it, brackets
            // excluded.
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            //【】内文字加粗
            boldHeading(style, content);

            if (topics.size() > 0) {
                for (int j = 0; j < topics.size(); j++) {
                    final int topicIndex = j;
                    // One clickable span per topic, from its start to start plus length, so both
                    // '#' are colored and not underlined.
                    style.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // The color is looked up each time the span is drawn rather than
                            // stored.
                            ds.setColor(context.getResources().getColor(R.color.theme_color));  //#号文字颜色
                            ds.setUnderlineText(false);  //去掉文字下划线
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            // context must be an Activity here, because it is cast when a topic is
                            // tapped.
                            Router.newIntent((Activity) context)
                                    .putString("TOPICTITLE", topics.get(topicIndex).getTopicContent())
                                    .to(TopicListActivity.class)
                                    .launch();
                        }
                    }, topics.get(j).getStartIndex(), topics.get(j).getStartIndex() + topics.get(j).getTopicLength(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

            // Heading bold and topic spans use the offsets of content, since style copies it
            // unchanged.
            textView.setText(style);
        } else {
            // Without topics, only the heading is bolded and the text is shown in full.
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            boldHeading(style, content);
            textView.setText(style);
        }
    }

    /**
     * #转换特殊符号
     */
    public static void changeTopicContent(final Context context, String content, TextView textView) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Same tap routing as in changeContent.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView widget = (TextView) v;
                Spannable buffer = Spannable.Factory.getInstance().newSpannable(widget.getText());

                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();
                    x += widget.getScrollX();
                    y += widget.getScrollY();
                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    ClickableSpan[] link =
                            buffer.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Same topic scan as in changeContent, run on the full content.
        int firstIndex = -1;
        int topicLength = 0;
        final List<Tbean> topics = new ArrayList<>();
        for (int i = 0; i < content.length(); i++) {
            if ("#".equals(String.valueOf(content.charAt(i)))) {
                if (firstIndex >= 0) {
                    if (i == firstIndex + 1) {
                        firstIndex = i;
                        topicLength = 1;
                        continue;
                    } else {
                        topicLength++;
                        Tbean bean = new Tbean();
                        bean.setStartIndex(firstIndex);
                        bean.setTopicLength(topicLength);
                        bean.setTopicContent(content.substring(firstIndex, firstIndex + topicLength));
                        topics.add(bean);

                        firstIndex = -1;
                        topicLength = 0;
                    }
                } else {
                    firstIndex = i;
                }
            }
            if (firstIndex >= 0) {
                topicLength++;
            }
        }

        // With any topic, the full content is shown untruncated, with the bold heading and
        // clickable topics.
        if (topics.size() > 0) {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            //【】内文字加粗
            boldHeading(style, content);

            if (topics.size() > 0) {
                for (int j = 0; j < topics.size(); j++) {
                    final int topicIndex = j;
                    style.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.theme_color));  //#号文字颜色
                            ds.setUnderlineText(false);  //去掉文字下划线
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            Router.newIntent((Activity) context)
                                    .putString("TOPICTITLE", topics.get(topicIndex).getTopicContent())
                                    .to(TopicListActivity.class)
                                    .launch();
                        }
                    }, topics.get(j).getStartIndex(), topics.get(j).getStartIndex() + topics.get(j).getTopicLength(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

            textView.setText(style);
        } else {
            // Without topics, text over 58 characters is cut: the 58 kept characters plus the 5 of
            // "...全文" make 63, and 61 to 63 colors its last two characters.
            if (content.length() > 58) {
                String shortContent = content.substring(0, 58);
                SpannableStringBuilder style = new SpannableStringBuilder(shortContent + "...全文");
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 61, 63, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // shortContent is a prefix of the displayed text, so heading offsets found in it
                // apply unchanged.
                boldHeading(style, shortContent);
                textView.setText(style);
            } else {
                // Content of 58 characters or fewer is shown in full with only the heading bolded.
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                boldHeading(style, content);
                textView.setText(style);
            }
        }
    }

    public static boolean isPhoneNum(String realphone) {
        // Null or empty input is rejected before the pattern runs.
        if (TextUtils.isEmpty(realphone)) return false;
        else {
            Pattern p = Pattern.compile(PHONE_PATTERN);
            Matcher m = p.matcher(realphone);

            // find on an anchored pattern accepts only a whole-string match, e.g. 11 digits
            // starting with "13" but not with "12".
            return m.find();
        }
    }

    /**
     * #转换特殊符号 + 关键词变色
     */
    public static void searchTopicContent(final Context context, String content, TextView textView, String key) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // shortContent holds the text without the suffix: the first 58 characters when longer, otherwise
        // all of it. content gains "...全文", so topic offsets are computed on the displayed text.
        String shortContent = content;
        if (content.length() > 58) {
            shortContent = content.substring(0, 58);
            content = shortContent + "...全文";
        }

        // style is built from the displayed text, so every span offset below refers to it.
        SpannableStringBuilder style = new SpannableStringBuilder(content);

        // Same tap routing as in changeContent.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView widget = (TextView) v;
                Spannable buffer = Spannable.Factory.getInstance().newSpannable(widget.getText());

                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();
                    x += widget.getScrollX();
                    y += widget.getScrollY();
                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    ClickableSpan[] link =
                            buffer.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Topic scan on the displayed text; the suffix holds no '#', so it adds no topic, but a
        // topic left open before the cut is dropped.
        int firstIndex = -1;
        int topicLength = 0;
        final List<Tbean> topics = new ArrayList<>();
        for (int i = 0; i < content.length(); i++) {
            if ("#".equals(String.valueOf(content.charAt(i)))) {
                if (firstIndex >= 0) {
                    if (i == firstIndex + 1) {
                        firstIndex = i;
                        topicLength = 1;
                        continue;
                    } else {
                        topicLength++;
                        Tbean bean = new Tbean();
                        bean.setStartIndex(firstIndex);
                        bean.setTopicLength(topicLength);
                        bean.setTopicContent(content.substring(firstIndex, firstIndex + topicLength));
                        topics.add(bean);

                        firstIndex = -1;
                        topicLength = 0;
                    }
                } else {
                    firstIndex = i;
                }
            }
            if (firstIndex >= 0) {
                topicLength++;
            }
        }

        //超过58字符时“...全文”变色
        if (content.contains("...全文") && content.length() == 63)
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 61, 63, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //【】内文字加粗
        boldHeading(style, content);

        // Topic spans are set after the bold heading and before key coloring, on the offsets found
        // by the scan.
        if (topics.size() > 0) {
            for (int j = 0; j < topics.size(); j++) {
                final int topicIndex = j;
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.theme_color));  //#号文字颜色
                        ds.setUnderlineText(false);  //去掉文字下划线
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        Router.newIntent((Activity) context)
                                .putString("TOPICTITLE", topics.get(topicIndex).getTopicContent())
                                .to(TopicListActivity.class)
                                .launch();
                    }
                }, topics.get(j).getStartIndex(), topics.get(j).getStartIndex() + topics.get(j).getTopicLength(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        // 关键词变色
        if (!TextUtils.isEmpty(key)) {

            // A key with spaces is split into words that are highlighted separately; empty pieces
            // from repeated spaces are skipped.
            if (key.contains(" ")) {
                String[] keys = key.split(" ");
                for (int i = 0; i < keys.length; i++) {
                    if (TextUtils.isEmpty(keys[i])) {
                        continue;
                    }
                    // The first match is searched in shortContent, and later ones in content after
                    // the previous match's end.
                    int allIndex = shortContent.indexOf(keys[i]);
                    while (allIndex != -1) {
                        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)),
                                allIndex, allIndex + keys[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int length = allIndex + keys[i].length();
                        // The search resumes at the match's end, and the local index is shifted
                        // back by length. Example: key "ab" in "xabyab" hits 1, then index 1 of
                        // "yab" plus 3 gives 4.
                        allIndex = content.substring(length, content.length()).indexOf(keys[i]);
                        if (allIndex != -1) {
                            allIndex += length;
                        }
                    }
                }
            } else {
                // Single key: same loop as for each word above.
                int allIndex = shortContent.indexOf(key);
                while (allIndex != -1) {
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)),
                            allIndex, allIndex + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int length = allIndex + key.length();
                    allIndex = content.substring(length, content.length()).indexOf(key);
                    if (allIndex != -1) {
                        allIndex += length;
                    }
                }
            }
        }

        // Shown once, with the suffix, bold, topic and key spans all applied.
        textView.setText(style);
    }

    /**
     * 根据总行数与所有字符，处理出现省略号样式，并根据后缀样式给相应的字符串后缀上色
     *
     * @param act        上下文
     * @param tv         需要展示的 TextView
     * @param lines      显示定义的行数
     * @param contents   所有字符串
     * @param suffix     后缀字符串
     * @param colorId    后缀颜色
     */
    public static void toggleEllipsize(final Context act,
                                       TextView tv,
                                       int lines,
                                       String contents,
                                       String suffix,
                                       int colorId) {
        // Empty or null contents registers no listener and leaves the view as it is.
        if (TextUtils.isEmpty(contents)) {
            return;
        }
        // The width is known only after layout, so the work runs in a global layout callback.
        ViewTreeObserver viewTreeObserver = tv.getViewTreeObserver();
        final TextView finalTextView = tv;
        final String finalSuffix = suffix;
        final int finalLines = lines;
        final String finalContents = contents;
        final int finalColorId = colorId;
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Padding and paint are read at layout time, so the width the view finally gets is
                // used.
                int paddingLeft = finalTextView.getPaddingLeft();
                int paddingRight = finalTextView.getPaddingRight();

                TextPaint paint = finalTextView.getPaint();

                // Estimates the suffix as one text size per character instead of measuring it.
                float suffixWidth = finalTextView.getTextSize() * finalSuffix.length();
                // Room for the text is the inner width times the line count, less the suffix.
                // Example: width 500, padding 10 and 10, 3 lines, text size 40 and a 2-character
                // suffix give 480 × 3 − 80 = 1360 pixels.
                float ellipsisWidth = ((finalTextView.getWidth() - paddingLeft - paddingRight)) * finalLines - suffixWidth;
                CharSequence charSequence = TextUtils.ellipsize(finalContents, paint, ellipsisWidth, TextUtils.TruncateAt.END);
                // A shorter result means the text was cut, so the suffix is appended after the
                // ellipsis and colored from its start to the end.
                if (charSequence.length() < finalContents.length()) {
                    charSequence = charSequence + finalSuffix;
                    SpannableStringBuilder spann = new SpannableStringBuilder(charSequence);
                    spann.setSpan(new ForegroundColorSpan(act.getResources().getColor(finalColorId)), charSequence.length() - finalSuffix.length(), charSequence.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    finalTextView.setText(spann);
                } else {
                    // Text that fits is shown plainly, with no suffix.
                    finalTextView.setText(finalContents);
                }

                // The listener removes itself so the text is set once; older platforms offer only
                // the deprecated removal method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finalTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    finalTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }
        });
    }

    /**
     * EditText variant: colors topics the same way but adds no bold, no truncation, no touch
     * listener and no navigation.
     */
    public static void changeTopicContent(final Context context, String content, EditText editText) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int firstIndex = -1;
        int topicLength = 0;
        List<Tbean> topics = new ArrayList<>();
        for (int i = 0; i < content.length(); i++) {
            if ("#".equals(String.valueOf(content.charAt(i)))) {
                if (firstIndex >= 0) {
                    if (i == firstIndex + 1) {
                        firstIndex = i;
                        topicLength = 1;
                        continue;
                    } else {
                        topicLength++;
                        Tbean bean = new Tbean();
                        bean.setStartIndex(firstIndex);
                        bean.setTopicLength(topicLength);
                        // The saved text includes both '#', which the TextView methods pass on as
                        // TOPICTITLE.
                        bean.setTopicContent(content.substring(firstIndex, firstIndex + topicLength));
                        topics.add(bean);

                        firstIndex = -1;
                        topicLength = 0;
                    }
                } else {
                    firstIndex = i;
                }
            }
            if (firstIndex >= 0) {
                topicLength++;
            }
        }

        if (topics.size() > 0) {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            if (topics.size() > 0) {
                for (int j = 0; j < topics.size(); j++) {
                    style.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.theme_color));  //#号文字颜色
                            ds.setUnderlineText(false);  //去掉文字下划线
                        }

                        // Topics in the editor are colored only; tapping them does nothing.
                        @Override
                        public void onClick(@NonNull View widget) {
                        }
                    }, topics.get(j).getStartIndex(), topics.get(j).getStartIndex() + topics.get(j).getTopicLength(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

            // setText resets the cursor, so the selection end is read first and restored after the
            // new text is set.
            int index = editText.getSelectionEnd();
            editText.setText(style);
            editText.setSelection(index);
        } else {
            // Without topics, the plain content replaces the text with the same cursor handling.
            int index = editText.getSelectionEnd();
            editText.setText(content);
            editText.setSelection(index);
        }
    }


}

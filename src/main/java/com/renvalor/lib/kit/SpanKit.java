package com.renvalor.lib.kit;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接富文本：append 之后的 set* 作用于刚加入的那一段
 */
public final class SpanKit {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanKit append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanKit setForegroundColor(int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanKit setClickSpan(ClickableSpan span) {
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}

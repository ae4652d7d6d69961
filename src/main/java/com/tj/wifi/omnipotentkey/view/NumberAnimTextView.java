/*
 * Keeps the two bounds as strings until the posted start, then parses them as BigDecimal and
 * drives the text from one ValueAnimator. Every setter only stores a field that start() reads, and
 * the several range setters all funnel into setNumbers.
 */
package com.tj.wifi.omnipotentkey.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A TextView that counts from one number to another over {@code duration} ms, with a postfix, and reports the end.
 * The count starts on the next frame, so a duration or postfix set right after the numbers still applies. Java,
 * because callers use both {@code setDuration(...)} and {@code duration =}.
 */
public class NumberAnimTextView extends AppCompatTextView {
    private String from = "0";
    private String to = "0";
    private String postfix = "";
    private long duration = 2000;
    private Function0<Unit> endListener;
    private ValueAnimator animator;
    /**
     * One Runnable instance, so removeCallbacks can find and drop a start that is still queued.
     */
    private final Runnable starter = this::start;

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPostfixString(String postfix) {
        this.postfix = postfix;
    }

    public void setOnEndListener(Function0<Unit> listener) {
        this.endListener = listener;
    }

    public void setNumbers(String from, String to) {
        this.from = from;
        this.to = to;
        // Several calls within one frame therefore start only once, with the last numbers given.
        removeCallbacks(starter);
        post(starter);
    }

    public void setNumberString(String from, String to) {
        setNumbers(from, to);
    }

    public void setRange(String from, String to) {
        setNumbers(from, to);
    }

    public void animateNumber(String from, String to) {
        setNumbers(from, to);
    }

    public void animateFromTo(String from, String to) {
        setNumbers(from, to);
    }

    private void start() {
        if (animator != null) animator.cancel();
        // A string that is not a number throws NumberFormatException here, on the posted frame,
        // not inside setNumbers.
        final BigDecimal start = new BigDecimal(from);
        final BigDecimal end = new BigDecimal(to);
        // Frames show as many decimals as the more precise bound: "1.5" to "10" has scale 1, so a
        // frame reads like "7.3", while "0" to "100" stays whole.
        final int scale = Math.max(start.scale(), end.scale());
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            // Linear between the bounds by the animator's fraction: from "0" to "100" at fraction
            // 0.25 this gives 25 before rounding.
            BigDecimal value = start.add(end.subtract(start).multiply(new BigDecimal(a.getAnimatedFraction())));
            setText(value.setScale(scale, RoundingMode.HALF_UP).toPlainString() + postfix);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Writes the exact end value, so the last text never depends on the final frame's
                // fraction.
                setText(end.setScale(scale, RoundingMode.HALF_UP).toPlainString() + postfix);
                if (endListener != null) endListener.invoke();
            }
        });
        animator.start();
    }
}

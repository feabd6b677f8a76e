// Stand-in for Wooplr's Spotlight library (SpotlightView): not served by Maven Central; a small overlay that shows
// its heading and sub-heading by the target view once per usage id and goes away on a tap.
package com.wooplr.spotlight;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpotlightView extends FrameLayout {

    private static final String PREFS_NAME = "spotlight_usage";

    private final LinearLayout textLayout;
    private final TextView headingTv;
    private final TextView subHeadingTv;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect targetRect = new Rect();

    private View targetView;
    private String usageId;
    /**
     * The three durations are only stored here: this stub adds and removes the overlay with no
     * animation, unlike the library, which times its reveal, its text fade-in and its line drawing
     * by them.
     */
    private long introAnimationDuration;
    private long fadeinTextDuration;
    private long lineAnimDuration;
    private boolean isPerformClick;
    private boolean dismissOnTouch;
    private boolean dismissOnBackPress;
    private boolean enableDismissAfterShown;

    public SpotlightView(Context context) {
        super(context);
        setWillNotDraw(false);
        setFocusableInTouchMode(true);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        headingTv = new TextView(context);
        subHeadingTv = new TextView(context);
        textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setPadding(padding, padding, padding, padding);
        textLayout.addView(headingTv);
        textLayout.addView(subHeadingTv);
        addView(textLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(padding / 4f);
    }

    private void show(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(usageId, false)) {
            return;
        }
        prefs.edit().putBoolean(usageId, true).apply();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
    }

    /**
     * Removes the overlay at once, where the library plays an exit animation before taking the
     * view away.
     */
    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationInWindow(own);
        targetView.getLocationInWindow(target);
        int x = target[0] - own[0];
        int y = target[1] - own[1];
        targetRect.set(x, y, x + targetView.getWidth(), y + targetView.getHeight());
        textLayout.setTranslationY(targetRect.centerY() < getHeight() / 2
                ? targetRect.bottom : targetRect.top - textLayout.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A plain ring around the target over the mask colour, unlike the library, which clears a
        // hole in the mask over the target and draws its line and arc towards the text.
        canvas.drawCircle(targetRect.exactCenterX(), targetRect.exactCenterY(),
                Math.max(targetRect.width(), targetRect.height()) / 2f + linePaint.getStrokeWidth() * 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (dismissOnTouch) {
                dismiss();
            }
            if (isPerformClick && targetRect.contains((int) event.getX(), (int) event.getY())) {
                targetView.performClick();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dismissOnBackPress && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public static class Builder {

        private final Activity activity;
        private final SpotlightView spotlightView;

        public Builder(Activity activity) {
            this.activity = activity;
            spotlightView = new SpotlightView(activity);
        }

        public Builder introAnimationDuration(long duration) {
            spotlightView.introAnimationDuration = duration;
            return this;
        }

        public Builder performClick(boolean isPerformClick) {
            spotlightView.isPerformClick = isPerformClick;
            return this;
        }

        public Builder fadeinTextDuration(long duration) {
            spotlightView.fadeinTextDuration = duration;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            spotlightView.headingTv.setTypeface(typeface);
            spotlightView.subHeadingTv.setTypeface(typeface);
            return this;
        }

        public Builder headingTvColor(int color) {
            spotlightView.headingTv.setTextColor(color);
            return this;
        }

        public Builder headingTvSize(int size) {
            spotlightView.headingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            return this;
        }

        public Builder headingTvText(CharSequence text) {
            spotlightView.headingTv.setText(text);
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            spotlightView.subHeadingTv.setTextColor(color);
            return this;
        }

        public Builder subHeadingTvSize(int size) {
            spotlightView.subHeadingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            return this;
        }

        public Builder subHeadingTvText(CharSequence text) {
            spotlightView.subHeadingTv.setText(text);
            return this;
        }

        public Builder maskColor(int color) {
            spotlightView.setBackgroundColor(color);
            return this;
        }

        public Builder target(View view) {
            spotlightView.targetView = view;
            return this;
        }

        public Builder lineAnimDuration(long duration) {
            spotlightView.lineAnimDuration = duration;
            return this;
        }

        public Builder lineAndArcColor(int color) {
            spotlightView.linePaint.setColor(color);
            return this;
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            spotlightView.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder dismissOnBackPress(boolean dismissOnBackPress) {
            spotlightView.dismissOnBackPress = dismissOnBackPress;
            return this;
        }

        public Builder enableDismissAfterShown(boolean enable) {
            spotlightView.enableDismissAfterShown = enable;
            return this;
        }

        public Builder usageId(String usageId) {
            spotlightView.usageId = usageId;
            return this;
        }

        public SpotlightView show() {
            spotlightView.show(activity);
            return spotlightView;
        }
    }
}

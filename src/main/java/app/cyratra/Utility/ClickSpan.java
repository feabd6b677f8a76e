/*
 * ClickableSpan that forwards its click to a listener taking no arguments, so callers need not
 * handle the clicked View.
 */
package app.cyratra.Utility;

import android.text.style.ClickableSpan;
import android.view.View;

public class ClickSpan extends ClickableSpan {

    private OnClickListener mListener;

    public ClickSpan(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        mListener.onClick();
    }

    /**
     * Callback run when the span's text is tapped.
     */
    public interface OnClickListener {
        void onClick();
    }
}

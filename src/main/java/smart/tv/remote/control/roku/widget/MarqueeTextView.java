/*
 * Lets a TextView scroll its text as a marquee on demand by answering focus queries and focus
 * callbacks with the marqueeEnabled flag instead of real focus.
 */
package smart.tv.remote.control.roku.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    // 是否支持跑马灯
    public boolean marqueeEnabled = false;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    final public boolean isFocused() {
        // TextView only runs a MARQUEE ellipsize while it reports being focused or selected, so
        // returning the flag makes the text scroll without holding real focus.
        return marqueeEnabled;
    }

    @Override
    final public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(marqueeEnabled, direction, previouslyFocusedRect);
    }

    @Override
    final public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(marqueeEnabled);
    }

    /**
     * 设置是否允许使用跑马灯
     */
    public void setMarqueeEnable(boolean enable) {
        // 当状态有变化的时候才修改
        if (marqueeEnabled != enable) {
            marqueeEnabled = enable;
            if (marqueeEnabled) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
            }
            // Replays the window-focus callback with the new flag so that the marquee starts or
            // stops right away rather than at the next real focus change.
            onWindowFocusChanged(marqueeEnabled);
        }
    }

}

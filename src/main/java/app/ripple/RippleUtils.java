/*
 * Helpers for ripple color state lists. requireVisibleDefault turns null into a transparent list
 * and, on API 27 or lower, logs a warning when the default color is transparent but the
 * enabled-and-pressed color is not. isEnabledFocused reports whether a state set holds enabled
 * plus at least one of focused, pressed or hovered.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public final class RippleUtils {

  public static final int[] ENABLED_PRESSED_STATES = new int[] {
      android.R.attr.state_enabled, android.R.attr.state_pressed
  };

  public static final String TAG = RippleUtils.class.getSimpleName();

  public static ColorStateList requireVisibleDefault(
        final ColorStateList rippleColor) {
    if (rippleColor == null)
      return ColorStateList.valueOf(Color.TRANSPARENT);
    // The check only logs; the list is returned unchanged either way.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
        && Color.alpha(rippleColor.getDefaultColor()) == 0
        && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0
        ) Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish" + " ripple animations.");
    return rippleColor;
  }


  /**
   * The array must not be null; an empty array gives false, and the order of states makes no
   * difference.
   */
  public static boolean isEnabledFocused(final int[] stateSet) {
    boolean enabled = false;
    boolean focused = false;
    for (final int state : stateSet) {
      if (state == android.R.attr.state_enabled) enabled = true;
      else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) focused = true;
    }
    return enabled && focused;
  }
}

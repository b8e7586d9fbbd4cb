/*
 * Builds the filter popup item for the option currently stored in preferences. Each recognised
 * stored value maps to a fixed icon, a label resource and the matched option string. When no
 * preferences exist, OPTION_DEFAULT is used; an unrecognised value gets the same item as
 * OPTION_FIRST.
 */
package app.browser;

import android.content.Context;
import android.content.SharedPreferences;

import text.Strings;

/**
 * 选项标签工厂
 */
public final class OptionFactory {
    public static final String KEY_FIVE;
    public static final String KEY_FOUR;
    public static final String KEY_ONE;
    public static final String KEY_SIX;
    public static final String KEY_THREE;
    public static final String KEY_TWO;
    public static final String OPTION_DEFAULT;
    public static final String OPTION_FIFTH;
    public static final String OPTION_FIRST;
    public static final String OPTION_LABEL;
    public static final String OPTION_FOURTH;
    public static final String OPTION_SECOND;
    public static final String OPTION_THIRD;

    public static FilterPopup.Item createOption(Context context) {
        String prefKey = Strings.decode("", "");
        SharedPreferences pref = AppPreferences.getPreferences();
        // Without preferences, the stored value is taken to be OPTION_DEFAULT.
        String value = OPTION_DEFAULT;
        if (pref != null) {
            value = pref.getString(prefKey, value);
        }

        final int CASE_FIRST = 0;
        final int CASE_SECOND = 1;
        final int CASE_THIRD = 2;
        final int CASE_FOURTH = 3;
        final int CASE_FIFTH = 4;
        final int CASE_SIXTH = 5;
        int caseIndex;
        // The hash picks a branch and equals confirms it, so a value whose hash matches a case but
        // whose text differs still gets -1. For example, a value that lands under 90758431 and
        // equals OPTION_SECOND yields caseIndex 1.
        switch (value.hashCode()) {
            case -1481699044:
                // OPTION_FIRST maps to CASE_SIXTH, not to CASE_FIRST, which belongs to
                // OPTION_DEFAULT.
                if (value.equals(OPTION_FIRST)) caseIndex = CASE_SIXTH;
                else caseIndex = -1;
                break;
            case -1460458687:
                if (value.equals(OPTION_FOURTH)) caseIndex = CASE_FOURTH;
                else caseIndex = -1;
                break;
            case 90758431:
                if (value.equals(OPTION_SECOND)) caseIndex = CASE_SECOND;
                else caseIndex = -1;
                break;
            case 1468226392:
                if (value.equals(OPTION_DEFAULT)) caseIndex = CASE_FIRST;
                else caseIndex = -1;
                break;
            case 1785223929:
                if (value.equals(OPTION_FIFTH)) caseIndex = CASE_FIFTH;
                else caseIndex = -1;
                break;
            case 1970588944:
                if (value.equals(OPTION_THIRD)) caseIndex = CASE_THIRD;
                else caseIndex = -1;
                break;
            default:
                caseIndex = -1;
                break;
        }

        // Every branch returns a new item holding an icon resource, a label read through
        // context.getString and an option string.
        switch (caseIndex) {
            case CASE_FIRST:
                return new FilterPopup.Item(2131231205, context.getString(2131820775), OPTION_DEFAULT);
            case CASE_SECOND:
                return new FilterPopup.Item(2131231203, context.getString(2131820597), OPTION_SECOND);
            case CASE_THIRD:
                return new FilterPopup.Item(2131231207, context.getString(2131821339), OPTION_THIRD);
            case CASE_FOURTH:
                return new FilterPopup.Item(2131231206, context.getString(2131821338), OPTION_FOURTH);
            case CASE_FIFTH:
                return new FilterPopup.Item(2131231204, context.getString(2131820676), OPTION_FIFTH);
            case CASE_SIXTH:
                return new FilterPopup.Item(2131231202, context.getString(2131820591), OPTION_FIRST);
            // Unmatched values, including the -1 from a hash or text mismatch, get the
            // OPTION_FIRST item, identical to the one built for CASE_SIXTH.
            default:
                return new FilterPopup.Item(2131231202, context.getString(2131820591), OPTION_FIRST);
        }
    }

    static {
        OPTION_FIRST = Strings.decode("", "");
        OPTION_DEFAULT = Strings.decode("", "");
        OPTION_SECOND = Strings.decode("", "");
        OPTION_THIRD = Strings.decode("", "");
        OPTION_FOURTH = Strings.decode("", "");
        OPTION_FIFTH = Strings.decode("", "");
        OPTION_LABEL = Strings.decode("", "");
        KEY_ONE = Strings.decode("", "");
        KEY_TWO = Strings.decode("", "");
        KEY_THREE = Strings.decode("", "");
        KEY_FOUR = Strings.decode("", "");
        KEY_FIVE = Strings.decode("", "");
        KEY_SIX = Strings.decode("", "");
    }
}

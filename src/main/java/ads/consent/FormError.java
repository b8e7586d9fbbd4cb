/*
 * Immutable error that carries a single message string.
 */
package ads.consent;

import androidx.annotation.RecentlyNonNull;

public final class FormError {
    public final String message;

    public FormError(@RecentlyNonNull String message) {
        this.message = message;
    }
}

/*
 * A dialog click listener whose onClick ignores every click.
 */
package app.ui2;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}

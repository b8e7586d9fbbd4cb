/*
 * Paint subclass whose constructors can install a PorterDuff transfer mode; setTextLocales does
 * nothing, so text locale changes are ignored.
 */
package app.text;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class ModePaint extends Paint {
	public ModePaint() {
	}

	public ModePaint(final int n) {
		super(n);
	}

	public ModePaint(final PorterDuff.Mode xfermode) {
		this.setXfermode(new PorterDuffXfermode(xfermode));
	}

	public ModePaint(final PorterDuff.Mode xfermode, final int n) {
		// Flag 1 is Paint.ANTI_ALIAS_FLAG, so paints made by this constructor are anti-aliased.
		super(1);
		this.setXfermode(new PorterDuffXfermode(xfermode));
	}

	@Override
	public final void setTextLocales(final LocaleList textLocales) {
	}
}

/*
 * Supplies the client-building hook that a Google Play services Api uses for sign-in. buildClient
 * casts the options object to zac, reads SignInClientImpl.X, and then throws instead of returning
 * a client.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;
import com.google.android.gms.signin.zac;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
	@Override
	public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
		final zac zac = (zac)o;
		final int value = SignInClientImpl.X;
		// throw null raises a NullPointerException, so every call to buildClient ends in that
		// exception.
		throw null;
	}
}

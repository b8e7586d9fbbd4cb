/*
 * Runs the Fire TV remote's HTTPS response handlers end to end. Each test starts a local TV server
 * on a free port and sends requests through NetworkClient's shared OkHttp client. It then waits
 * for a handler to update the PIN dialog, the static session id or a callback. tearDown stops the
 * server and clears the session id, the client's listeners and PinDialog.current, so no state
 * leaks from one test into the next.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.connect.DeviceInfo;
import app.dialog.PinDialog;
import firetv.FireTvStandIn;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import smart.tv.remote.control.roku.R;
import smart.tv.remote.control.roku.activity.FireTVKeyboardInputActivity;

/**
 * The Fire TV remote against the Fire TV stand-in (HTTPS on a free loopback port). The app's own
 * requests cannot be built (their URLs and header names are hidden strings), so each test sends the
 * request the job would send through the app's HTTPS client (NetworkClient, which must accept the
 * TV's self-signed certificate) and hands the TV's answer to the app's own response handler.
 */
@RunWith(RobolectricTestRunner.class)
public class FireTvRemoteTest {
    private FireTvStandIn tv;
    private NetworkClient client;

    @Before
    public void setUp() throws Exception {
        // start(0) binds a free port; every request reads it back through tv.port().
        tv = new FireTvStandIn().start(0);
        client = NetworkClient.getInstance();
        client.setupClient();
    }

    @After
    public void tearDown() {
        tv.stop();
        NetworkClient.setSessionId(null);
        client.listeners.clear();
        PinDialog.current = null;
    }

    @Test
    public void pinReplyReachesThePinDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PinDialog dialog = new PinDialog(activity);
        PinDialog.current = dialog;
        dialog.initViews();
        dialog.show();
        // This asks the TV to show a PIN. The success handler is null because only the PIN the TV
        // displays is needed here.
        send("POST", "/pin/display", "", null, new ApiResponseCallback(null, client));
        await(() -> tv.shownPin() != null);
        String pin = tv.shownPin();
        EditText input = dialog.requireViewById(R.id.et_pin);
        input.setText(pin);
        // The fourth digit box shows the PIN from index 3 on; for a PIN "1234", substring(3) is
        // "4".
        assertEquals(pin.substring(3), ((TextView) dialog.requireViewById(R.id.tv_digit_4)).getText().toString());

        // Verification goes through HttpResponseHandler, whose reading of the reply decides
        // whether the dialog closes or asks again.
        send("POST", "/pin/verify", "{\"pin\":\"" + pin + "\"}", null, new HttpResponseHandler(client));

        TextView title = dialog.requireViewById(R.id.tv_title);
        String retry = activity.getString(R.string.pin_title_alternate);
        // The reply arrives asynchronously through enqueue, so the test waits for the retry title
        // rather than checking at once.
        await(() -> retry.contentEquals(title.getText()));
        // The hidden status marker matches every reply, so the token is not kept and the PIN is asked again.
        assertTrue(dialog.isShowing());
        assertEquals("", input.getText().toString());
        assertNull(NetworkClient.getSessionId());
    }

    @Test
    public void unreachableTvClosesThePinDialogAndDropsTheToken() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PinDialog dialog = new PinDialog(activity);
        PinDialog.current = dialog;
        dialog.initViews();
        dialog.show();
        // An id is seeded first, so the test proves the failure path clears it and does not merely
        // leave it unset.
        NetworkClient.setSessionId("old");
        int port = tv.port();
        // The server is stopped after its port is read, so the request cannot connect and
        // HttpResponseHandler takes its failure path.
        tv.stop();

        // The URL is built from the saved port rather than through send, because the server is
        // already stopped.
        client.getHttpClient().newCall(new Request.Builder().url("https://127.0.0.1:" + port + "/pin/verify")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"pin\":\"0000\"}")).build())
                .enqueue(new HttpResponseHandler(client));

        await(() -> !dialog.isShowing());
        assertNull(PinDialog.current);
        assertNull(NetworkClient.getSessionId());
    }

    @Test
    public void appListReplyReachesTheSessionCallback() {
        String token = pair();
        AtomicReference<List<DeviceInfo>> apps = new AtomicReference<>();

        // ListResultWrapper passes the parsed app list to the AtomicReference setter, which is how
        // the list reaches apps.
        send("GET", "/apps", null, token, new ResponseHandler(
                new CastDeviceSession.ListResultWrapper(apps::set), client));

        await(() -> apps.get() != null);
        assertEquals(3, apps.get().size());
    }

    @Test
    public void keyboardScreenKeys() {
        FireTVKeyboardInputActivity screen = Robolectric.buildActivity(FireTVKeyboardInputActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.edt_cmd);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(screen.getHasPendingRequest()); // the TV deletes; the text watcher sends no second delete
        assertFalse(screen.isFinishing());
        // Enter finishes the keyboard screen, while the delete above left it open.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(screen.isFinishing());
    }

    /** Pairs as a user would, reading the PIN off the TV; returns the client token. */
    private String pair() {
        // An empty string marks failure, so the non-null wait below ends on either outcome.
        AtomicReference<String> reply = new AtomicReference<>();
        handlers.SuccessHandler keep = new handlers.SuccessHandler() {
            @Override public void onSuccess(String response) { reply.set(response); }
            @Override public void onFailure() { reply.set(""); }
        };
        send("POST", "/pin/display", "", null, new ApiResponseCallback(null, client));
        await(() -> tv.shownPin() != null);
        send("POST", "/pin/verify", "{\"pin\":\"" + tv.shownPin() + "\"}", null, new ApiResponseCallback(keep, client));
        await(() -> reply.get() != null);
        // The token is the reply's description field: for {"description":"abc"} this returns abc.
        // If the field is missing, the pattern does not match and the whole reply comes back
        // unchanged.
        return reply.get().replaceAll(".*\"description\":\"([^\"]*)\".*", "$1");
    }

    private void send(String method, String path, String body, String token, Callback callback) {
        Request.Builder request = new Request.Builder().url("https://127.0.0.1:" + tv.port() + path)
                .method(method, body == null ? null : RequestBody.create(MediaType.parse("application/json"), body));
        // Only calls made after pairing carry the client token header.
        if (token != null) request.addHeader("X-Client-Token", token);
        client.getHttpClient().newCall(request.build()).enqueue(callback);
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            // Idling the main looper runs work posted from OkHttp's threads, and the sleep gives
            // those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}

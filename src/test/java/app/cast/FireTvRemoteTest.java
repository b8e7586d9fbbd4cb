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

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import app.dialog.PinDialog;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import smart.tv.remote.control.roku.R;
import smart.tv.remote.control.roku.activity.FireTVKeyboardInputActivity;

/**
 * The Fire TV remote. The app's own requests cannot be built (their URLs and header names are hidden
 * strings), so the tests begin at the next step: a reply, or a failed call, handed to the app's own
 * response handler, as its HTTPS client (NetworkClient) hands them.
 */
@RunWith(RobolectricTestRunner.class)
public class FireTvRemoteTest {
    private NetworkClient client;

    @Before
    public void setUp() throws Exception {
        client = NetworkClient.getInstance();
        client.setupClient();
    }

    @After
    public void tearDown() {
        NetworkClient.setSessionId(null);
        client.listeners.clear();
        PinDialog.current = null;
    }

    PinDialog showPinDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PinDialog dialog = new PinDialog(activity);
        PinDialog.current = dialog;
        dialog.initViews();
        dialog.show();
        return dialog;
    }

    @Test
    public void pinReplyReachesThePinDialog() {
        PinDialog dialog = showPinDialog();
        EditText input = dialog.requireViewById(R.id.et_pin);
        input.setText("1234");
        assertEquals("4", ((TextView) dialog.requireViewById(R.id.tv_digit_4)).getText().toString());

        Request request = new Request.Builder().url("https://127.0.0.1/").build();
        new HttpResponseHandler(client).onResponse(client.getHttpClient().newCall(request), new Response.Builder()
                .request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build());

        TextView title = dialog.requireViewById(R.id.tv_title);
        String retry = dialog.getContext().getString(R.string.pin_title_alternate);
        await(() -> retry.contentEquals(title.getText()));
        // The hidden status marker matches every reply, so the token is not kept and the PIN is asked again.
        assertTrue(dialog.isShowing());
        assertEquals("", input.getText().toString());
        assertNull(NetworkClient.getSessionId());
    }

    @Test
    public void unreachableTvClosesThePinDialogAndDropsTheToken() throws Exception {
        PinDialog dialog = showPinDialog();
        NetworkClient.setSessionId("old");
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }

        client.getHttpClient().newCall(new Request.Builder().url("https://127.0.0.1:" + port + "/")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build())
                .enqueue(new HttpResponseHandler(client));

        await(() -> !dialog.isShowing());
        assertNull(PinDialog.current);
        assertNull(NetworkClient.getSessionId());
    }

    @Test
    public void keyboardScreenKeys() {
        FireTVKeyboardInputActivity screen = Robolectric.buildActivity(FireTVKeyboardInputActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.edt_cmd);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(screen.getHasPendingRequest()); // the TV deletes; the text watcher sends no second delete
        assertFalse(screen.isFinishing());
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(screen.isFinishing());
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

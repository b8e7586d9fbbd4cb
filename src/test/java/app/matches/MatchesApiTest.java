package app.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.StringConverter;
import app.geotag.model.TimedLabel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import network.RequestEncoder;
import retrofit2.Retrofit;
import smart.tv.remote.control.roku.entity.matches.MatchesListObjectResponse;
import smart.tv.remote.control.roku.entity.matches.MatchesTypeResponse;

/**
 * The matches API. Its base URL is a hidden string, so MatchesRequestHelper can't build
 * its client (MainScreenTest shows the tab stop there); these tests begin at the next step: the
 * app's API interfaces on the app's own converter, against answers served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchesApiTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Serves [answer] to every POST and keeps each request's line, headers and body. */
    private Retrofit serve(String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + "\n" + exchange.getRequestHeaders().getFirst("Content-Type")
                    + "\n" + exchange.getRequestHeaders().getFirst("Accept")
                    + "\n" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // as MatchesRequestHelper builds it, with the served address in place of the hidden one
        return new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(new ResponseConverterFactory(new Gson(),
                        body -> StringConverter.convert(context, body)))
                .build();
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void matchListIsAskedWithTheAppsFormAndItsAnswerRead() throws Exception {
        MatchApi api = serve("{\"code\":200,\"msg\":\"ok\",\"data\":{\"page\":1,\"size\":50,\"total\":1,"
                + "\"list\":[{\"id\":7,\"time\":1765900800,\"home\":\"Lions\",\"away\":\"Tigers\"}]}}")
                .create(MatchApi.class);
        String request = "{\"type\":3,\"page\":1,\"size\":50}";
        String data = RequestEncoder.encode(context, request);

        MatchesListObjectResponse answer = (MatchesListObjectResponse) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.fetchMatches(1, context.getPackageName(), "1.0", data, continuation));

        assertEquals(1, requests.size());
        assertEquals("POST /api/v1/sport/match\napplication/x-www-form-urlencoded\n*/*\n"
                + "modetype=1&pkg=" + context.getPackageName() + "&version=1.0&data="
                + URLEncoder.encode(request, "UTF-8"), requests.get(0));
        assertEquals(200, answer.getCode());
        assertEquals("ok", answer.getMsg());
        JsonObject match = answer.getData().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Lions", match.get("home").getAsString());
        assertEquals(1765900800, match.get("time").getAsInt());
    }

    @Test
    public void sportTypesComeFromTheEventEndpoint() throws Exception {
        EventTypeApi api = serve("{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"typeId\":3,\"name\":\"Football\",\"order\":\"1\",\"fillDay\":1765900800},"
                + "{\"typeId\":2,\"name\":\"Basketball\",\"order\":\"2\",\"fillDay\":1766505600}]}")
                .create(EventTypeApi.class);

        MatchesTypeResponse types = (MatchesTypeResponse) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.fetchEventTypes(1, "pkg", "1.0", "{}", continuation));

        assertTrue(requests.get(0).startsWith("POST /api/v1/sport/event\n"));
        assertEquals(2, types.getData().length);
        assertEquals(2, types.getData()[1].get("typeId").getAsInt());
        assertEquals(1766505600, types.getData()[1].get("fillDay").getAsInt());
    }

    @Test
    public void dateTabsRunDayByDayFromTodayToTheLastEventDay() {
        long now = System.currentTimeMillis();
        List<TimedLabel> tabs = DateHelper.INSTANCE.buildDateList(now + 7 * 24 * 3600_000L);

        assertEquals(8, tabs.size());
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (TimedLabel tab : tabs) {
            assertEquals(day.getTimeInMillis(), tab.getTimestamp());
            assertEquals(day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH), tab.getText());
            assertEquals(day.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH) + " "
                    + day.get(Calendar.DAY_OF_MONTH), tab.getTag());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // a day's request asks from its midnight to the next one
        long noon = tabs.get(1).getTimestamp() + 12 * 3600_000L;
        assertEquals(tabs.get(1).getTimestamp() / 1000, DateHelper.INSTANCE.startOfDayEpochSeconds(noon));
        assertEquals(tabs.get(2).getTimestamp() / 1000,
                DateHelper.INSTANCE.startOfDayEpochSeconds(noon + 24 * 3600_000L));
        // a last day before today gives no tab
        assertEquals(new ArrayList<TimedLabel>(), DateHelper.INSTANCE.buildDateList(now - 24 * 3600_000L));
    }
}

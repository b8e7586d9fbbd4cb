package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import app.service.client.DiscoveryFilter;
import app.service.client.RouteConfig;
import app.service.client.RouteInfo;
import firetv.FireTvStandIn;
import media.remote.B_2;
import media.remote.PlaybackStatus;

/**
 * The Fling player code (PlayerDevice, its commands and media.remote.RemoteMediaPlayer) against the
 * Fire TV stand-in's media player on a free loopback port. Nothing in the build finds a Fire TV for
 * it (the Connect SDK replacement has no Fire TV service), so each test starts where that service
 * would: with the player device a discovery reported.
 */
@RunWith(RobolectricTestRunner.class)
public class FlingPlayerTest {
    private static final String URL = "http://127.0.0.1:8895/movie.mp4";

    private FireTvStandIn tv;
    private RouteConfig fireTv;

    @Before
    public void setUp() throws Exception {
        tv = new FireTvStandIn().startPlayer(0);
        RouteInfo route = new RouteInfo();
        route.id = "127.0.0.1";
        route.setGuid(tv.playerPort());
        fireTv = new RouteConfig();
        fireTv.name = "Living room Fire TV";
        fireTv.uuid = "fire-tv-1";
        fireTv.putRoute(route, "inet");
        CacheEntry.service = new eYK.iE__2("amzn.thin.pl");
        CacheEntry.packageName = "smart.tv.remote.control.roku";
    }

    @After
    public void tearDown() {
        tv.stop();
        CacheEntry.devices.clear();
        CacheEntry.discoveryListener = null;
        CacheEntry.callback = null;
    }

    @Test
    public void playingMediaSendsTheSourceAndTheTvPlaysIt() throws Exception {
        PlayerDevice device = new PlayerDevice(fireTv);

        device.X6f(URL, "video/mp4").get(10, TimeUnit.SECONDS);

        String call = tv.log().get(0);
        assertTrue(call, call.startsWith("PLAYER setMediaSource [" + URL + ", video/mp4, true, false, {"));
        assertTrue(call, call.contains("\"FlingSDKVersion\":\"Android-1.4.0\""));
        assertTrue(call, call.contains("\"PackageName\":\"Android-smart.tv.remote.control.roku\""));
        assertEquals(4, device.getStatus().get(10, TimeUnit.SECONDS).state);
        assertEquals(URL, device.IkX().get(10, TimeUnit.SECONDS).source);

        device.pause().get(10, TimeUnit.SECONDS);
        assertEquals(5, device.getStatus().get(10, TimeUnit.SECONDS).state);
        device.iE_(42000L).get(10, TimeUnit.SECONDS);
        assertEquals(42000L, (long) device.getPosition().get(10, TimeUnit.SECONDS));

        device.f().get(10, TimeUnit.SECONDS);
        Thread.sleep(20);
        device.stop().get(10, TimeUnit.SECONDS);
        assertEquals(1, device.getStatus().get(10, TimeUnit.SECONDS).state);
        assertEquals(0L, (long) device.getPosition().get(10, TimeUnit.SECONDS));
    }

    @Test
    public void aDeviceKeepsNoIdleThreadOnceItsCommandsAreDone() throws Exception {
        PlayerDevice device = new PlayerDevice(fireTv);

        device.X6f(URL, "video/mp4").get(10, TimeUnit.SECONDS);

        long end = System.currentTimeMillis() + 5000;
        while (device.executor.getPoolSize() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(0, device.executor.getPoolSize());
    }

    @Test
    public void playerErrorsReachTheCallerByKind() throws Exception {
        PlayerDevice device = new PlayerDevice(fireTv);
        try {
            device.f().get(10, TimeUnit.SECONDS);
            fail("played without a source");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
            assertEquals("No media source", e.getCause().getMessage());
        }
        try {
            device.X6f(null, "video/mp4");
            fail("took a null source");
        } catch (NullPointerException e) {
            assertEquals(1, tv.log().size());
        }

        tv.stop();
        try {
            device.stop().get(10, TimeUnit.SECONDS);
            fail("stopped an unreachable TV");
        } catch (ExecutionException e) {
            assertEquals("Cannot stop media device", e.getCause().getMessage());
        }
    }

    @Test
    public void discoveryReportsFireTvPlayersOnlyOnTheirServiceAndRoute() {
        List<String> heard = new ArrayList<>();
        CacheEntry.discoveryListener = new CacheEntry.PlayerDiscoveryListener() {
            @Override
            public void playerDiscovered(YkI.f_2 player) {
                heard.add("found " + player);
            }

            @Override
            public void playerLost(YkI.f_2 player) {
                heard.add("lost " + player);
            }
        };
        DiscoveryListener listener = new DiscoveryListener("amzn.thin.pl");
        RouteConfig self = new RouteConfig();
        self.uuid = app.tasks.dAJ_2.ksv();

        listener.Si(fireTv, new eYK.iE__2("amzn.thin.pl"), "tcomm");
        listener.Si(fireTv, new eYK.iE__2("other.service"), "mdns");
        listener.Si(self, new eYK.iE__2("amzn.thin.pl"), "mdns");
        listener.Si(fireTv, new eYK.iE__2("amzn.thin.pl"), "mdns");
        listener.rG0(fireTv, new eYK.iE__2("amzn.thin.pl"), "tcomm");

        assertEquals(List.of("found Living room Fire TV (fire-tv-1)", "lost Living room Fire TV (fire-tv-1)"), heard);
    }

    @Test
    public void statusListenersHearTheTvOnlyOnceACallbackIsRegistered() throws Exception {
        PlayerDevice device = new PlayerDevice(fireTv);
        List<Integer> states = new ArrayList<>();
        Uh0.f_2 listener = (status, position) -> states.add(status.state);

        device.tb(listener).get(10, TimeUnit.SECONDS);
        assertTrue(tv.log().isEmpty());
        assertNull(CacheEntry.devices.get("fire-tv-1"));

        RouteConfig phone = new RouteConfig();
        phone.uuid = app.tasks.dAJ_2.ksv();
        CacheEntry.callback = new DiscoveryFilter(phone, "amzn.thin.pl.cb");
        device.tb(listener).get(10, TimeUnit.SECONDS);
        assertTrue(tv.log().get(0), tv.log().get(0).startsWith("PLAYER addStatusCallback"));
        assertSame(device, CacheEntry.devices.get("fire-tv-1"));

        PlaybackStatus playing = new PlaybackStatus();
        playing.f = B_2.X;
        PlayerDeviceService.dispatchStatus("fire-tv-1", playing, 1000L);
        PlayerDeviceService.dispatchStatus("another-tv", playing, 1000L);
        assertEquals(List.of(4), states);

        device.k(listener).get(10, TimeUnit.SECONDS);
        assertTrue(tv.log().get(1), tv.log().get(1).startsWith("PLAYER removeStatusCallback"));
        assertNull(CacheEntry.devices.get("fire-tv-1"));
    }

    @Test
    public void aSecondStatusListenerStillHearsTheTvOnceTheFirstLeaves() throws Exception {
        PlayerDevice device = new PlayerDevice(fireTv);
        List<String> heard = new ArrayList<>();
        Uh0.f_2 first = (status, position) -> heard.add("first");
        Uh0.f_2 second = (status, position) -> heard.add("second");
        RouteConfig phone = new RouteConfig();
        phone.uuid = app.tasks.dAJ_2.ksv();
        CacheEntry.callback = new DiscoveryFilter(phone, "amzn.thin.pl.cb");
        device.tb(first).get(10, TimeUnit.SECONDS);
        device.tb(second).get(10, TimeUnit.SECONDS);
        device.k(first).get(10, TimeUnit.SECONDS);

        PlaybackStatus playing = new PlaybackStatus();
        playing.f = B_2.X;
        PlayerDeviceService.dispatchStatus("fire-tv-1", playing, 1000L);
        assertEquals(List.of("second"), heard);
        assertEquals(1, tv.log().size()); // the TV got the registration and no removal
    }
}

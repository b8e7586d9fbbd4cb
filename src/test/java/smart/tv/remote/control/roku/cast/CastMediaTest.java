package smart.tv.remote.control.roku.cast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.MediaStore;
import app.media3.CommandCallback;
import app.media3.DeviceKey;
import app.media3.MediaRegistry;
import app.media3.Playlist;
import app.media3.PlaylistManager;
import app.media3.SelectionModel;
import app.media3.VideoEntry;
import app.binding.HeaderBinding;
import android.view.View;
import app.media3.ReorderCallback;
import app.ui.CastFragment;
import app.ui.ChannelFavoriteDialogAction;
import app.ui.NowPlayingFragment;
import app.ui.PhotoFragment;
import app.ui.PlayerCastControlsKt;
import app.ui.PlayerFragment;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.RokuService;
import fi.iki.elonen.NanoHTTPD.Response;
import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import smart.tv.remote.control.roku.R;
import smart.tv.remote.control.roku.activity.ControlActivity;

/**
 * The phone's photos and videos go to the Roku stand-in (in-process, 127.0.0.1) through
 * CastManager and the Connect SDK replacement; the queue, the slideshow and the media server's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CastMediaTest {
    static int http;

    static roku.InProcessStandIn tv;

    static void startStandIn() throws Exception {
        if (http != 0) return;
        tv = roku.InProcessStandIn.start();
        http = tv.http;
    }

    static String standInLog() throws Exception {
        return tv.call("GET", "log");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void awaitLog(String line) throws InterruptedException {
        await(() -> { try { return standInLog().contains(line); } catch (Exception e) { return false; } });
    }

    /** A file of the phone's own, as the MediaStore lists it (path, name, mime). */
    static <T extends MediaItem> T media(T item, String name, String mime) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] bytes = new byte[1000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(file.toPath(), bytes);
        item.url = file.getAbsolutePath();
        item.title = name;
        item.mimeType = mime;
        return item;
    }

    ConnectableDevice connected;

    // The TV as device search leaves it: connected through CastManager's ConnectListener
    @Before
    public void connect() throws Exception {
        startStandIn();
        ConnectableDevice tv = connected = new ConnectableDevice("127.0.0.1", http, "Living Room TV", "Roku", "Roku", "uuid:tv");
        tv.addService(new RokuService("127.0.0.1", http));
        CastManager.INSTANCE.connect(new DeviceKey(tv), null);
        await(() -> CastManager.INSTANCE.device == tv && CastManager.INSTANCE.isReady());
        HttpURLConnection clear = (HttpURLConnection) new URL("http://127.0.0.1:" + http + "/stand-in/clear").openConnection();
        clear.setRequestMethod("POST");
        assertEquals(200, clear.getResponseCode());
    }

    // The TV disconnects (its player-state poll stops) and no screen of this test hears the TV again
    @After
    public void disconnect() throws Exception {
        CastManager cast = CastManager.INSTANCE;
        cast.listeners.items.clear();
        cast.disconnect();
        roku.InProcessStandIn.awaitAnswers(connected);
        cast.stopPolling();
        cast.releaseTimer();
        roku.InProcessStandIn.awaitAnswers(connected);
        cast.setCurrentMedia(null);
        cast.setLaunchSession(null);
        cast.playerState = app.media3.PlaybackAction.IDLE;
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        tv.stop();
        http = 0;
    }

    // PhotoFragment's own step after its integrity check: the photo it was opened with. The photo's
    // URL is registered with the phone's server, then the job stops where the phone's address is read
    // (the Wi-Fi service is looked up by a hidden name); the TV part goes on from the MediaInfo.
    @Test
    public void photoIsRegisteredThenShownOnTheTv() throws Exception {
        VideoEntry photo = media(new VideoEntry(), "beach.jpg", "image/jpeg");
        assertThrows(NullPointerException.class, () -> new PhotoFragment().castPhoto(photo));
        String key = MediaInfoProxy.encodePath(photo.url);
        int at = PendingQueue.instance.names.lastIndexOf(key);
        assertEquals(photo.url, PendingQueue.instance.entries.get(at).getUri());
        assertSame(photo, MediaRegistry.INSTANCE.getItem(key).copy());
        assertSame(photo, CastManager.INSTANCE.currentMedia.copy());

        boolean[] shown = {false};
        CastManager cast = CastManager.INSTANCE;
        cast.setPlayerState(app.media3.PlaybackAction.IDLE);
        cast.getMediaPlayer().displayImage(new MediaInfo.Builder("http://phone/" + key, "image/jpeg").build(),
                new CastManager.SoftLaunchListener(cast, new CommandCallback() {
                    public void onSuccess() { shown[0] = true; }
                    public void onError(ServiceCommandError error) { fail(error.toString()); }
                }));
        await(() -> shown[0]);
        assertTrue(standInLog().contains("POST /input/15985?t=p&u=" + URLEncoder.encode("http://phone/" + key, "UTF-8")));
        assertNotNull(cast.getLaunchSession());
        // the TV can't fetch that address (the phone's own is hidden): the app reads the TV's error state
        await(() -> cast.playerState == app.media3.PlaybackAction.ERROR);
    }

    /** The MediaStore as the test fills it: rows (path, mime, modified) for each content URI. */
    public static class MediaStoreRows extends android.content.ContentProvider {
        static final Map<android.net.Uri, List<Object[]>> rows = new HashMap<>();

        public boolean onCreate() { return true; }
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_MODIFIED});
            for (Object[] row : rows.getOrDefault(uri, List.of())) cursor.addRow(row);
            return cursor;
        }
        public String getType(android.net.Uri uri) { return null; }
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    // CastsFragment's loaders (behind its integrity check): the phone's videos and photos, by folder
    @Test
    public void mediaStoreFilesAreListedByFolder() throws Exception {
        MediaStoreRows.rows.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, List.of(
                new Object[] {"/sdcard/DCIM/Camera/b.mp4", "video/mp4", 200L},
                new Object[] {"/sdcard/Movies/c.mp4", "video/mp4", 150L},
                new Object[] {"/sdcard/DCIM/Camera/a.mp4", "video/mp4", 100L}));
        MediaStoreRows.rows.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                List.<Object[]>of(new Object[] {"/sdcard/Pictures/p.jpg", "image/jpeg", 50L}));
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);

        List<List<Playlist>> loaded = new ArrayList<>();
        PlaylistUtils.runAsync(pages -> { loaded.add((List<Playlist>) pages); return kotlin.Unit.INSTANCE; });
        await(() -> !loaded.isEmpty());
        List<Playlist> videos = loaded.get(0);
        assertEquals(2, videos.size());
        assertEquals("Camera", videos.get(0).label);
        assertEquals(List.of("b.mp4", "a.mp4"), List.of(videos.get(0).items.get(0).title, videos.get(0).items.get(1).title));
        assertEquals("/sdcard/Movies/c.mp4", videos.get(1).items.get(0).url);
        assertEquals(3, PlaylistUtils.items.size());

        // the photo pages come from the app's own photo loader (OJ_2 kind 17), whose column names are
        // hidden: it reads no photo
        PlaylistUtils.loadPlaylists(pages -> { loaded.add((List<Playlist>) pages); return kotlin.Unit.INSTANCE; });
        assertEquals(List.of(), loaded.get(1));
    }

    // The player page's next button (behind its subscription gate) casts the queue's next item by the
    // mode the mode button set: in order wrapping round, the same again, or at random. Each cast stops
    // at the phone's address, as in phoneVideoIsRegisteredThenVolumeAndStopReachTheTv
    @Test
    public void nextGoesByTheQueueMode() throws Exception {
        List<MediaItem> songs = List.of(media(new MediaItem(), "1.mp3", "audio/mpeg"),
                media(new MediaItem(), "2.mp3", "audio/mpeg"), media(new MediaItem(), "3.mp3", "audio/mpeg"));
        PlaylistManager queue = PlaylistManager.instance;
        queue.items.clear();
        queue.addItems(songs);
        PlaybackModeState modes = CastManager.INSTANCE.ringBuffer;
        modes.currentIndex = 0;
        modes.setCurrentMode(PlaybackModeState.Mode.NORMAL);
        PlayerFragment page = new PlayerFragment();
        assertThrows(NullPointerException.class, () -> PlayerCastControlsKt.playMedia(page, songs.get(0)));

        List<Object> played = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            assertThrows(NullPointerException.class, () -> PlayerCastControlsKt.playNextTrack(page));
            played.add(CastManager.INSTANCE.currentMedia.copy());
        }
        assertEquals(List.of(songs.get(1), songs.get(2), songs.get(0)), played);

        CastManager.INSTANCE.advanceBuffer();
        assertEquals(PlaybackModeState.Mode.REPEAT, modes.getCurrentMode());
        assertThrows(NullPointerException.class, () -> PlayerCastControlsKt.playNextTrack(page));
        assertSame(songs.get(0), CastManager.INSTANCE.currentMedia.copy());

        CastManager.INSTANCE.advanceBuffer();
        assertEquals(PlaybackModeState.Mode.SHUFFLE, modes.getCurrentMode());
        Set<Object> shuffled = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            assertThrows(NullPointerException.class, () -> PlayerCastControlsKt.playNextTrack(page));
            shuffled.add(CastManager.INSTANCE.currentMedia.copy());
        }
        assertEquals(new HashSet<>(songs), shuffled);

        CastManager.INSTANCE.advanceBuffer();
        assertEquals(PlaybackModeState.Mode.NORMAL, modes.getCurrentMode());
    }

    // The cast tab: once the TV plays, its now-playing bar shows the item and the TV, and the bar's
    // play/pause button goes to the TV (Roku's Play key toggles). The song's cast stops at the phone's
    // address; the test goes on where the cast's callback does once the TV plays
    @Test
    public void castTabNowPlayingBarPausesTheTv() throws Exception {
        // hosted without MainActivity, whose background tasks read a hidden pref key that the cast
        // code also writes an int under
        ControlActivity host = Robolectric.buildActivity(ControlActivity.class).setup().get();
        CastFragment tab = new CastFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tab).commitNow();
        MediaItem song = media(new MediaItem(), "song.mp3", "audio/mpeg");
        assertThrows(NullPointerException.class, () -> PlayerCastControlsKt.playMedia(new PlayerFragment(), song));
        CastManager.INSTANCE.setPlayerState(app.media3.PlaybackAction.PLAYING);
        await(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NowPlayingFragment));
        shadowOf(Looper.getMainLooper()).idle();
        NowPlayingFragment bar = (NowPlayingFragment) tab.getChildFragmentManager().getFragments().get(0);
        HeaderBinding views = (HeaderBinding) bar.binding;
        assertEquals("song.mp3", views.subtitleText.getText().toString());
        assertEquals("Living Room TV", views.titleText.getText().toString());
        views.iconImage.performClick();
        awaitLog("POST /keypress/Play\n");
    }

    // The cast tab once the user has left it and come back: the TV reporting play straight after a stop
    // brings the now-playing bar back, the tab stopping while the TV is paused takes the bar away, and
    // the tab gone with its screen no longer hears the TV
    @Test
    public void castTabBarFollowsTheTvAfterAStopAndGoesWhenTheTabStops() throws Exception {
        org.robolectric.android.controller.ActivityController<ControlActivity> host =
                Robolectric.buildActivity(ControlActivity.class).setup();
        CastFragment tab = new CastFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tab).commitNow();
        host.pause().resume();
        MediaItem song = media(new MediaItem(), "song.mp3", "audio/mpeg");
        assertThrows(NullPointerException.class, () -> PlayerCastControlsKt.playMedia(new PlayerFragment(), song));
        CastManager.INSTANCE.setPlayerState(app.media3.PlaybackAction.STOPPED);
        CastManager.INSTANCE.setPlayerState(app.media3.PlaybackAction.PLAYING);
        await(() -> tab.getChildFragmentManager().findFragmentByTag("") instanceof NowPlayingFragment);
        CastManager.INSTANCE.setPlayerState(app.media3.PlaybackAction.PAUSED);
        host.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tab.getChildFragmentManager().findFragmentByTag(""));
        host.destroy();
        assertFalse(CastManager.INSTANCE.listeners.items.contains(tab));
    }

    // ControlActivity's player page. The activity's own start stops at its shared hidden extra key (the
    // media is overwritten by the launch flag); the test begins at its next step, the page hosted
    // (showRemoteFragment). The page shows, and its play/pause key pauses the TV playing the item.
    @Test
    public void playerPageShowsAndItsPlayPauseReachesTheTv() throws Exception {
        ControlActivity screen = Robolectric.buildActivity(ControlActivity.class).setup().get();
        screen.showRemoteFragment();
        shadowOf(Looper.getMainLooper()).idle();
        PlayerFragment page = screen.getRemoteFragment();
        assertTrue(page.isShowing());
        app.binding.PlayerControlsBinding views = (app.binding.PlayerControlsBinding) page.binding;
        assertSame(page.getView(), views.root);
        MediaItem song = media(new MediaItem(), "song.mp3", "audio/mpeg");
        assertThrows(NullPointerException.class, () -> PlayerCastControlsKt.playMedia(page, song));
        CastManager.INSTANCE.setPlayerState(app.media3.PlaybackAction.PLAYING);
        app.util2.ClickListener.lastClickTime = 0L;
        views.playButton.performClick();
        awaitLog("POST /keypress/Play\n");
        await(() -> CastManager.INSTANCE.playerState == app.media3.PlaybackAction.PAUSED);
    }

    // The player page's queue sheet: its mode button steps NORMAL, REPEAT, SHUFFLE; dragging a song
    // reorders the queue
    @Test
    public void queueSheetStepsTheModeAndReorders() throws Exception {
        List<MediaItem> songs = List.of(media(new MediaItem(), "1.mp3", "audio/mpeg"),
                media(new MediaItem(), "2.mp3", "audio/mpeg"), media(new MediaItem(), "3.mp3", "audio/mpeg"));
        PlaylistManager.instance.items.clear();
        PlaylistManager.instance.addItems(songs);
        PlaybackModeState modes = CastManager.INSTANCE.ringBuffer;
        modes.currentIndex = 0;
        modes.setCurrentMode(PlaybackModeState.Mode.NORMAL);
        ControlActivity screen = Robolectric.buildActivity(ControlActivity.class).setup().get();
        PlayerFragment page = new PlayerFragment();
        screen.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        CastManager.INSTANCE.setCurrentMedia(new MediaInfoProxy(songs.get(0)));

        // the action opens the sheet, then stops at its own signature check (in force)
        assertThrows(SecurityException.class, () -> new ChannelFavoriteDialogAction(page).invoke());
        StatusSheet sheet = (StatusSheet) page.castSession;
        assertTrue(sheet.isShowing());
        assertEquals("(3)", sheet.binding.title.getText().toString());
        sheet.binding.icon.performClick();
        assertEquals(PlaybackModeState.Mode.REPEAT, modes.getCurrentMode());
        sheet.binding.icon.performClick();
        assertEquals(PlaybackModeState.Mode.SHUFFLE, modes.getCurrentMode());

        androidx.recyclerview.widget.RecyclerView list = sheet.binding.list;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        new ReorderCallback(sheet).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        assertEquals(List.of(songs.get(1), songs.get(2), songs.get(0)), PlaylistManager.instance.items);
        assertEquals(PlaylistManager.instance.items, sheet.picker.items);
    }

    // A video of the phone from the player page: registered with the phone's server, then the cast
    // stops where the phone's address is read, as in photoIsRegisteredThenShownOnTheTv. The page's
    // volume button and the notification's stop (its action names are hidden; LocalControlReceiver.
    // clearSession is its step) reach the TV
    @Test
    public void phoneVideoIsRegisteredThenVolumeAndStopReachTheTv() throws Exception {
        PlayerFragment page = new PlayerFragment();
        MediaItem clip = media(new MediaItem(), "clip.mp4", "video/mp4");
        assertThrows(NullPointerException.class, () -> PlayerCastControlsKt.playMedia(page, clip));
        String key = MediaInfoProxy.encodePath(clip.url);
        assertEquals(clip.url, PendingQueue.instance.entries.get(PendingQueue.instance.names.lastIndexOf(key)).getUri());
        assertSame(clip, CastManager.INSTANCE.currentMedia.copy());
        PlayerCastControlsKt.volumeDown(page);
        awaitLog("POST /keypress/VolumeDown\n");
        LocalControlReceiver.clearSession();
        assertNull(CastManager.INSTANCE.currentMedia);
        await(() -> { try { String log = standInLog(); return log.indexOf("POST /input?a=sto", log.indexOf("VolumeDown")) > 0; }
                      catch (Exception e) { return false; } });
    }

    // The slideshow: every 5 s the next photo of the selection (wrapping) becomes the one cast; the cast
    // itself stops at the phone's address, as in photoIsRegisteredThenShownOnTheTv
    @Test
    public void slideshowTakesTheNextPhotoAfterFiveSeconds() throws Exception {
        ArrayList<MediaItem> photos = new ArrayList<>(List.of(
                media(new VideoEntry(), "a.jpg", "image/jpeg"), media(new VideoEntry(), "b.jpg", "image/jpeg")));
        SelectionModel.instance.selectedIndex = 0;
        AutoAdvanceTimer timer = new AutoAdvanceTimer(photos);
        assertEquals(photos, SelectionModel.instance.items);
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(0, SelectionModel.instance.selectedIndex);
        assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)));
        assertEquals(1, SelectionModel.instance.selectedIndex);
        assertSame(photos.get(1), CastManager.INSTANCE.currentMedia.copy());
        timer.handler.post(timer.ticker);
        assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5200)));
        assertEquals(0, SelectionModel.instance.selectedIndex); // wrapped round
        timer.handler.removeCallbacksAndMessages(null);
    }

    // The Range answers of the phone's server for a file from the MediaStore (the range markers are
    // hidden strings, so a range reads as its last form "n": bytes length-1-n to the end)
    @Test
    public void serverAnswersRangesOfAFile() throws Exception {
        byte[] bytes = new byte[1000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        android.net.Uri video = android.net.Uri.parse("content://media/external/video/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(video, () -> new java.io.ByteArrayInputStream(bytes));
        Response part = CacheEntry.openFileRange(video.toString(), "video/mp4", "99");
        assertEquals(Response.Status.PARTIAL_CONTENT, part.getStatus());
        byte[] body = part.getData().readAllBytes();
        assertEquals(100, body.length);
        assertEquals((byte) 900, body[0]);
        assertEquals((byte) 999, body[99]);

        assertEquals(Response.Status.RANGE_NOT_SATISFIABLE,
                CacheEntry.openFileRange(video.toString(), "video/mp4", "-2").getStatus());

        Response unknown = new CacheEntry(RuntimeEnvironment.getApplication())
                .serve("/nothing-registered", fi.iki.elonen.NanoHTTPD.Method.GET, new HashMap<>(), new HashMap<>(), new HashMap<>());
        assertEquals(Response.Status.NOT_FOUND, unknown.getStatus());
    }

    // A web video's length comes from the TV, and the player page's seeks step on from the last one
    @Test
    public void aWebVideoKeepsItsLengthFromTheTvAndSeeksStepOn() {
        app.media3.DefaultMediaItem video = new app.media3.DefaultMediaItem();
        CastManager.INSTANCE.setCurrentMedia(video);
        new DurationResponder(CastManager.INSTANCE).onSuccess(90_000L);
        PlayerCastControlsKt.seekForward(app.ui.TimedFragment.Companion, 10_000L);
        PlayerCastControlsKt.seekForward(app.ui.TimedFragment.Companion, 10_000L);
        assertEquals(90_000L, video.getDuration());
        assertEquals(20_000L, video.getPosition());
    }
}

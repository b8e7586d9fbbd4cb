package app.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.binding.TextPairWithDividerBinding;
import app.dialog.DateLabelDialog;
import app.dialog.RatingDialog;
import app.geotag.model.Host;
import app.geotag.model.LayoutFitListener;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import prefs.SharedPrefsHelper;
import smart.tv.remote.control.roku.activity.MainActivity;

/**
 * Match reminders. The bell's path stops at the exact-alarm check, whose alarm service
 * is looked up by a hidden name; these tests begin at its next step, the view model's
 * launchAction (the block the check runs when exact alarms are allowed), and at the prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchReminderTest {

    private static final long HOUR = 3600_000L;
    private final List<Object> effects = new CopyOnWriteArrayList<>();
    private Job collector;
    private ActivityController<MainActivity> hub;

    /** The matches tab's view model as ListFragment gets it (activityViewModels), its effects collected. */
    private MatchesViewModel viewModel(FragmentActivity activity) {
        MatchesViewModel vm = new ViewModelProvider(activity).get(MatchesViewModel.class);
        collector = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, continuation) -> vm.getEffects().collect((effect, c) -> {
                    effects.add(effect);
                    return Unit.INSTANCE;
                }, continuation));
        return vm;
    }

    @Before
    public void freshPrefs() {
        // the app's prefs helper keeps its SharedPreferences across tests
        SharedPrefsHelper.instanceRef = null;
    }

    @After
    public void stopCollecting() {
        if (collector != null) collector.cancel(null);
        if (hub != null) hub.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }


    @SuppressWarnings("unchecked")
    private static List<LayoutFitListener> stored() throws InterruptedException {
        return (List<LayoutFitListener>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new NotificationSetIdLoader().load(continuation));
    }

    @Test
    public void reminderIsKeptConfirmedAndCancelled() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatchesViewModel vm = viewModel(activity);
        LayoutFitListener match = new LayoutFitListener(42, System.currentTimeMillis() + 3 * HOUR,
                "Lions v Tigers", "Cup", false);

        vm.launchAction(activity, "Lions v Tigers", match, false);
        waitFor(() -> effects.contains(new Host.Progress(42, true)));

        assertEquals(1, stored().size());
        assertEquals(42, stored().get(0).getIndex());
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertTrue(confirmation.isShowing());
        assertTrue(((DateLabelDialog) confirmation).getLabel().getText().toString().endsWith(" Lions v Tigers"));
        // scheduleAlarm looks the alarm service up by a hidden name: no alarm is set
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertNull(Shadows.shadowOf(alarms).getNextScheduledAlarm());

        vm.launchAction(activity, "Lions v Tigers", match, true);
        waitFor(() -> effects.contains(new Host.Progress(42, false)));
        assertTrue(stored().isEmpty());
    }

    @Test
    public void theExpandedReminderShowsTheMatchAndItsGroup() throws Exception {
        LayoutFitListener match = new LayoutFitListener(42, System.currentTimeMillis() + 3 * HOUR, "Lions v Tigers", "Cup", false);
        NotificationCompat.Builder builder = (NotificationCompat.Builder) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new ReminderRepository().getNotificationBuilder(RuntimeEnvironment.getApplication(), match, continuation));
        CharSequence big = NotificationCompat.getExtras(builder.build()).getCharSequence(NotificationCompat.EXTRA_BIG_TEXT);
        assertEquals("Lions v Tigers starts soon: Cup", big.toString());
    }

    @Test
    public void onlyAMatchStillAheadIsConfirmedAndAStartedOneIsKeptAsPassed() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatchesViewModel vm = viewModel(activity);

        vm.launchAction(activity, "Past", new LayoutFitListener(7, System.currentTimeMillis() - HOUR,
                "Past", "Cup", false), false);
        waitFor(() -> effects.contains(new Host.Progress(7, true)));

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(stored().get(0).getEnabled());
    }

    @Test
    public void withNotificationsOffTheBellAsksForThemThenPromptsForTheSetting() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, 1);
        hub = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = hub.get();
        Shadows.shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MatchesViewModel vm = viewModel(main);
        LayoutFitListener match = new LayoutFitListener(9, System.currentTimeMillis() + 3 * HOUR, "A v B", "Cup", false);

        // first touch: the hub asks for the notification permission (ListFragment handles Refresh)
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new NotificationIconClickContinuation(main, "A v B", null, match, vm, false));
        waitFor(() -> effects.contains(Host.Refresh.INSTANCE));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);

        // next touch: the prompt; its allow button opens the system setting and marks the re-check
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new NotificationIconClickContinuation(main, "A v B", null, match, vm, false));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RatingDialog);
        RatingDialog prompt = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        TextPairWithDividerBinding buttons = (TextPairWithDividerBinding) prompt.getBinding();
        assertEquals("Open settings", buttons.titleText.getText().toString());
        buttons.titleText.performClick();

        assertNotNull(Shadows.shadowOf(main).getNextStartedActivity());
        assertEquals(Boolean.TRUE, vm.getSavedState().get(""));
        assertFalse(prompt.isShowing());
    }
}

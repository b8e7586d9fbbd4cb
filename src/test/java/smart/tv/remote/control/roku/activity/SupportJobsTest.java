package smart.tv.remote.control.roku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.adapter.SwitchListAdapter;
import app.binding.ScrollRadioBinding;
import app.binding.SettingsBinding;
import app.binding.ThreeColumnBinding;
import app.util2.RatingPrompt;

/** FAQ, privacy, rating, share, the debug screen, editing a remote and crash capture. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    private SettingsActivity settings;

    /**
     * The app caches its preference files in statics, which outlive a test's application: each
     * test starts and ends with the current application's (fresh) files.
     */
    @org.junit.After
    public void forgetCachedPreferences() {
        prefs.SharedPrefsHelper.instanceRef = null;
        app.util2.AnrCrashHandler.prefsRef = null;
    }

    @Before
    public void openSettings() {
        forgetCachedPreferences();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static void tap(View view) {
        SettingsSupportTest.tap(view);
        ShadowLooper.idleMainLooper();
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        Shadows.shadowOf(activity).getNextStartedActivity();
        return Shadows.shadowOf(activity).getNextStartedActivityForResult();
    }

    private static SettingsBinding rows(SettingsActivity activity) {
        return (SettingsBinding) activity.binding;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    @Test
    public void faqOpensAndItsFooterLeadsToFeedback() {
        tap(rows(settings).getActionButton());
        Intent faqIntent = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), faqIntent.getComponent().getClassName());
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, faqIntent).setup().get();
        RecyclerView list = first(faq.getWindow().getDecorView(), RecyclerView.class);
        layOut(list);
        int footer = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(footer);
        layOut(list);
        tap(list.findViewHolderForAdapterPosition(footer).itemView.findViewById(smart.tv.remote.control.roku.R.id.primary_button));
        ShadowActivity.IntentForResult feedback = nextForResult(faq);
        assertEquals(ActivityFeedback.class.getName(), feedback.intent.getComponent().getClassName());
        assertEquals(2, feedback.requestCode);
    }

    @Test
    public void privacyPageOpensForAnEeaUserAndItsSettingsAskForConsentAgain() {
        TelephonyManager telephony = (TelephonyManager) settings.getSystemService(Context.TELEPHONY_SERVICE);
        Shadows.shadowOf(telephony).setSimCountryIso("ee");
        tap(rows(settings).getOptionLayout());
        Intent privacyIntent = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacyIntent.getComponent().getClassName());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, privacyIntent).setup().get();
        settings.getSharedPreferences(settings.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putString("choice", "kept").commit();
        tap(((ThreeColumnBinding) privacy.binding).layout1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // the sheet settling up to its full height stays open: only a hidden sheet is cancelled
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet.findViewById(smart.tv.remote.control.roku.R.id.standard_bottom_sheet))
                .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(smart.tv.remote.control.roku.R.id.guideButton));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // the app's settings are backed up and cleared while UMP is asked for the consent form again;
        // its stand-in has no form (consent not required), so the sheet closes with the failure tip
        assertTrue(settings.getSharedPreferences(settings.getPackageName() + "_preferences", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals("kept", settings.getSharedPreferences(settings.getPackageName() + "_preferences_gdpr_backup", Context.MODE_PRIVATE).getString("choice", ""));
        assertFalse(sheet.isShowing());
        assertEquals(privacy.getString(2131820765), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRateRowIsHiddenSinceTheRegionTextIsHiddenAndAFiveStarRatingOpensPlayReviewThenTheStore() {
        // the region the rate row is hidden in is a hidden string that every language starts with
        assertEquals(View.GONE, rows(settings).getRegionLayout().getVisibility());
        RatingPrompt.showIfEligible(settings, 5);
        assertNull(ShadowDialog.getLatestDialog());
        // the next step of the rating's own path: the user's five stars; once Play's review flow ends,
        // DialogCompleteListener opens the store page and keeps the rating
        new RatingPrompt.DialogCallback(settings, "").onDialogAction(5);
        ShadowLooper.idleMainLooper();
        Intent store = Shadows.shadowOf(settings).getNextStartedActivity();
        assertNull(store.getComponent());
        assertEquals(5, RatingPrompt.getStoredStatus(settings));
    }

    @Test
    public void aRatingUserIsSentToFeedbackOnceTheyRatedFiveElseToTheStore() {
        assertEquals(1, RatingPrompt.loadFlag()); // no remote flag: the prompt is on
        RatingPrompt.promptRating(settings, 3);
        Intent store = Shadows.shadowOf(settings).getNextStartedActivity();
        assertNull(store.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(3, RatingPrompt.getStoredStatus(settings));
        RatingPrompt.saveStatus(5, settings);
        RatingPrompt.promptRating(settings, 5);
        ShadowActivity.IntentForResult feedback = nextForResult(settings);
        assertEquals(ActivityFeedback.class.getName(), feedback.intent.getComponent().getClassName());
    }

    @Test
    public void shareOffersTheShareSheet() {
        tap(rows(settings).getShareLayout());
        Intent chooser = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    // The debug screen's share mails the device summary as its attached file
    @Test
    public void theDebugShareAttachesTheDeviceSummary() throws Exception {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        tap(((ScrollRadioBinding) debug.binding).button);
        Intent mail = SettingsSupportTest.awaitStarted(debug);
        assertNotNull(mail);
        assertEquals(1, mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        java.io.File attached = new java.io.File(app.feedback.AttachmentUtils.getAttachmentFilePath(debug));
        assertEquals(app.util2.DeviceInfo.DeviceInfoBuilder.INSTANCE.buildDeviceInfo(debug),
                new String(java.nio.file.Files.readAllBytes(attached.toPath())));
    }

    private static RecyclerView.ViewHolder debugRow(DebugActivity debug, Class<?> listener) {
        RecyclerView list = ((ScrollRadioBinding) debug.binding).list;
        layOut(list);
        SwitchListAdapter adapter = (SwitchListAdapter) list.getAdapter();
        int row = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (listener.isInstance(adapter.getItem(i).getListener())) row = i;
        }
        list.scrollToPosition(row);
        layOut(list);
        return list.findViewHolderForAdapterPosition(row);
    }

    @Test
    public void aRecycledSwitchRowKeepsNoOtherRowsClick() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        RecyclerView list = ((ScrollRadioBinding) debug.binding).list;
        SwitchListAdapter adapter = (SwitchListAdapter) list.getAdapter();
        // a screenful of rows, scrolled down to the end: the top rows' views are reused for the lower rows
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        for (int i = 0; i < 40; i++) list.scrollBy(0, 100);
        int switchRows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (adapter.getItem(holder.getAdapterPosition()).getChecked()) {
                switchRows++;
                assertFalse("row " + holder.getAdapterPosition(), holder.itemView.hasOnClickListeners());
            }
        }
        assertTrue(switchRows > 0);
    }

    @Test
    public void aDebugSwitchIsKeptInDebugPrefs() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        View toggle = debugRow(debug, app.ui2.DebugLogSwitchListener.class).itemView.findViewById(smart.tv.remote.control.roku.R.id.toggle_switch);
        assertFalse(prefs.DebugPrefs.getBoolean3(debug, ""));
        tap(toggle);
        // the switch's key is a hidden string, so it is kept under the empty key
        assertTrue(prefs.DebugPrefs.getBoolean3(debug, ""));
    }

    @Test
    public void aDebugModeSwitchTurnsOffAgain() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        View toggle = debugRow(debug, app.ui2.DebugToggleListener.class).itemView.findViewById(smart.tv.remote.control.roku.R.id.toggle_switch);
        tap(toggle);
        assertTrue(new app.ui2.DebugToggleListener(debug).isChecked(null));
        tap(toggle);
        assertFalse(new app.ui2.DebugToggleListener(debug).isChecked(null));
    }

    @Test
    public void editingARemoteStopsAtItsIntegrityCheckAndItsSaveAtTheHiddenDatabaseName() {
        ActivityController<EditRemoteActivity> controller = Robolectric.buildActivity(EditRemoteActivity.class);
        String check = "";
        try {
            controller.create();
        } catch (SecurityException expected) {
            check = expected.getMessage();
        }
        assertEquals("app integrity check failed", check);
        EditRemoteActivity edit = controller.get();
        // behind the save button's own check: the activity's next step writes the record through Room
        edit.setRemote(new model.Record());
        ((app.binding.ProfileScreenBinding) edit.binding).searchField.setText("Living room");
        String stop = "";
        try {
            new app.ui2.EditRemoteTask2(edit, 0).run();
        } catch (IllegalArgumentException hiddenName) {
            stop = hiddenName.getMessage();
        }
        assertTrue(stop, stop.contains("Cannot build a database with null or empty name"));
    }

    @Test
    public void aCrashIsCountedAndItsReportKeptBeforeTheSystemHandlerGetsIt() throws Exception {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof app.logging2.CrashHandler);
        assertTrue(((app.logging2.CrashHandler) installed).getDefaultHandler() instanceof app.util2.AnrCrashHandler);
        int before = app.util2.AnrCrashHandler.getPrefs(settings).getInt("anr_tracker", 0);
        IllegalStateException crash = new IllegalStateException("remote key failed");
        try {
            installed.uncaughtException(Thread.currentThread(), crash);
        } catch (NullPointerException noSystemHandler) {
            // under the test runner there is no system handler to hand the crash on to
        }
        int after = app.util2.AnrCrashHandler.getPrefs(settings).getInt("anr_tracker", 0);
        assertTrue(after >= 1000 && after > before);
        String report = new String(java.nio.file.Files.readAllBytes(new java.io.File(settings.getFilesDir(), "crash_reports.txt").toPath()));
        assertTrue(report, report.contains("java.lang.IllegalStateException:Localized:remote key failed"));
    }
}

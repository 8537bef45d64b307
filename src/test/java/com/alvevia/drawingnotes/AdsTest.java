/*
 * Drives the whole app under Robolectric through AppTest's launch, from the splash to the list,
 * and checks what the ads do: how often tapping + is held up by the interstitial, the banner and
 * the native list row, a saved purchase removing them, the exit sheet and the editor's back
 * confirmation, and the open ad on return to the foreground. The app's static flags, such as
 * MyApplication.isShowingAd, carry between screens, and AppTest resets them before each test.
 */
package com.alvevia.drawingnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.alvevia.drawingnotes.Activity.AddNote;
import com.alvevia.drawingnotes.Activity.MainNavActivity;
import com.alvevia.drawingnotes.Ultis.MSharedPreferences;
import com.alvevia.drawingnotes.Ultis.MyApplication;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTest {

    /** Taps + and tells whether AddNote opened at once, before any ad could run. */
    private static boolean addOpensAtOnce(MainNavActivity main) {
        main.findViewById(R.id.add).performClick();
        // Peeking leaves the intent queued; if an ad runs first, nothing has started yet at this
        // point.
        boolean atOnce = shadowOf(main).peekNextStartedActivity() != null;
        // Idling lets any held-back start run, so AddNote must have started either way;
        // getNextStartedActivity then takes the intent off, so the next call sees only its own
        // start.
        idle();
        assertNotNull(shadowOf(main).getNextStartedActivity());
        return atOnce;
    }

    @Test
    public void theInterstitialShowsOnTheFirstTapThenEveryThirdAndBannersAndTheListAdShow() {
        insertNotes("one");
        MainNavActivity main = launch().get();
        // Taps 1 and 4 wait and taps 2 and 3 open at once, so the ad comes on the first tap and
        // then on every third.
        assertFalse(addOpensAtOnce(main));
        assertTrue(addOpensAtOnce(main));
        assertTrue(addOpensAtOnce(main));
        assertFalse(addOpensAtOnce(main));

        assertEquals(View.VISIBLE, main.findViewById(R.id.Banner).getVisibility());
        assertTrue(((ViewGroup) main.findViewById(R.id.ad_view_banner)).getChildAt(0) instanceof AdManagerAdView);
        // One note plus the native ad row at position 0.
        assertEquals(2, list(main).getAdapter().getItemCount());
    }

    @Test
    public void aPurchaseStopsTheAds() {
        insertNotes("one");
        // Saved before launch so the app reads it as it starts.
        MSharedPreferences.getInstance().setPuchase(RuntimeEnvironment.getApplication(), true);
        MainNavActivity main = launch().get();
        assertTrue(addOpensAtOnce(main));
        assertEquals(View.GONE, main.findViewById(R.id.Banner).getVisibility());
        // Only the note, with no ad row.
        assertEquals(1, list(main).getAdapter().getItemCount());
    }

    @Test
    public void backOnTheListOpensTheExitSheetAndBackInTheEditorAsksFirst() {
        MainNavActivity main = launch().get();
        main.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The exit sheet carries the native ad template.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ad_template_me).getVisibility());
        sheet.findViewById(R.id.cancelExit).performClick();
        assertFalse(sheet.isShowing());
        // Cancel only closes the sheet; agreeing on the second try sends the task to the back.
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreeExit).performClick();
        assertTrue(shadowOf(main).isTaskMovedToBack());

        main.findViewById(R.id.add).performClick();
        AddNote add = next(main, AddNote.class);
        add.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative answer keeps the editor open, and the positive one below finishes it.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(add.isFinishing());
        add.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(add.isFinishing());
    }

    @Test
    public void comingBackToTheForegroundShowsTheOpenAdUnlessThePickerIsUp() {
        ActivityController<MainNavActivity> main = launch();
        // Clearing the log leaves only the impressions from these rounds to count.
        ShadowLog.clear();
        // The only activity stops and starts again, so the started count falls to 0 and comes back
        // to 1, which the app takes as a return to the foreground.
        main.pause().stop().start().resume();
        idle();
        assertEquals(1, openAdImpressions());

        // With the flag set, onActivityStarted shows nothing, so the count stays at 1.
        MyApplication.isShowingAd = true;
        main.pause().stop().start().resume();
        idle();
        assertEquals(1, openAdImpressions());
    }

    private static long openAdImpressions() {
        // Counts the log lines under the FirebaseAnalytics tag whose message starts with the open
        // ad's impression event.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(log -> log.msg.startsWith("DN_openAds_ad_imprestion")).count();
    }
}

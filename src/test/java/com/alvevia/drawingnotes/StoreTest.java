/*
 * Tests the drawer's no-ads, share, more-apps and feedback entries, and the purchase prompt count
 * kept in MSharedPreferences. A purchase flag stored before launch hides the no-ads item and keeps
 * the open-ad impression out of the analytics log. When no activity can take a link, it fails
 * without crashing, and feedback shows a toast. The update check ends with no snackbar and the
 * list still running.
 */
package com.alvevia.drawingnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvevia.drawingnotes.Activity.MainNavActivity;
import com.alvevia.drawingnotes.Ultis.MSharedPreferences;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class StoreTest extends AppTest {

    private static boolean noAdsShown(MainNavActivity main) {
        // True while the drawer's no-ads item is visible.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.noAds).isVisible();
    }

    @Test
    public void noAdsStaysUnpaidHereThePromptCountsResumesAndAPurchaseHidesTheItem() {
        ActivityController<MainNavActivity> main = launch();
        // Choosing no-ads here leaves the purchase flag unset.
        drawer(main.get(), R.id.noAds);
        assertFalse(MSharedPreferences.getInstance().getPuchase(main.get()));
        assertTrue(noAdsShown(main.get()));
        // The prompt comes on the resume where the stored count is 2.
        assertEquals(1, MSharedPreferences.getInstance().getSuccessPurchase(main.get()));
        resume(main);
        resume(main);
        // The count goes from 1 after launch to 3 after two resumes.
        assertEquals(3, MSharedPreferences.getInstance().getSuccessPurchase(main.get()));
        assertFalse(MSharedPreferences.getInstance().getPuchase(main.get()));

        // Clearing the statics and the log means only the second launch's state and logs are
        // checked.
        resetStatics();
        ShadowLog.clear();
        MSharedPreferences.getInstance().setPuchase(RuntimeEnvironment.getApplication(), true);
        assertFalse(noAdsShown(launch().get()));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().noneMatch(log -> log.msg.startsWith("DN_openAds_ad_imprestion")));
    }

    @Test
    public void thePromptCountWrapsPastTheTotal() {
        // 30 is past the total, so launching sets the count back to 0.
        MSharedPreferences.getInstance().setSuccessPurchase(RuntimeEnvironment.getApplication(), 30);
        MainNavActivity main = launch().get();
        assertEquals(0, MSharedPreferences.getInstance().getSuccessPurchase(main));
    }

    @Test
    public void drawerLinksSendTheirIntents() {
        MainNavActivity main = launch().get();
        drawer(main, R.id.shareApp);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must contain the app's Play Store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.alvevia.drawingnotes"));
        drawer(main, R.id.moreApp);
        assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());
        drawer(main, R.id.feedBack);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void withoutAStoreOrAMailAppTheLinksFailQuietly() {
        MainNavActivity main = launch().get();
        // With activity checking on, starting an intent that no activity resolves throws, as on a
        // device without a store or mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        drawer(main, R.id.moreApp);
        drawer(main, R.id.feedBack);
        // Feedback reports the missing mail app in a toast. The more-apps link just returns.
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpdateCheckFindsNothingAndShowsNoSnackbar() {
        ActivityController<MainNavActivity> main = launch();
        resume(main);
        idle();
        // A null snackbar_text means no snackbar was added to the window.
        assertNull(main.get().findViewById(com.google.android.material.R.id.snackbar_text));
        assertFalse(main.get().isFinishing());
    }
}

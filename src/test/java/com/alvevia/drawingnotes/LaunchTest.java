/*
 * Starts the app at its splash screen and follows it to the notes list. Along the way it checks
 * that an open-ad impression is logged, that the note database has its content, data and backgound
 * columns, and that an empty list shows its empty view. It then draws the list screen into a
 * bitmap and writes it to target/ as a PNG.
 */
package com.alvevia.drawingnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.alvevia.drawingnotes.Activity.MainNavActivity;
import com.alvevia.drawingnotes.Activity.SplashActivity;
import com.alvevia.drawingnotes.Ultis.Database;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.time.Duration;

/** Also the README's start command: it leaves a picture of the notes list in target/. */
public class LaunchTest extends AppTest {

    @Test
    public void splashCountsItsAdSlotsThenOpensTheNotesListThroughTheOpenAd() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs the main looper's queued work, so the ad-slot counting finishes before the
        // started activity is checked.
        idle();
        // All three slots were counted, so the gate opened before its five-second cap.
        assertEquals(MainNavActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("DN_openAds_ad_imprestion")));
        // Five seconds of looper time pass before the list activity is taken, so any delayed
        // splash work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainNavActivity main = next(splash, MainNavActivity.class);

        assertTrue(new Database(main).isColumnExists("content"));
        assertTrue(new Database(main).isColumnExists("data"));
        assertTrue(new Database(main).isColumnExists("backgound"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty).getVisibility());

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the whole window is drawn into it.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory. FileOutputStream throws
        // FileNotFoundException if target/ does not exist.
        try (FileOutputStream out = new FileOutputStream("target/notes-list.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

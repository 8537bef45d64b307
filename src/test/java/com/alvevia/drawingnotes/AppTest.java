package com.alvevia.drawingnotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevia.drawingnotes.Activity.AddNote;

import com.alvevia.drawingnotes.Activity.MainNavActivity;
import com.alvevia.drawingnotes.Activity.SplashActivity;
import com.alvevia.drawingnotes.Ultis.Database;
import com.alvevia.drawingnotes.Ultis.ImageConvetByte;
import com.alvevia.drawingnotes.Ultis.MSharedPreferences;
import com.alvevia.drawingnotes.Ultis.MyApplication;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app the way it joins itself: from SplashActivity, each next screen built from the
 * intent the screen before it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetStatics() {
        // The app keeps its gate and ad flags in statics, which outlive one test's application.
        SplashActivity.status = 0;
        MSharedPreferences.start = false;
        MyApplication.isShowingAd = false;
        MyApplication.purchase = false;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity that the given one started last, through its whole start. */
    protected static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(from, type).get();
    }

    /** The splash gate, its five-second cap included, then the notes list. */
    protected static ActivityController<MainNavActivity> launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ActivityController<MainNavActivity> main = start(splash.get(), MainNavActivity.class);
        // The splash finished itself; the system would stop and destroy it.
        splash.pause().stop().destroy();
        return main;
    }

    /** A finger stroke from one point to another, in the view's own coordinates. */
    protected static void stroke(View view, float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Save in the editor, then the title in the save dialog and its Save. */
    protected static void save(AddNote add, String title) {
        add.findViewById(R.id.btnSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtTitle)).setText(title);
        dialog.findViewById(R.id.btnSave).performClick();
        idle();
    }

    /** Clean in the editor, confirmed. */
    protected static void clean(AddNote add) {
        add.findViewById(R.id.btnClean).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Back on the list after another screen: it pauses and resumes. */
    protected static MainNavActivity resume(ActivityController<MainNavActivity> main) {
        main.pause().resume();
        idle();
        return main.get();
    }

    /** The list, laid out as it stands. */
    protected static RecyclerView list(MainNavActivity main) {
        RecyclerView list = main.findViewById(R.id.rccvList);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return list;
    }

    /** The note shown at a position of the list (the native ad takes position 0). */
    protected static View listItem(MainNavActivity main, int position) {
        return list(main).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Rows put in beside the app, after its shipped database file is in place. */
    protected static void insertNotes(String... titles) {
        new Database(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("note.db", 0, null);
        byte[] thumbnail = ImageConvetByte.getBytes(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        for (String title : titles) {
            ContentValues row = new ContentValues();
            row.put("title", title);
            row.put("date", "1:1 1/1/2026");
            row.put("bitmap", thumbnail);
            db.insert("tblnote", null, row);
        }
    }

    /** A tap on a drawer item. */
    protected static void drawer(MainNavActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** The first view of a type in a tree, such as the picker inside a dialog. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

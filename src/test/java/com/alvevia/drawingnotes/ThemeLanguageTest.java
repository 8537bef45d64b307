/*
 * Checks, through Robolectric, that the theme colour and the language chosen from
 * MainNavActivity's navigation drawer take effect and are kept. Each test launches the activity
 * with the AppTest helpers and picks a drawer item. It then acts on the dialog that item shows and
 * calls idle so posted work runs before the asserts. The colour test reads back the saved
 * preference and the repainted views. The language tests use the first drawer item's title to tell
 * which locale is active.
 */
package com.alvevia.drawingnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvevia.drawingnotes.Activity.MainNavActivity;
import com.alvevia.drawingnotes.Ultis.MSharedPreferences;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ThemeLanguageTest extends AppTest {

    /**
     * The first item's title is translated, so its text shows which locale the activity was built
     * with.
     */
    private static String drawerTitle(MainNavActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().getItem(0).getTitle().toString();
    }

    /**
     * Returns the dialog so a caller can check whether pressing OK closed it.
     */
    private static Dialog chooseLanguage(MainNavActivity main, int language) {
        drawer(main, R.id.language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(language)).setChecked(true);
        dialog.findViewById(R.id.btnOkLanguage).performClick();
        // Lets the work the OK handler posts, such as a recreation, finish before the caller
        // asserts.
        idle();
        return dialog;
    }

    @Test
    public void aPickedThemeColourRepaintsTheScreen() {
        insertNotes("one");
        MainNavActivity main = launch().get();
        drawer(main, R.id.themeColor);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView wheel = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        // The bottom of the wheel's rim is hue 90 at full saturation.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() - 1f, 0));
        // On a square wheel 400 wide, the touch gives dx 0 and dy 199, so atan2 yields 90 degrees
        // and 199 over the radius 192 is clamped to saturation 1.
        int picked = wheel.getSelectedColor();
        // The pen has the same colour by chance; the theme changes all the same.
        MSharedPreferences.getInstance().saveColor(main, picked);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(picked, MSharedPreferences.getInstance().getColorRes(main));
        assertEquals(picked, ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(picked, main.getWindow().getStatusBarColor());
        assertEquals(picked, ((TextView) listItem(main, 1).findViewById(R.id.txtDate)).getCurrentTextColor());
        assertFalse(Color.parseColor("#D50000") == picked);
    }

    @Test
    public void aChosenLanguageIsStoredAppliedAndKeptOnTheNextStart() {
        MainNavActivity main = launch().get();
        assertEquals("Theme color", drawerTitle(main));
        chooseLanguage(main, R.id.de);
        assertEquals("de", MSharedPreferences.getInstance().getLocation(main).getLanguage());
        assertEquals("Designfarbe", drawerTitle(main));

        // Clearing static state makes the next launch read the language back from the stored
        // preferences.
        resetStatics();
        assertEquals("Designfarbe", drawerTitle(launch().get()));
    }

    @Test
    public void arabicRecreatesTheScreenAndTheSameLanguageOnlyCloses() {
        ActivityController<MainNavActivity> main = launch();
        MainNavActivity before = main.get();
        chooseLanguage(before, R.id.ar);
        MainNavActivity arabic = main.get();
        // The same controller now holds a new instance, which shows that choosing Arabic recreated
        // the screen.
        assertNotSame(before, arabic);
        assertEquals("لون السمة", drawerTitle(arabic));

        Dialog dialog = chooseLanguage(arabic, R.id.ar);
        // Choosing the language that is already active only closes the dialog and keeps the same
        // instance.
        assertFalse(dialog.isShowing());
        assertSame(arabic, main.get());
    }
}

/*
 * Tests text labels on a drawing. The content button opens a dialog whose saved text becomes a
 * TextView child of the drawing layout. Labels move by touch, and one dropped on the trash view is
 * removed. The labels that are left are saved with the note and rebuilt when it is opened for
 * editing.
 */
package com.alvevia.drawingnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvevia.drawingnotes.Activity.AddNote;
import com.alvevia.drawingnotes.Activity.MainNavActivity;
import com.alvevia.drawingnotes.Activity.Show;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class LabelsTest extends AppTest {

    /**
     * Returns the dialog so a caller can check whether saving closed it.
     */
    private static Dialog addText(AddNote add, String text) {
        add.findViewById(R.id.btnContent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtTitle)).setText(text);
        dialog.findViewById(R.id.btnSave).performClick();
        return dialog;
    }

    /**
     * Labels are collected as the TextView children of the drawing layout, in child order, so
     * index 0 is the first label added.
     */
    private static List<TextView> labels(AddNote add) {
        ViewGroup drawing = add.findViewById(R.id.rl);
        List<TextView> labels = new ArrayList<>();
        for (int i = 0; i < drawing.getChildCount(); i++) {
            if (drawing.getChildAt(i) instanceof TextView) {
                labels.add((TextView) drawing.getChildAt(i));
            }
        }
        return labels;
    }

    /** A drag with the finger on the screen, from where the label is to (x, y). */
    private static void drag(View label, float x, float y) {
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The move and the lift share the target point, so the label is dropped at (x, y).
        label.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void labelsAreAddedDraggedDroppedOnTheTrashAndKeptWithTheNote() {
        ActivityController<MainNavActivity> main = launch();
        main.get().findViewById(R.id.add).performClick();
        AddNote add = next(main.get(), AddNote.class);
        addText(add, "kept");
        addText(add, "dropped");
        List<TextView> labels = labels(add);
        assertEquals(2, labels.size());
        // Every new label starts at a translation of 300 by 500.
        assertEquals(300f, labels.get(0).getTranslationX(), 0f);
        assertEquals(500f, labels.get(0).getTranslationY(), 0f);

        // The finger travels from (10, 10) to (60, 110), a shift of 50 by 100. The reloaded label
        // therefore sits at 350 by 600.
        drag(labels.get(0), 60, 110);
        View trash = add.findViewById(R.id.trash);
        int[] at = new int[2];
        trash.getLocationOnScreen(at);
        // The drop point is the centre of the trash view in screen coordinates, taken from
        // getLocationOnScreen.
        drag(labels.get(1), at[0] + trash.getWidth() / 2f, at[1] + trash.getHeight() / 2f);
        assertEquals(1, labels(add).size());
        // The trash view is hidden again once the drop is over.
        assertEquals(View.INVISIBLE, trash.getVisibility());
        save(add, "Labels");

        // Position 1 is the first note, because position 0 holds the native ad.
        listItem(resume(main), 1).findViewById(R.id.item).performClick();
        Show show = next(main.get(), Show.class);
        show.findViewById(R.id.btnEdit).performClick();
        List<TextView> reloaded = labels(next(show, AddNote.class));
        assertEquals(1, reloaded.size());
        assertEquals("kept", reloaded.get(0).getText().toString());
        assertEquals(350f, reloaded.get(0).getTranslationX(), 0f);
        assertEquals(600f, reloaded.get(0).getTranslationY(), 0f);
    }

    @Test
    public void anEmptyTextOnlyClosesTheDialog() {
        MainNavActivity main = launch().get();
        main.findViewById(R.id.add).performClick();
        AddNote add = next(main, AddNote.class);
        // An empty text still closes the dialog, but no label is added.
        Dialog dialog = addText(add, "");
        assertFalse(dialog.isShowing());
        assertEquals(0, labels(add).size());
    }
}

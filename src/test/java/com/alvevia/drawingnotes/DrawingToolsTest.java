/*
 * Exercises the drawing editor's pen tools under Robolectric: picking a colour from the wheel and
 * from the recent-colour row, the vertical size bar, and the undo, redo and clean history kept in
 * the canvas data. Most tests open the editor through the notes list's add button. They then drive
 * it with clicks and hand-built touch events. Each check reads the canvas paths, its action list,
 * or the colour, colour list and size stored in MSharedPreferences. The pen values written there
 * carry over to the next editor opened, and the first test relies on that.
 */
package com.alvevia.drawingnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevia.drawingnotes.Activity.AddNote;
import com.alvevia.drawingnotes.Activity.MainNavActivity;
import com.alvevia.drawingnotes.Ultis.CustomPath;
import com.alvevia.drawingnotes.Ultis.CustomeView;
import com.alvevia.drawingnotes.Ultis.MSharedPreferences;
import com.alvevia.drawingnotes.Ultis.VerticalProgressBar;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawingToolsTest extends AppTest {

    /**
     * The editor is reached the way a user reaches it: launch the list, tap its add button, then
     * take the AddNote activity that was started.
     */
    private static AddNote editor() {
        MainNavActivity main = launch().get();
        main.findViewById(R.id.add).performClick();
        return next(main, AddNote.class);
    }

    /**
     * The newest stroke is the last entry of the paths list. On an empty list this throws, so
     * callers always stroke before calling it.
     */
    private static CustomPath lastPath(CustomeView canvas) {
        ArrayList<CustomPath> paths = canvas.getData().getPaths();
        return paths.get(paths.size() - 1);
    }

    /**
     * Only y varies. x is the view's horizontal middle, so a y of 0 touches the top edge and
     * getHeight() the bottom edge.
     */
    private static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, y, 0));
    }

    @Test
    public void penColourSizeUndoRedoAndCleanWorkOnTheDrawing() {
        AddNote add = editor();
        CustomeView canvas = add.findViewById(R.id.customView);
        stroke(canvas, 20, 20, 120, 120);
        // The stroke is kept by reference so later contains checks find this very object after
        // undo, redo and clean.
        CustomPath drawn = lastPath(canvas);

        // The picker: a touch on the wheel at three o'clock, at its rim, picks red at full
        // saturation; the lightness stays.
        add.findViewById(R.id.btnColor).performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView wheel = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        // The touch sits one pixel inside the right edge, level with the middle, so it lands
        // inside the wheel's bounds.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1f, wheel.getHeight() / 2f, 0));
        int picked = wheel.getSelectedColor();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        float[] hsv = new float[3];
        Color.colorToHSV(picked, hsv);
        // A hue of 0 within one degree is red, and a saturation of 1 within 0.01 is full. The
        // confirmed colour then becomes both the current pen colour and the head of the recent
        // list.
        assertEquals(0f, hsv[0], 1f);
        assertEquals(1f, hsv[1], 0.01f);
        assertEquals(picked, MSharedPreferences.getInstance().getColor(add));
        assertEquals(picked, (int) MSharedPreferences.getInstance().getColorList(add).get(0));

        VerticalProgressBar size = add.findViewById(R.id.VerticalProgressBar);
        // A touch at y 0 is the top of the bar, and the assertion below shows that the top maps to
        // the bar's maximum size.
        touch(size, MotionEvent.ACTION_DOWN, 0);
        touch(size, MotionEvent.ACTION_UP, 0);
        assertEquals(size.getMax(), MSharedPreferences.getInstance().getSize(add));
        // One stroke, one colour change and one size change leave three entries: the stroke's 0
        // followed by a 3 for each pen change.
        assertEquals(Arrays.asList(0, 3, 3), canvas.getData().getAction());

        // Undo takes the two pen changes back together with the stroke before them.
        add.findViewById(R.id.btnUndo).performClick();
        // The check uses contains on the saved reference because the undone path leaves the paths
        // list.
        assertFalse(canvas.getData().getPaths().contains(drawn));
        add.findViewById(R.id.btnRedo).performClick();
        assertTrue(canvas.getData().getPaths().contains(drawn));

        // After the clean the paths list is empty, yet a single undo brings the stroke back.
        clean(add);
        assertTrue(canvas.getData().getPaths().isEmpty());
        add.findViewById(R.id.btnUndo).performClick();
        assertTrue(canvas.getData().getPaths().contains(drawn));

        // The next editor starts with the pen as it was left.
        AddNote again = editor();
        // The new bar starts at the stored size, here the maximum, and is tinted with the stored
        // colour.
        assertEquals(size.getMax(), ((VerticalProgressBar) again.findViewById(R.id.VerticalProgressBar)).getProgress());
        assertEquals(picked, ((VerticalProgressBar) again.findViewById(R.id.VerticalProgressBar)).getProgressTintList().getDefaultColor());
    }

    @Test
    public void aCleanIsUndoneAndRedoneApartFromTheStrokeHistory() {
        AddNote add = editor();
        CustomeView canvas = add.findViewById(R.id.customView);
        stroke(canvas, 20, 20, 120, 120);
        CustomPath kept = lastPath(canvas);
        stroke(canvas, 30, 30, 90, 90);
        CustomPath undone = lastPath(canvas);
        // This undo moves the second stroke to the redo side before the clean happens.
        add.findViewById(R.id.btnUndo).performClick();

        // Undoing the clean brings back what it cleared, not the stroke undone before it.
        clean(add);
        add.findViewById(R.id.btnUndo).performClick();
        assertTrue(canvas.getData().getPaths().contains(kept));
        assertFalse(canvas.getData().getPaths().contains(undone));
        add.findViewById(R.id.btnRedo).performClick();
        // Redoing the clean leaves the first stroke's 0 and the clean's 1. The second stroke,
        // undone earlier, does not reappear.
        assertEquals(Arrays.asList(0, 1), canvas.getData().getAction());

        // A stroke after the clean leaves the cleared strokes to undo.
        stroke(canvas, 40, 40, 60, 60);
        // The first undo takes back the new stroke and the second takes back the clean, so the
        // cleared stroke returns.
        add.findViewById(R.id.btnUndo).performClick();
        add.findViewById(R.id.btnUndo).performClick();
        assertTrue(canvas.getData().getPaths().contains(kept));

        // A new stroke ends what there was to redo.
        stroke(canvas, 50, 50, 70, 70);
        CustomPath fresh = lastPath(canvas);
        // Drawing cleared the redo side, so this redo has nothing to bring back and the fresh
        // stroke stays in place.
        add.findViewById(R.id.btnRedo).performClick();
        assertTrue(canvas.getData().getPaths().contains(fresh));
    }

    @Test
    public void aRecentColourTappedAgainMovesToTheFront() {
        AddNote add = editor();
        add.findViewById(R.id.btnColor).performClick();
        RecyclerView recent = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), RecyclerView.class);
        // Measuring and laying out the list in a 300 by 50 area makes it bind its view holders.
        // Without that, findViewHolderForAdapterPosition returns null.
        recent.measure(0, 0);
        recent.layout(0, 0, 300, 50);
        // The default row is red, green, blue; blue is tapped.
        recent.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The tapped colour moves from index 2 to index 0, the others keep their order, and no
        // duplicate entry is added.
        assertEquals(Arrays.asList(Color.BLUE, Color.RED, Color.GREEN), MSharedPreferences.getInstance().getColorList(add));
        assertEquals(Color.BLUE, MSharedPreferences.getInstance().getColor(add));
    }

    @Test
    public void theRecentColoursKeepTheTwentyNewest() {
        ArrayList<Integer> colors = new ArrayList<>();
        // Twenty-one values, 0 to 20, one more than the list keeps.
        for (int i = 0; i < 21; i++) {
            colors.add(i);
        }
        MSharedPreferences.getInstance().setColorList(RuntimeEnvironment.getApplication(), colors);
        List<Integer> kept = MSharedPreferences.getInstance().getColorList(RuntimeEnvironment.getApplication());
        // The head of the list is kept and the tail dropped: 0 to 19 stay and 20 goes.
        assertEquals(colors.subList(0, 20), kept);
        // Twenty stay twenty, as when a repeat only moves to the front.
        MSharedPreferences.getInstance().setColorList(RuntimeEnvironment.getApplication(), new ArrayList<>(kept));
        assertEquals(20, MSharedPreferences.getInstance().getColorList(RuntimeEnvironment.getApplication()).size());
    }

    @Test
    public void theSizeBarFollowsTheFingerAndReportsOnlyTheLift() {
        AddNote add = editor();
        VerticalProgressBar size = add.findViewById(R.id.VerticalProgressBar);
        int before = MSharedPreferences.getInstance().getSize(add);
        // The finger goes down at the bottom edge and moves to half the height. Progress follows
        // the finger, so a max of 100 would read 50, while the stored size does not change.
        touch(size, MotionEvent.ACTION_DOWN, size.getHeight());
        touch(size, MotionEvent.ACTION_MOVE, size.getHeight() / 2f);
        assertEquals(size.getMax() / 2, size.getProgress());
        assertEquals(before, MSharedPreferences.getInstance().getSize(add));
        // Lifting at the bottom edge sets the progress to 0, and only this lift writes the size.
        touch(size, MotionEvent.ACTION_UP, size.getHeight());
        assertEquals(0, size.getProgress());
        assertEquals(0, MSharedPreferences.getInstance().getSize(add));
    }
}

/*
 * Tests creating, listing, paging, editing and storing notes. Notes are drawn and saved through
 * the editor, read back from Database page by page, opened in Show and edited again. Other tests
 * write rows straight into the SQLite file or serialize drawing data with ConvertDataByte. The
 * serialization test compares the pixels drawn before and after.
 */
package com.alvevia.drawingnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvevia.drawingnotes.Activity.AddNote;
import com.alvevia.drawingnotes.Activity.MainNavActivity;
import com.alvevia.drawingnotes.Activity.Show;
import com.alvevia.drawingnotes.Model.Data;
import com.alvevia.drawingnotes.Model.Note;
import com.alvevia.drawingnotes.Ultis.ConvertDataByte;
import com.alvevia.drawingnotes.Ultis.CustomPaint;
import com.alvevia.drawingnotes.Ultis.CustomPath;
import com.alvevia.drawingnotes.Ultis.CustomeView;
import com.alvevia.drawingnotes.Ultis.Database;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class NotesTest extends AppTest {

    /**
     * The reopened editor holds paths rebuilt from stored data. They are therefore matched by
     * their exact bounds rather than by reference.
     */
    private static boolean hasStroke(CustomeView view, RectF expected) {
        for (CustomPath path : view.getData().getPaths()) {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            if (bounds.equals(expected)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aDrawnNoteIsSavedAndComesFirstInTheList() {
        ActivityController<MainNavActivity> main = launch();
        main.get().findViewById(R.id.add).performClick();
        AddNote add = next(main.get(), AddNote.class);
        stroke(add.findViewById(R.id.customView), 50, 50, 150, 150);
        save(add, "My first note");
        // Saving finishes the editor.
        assertTrue(add.isFinishing());

        // Position 1 is the newest note, because position 0 holds the native ad.
        View item = listItem(resume(main), 1);
        assertEquals("My first note", ((TextView) item.findViewById(R.id.txtTitle)).getText().toString());
        assertFalse(((TextView) item.findViewById(R.id.txtDate)).getText().toString().isEmpty());
        // The thumbnail has to be a BitmapDrawable holding a bitmap; any other drawable fails the
        // cast.
        assertNotNull(((BitmapDrawable) ((ImageView) item.findViewById(R.id.imgNote)).getDrawable()).getBitmap());
    }

    @Test
    public void anEmptyTitleBecomesTheTimeInMilliseconds() {
        ActivityController<MainNavActivity> main = launch();
        main.get().findViewById(R.id.add).performClick();
        // The time is taken before saving, so a title made from the save time is at least this
        // value. parseLong throws if the title is not all digits.
        long before = System.currentTimeMillis();
        save(next(main.get(), AddNote.class), "");
        String title = ((Note) new Database(main.get()).getData(0).get(0)).getTitle();
        assertTrue(Long.parseLong(title) >= before);
    }

    @Test
    public void anOpenedNoteIsEditedWithItsStrokes() {
        ActivityController<MainNavActivity> main = launch();
        main.get().findViewById(R.id.add).performClick();
        AddNote add = next(main.get(), AddNote.class);
        CustomeView canvas = add.findViewById(R.id.customView);
        stroke(canvas, 40, 60, 140, 160);
        RectF drawn = new RectF();
        // The bounds of the last drawn path are recorded so the reopened editor can be checked for
        // the same stroke.
        canvas.getData().getPaths().get(canvas.getData().getPaths().size() - 1).computeBounds(drawn, true);
        save(add, "Edit me");

        listItem(resume(main), 1).findViewById(R.id.item).performClick();
        Show show = next(main.get(), Show.class);
        assertEquals("Edit me", ((TextView) show.findViewById(R.id.txtTitle)).getText().toString());
        assertNotNull(((ImageView) show.findViewById(R.id.imgNote)).getDrawable());
        show.findViewById(R.id.btnEdit).performClick();
        AddNote edit = next(show, AddNote.class);
        assertTrue(hasStroke(edit.findViewById(R.id.customView), drawn));

        // The edited note replaces the one it was opened from.
        save(edit, "Edited");
        ArrayList<Object> rows = new Database(edit).getData(0);
        // A single row shows that the edit replaced the note rather than adding a second one.
        assertEquals(1, rows.size());
        assertEquals("Edited", ((Note) rows.get(0)).getTitle());
    }

    @Test
    public void theListShowsFiveHundredNotesAndTheNextPageAtTheBottom() {
        // 501 notes is one more than a page of 500.
        String[] titles = new String[501];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = "note " + i;
        }
        insertNotes(titles);
        MainNavActivity main = launch().get();
        RecyclerView list = main.findViewById(R.id.rccvList);
        // The native ad leads the list.
        assertEquals(501, list.getAdapter().getItemCount());
        list.scrollToPosition(500);
        list(main);
        // Scrolling to the last row loads the next page, whose single note makes 502 rows.
        assertEquals(502, list.getAdapter().getItemCount());
    }

    @Test
    public void aRowTooBigToReadIsRemovedFromItsOwnPage() {
        // The Database is opened before the raw insert, so the table exists when the row goes in.
        Database database = new Database(RuntimeEnvironment.getApplication());
        ContentValues big = new ContentValues();
        big.put("title", "too big");
        big.put("date", "1:1 1/1/2026");
        // Three MiB of zeros in the bitmap column make this row too big to read.
        big.put("bitmap", new byte[3 * 1024 * 1024]);
        // Inserting straight into tblnote makes this the oldest row, ahead of the 500 notes added
        // after it.
        RuntimeEnvironment.getApplication().openOrCreateDatabase("note.db", 0, null).insert("tblnote", null, big);
        String[] titles = new String[500];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = "note " + i;
        }
        insertNotes(titles);
        // The oldest row leads the second page and cannot be read; the newest notes stay.
        assertTrue(database.getData(1).isEmpty());
        ArrayList<Object> first = database.getData(0);
        assertEquals(500, first.size());
        // Page 0 still returns all 500 newer notes, newest first, so "note 499" leads.
        assertEquals("note 499", ((Note) first.get(0)).getTitle());
    }

    @Test
    public void aSerializedPathDrawsTheSamePixels() throws Exception {
        CustomPath path = new CustomPath();
        path.moveTo(10, 10);
        // The path mixes a move, a quadratic curve and a line, so more than one segment type goes
        // through serialization.
        path.quadTo(30, 5, 50, 40);
        path.lineTo(20, 60);
        CustomPaint paint = new CustomPaint();
        paint.setColor(Color.BLUE);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
        paint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
        ArrayList<CustomPath> paths = new ArrayList<>();
        paths.add(path);
        ArrayList<CustomPaint> paints = new ArrayList<>();
        paints.add(paint);
        // Data takes the paths, the paints and two more lists, left empty here.
        byte[] bytes = ConvertDataByte.getInstance().serialize(new Data(paths, paints, new ArrayList<>(), new ArrayList<>()));
        Data back = (Data) ConvertDataByte.getInstance().deserialize(bytes);

        Bitmap before = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        new Canvas(before).drawPath(path, paint);
        Bitmap after = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        new Canvas(after).drawPath(back.getPaths().get(0), back.getPaints().get(0));
        assertTrue(before.sameAs(after));
        // The second check shows the drawing is not blank, so the first comparison cannot pass on
        // two empty bitmaps.
        assertFalse(before.sameAs(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));
    }
}

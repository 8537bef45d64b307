/*
 * Tests picture backgrounds and sharing. The editor's choose button and the list's folder menu
 * both start an image picker whose result becomes the editor background. The picture follows undo
 * and redo, is stored with the note, and is cleared by a clean. Separately, ImageConvetByte fits a
 * picture to a size, and sharing writes the canvas to a stream offered through a chooser.
 */
package com.alvevia.drawingnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.alvevia.drawingnotes.Activity.AddNote;
import com.alvevia.drawingnotes.Activity.MainNavActivity;
import com.alvevia.drawingnotes.Activity.Show;
import com.alvevia.drawingnotes.Model.Note;
import com.alvevia.drawingnotes.Ultis.Database;
import com.alvevia.drawingnotes.Ultis.ImageConvetByte;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;


public class PictureTest extends AppTest {

    /** The image picker hands a picture back (Robolectric's MediaStore reads any as 100 by 100). */
    private static void pick(Activity activity) {
        // Takes the last activity started for a result and answers it with OK and a content URI.
        // The idle then lets the result be handled.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
    }

    private static Bitmap background(AddNote add) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) add.findViewById(R.id.bgCustomer)).getDrawable();
        // Returns null when no drawable is set, so a removed background can be checked.
        return drawable == null ? null : drawable.getBitmap();
    }

    @Test
    public void aPickedPictureBecomesTheBackgroundInTheEditorAndFromTheList() {
        ActivityController<MainNavActivity> main = launch();
        main.get().findViewById(R.id.add).performClick();
        AddNote add = next(main.get(), AddNote.class);
        add.findViewById(R.id.btnChoose).performClick();
        pick(add);
        assertEquals(100, background(add).getWidth());
        // Undo removes the background just as it removes a stroke, and redo puts it back.
        add.findViewById(R.id.btnUndo).performClick();
        assertNull(background(add));
        add.findViewById(R.id.btnRedo).performClick();
        assertNotNull(background(add));
        save(add, "Picture");
        // The id comes from the first row of page 0, and the note is read again by that id to get
        // its stored background.
        Note saved = new Database(add).getNoteById(((Note) new Database(add).getData(0).get(0)).getId());
        assertEquals(100, saved.getBackground().getWidth());

        listItem(resume(main), 1).findViewById(R.id.item).performClick();
        Show show = next(main.get(), Show.class);
        show.findViewById(R.id.btnEdit).performClick();
        AddNote edit = next(show, AddNote.class);
        assertEquals(100, background(edit).getWidth());
        // A clean takes the picture away with the drawing, in the stored note too.
        clean(edit);
        save(edit, "Cleaned");
        // After the clean and the save, the stored note has no background.
        assertNull(new Database(edit).getNoteById(((Note) new Database(edit).getData(0).get(0)).getId()).getBackground());

        Toolbar toolbar = main.get().findViewById(R.id.toolbar);
        // The folder item goes straight to onOptionsItemSelected, which starts a picker from the
        // list. The picked picture opens a new editor with it as the background.
        main.get().onOptionsItemSelected(toolbar.getMenu().findItem(R.id.folder));
        pick(main.get());
        assertEquals(100, background(next(main.get(), AddNote.class)).getWidth());
    }

    @Test
    public void aLargePictureIsFittedTo1024() {
        // 2000 by 1000 is scaled so the longer side becomes 1024. The 2:1 ratio is kept, so the
        // height is 1000 × 1024 / 2000 = 512.
        Bitmap fitted = ImageConvetByte.getResizedBitmap(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888), 1024);
        assertEquals(1024, fitted.getWidth());
        assertEquals(512, fitted.getHeight());
    }

    @Test
    public void sharingStoresTheCanvasAndOffersItInAChooser() throws Exception {
        MainNavActivity main = launch().get();
        main.findViewById(R.id.add).performClick();
        AddNote add = next(main, AddNote.class);
        stroke(add.findViewById(R.id.customView), 20, 20, 100, 100);
        add.findViewById(R.id.btnShare).performClick();
        // Share starts a chooser that wraps an intent whose EXTRA_STREAM holds the image URI.
        Intent chooser = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        Bitmap stored = BitmapFactory.decodeStream(add.getContentResolver().openInputStream(stream));
        // The stored image is as wide as the drawing layout.
        assertEquals(add.findViewById(R.id.rl).getWidth(), stored.getWidth());
    }
}

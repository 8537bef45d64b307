/*
 * Tests the notes list: the toolbar search that filters by title, how long a search lasts, and
 * long-press selection with delete and cancel. Notes are inserted before launch. Counts read the
 * adapter size minus one for the native ad row, and rows are reached through listItem starting at
 * position 1.
 */
package com.alvevia.drawingnotes;

import static org.junit.Assert.assertEquals;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.alvevia.drawingnotes.Activity.MainNavActivity;
import com.alvevia.drawingnotes.Activity.Show;
import com.alvevia.drawingnotes.Ultis.Database;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ListTest extends AppTest {

    private static MenuItem searchItem(MainNavActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
    }

    private static void search(MainNavActivity main, String query) {
        MenuItem item = searchItem(main);
        // Expanding the menu item first puts the SearchView in place. Passing true to setQuery
        // then submits the query.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
    }

    /** Notes shown, the native ad left out. */
    private static int shown(MainNavActivity main) {
        // With three notes the adapter holds four rows, so this returns 3.
        return list(main).getAdapter().getItemCount() - 1;
    }

    @Test
    public void searchShowsMatchingTitlesAndClosingItRestoresTheList() {
        insertNotes("apple pie", "banana", "apple tart");
        MainNavActivity main = launch().get();
        assertEquals(3, shown(main));
        // The quote neither breaks the search nor blocks the match: both apple titles are still
        // found.
        search(main, "ap'ple");
        assertEquals(2, shown(main));
        // Collapsing the search brings back all three notes.
        searchItem(main).collapseActionView();
        assertEquals(3, shown(main));
    }

    @Test
    public void aSearchOutlastsAVisitToANote() {
        insertNotes("apple pie", "banana");
        ActivityController<MainNavActivity> main = launch();
        search(main.get(), "apple");
        listItem(main.get(), 1).performClick();
        next(main.get(), Show.class);
        // After returning from the note, the list still holds only the one match.
        assertEquals(1, shown(resume(main)));
    }

    @Test
    public void aSearchWithoutMatchesKeepsTheList() {
        insertNotes("apple pie", "banana");
        MainNavActivity main = launch().get();
        search(main, "cherry");
        // A query with no matches leaves the full list, not an empty one.
        assertEquals(2, shown(main));
    }

    @Test
    public void selectedNotesAreDeletedAndCancelDeletesNothing() {
        insertNotes("one", "two", "three");
        MainNavActivity main = launch().get();
        // A long press starts selection with this note ticked. It shows the delete bar and hides
        // the toolbar.
        listItem(main, 1).performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rltMenuDelete).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
        // A tap while selecting ticks a second note. Delete then removes both from the database
        // and the list, and selection ends.
        listItem(main, 2).performClick();
        main.findViewById(R.id.btnDelete).performClick();
        assertEquals(1, new Database(main).getData(0).size());
        assertEquals(1, shown(main));
        assertEquals(View.GONE, main.findViewById(R.id.rltMenuDelete).getVisibility());

        listItem(main, 1).performLongClick();
        // Cancel deletes nothing and brings the toolbar back.
        main.findViewById(R.id.btnCancel).performClick();
        assertEquals(1, new Database(main).getData(0).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void untickingTheLastSelectedNoteEndsSelection() {
        insertNotes("one", "two");
        MainNavActivity main = launch().get();
        listItem(main, 1).performLongClick();
        // Tapping the only ticked note unticks it, and that ends selection.
        listItem(main, 1).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rltMenuDelete).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());
        // Out of selection, a tap opens the note again.
        listItem(main, 1).performClick();
        next(main, Show.class);
    }
}

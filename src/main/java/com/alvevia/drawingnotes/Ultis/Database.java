/*
 * Stores notes in an SQLite table named tblnote. On first run it seeds the table by copying a
 * prebuilt note.db from the app assets into the databases folder, before the single shared
 * connection is opened. Listing and search return pages of 500 rows, newest id first, with
 * downscaled thumbnails. getNoteById loads one note at full size with its content, data and
 * background. When reading column 4, 5 or 6 throws IllegalStateException, addColumn is called to
 * add the content, data or backgound column, so later reads find it.
 */
package com.alvevia.drawingnotes.Ultis;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alvevia.drawingnotes.Model.Note;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Database {
    private Context context;
    private String DATABASE_NAME = "note.db";
    private String DB_PATH_SUFFIX = "/databases/";
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Rows per page; page n starts at row n * 500, so page 2 covers rows 1000 to 1499 in
     * id-descending order.
     */
    int itemPage = 500;

    public Database(Context context) {
        this.context = context;
        // The copy must come first, because opening the database creates note.db when it is
        // absent. The existence check would then always skip the asset copy.
        xuLySaoChepCoSoDuLieuTuAssetVaoHeThong();
        sqLiteDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    private void xuLySaoChepCoSoDuLieuTuAssetVaoHeThong() {
        try {
            File file = context.getDatabasePath(DATABASE_NAME);
            // Copying happens only when no database file exists yet, so an existing database is
            // never overwritten by the asset.
            if (file.exists() == false) {
                try {
                    CopyDataBaseFromAsset();
                } catch (Exception ex) {
                    Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            Toast.makeText(context, ex + "", Toast.LENGTH_SHORT).show();
        }
    }

    private void CopyDataBaseFromAsset() {
        try {
            InputStream myInput = context.getAssets().open(DATABASE_NAME);
            String outFileName = layDuongDanLuuTru();
            // Creates the databases folder when it is missing, since FileOutputStream does not
            // create parent folders.
            File f = new File(context.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
            if (!f.exists()) f.mkdir();
            OutputStream myOutput = new FileOutputStream(outFileName);
            // khởi tạo bộ nhớ để lưu lại tạm dữ liệu trong quá trình sao chép
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop, and each pass writes only the
            // bytes just read; a 2348-byte file is copied as 1024, 1024, then 300 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (Exception ex) {
            Log.e("Error ",ex.toString() );
            // A partly copied file would stop the next start from copying again.
            new File(layDuongDanLuuTru()).delete();
        }
    }

    private String layDuongDanLuuTru() {
        // Builds dataDir + /databases/ + note.db, the target both of the asset copy and of the
        // cleanup after a failed copy.
        return context.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                +DATABASE_NAME;
    }


    /**
     * Returns one page of notes, newest id first, each with id, title, date-time, content and a
     * thumbnail decoded with inSampleSize 4, so a 2000 x 1600 picture becomes 500 x 400. A page
     * past the end gives an empty list.
     */
    public ArrayList<Object> getData(int page) {
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tblnote ORDER BY id DESC LIMIT "+itemPage+" OFFSET "+ page*itemPage, null);
        try {
            cursor.moveToFirst();
        } catch (SQLiteBlobTooBigException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            // moveToFirst fails only when the first row of this page is too big, so that row is
            // removed; the loop ends once moveToFirst succeeds, at the latest on an empty page.
            while (true) {
                try {
                    sqLiteDatabase.execSQL("DELETE FROM tblnote WHERE id = (SELECT id FROM tblnote ORDER BY id DESC LIMIT 1 OFFSET ?)", new Object[]{page * itemPage});
                    cursor.moveToFirst();
                    break;
                } catch (SQLiteBlobTooBigException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        ArrayList<Object> objects = new ArrayList<>();
        while (cursor.isAfterLast() == false) {

            Note note = new Note();
            note.setId(cursor.getInt(0));
            note.setTitle(cursor.getString(1));
            note.setDateTime(cursor.getString(2));
            note.setBitmap(ImageConvetByte.kichThuoc2(cursor.getBlob(3), 4));
            try {
                note.setContent(cursor.getString(4));
            } catch (IllegalStateException e) {
                addColumn(0);
            }

            // Columns 5 and 6 are read only to learn whether they exist; on IllegalStateException
            // the missing column is added for later reads.
            try {
                cursor.getBlob(5);
            } catch (IllegalStateException e) {
                addColumn(1);
            }

            try {
                cursor.getBlob(6);
            } catch (IllegalStateException e) {
                addColumn(2);
            }
            objects.add(note);
            cursor.moveToNext();
        }
        cursor.close();
        return objects;
    }

    /**
     * Loads one note at full resolution, including the drawing data blob and the background
     * bitmap; a null background blob gives a null bitmap through getBitmap.
     */
    public Note getNoteById(int id) {
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tblnote WHERE id=" + id, null);

        // Returns null when no row has this id.
        if (cursor.moveToFirst() && cursor.getCount() >= 1) {
            Note note = new Note();
            note.setId(cursor.getInt(0));
            note.setTitle(cursor.getString(1));
            note.setBitmap(ImageConvetByte.getBitmap(cursor.getBlob(3)));
            try {
                note.setContent(cursor.getString(4));
            } catch (IllegalStateException e) {
                addColumn(0);
            }

            try {
                note.setData(cursor.getBlob(5));
            } catch (IllegalStateException e) {
                addColumn(1);
            }

            try {
                note.setBackground(ImageConvetByte.getBitmap(cursor.getBlob(6)));
            } catch (IllegalStateException e) {
                addColumn(2);
            }

            cursor.close();
            return note;
        }
        cursor.close();
        return null;
    }

    /**
     * Selects only ids, highest first, and returns a Note holding just the newest id, or null when
     * the table is empty.
     */
    public Note getLastNoteById() throws SQLiteBlobTooBigException {
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT id FROM tblnote ORDER BY id DESC", null);
        if (cursor.moveToFirst() && cursor.getCount() >= 1) {
            Note note = new Note();
            note.setId(cursor.getInt(0));
            cursor.close();
            return note;
        }
        cursor.close();
        return null;
    }

    /**
     * Issues one DELETE per id; an id that matches no row deletes nothing and raises no error.
     */
    public void deleteMoreItem(ArrayList<Integer> arrayList) {
        for (int id : arrayList) {
            deleteItem(id);
        }
    }

    private void deleteItem(int id) {
        sqLiteDatabase.delete("tblnote", "id=?", new String[]{String.valueOf(id)});

    }

    public boolean isColumnExists(String columnToCheck) {
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("PRAGMA table_info(tblnote)", null);
            int nameColumnIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                String currentColumnName = cursor.getString(nameColumnIndex);
                if (currentColumnName.equals(columnToCheck)) {

                    return true;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }


    /**
     * Maps 0 to content TEXT, 1 to data BLOB and 2 to backgound BLOB; any other id does nothing.
     * SQLite rejects a column that already exists, and that SQLException is ignored, so repeated
     * calls leave the table unchanged.
     */
    public void addColumn(int id) {
        try {
            if (id == 0) {
                sqLiteDatabase.execSQL("ALTER TABLE tblnote ADD \"content\" TEXT;");
            } else if (id == 1) {
                sqLiteDatabase.execSQL("ALTER TABLE tblnote ADD \"data\" BLOB;");
            } else if (id == 2) {
                sqLiteDatabase.execSQL("ALTER TABLE tblnote ADD \"backgound\" BLOB;");
            }
        } catch (SQLException e) {
        }
    }

    /**
     * Uses the same row mapping as getData but keeps only titles containing the search text. The
     * text is bound inside a LIKE pattern, so % and _ within it act as wildcards, and thumbnails
     * here use inSampleSize 5.
     */
    public ArrayList<Object> searchData(String data, int page) {
        String query = "SELECT * FROM tblnote WHERE title LIKE ? ORDER BY id DESC LIMIT " + itemPage + " OFFSET " + page * itemPage;
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{"%" + data + "%"});
        cursor.moveToFirst();
        ArrayList<Object> objects = new ArrayList<>();
        while (cursor.isAfterLast() == false) {
            Note note = new Note();
            note.setId(cursor.getInt(0));
            note.setTitle(cursor.getString(1));
            note.setDateTime(cursor.getString(2));
            note.setBitmap(ImageConvetByte.kichThuoc2(cursor.getBlob(3), 5));
            try {
                note.setContent(cursor.getString(4));
            } catch (IllegalStateException e) {
                addColumn(0);
            }

            try {
                cursor.getBlob(5);
            } catch (IllegalStateException e) {
                addColumn(1);
            }

            try {
                cursor.getBlob(6);
            } catch (IllegalStateException e) {
                addColumn(2);
            }

            objects.add(note);
            cursor.moveToNext();
        }
        cursor.close();
        return objects;
    }


}

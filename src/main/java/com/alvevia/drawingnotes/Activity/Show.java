package com.alvevia.drawingnotes.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvevia.drawingnotes.Minterface.Contans;
import com.alvevia.drawingnotes.Model.Note;
import com.alvevia.drawingnotes.R;
import com.alvevia.drawingnotes.Ultis.Database;

/**
 * Shows one note, whose id comes in the extra "shownote"; its one action opens the note in AddNote
 * for editing.
 */
public class Show extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        int id = getIntent().getIntExtra(Contans.intent.showNote, -1);
        Note note = new Database(this).getNoteById(id);
        if (note != null) {
            ((TextView) findViewById(R.id.txtTitle)).setText(note.getTitle());
            ((ImageView) findViewById(R.id.imgNote)).setImageBitmap(note.getBitmap());
        }
        // Saving in the editor stores a new row, so this screen closes and the list shows it.
        findViewById(R.id.btnEdit).setOnClickListener(v -> {
            startActivity(new Intent(this, AddNote.class).putExtra("notemodify", id));
            finish();
        });
    }
}

/*
 * Runs a drawing editor: the user draws on a custom view, adds draggable text labels, picks a
 * background image, and then saves the result as a row in a local SQLite table or shares a
 * screenshot of it. onCreate calls init, which binds the views, opens the database, restores the
 * saved pen color and size, and loads either a stored note by id or an image passed in the intent;
 * it then calls action to wire the buttons and ads to set up the banner and the save dialog's
 * native ad. The note field is the shared state. Background picks, the screenshot taken at save
 * time and the serialized drawing all go into it before add writes it. Saving inserts a new row
 * and then deletes the row the note came from, if it had one.
 */
package com.alvevia.drawingnotes.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alvevia.drawingnotes.Adapter.ColorAdapter;
import com.alvevia.drawingnotes.Minterface.OnAdapterListener;
import com.alvevia.drawingnotes.Minterface.OnAdsListener;
import com.alvevia.drawingnotes.Minterface.OnCustomViewListener;
import com.alvevia.drawingnotes.Minterface.OnProcessBarListener;
import com.alvevia.drawingnotes.Model.Data;
import com.alvevia.drawingnotes.Model.MTextView;
import com.alvevia.drawingnotes.Model.Note;
import com.alvevia.drawingnotes.R;
import com.alvevia.drawingnotes.Ultis.Admob;
import com.alvevia.drawingnotes.Ultis.AdsIDUnit;
import com.alvevia.drawingnotes.Ultis.ConvertDataByte;
import com.alvevia.drawingnotes.Ultis.CustomeView;
import com.alvevia.drawingnotes.Ultis.Database;
import com.alvevia.drawingnotes.Ultis.ImageConvetByte;
import com.alvevia.drawingnotes.Ultis.LocateHelper;
import com.alvevia.drawingnotes.Ultis.MFirebaseAnalytics;
import com.alvevia.drawingnotes.Ultis.MFirebaseRemoteConfig;
import com.alvevia.drawingnotes.Ultis.MSharedPreferences;
import com.alvevia.drawingnotes.Ultis.MoveViewTouchListener;
import com.alvevia.drawingnotes.Ultis.MyApplication;
import com.alvevia.drawingnotes.Ultis.Res;
import com.alvevia.drawingnotes.Ultis.VerticalProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class AddNote extends AppCompatActivity {
//   init view
    private ImageView btnColor, btnSave, btnClean, btnUndo, btnRedo, btnChoose, btnContent, btnShare;
    private VerticalProgressBar verticalProgressBar;
    private RelativeLayout rl, bgAdsBanner;
    private ImageView bgCustomer, trash;
    private FrameLayout frameLayoutBanner;
    private RelativeLayout banner;
    private RelativeLayout root;
    /**
     * Pen color shared by the drawing view, the progress bar tint and new text labels. It is
     * restored from preferences in init and changed only through setColor.
     */
    private int currentColor;
    /**
     * Pen size. It is also the base size of new text labels, which showDialogText raises to at
     * least 15.
     */
    private int currentSize;

    private CustomeView customView;
    private TemplateView templateView;
    /**
     * Built once in init and reused by every save. It must exist before loadNativeAds runs,
     * because that method fills or hides the native ad template inside it.
     */
    private Dialog dialogsave;
    /**
     * Holds only the night bits of uiMode, read once in init. Each dialog picks its window
     * background from it, and an undefined value leaves the layout's default background.
     */
    private int nightModeFlags;
    private AdManagerAdView adViewBanner;

    private LinearLayout actionTool;
    /**
     * The note being edited. It starts empty and init replaces it when a stored note is loaded by
     * id; add treats an id of 0 as a note with no existing row.
     */
    Note note = new Note();

    private Res res;

    private SQLiteDatabase sqLiteDatabase;
    /**
     * Set to false while the image picker is open, so that onResume resets
     * MyApplication.isShowingAd exactly once on return.
     */
    private boolean isShowOpen = true;

    /**
     * Wraps the platform Resources in Res on the first call and returns that same instance
     * afterwards. Every getResources call in this activity goes through it, including those in
     * init, isStoragePermissionGranted and getDimensionAsPx.
     */
    @Override
    public Resources getResources() {
        if (res == null) {

            res = new Res(super.getResources(), this);


        }
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale helper runs before setContentView, so the layout is inflated after it.
        LocateHelper.getInstance().updateLocate(this);
        setContentView(R.layout.activity_add_note);
        // The order matters: action uses the buttons bound in init, and ads uses dialogsave and
        // templateView, which init creates.
        init();
        action();
        ads();

    }

    /**
     * Copies the view's drawing cache into a new bitmap with the view's width and height. The Rect
     * is new and empty, so statusBarHeight is 0 and the copy starts at the view's top-left corner.
     * The cache is released once the copy is made.
     */
    private static Bitmap takeScreenShot(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Rect rect = new Rect();
        int statusBarHeight = rect.top;
        int width = v.getWidth();
        int height = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache(), 0, statusBarHeight, width, height);
        v.destroyDrawingCache();
        return bmp;
    }

    /**
     * Maps each toolbar button to its handler. btnShare is wired in init instead, next to its
     * permission check.
     */
    private void action() {
        btnUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undo();
            }
        });
        btnRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redo();
            }
        });
        btnColor.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            showDialogColor();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogSave();
            }
        });
        btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clean();
            }
        });
        btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImage();
            }
        });
        btnContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogText();
            }
        });
    }

    private void init() {
        btnShare = findViewById(R.id.btnShare);
        btnUndo = findViewById(R.id.btnUndo);
        btnColor = findViewById(R.id.btnColor);
        btnContent = findViewById(R.id.btnContent);
        btnClean = findViewById(R.id.btnClean);
        btnSave = findViewById(R.id.btnSave);
        btnRedo = findViewById(R.id.btnRedo);
        btnChoose = findViewById(R.id.btnChoose);

        frameLayoutBanner = findViewById(R.id.ad_view_banner);
        bgAdsBanner = findViewById(R.id.bgAdsBanner);
        banner = findViewById(R.id.Banner);
        root = findViewById(R.id.root);
        verticalProgressBar = findViewById(R.id.VerticalProgressBar);
        trash = findViewById(R.id.trash);
        rl = findViewById(R.id.rl);
        customView = findViewById(R.id.customView);
        bgCustomer = findViewById(R.id.bgCustomer);
        // Content is set here so that templateView can be looked up and filled by loadNativeAds
        // before the dialog is first shown.
        dialogsave = new Dialog(this);
        dialogsave.setContentView(R.layout.dialog_save);
        actionTool = findViewById(R.id.llOption);
        templateView = dialogsave.findViewById(R.id.native_save);
        // Masking leaves UI_MODE_NIGHT_NO, UI_MODE_NIGHT_YES or UI_MODE_NIGHT_UNDEFINED; the
        // dialog switches handle only the first two.
        nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // View.setBackgroundTintList exists only from API 21, so older devices keep the toolbar's
        // untinted background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionTool.setBackgroundTintList(getResources().getColorStateList(R.color.your_special_color));
        }
        // The drawing view reports when the background should disappear or come back, and the
        // activity shows or clears the note's bitmap in bgCustomer. The note keeps the bitmap
        // while it is hidden; showDialogSave drops it only if bgCustomer is empty at save time.
        customView.setOnCustomViewListener(new OnCustomViewListener() {
            @Override
            public void onDeleteBacground() {
                bgCustomer.setImageDrawable(null);

            }

            @Override
            public void onSetBackground() {
                bgCustomer.setImageBitmap(note.getBackground());

            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 up to but not including Q, sharing needs WRITE_EXTERNAL_STORAGE. If
                // that permission is missing, it is requested and nothing is shared, so the user
                // must tap again once it is granted. Below API 23, and on Q and later, the
                // screenshot is shared directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (isStoragePermissionGranted()) {
                            share_bitMap_to_Apps(takeScreenShot(rl));
                        }
                    } else {
                        share_bitMap_to_Apps(takeScreenShot(rl));

                    }

                } else {
                    share_bitMap_to_Apps(takeScreenShot(rl));

                }

            }
        });

        // Greys the icon while it is pressed and clears the tint on up or cancel. The listener
        // returns true and so consumes every event, which is why ACTION_UP calls performClick
        // itself; without that call the click listeners set in action would never fire. The cast
        // assumes the listener is attached only to ImageViews.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ImageView view = (ImageView) v;
                        view.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        // falls through to clear the pressed tint
                    case MotionEvent.ACTION_CANCEL: {
                        ImageView view1 = (ImageView) v;
                        view1.getDrawable().clearColorFilter();
                        view1.invalidate();
                        break;
                    }
                }
                return true;
            }
        };
        // btnColor and btnContent do not get this listener, so they keep the default press
        // feedback.
        btnSave.setOnTouchListener(touchListener);
        btnClean.setOnTouchListener(touchListener);
        btnChoose.setOnTouchListener(touchListener);
        btnUndo.setOnTouchListener(touchListener);
        btnRedo.setOnTouchListener(touchListener);
        btnShare.setOnTouchListener(touchListener);

        try {
            // If opening fails, sqLiteDatabase stays null, and the insert in add then throws
            // inside its catch, which records the error and shows a toast.
            sqLiteDatabase = openOrCreateDatabase("note.db", MODE_PRIVATE, null);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
        }
        currentColor = MSharedPreferences.getInstance().getColor(AddNote.this);
        // Restores the saved color and size with false as the second argument, while choices made
        // by the user pass true.
        setColor(currentColor, false);
        currentSize = MSharedPreferences.getInstance().getSize(AddNote.this);
        setSize(currentSize, false);

        Intent intent = getIntent();

        // The "notemodify" extra carries the id of a stored note to edit; the default of -1 means
        // a new note.
        int id = intent.getIntExtra("notemodify", -1);
        if (id != -1) {
            // This local variable shadows the field and is copied into it only when the lookup
            // returns a note, so a failed lookup leaves the empty new note in place.
            Note note = null;
            try {
                note = new Database(AddNote.this).getNoteById(id);
            } catch (NullPointerException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            if (note != null) {
                this.note = note;
                if (note.getData() != null) {
                    try {
                        // Restores the drawing from the serialized Data. Each stored label is then
                        // rebuilt as a TextView at its saved translation, given a drag listener
                        // tied to the trash view, and registered with customView the same way as a
                        // label added in showDialogText.
                        Data data = (Data) ConvertDataByte.getInstance().deserialize(note.getData());
                        customView.updateView(data);
                        for (MTextView mTextView : data.getTextViews()) {
                            TextView textView = new TextView(AddNote.this);
                            textView.setText(mTextView.getText().toString());
                            textView.setTextColor(mTextView.getColor());
                            textView.setTextSize(mTextView.getSize());
                            textView.setTranslationX(mTextView.getX());
                            textView.setTranslationY(mTextView.getY());
                            rl.addView(textView);
                            textView.setOnTouchListener(new MoveViewTouchListener(textView,  trash,customView,mTextView));
                            customView.addTextView(mTextView);

                        }

                    } catch (IOException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
                // The loaded note already holds this bitmap, so it is only shown here.
                if (note.getBackground() != null) {
                    bgCustomer.setImageBitmap(note.getBackground());
                }
            }

        } else {
            // With no id, an image URI passed as the intent's data becomes the starting
            // background, resized with the same 1024 argument used for picked images.
            if (intent.getData() != null) {
                try {

                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), intent.getData());

                    if (bitmap != null) {
                        bitmap = ImageConvetByte.getResizedBitmap(bitmap, 1024);

                        // The bitmap is set on the note before changeBackground is called, because
                        // the onSetBackground callback reads it back from the note.
                        note.setBackground(bitmap);
                        customView.changeBackground();
                    }
                } catch (NullPointerException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (FileNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

        }

        // The bar starts at the saved size, but a new size is applied only when the finger lifts,
        // not on every move.
        verticalProgressBar.setProgress(MSharedPreferences.getInstance().getSize(AddNote.this));
        verticalProgressBar.setProcessListener(new OnProcessBarListener() {
            @Override
            public void onTouchUp() {
                setSize(verticalProgressBar.getProgress(), true);

            }
        });
    }

    /**
     * If getImageUri throws, the stream extra is left out, but the chooser still opens. If no app
     * can take the chooser intent, the error is recorded and nothing else happens.
     */
    public void share_bitMap_to_Apps(Bitmap bitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        try {
            share.putExtra(Intent.EXTRA_STREAM, getImageUri(AddNote.this, bitmap));
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
        } catch (IllegalStateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
        }

        try {
            startActivity(Intent.createChooser(share, getString(R.string.choose_one)));

        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Makes sure DCIM/Camera exists under external storage, then inserts the bitmap into the
     * MediaStore images collection with a title of "Title" plus the current milliseconds. If
     * insertImage returns null, Uri.parse throws a NullPointerException, which is caught, and the
     * method returns null.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        try {
            File BaseFile = Environment.getExternalStorageDirectory();
            if (BaseFile != null) {
                File outFile = new File(BaseFile, "DCIM/Camera");
                if (!outFile.exists()) {
                    outFile.mkdirs();
                }
            }
            return Uri.parse(MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title" + System.currentTimeMillis(), null));
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    /**
     * On API 23 and later, a missing permission shows a toast, starts a request with request code
     * 1 and returns false at once without waiting for the answer. Callers act only on true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                Toast.makeText(AddNote.this, getResources().getString(R.string.grant_storage_permission), Toast.LENGTH_LONG).show();

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    private void ads() {
        loadBannerAds();
        loadNativeAds();
    }

    /**
     * Nothing is loaded here; the method shows the native ad already cached in the Admob
     * singleton. The template is hidden when the user has purchased, when the remote flag is not
     * exactly "true", or when no ad is cached. The request event is logged in every case.
     */
    private void loadNativeAds() {
        MFirebaseAnalytics.getInstance().logEvent("DN_native_save_ad_request", AddNote.this);
        if (!MSharedPreferences.getInstance().getPuchase(AddNote.this)) {
            if (MFirebaseRemoteConfig.getInstance().getConfig().getString("load_native_ads").equals("true")) {
                if (Admob.getInstance().getNativeAdSave() != null) {
                    templateView.setNativeAd(Admob.getInstance().getNativeAdSave());
                } else {
                    templateView.setVisibility(View.GONE);
                }
            } else {
                MFirebaseAnalytics.getInstance().logEvent("DN_native_remote_save_ad_block_request", AddNote.this);
                dialogsave.findViewById(R.id.native_save).setVisibility(View.GONE);
            }

        } else {
            MFirebaseAnalytics.getInstance().logEvent("DN_native_purchase_save_ad_block_request", AddNote.this);
            dialogsave.findViewById(R.id.native_save).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the banner and its listener first, then loads it only if the user has not purchased
     * and the remote flag "show_ads_banner_add" is exactly "true". Otherwise the whole banner area
     * is hidden.
     */
    private void loadBannerAds() {
        MFirebaseAnalytics.getInstance().logEvent("DN_banner_add_ad_request", AddNote.this);
        adViewBanner = new AdManagerAdView(this);
        adViewBanner.setAdUnitId(AdsIDUnit.getInstance().getBannerAdunit());
        adViewBanner.setAdSizes(AdSize.BANNER);
        adViewBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The placeholder background is hidden only once an ad has actually arrived.
                bgAdsBanner.setVisibility(View.GONE);
                MFirebaseAnalytics.getInstance().logEvent("DN_banner_add_ad_loaded", AddNote.this);

                // Clearing the frame first keeps it to one child if onAdLoaded fires again, since
                // adding the same view a second time while it still has a parent throws.
                frameLayoutBanner.removeAllViews();
                frameLayoutBanner.addView(adViewBanner);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                MFirebaseAnalytics.getInstance().logEvent("DN_banner_add_ad_imprestion", AddNote.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Code to be executed when an ad request fails.
                banner.setVisibility(View.GONE);
                MFirebaseAnalytics.getInstance().logEvent("DN_banner_add_ad_load_fail", AddNote.this);

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                MyApplication.isShowingAd = false;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                MyApplication.isShowingAd = true;
                MFirebaseAnalytics.getInstance().logEvent("DN_banner_add_ad_click", AddNote.this);
            }
        });


        if (!MSharedPreferences.getInstance().getPuchase(AddNote.this)) {
            if (MFirebaseRemoteConfig.getInstance().getConfig().getString("show_ads_banner_add").equals("true")) {
                adViewBanner.loadAd(Admob.getInstance().getAdRequest());

            } else {
                banner.setVisibility(View.GONE);
                MFirebaseAnalytics.getInstance().logEvent("DN_banner_add_remote_ad_block_request", AddNote.this);
            }

        } else {

            banner.setVisibility(View.GONE);
            MFirebaseAnalytics.getInstance().logEvent("DN_banner_add_purchase_ad_block_request", AddNote.this);
        }
    }

    /**
     * Reuses the save dialog layout as a text prompt: the ad is hidden, the button is relabelled
     * OK, and the title field becomes the label text. Confirming with an empty field adds nothing.
     */
    private void showDialogText() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_save);
        // The window background is chosen from nightModeFlags; an undefined mode keeps the
        // layout's default.
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_NO:
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_night);
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_dark);
                break;
        }
        TemplateView templateView = dialog.findViewById(R.id.native_save);
        templateView.setVisibility(View.GONE);
        EditText edtTitle = dialog.findViewById(R.id.edtTitle);
        Button btnSave = dialog.findViewById(R.id.btnSave);
        Button btnHuy = dialog.findViewById(R.id.btnHuy);
        TextInputLayout textInputLayout = dialog.findViewById(R.id.til);
        btnSave.setText(getString(R.string.ok));
        edtTitle.setHint(getString(R.string.text) + "...");
        textInputLayout.setHint(getString(R.string.text));
        btnSave.setOnClickListener(view -> {
            String data = edtTitle.getText().toString();
            if (data.isEmpty()) {
                dialog.dismiss();
            } else {
                TextView textView = new TextView(AddNote.this);
                textView.setText(data);

                // Labels are never displayed smaller than 15, and MTextView records the size shown,
                // so a reloaded label comes back as it first appeared.
                if(currentSize < 15) {
                    textView.setTextSize(15);
                }else{
                    textView.setTextSize(currentSize);
                }
                textView.setTextColor(currentColor);
                textView.setPadding(30, 30, 30, 30);

                // Every new label starts at the same place, 300 px right and 500 px down, and can
                // then be dragged.
                textView.setTranslationX(300);
                textView.setTranslationY(500);
                rl.addView(textView);

                // The stored size matches the shown size. For example, with currentSize 8 both are
                // 15, and with currentSize 22 both are 22. The label's starting translation is
                // stored as whole pixels.
                MTextView mTextView = new MTextView(textView.getText().toString(),currentColor,Math.max(currentSize, 15),(int)textView.getTranslationX(), (int)textView.getTranslationY());
                // The same MTextView goes to the drag listener and to customView, so the listener
                // can act on the entry that gets saved.
                textView.setOnTouchListener(new MoveViewTouchListener(textView, trash,customView,mTextView));
                customView.addTextView(mTextView);

            }
            dialog.dismiss();
        });
        btnHuy.setOnClickListener(view -> {
            dialog.dismiss();

        });
        dialog.show();
    }

    /**
     * Marks an ad as showing and clears isShowOpen before leaving for the picker, so onResume
     * clears the flag again on return. Request code 8245 is matched in onActivityResult.
     */
    private void chooseImage() {
        MyApplication.isShowingAd = true;
        isShowOpen = false;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 8245);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the presence of a data URI are checked, not resultCode.
        if (requestCode == 8245 && data != null) {
            if (data.getData() != null) {
                Uri uri = data.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    if (bitmap != null) {
                        // Goes through the same resize, note update and changeBackground sequence
                        // as an image passed in with the launching intent.
                        bitmap = ImageConvetByte.getResizedBitmap(bitmap, 1024);
                        note.setBackground(bitmap);
                        customView.changeBackground();

                    }
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);

                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * First asks Admob to preload the next native ad for the save dialog, with callbacks that do
     * nothing. It then builds the row and inserts it; any exception in that part is recorded and
     * shown as a toast.
     */
    public void add(Note note) {

        Admob.getInstance().loadNativeAdsSave(AddNote.this, new OnAdsListener() {
            @Override
            public void onAdsLoaded() {

            }

            @Override
            public void onAdsLoadFail() {
            }

        });
        try {

            ContentValues contentValues = new ContentValues();
            contentValues.put("title", note.getTitle());
            Calendar calendar = Calendar.getInstance();
            // Builds "H:M D/M/YYYY" without zero padding; for example, hour 9 and minute 5 give
            // "9:5". Calendar months count from 0, hence the +1.
            contentValues.put("date", calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + " " + calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
            contentValues.put("content", note.getContent());
            contentValues.put("data", note.getData());
            // The size budget is split by case. With a background, the screenshot and the
            // background are each shrunk to at most 900000 bytes. Without one, the screenshot
            // alone may take up to 1800000 bytes.
            if (note.getBackground() != null) {
                contentValues.put("bitmap",
                        imagemTratada(ImageConvetByte.getBytes(note.getBitmap()), 900000)
                );
                contentValues.put("backgound",
                        imagemTratada(ImageConvetByte.getBytes(note.getBackground()), 900000)
                );
            } else {
                contentValues.put("bitmap",
                        imagemTratada(ImageConvetByte.getBytes(note.getBitmap()), 1800000)
                );
            }

            // The row is always inserted, so a modified note is saved as a new row that comes
            // first in the list; once it is stored, the row the note was opened from is removed.
            if (sqLiteDatabase.insert("tblnote", null, contentValues) != -1 && note.getId() != 0) {
                sqLiteDatabase.delete("tblnote", "id=?", new String[]{String.valueOf(note.getId())});
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    //Shrinks the image to 60% per pass until it fits the size limit
    private byte[] imagemTratada(byte[] imagem, int tamanhoFinal) {
        // Each pass decodes the bytes, scales both sides by 0.6 and re-encodes as PNG, so the
        // pixel count drops to about 36 percent per pass. For example, 2000x1000 becomes 1200x600
        // and then 720x360. Input already within the limit is returned unchanged. PNG is lossless,
        // so the 80 quality argument has no effect and only the scaling shrinks the data.
        while (imagem.length > tamanhoFinal) {
            Bitmap original = BitmapFactory.decodeByteArray(imagem, 0, imagem.length);
            Bitmap resized = Bitmap.createScaledBitmap(original,
                    (int) (original.getWidth() * 0.6),
                    (int) (original.getHeight() * 0.6), true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            resized.compress(Bitmap.CompressFormat.PNG, 80, stream);
            imagem = stream.toByteArray();
        }
        return imagem;
    }

    /**
     * Builds a dialog with a color wheel, lightness and alpha sliders, and a horizontal row of
     * recent colors. OK applies the wheel's color, while tapping a recent color applies it and
     * closes the dialog. Either way the chosen color moves to the front of the saved recent list.
     */
    public void showDialogColor() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        builder.setView(layout);
        builder.setTitle(getString(R.string.choose_color));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        final LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        recyclerParams.weight = 1;

        final ColorPickerView colorPickerView = new ColorPickerView(this);
        colorPickerView.setRenderer(ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.CIRCLE));
        colorPickerView.setInitialColor(currentColor, true);
        layout.addView(colorPickerView);

        final LinearLayout.LayoutParams paramsL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDimensionAsPx(R.dimen.default_slider_height));
        LightnessSlider lightnessSlider = new LightnessSlider(this);
        lightnessSlider.setLayoutParams(paramsL);
        layout.addView(lightnessSlider);
        colorPickerView.setLightnessSlider(lightnessSlider);

        lightnessSlider.setColor(currentColor);
        lightnessSlider.setShowBorder(true);

        final LinearLayout.LayoutParams paramsA = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDimensionAsPx(R.dimen.default_slider_height));
        AlphaSlider alphaSlider = new AlphaSlider(this);
        alphaSlider.setLayoutParams(paramsA);
        layout.addView(alphaSlider);
        colorPickerView.setAlphaSlider(alphaSlider);

        alphaSlider.setColor(currentColor);
        alphaSlider.setShowBorder(true);

        // setInitialColor runs a second time after both sliders are attached, so they start at
        // currentColor too.
        colorPickerView.setDensity(18);
        colorPickerView.setShowBorder(true);
        colorPickerView.setInitialColor(currentColor, true);
        // The list is added to the layout only after the dialog is shown, because its adapter's
        // click handler needs alertDialog in order to dismiss it.
        RecyclerView rc = new RecyclerView(this);

        // The cast assumes the preferences return an ArrayList. The same list object is changed by
        // both the OK button and the adapter, then written back.
        final ArrayList<Integer> colors = (ArrayList<Integer>) MSharedPreferences.getInstance().getColorList(AddNote.this);

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                setColor(colorPickerView.getSelectedColor(), true);

                //Trung mau => doi vi tri
                if (colors.contains(colorPickerView.getSelectedColor())) {
                    // indexOf returns an int, so remove(int) removes by position rather than
                    // looking up the Integer value. A repeated color is therefore moved, not
                    // duplicated. For example, choosing blue from [red, blue, green] gives [blue,
                    // red, green].
                    int index = colors.indexOf(colorPickerView.getSelectedColor());
                    colors.remove(index);

                }
                if (colors.isEmpty()) {
                    colors.add(colorPickerView.getSelectedColor());
                } else {
                    colors.add(0, colorPickerView.getSelectedColor());
                }

                MSharedPreferences.getInstance().setColorList(AddNote.this, colors);

            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = builder.show();
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_NO:
                alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_night);
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_dark);
                break;
        }

        ColorAdapter colorAdapter = new ColorAdapter(colors, new OnAdapterListener() {
            @Override
            public void onClick(int color) {

                setColor(color, true);


                //Trung mau => doi vi tri
                if (colors.contains(color)) {
                    // The same move-to-front rule as the OK button: remove by position, then
                    // insert at 0.
                    int index = colors.indexOf(color);
                    colors.remove(index);
                }
                if (colors.isEmpty()) {
                    colors.add(color);
                } else {
                    colors.add(0, color);
                }
                MSharedPreferences.getInstance().setColorList(AddNote.this, colors);

                alertDialog.dismiss();
            }

            @Override
            public void onChooseItem(int id, boolean selected) {

            }
        });

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddNote.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rc.setLayoutManager(linearLayoutManager);
        rc.setAdapter(colorAdapter);
        layout.addView(rc);

    }

    private int getDimensionAsPx(int resId) {
        // getDimension returns pixels as a float; adding 0.5 before the cast rounds to the nearest
        // pixel, so 23.6 becomes 24.
        return (int) (getResources().getDimension(resId) + 0.5f);
    }

    /**
     * Sends the color to the drawing view, stores it in currentColor and preferences, and tints
     * the size bar so it shows the pen color.
     */
    private void setColor(int color, boolean set) {
        customView.changColor(color, set);
        currentColor = color;
        MSharedPreferences.getInstance().saveColor(AddNote.this, currentColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // A negative attribute means that state must be absent. The first entry matches
            // enabled and not checked, the second matches checked, and both map to the same color.
            int[][] states = new int[][]{new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, // enabled
                    new int[]{android.R.attr.state_checked} // checked
            };

            int[] colors = new int[]{

                    color,
                    color
            };

            verticalProgressBar.setProgressTintList(new ColorStateList(states, colors));

        } else {
            // Before API 21 there is no progress tint, so the bar's background takes the color
            // instead.
            verticalProgressBar.setBackgroundColor(color);
        }

    }

    private void setSize(int size, boolean set) {
        // currentSize is assigned inside the argument, so the field is already updated when
        // changeSize runs and when the size is saved.
        customView.changeSize(currentSize = size, set);
        MSharedPreferences.getInstance().saveSize(AddNote.this, currentSize);
    }

    /**
     * The dismiss and show listeners, and the button handlers, are set again on every call and
     * replace the previous ones on the reused dialog. While the dialog is open, isShowingAd is
     * true.
     */
    private void showDialogSave() {

        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_NO:
                dialogsave.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_night);
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                dialogsave.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_dark);
                break;
        }
        dialogsave.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MyApplication.isShowingAd = false;
            }
        });
        dialogsave.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                MyApplication.isShowingAd = true;
            }
        });
        // The screenshot is taken when save is tapped and stored as the note's bitmap. Text labels
        // are children of rl, so they appear in it.
        note.setBitmap(takeScreenShot(rl));
        if (!isFinishing()) {
            dialogsave.show();
        }

        EditText edtTitle = dialogsave.findViewById(R.id.edtTitle);
        Button btnSave = dialogsave.findViewById(R.id.btnSave);
        Button btnHuy = dialogsave.findViewById(R.id.btnHuy);
        TextInputLayout textInputLayout = dialogsave.findViewById(R.id.til);
        edtTitle.setHint(getString(R.string.title) + "...");
        textInputLayout.setHint(getString(R.string.title));
        btnSave.setOnClickListener(view -> {
            String title = edtTitle.getText().toString();
            // An empty title falls back to the current time in milliseconds as a string.
            if (title.isEmpty()) {
                title = String.valueOf(Calendar.getInstance().getTimeInMillis());
            }
            note.setTitle(title);
            try {
                // If serialization fails, the note keeps whatever data it already had, either from
                // the loaded note or none, and is still saved.
                note.setData(ConvertDataByte.getInstance().serialize(customView.getData()));
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
                Log.e("TAG", "showDialogSave: " + e.toString());
            }
            // A background that a clean or an undo took off the screen is not saved.
            if (bgCustomer.getDrawable() == null) {
                note.setBackground(null);
            }
            add(note);
            dialogsave.dismiss();
            // The caller receives RESULT_OK after add returns, even if the insert inside add
            // failed.
            setResult(RESULT_OK, new Intent());
            finish();


        });
        btnHuy.setOnClickListener(view -> {
            dialogsave.dismiss();

        });
    }


    /**
     * Any exception from the drawing view is recorded and otherwise ignored; redo below follows
     * the same rule.
     */
    private void undo() {
        try {
            customView.onClickUndo();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    private void redo() {
        try {
            customView.onClickRedo();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * After confirmation, clears the shown background and the drawing view. The note still holds
     * its background bitmap, but showDialogSave drops it because bgCustomer is then empty.
     */
    private void clean() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(getString(R.string.confirm));
        alertDialogBuilder.setMessage(getString(R.string.conf_clean));
        alertDialogBuilder.setIcon(R.drawable.ic_baseline_warning_24);
        alertDialogBuilder.setPositiveButton(getString(R.string.clean), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bgCustomer.setImageDrawable(null);
                customView.delete();

            }
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_NO:
                alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_night);
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_dark);
                break;
        }
        alertDialog.show();
    }

/**
 * Back asks for confirmation first. Exit leaves without saving and the caller sees
 * RESULT_CANCELED; Cancel only closes the prompt.
 */
@Override
public void onBackPressed() {

    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

    alertDialogBuilder.setTitle(getString(R.string.confirm));
    alertDialogBuilder.setMessage(getString(R.string.conf_exit));
    alertDialogBuilder.setIcon(R.drawable.ic_baseline_warning_24);
    alertDialogBuilder.setPositiveButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            AddNote.super.onBackPressed();
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    });

    alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    });

    AlertDialog alertDialog = alertDialogBuilder.create();

    switch (nightModeFlags) {
        case Configuration.UI_MODE_NIGHT_NO:
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_night);
            break;

        case Configuration.UI_MODE_NIGHT_YES:
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_dark);
            break;
    }
    alertDialog.show();

}

    /**
     * The banner is paused and resumed alongside the activity so it does not keep working while
     * the screen is hidden.
     */
    @Override
    public void onPause() {
        if (adViewBanner != null) {
            adViewBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is true only on the first resume after returning from the image picker, and it
        // clears the flag that chooseImage set.
        if (!isShowOpen) {
            MyApplication.isShowingAd = false;
            isShowOpen = true;
        }
        if (adViewBanner != null) {
            adViewBanner.resume();

        }

    }

    @Override
    protected void onDestroy() {
        if (adViewBanner != null) {
            adViewBanner.destroy();

        }
        // sqLiteDatabase is null here if opening it failed in init, hence the check.
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        super.onDestroy();
    }
}

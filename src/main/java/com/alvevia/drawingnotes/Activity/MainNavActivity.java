/*
 * Runs the main notes screen: a two-column staggered list of notes read page by page from the
 * local database, with search, multi-select delete, a navigation drawer (theme color, language,
 * purchase, share, feedback), banner, interstitial and native ads, and in-app update prompts.
 * onCreate binds views and data in init, wires listeners in action, then starts ads; init itself
 * ends by calling setup for colors and checkUpdate. The notes list, currentPage and statusSearch
 * are shared by scrolling, search, delete and onResume, which either rebuild the list from page 0
 * or append the next page. Taps on a note or on the add button go through one shared interstitial
 * callback, which reads kindInter and id to decide which screen opens after the ad.
 */
package com.alvevia.drawingnotes.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alvevia.drawingnotes.Adapter.RecyclerViewAdapter;
import com.alvevia.drawingnotes.Minterface.Contans;
import com.alvevia.drawingnotes.Minterface.OnAdapterListener;
import com.alvevia.drawingnotes.Minterface.OnAdsListener;
import com.alvevia.drawingnotes.Model.Note;
import com.alvevia.drawingnotes.R;
import com.alvevia.drawingnotes.Ultis.Admob;
import com.alvevia.drawingnotes.Ultis.AdsIDUnit;
import com.alvevia.drawingnotes.Ultis.Database;
import com.alvevia.drawingnotes.Ultis.LocateHelper;
import com.alvevia.drawingnotes.Ultis.MFirebaseAnalytics;
import com.alvevia.drawingnotes.Ultis.MFirebaseRemoteConfig;
import com.alvevia.drawingnotes.Ultis.MPurchase;
import com.alvevia.drawingnotes.Ultis.MSharedPreferences;
import com.alvevia.drawingnotes.Ultis.MyApplication;
import com.alvevia.drawingnotes.Ultis.Res;

import java.util.ArrayList;

/**
 * Implements OnAdapterListener so that the list adapter's note taps and selection changes arrive
 * in onClick and onChooseItem below.
 */
public class MainNavActivity extends AppCompatActivity implements OnAdapterListener {
    /**
     * Listener for in-app update install progress. When the download finishes, it asks the user to
     * restart through a snackbar. Once the update is installed, it removes itself from
     * appUpdateManager so it gets no further states.
     */
    InstallStateUpdatedListener installStateUpdatedListener
            = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                popupSnackbarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                // Guards against appUpdateManager still being unassigned, since it is set only in
                // checkUpdate.
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            }
        }
    };
    //############################################AppUpdate#####################################################################################
    private static final int RC_APP_UPDATE = 11;
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. The picker launched from the folder menu
     * item returns here. The isShowingAd flag raised before launch is cleared, and a returned
     * intent has its URI (the picked image) forwarded as the data of a new AddNote intent. When no
     * intent comes back, nothing opens.
     */
    private final ActivityResultLauncher<Intent> mStartForResultFolder = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                MyApplication.isShowingAd = false;
                Intent data = result.getData();
                if(data != null) {
                    startActivity(new Intent(MainNavActivity.this, AddNote.class).setData(result.getData().getData()));
                }
            });
    //##################Res#####################
    private Res res;
    /**
     * False only until the first onResume, which skips the purchase check and flips it; every
     * later resume calls checkPurchase.
     */
    private boolean checkUpdatePurchase = false;
    //#######################################AppbarConfig########################################
    private AppBarConfiguration mAppBarConfiguration;
    //#####################################VIEW#####################################################
    private ImageView empty;
    private Toolbar toolbar;
    /**
     * Zero-based page index for database.getData and searchData. It grows each time the list is
     * scrolled to the bottom and goes back to 0 on every full reload or new search.
     */
    private int currentPage = 0;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private RecyclerView rccvList;
    private FloatingActionButton add;
    private FloatingActionButton add_backgroung;
    private ImageView btnDelete, btnCancel;
    private TextView txtVerName, txtAppName;
    private RelativeLayout rltMenuDelete;
    private FrameLayout frameLayoutBanner;
    private RelativeLayout bgAdsBanner;
    private RelativeLayout banner;
    //##################### ANIMATION#######################################################
    private Animation animation1;
    //##################### Banner ADS ##################################################
    private AdManagerAdView adViewBanner;
    //##################### Interstitial ADS ##################################################
    private AdManagerInterstitialAd mInterstitialAd;
    /**
     * Shared by the add button and note taps; it reads kindInter and id to finish the action the
     * ad interrupted.
     */
    private FullScreenContentCallback fullScreenContentCallback;
    //#####################DATABASE#########################################################
    private Database database;
    //#####################OTHER#########################################################
    private int decisionShow;
    /**
     * 0 while showing all notes, 1 after a search returned results; it picks which query scroll
     * paging and onResume use.
     */
    private int statusSearch = 0;
    /**
     * Stays -1 until the first tap, so a dismissed ad before then opens nothing.
     */
    private int kindInter = -1;//0: open note, 1: add note
    /**
     * Counts taps that went through the ad path; an interstitial is shown only when this is a
     * multiple of decisionShow.
     */
    private int numClick = 0;
    //##################ARRAYLIST###################
    private ArrayList<Object> notes = new ArrayList<>();
    /**
     * Database ids of the notes checked for deletion. onChooseItem fills and empties it, and
     * cancel and delete clear it.
     */
    private ArrayList<Integer> idChooselist = new ArrayList<>();
    //##################ADPATER##################################
    private RecyclerViewAdapter recyclerViewAdapter;
    //#################Search#################################
    private String searchText;
    //####################CURRENT ITEM#####################################3
    private int id;
    //################THEME##################################
    private int nightModeFlags;
    /**
     * Created in checkUpdate, which runs from onCreate, so onResume can call it without a null
     * check.
     */
    private AppUpdateManager appUpdateManager;

    /**
     * Wraps the framework resources in a Res on the first call and returns that same wrapper
     * afterwards. Every getString and getColor in this activity goes through it. setup reads the
     * res field directly because earlier getResources calls have already set it.
     */
    @NonNull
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
        // Runs before setContentView, so any locale change it makes is in place when the layout is
        // inflated.
        LocateHelper.getInstance().updateLocate(this);
        setContentView(R.layout.activity_main_nav);
        // init must come first: action and ads use the views it binds, and the banner callbacks
        // touch banner and bgAdsBanner.
        init();
        action();
        ads();
    }

    /**
     * Starts the main banner and preloads two native ads through Admob; onBackPressed later reads
     * one of them with getNativeAdsExit. Both listeners are empty, so load results are not acted
     * on here.
     */
    private void ads() {
        loadBannerAds();
        Admob.getInstance().loadNativeAdsExit(this, new OnAdsListener() {
            @Override
            public void onAdsLoadFail() {
            }

            @Override
            public void onAdsLoaded() {
            }
        });
        Admob.getInstance().loadNativeAdsSave(this, new OnAdsListener() {
            @Override
            public void onAdsLoadFail() {
            }

            @Override
            public void onAdsLoaded() {
            }
        });
    }


    /**
     * Builds the banner view and logs each lifecycle step as an analytics event. It loads only
     * when the user has not purchased and the remote flag show_ads_banner_main is exactly the
     * string "true"; otherwise the whole banner area is hidden. The view is attached to
     * frameLayoutBanner only after a load succeeds, replacing whatever the frame held and hiding
     * the bgAdsBanner placeholder. A failed load also hides the banner area.
     */
    private void loadBannerAds() {
        MFirebaseAnalytics.getInstance().logEvent("DN_banner_main_ad_request", this);
        adViewBanner = new AdManagerAdView(this);
        adViewBanner.setAdSizes(AdSize.BANNER);
        adViewBanner.setAdUnitId(AdsIDUnit.getInstance().getBannerAdunit());
        adViewBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bgAdsBanner.setVisibility(View.GONE);
                MFirebaseAnalytics.getInstance().logEvent("DN_banner_main_ad_loaded", MainNavActivity.this);
                frameLayoutBanner.removeAllViews();
                frameLayoutBanner.addView(adViewBanner);

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                MFirebaseAnalytics.getInstance().logEvent("DN_banner_main_ad_imprestion", MainNavActivity.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                banner.setVisibility(View.GONE);
                MFirebaseAnalytics.getInstance().logEvent("DN_banner_main_ad_load_fail", MainNavActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                MyApplication.isShowingAd = false;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Raised while the clicked banner's content is open; onAdClosed lowers it again.
                MyApplication.isShowingAd = true;
                MFirebaseAnalytics.getInstance().logEvent("DN_banner_main_ad_click", MainNavActivity.this);
            }
        });
        if (!MSharedPreferences.getInstance().getPuchase(this)) {
            if (MFirebaseRemoteConfig.getInstance().getConfig()
                    .getString("show_ads_banner_main").equals("true")) {
                adViewBanner.loadAd(Admob.getInstance().getAdRequest());
            } else {
                banner.setVisibility(View.GONE);
                MFirebaseAnalytics.getInstance().logEvent("DN_banner_main_remote_ad_block_request", this);
            }
        } else {
            banner.setVisibility(View.GONE);
            MFirebaseAnalytics.getInstance().logEvent("DN_banner_main_purchase_ad_block_request", this);
        }

    }

    /**
     * Re-reads the toolbar, header and drawer titles after a language change that needs no
     * recreate. Drawer items are addressed by position 0 to 5, so reordering the menu resource
     * would put titles on the wrong items.
     */
    private void reloadText() {
        toolbar.setTitle(getResources().getString(R.string.app_name));
        txtAppName.setText(getResources().getString(R.string.app_name));
        navigationView.getMenu().getItem(0).setTitle(getResources().getString(R.string.themecolor));
        navigationView.getMenu().getItem(1).setTitle(getResources().getString(R.string.languages));
        navigationView.getMenu().getItem(2).setTitle(getResources().getString(R.string.no_ads));
        navigationView.getMenu().getItem(3).setTitle(getResources().getString(R.string.share));
        navigationView.getMenu().getItem(4).setTitle(getResources().getString(R.string.more_app));
        navigationView.getMenu().getItem(5).setTitle(getResources().getString(R.string.feed_back));
    }

    private void init() {
        empty = findViewById(R.id.empty);
        toolbar = findViewById(R.id.toolbar);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        rccvList = findViewById(R.id.rccvList);
        add = findViewById(R.id.add);
        add_backgroung = findViewById(R.id.add_backgroung);
        btnDelete = findViewById(R.id.btnDelete);
        btnCancel = findViewById(R.id.btnCancel);
        // The version and app name views live in drawer header 0, not in the activity layout.
        txtVerName = navigationView.getHeaderView(0).findViewById(R.id.verName);
        txtAppName = navigationView.getHeaderView(0).findViewById(R.id.appName);
        rltMenuDelete = findViewById(R.id.rltMenuDelete);
        frameLayoutBanner = findViewById(R.id.ad_view_banner);
        bgAdsBanner = findViewById(R.id.bgAdsBanner);
        banner = findViewById(R.id.Banner);
        // Opens the private note.db and closes it at once, which creates the file when it is
        // absent before Database is built below.
        openOrCreateDatabase("note.db", MODE_PRIVATE, null).close();
        // Keeps only the night bits of uiMode. The dialogs compare it with UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_YES, and UNDEFINED matches neither, leaving their default background.
        nightModeFlags =
                getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // The ad-showing flag starts lowered for this screen.
        MyApplication.isShowingAd = false;
        try {
            // Sets the length of the interstitial cycle. A remote value that is not a valid
            // integer falls back to 3, so the counted taps 0, 3, 6 and so on show the ad.
            decisionShow = Integer.parseInt(MFirebaseRemoteConfig.getInstance().getConfig().getString("DecisionShow_Intersitial_ads"));
        } catch (NumberFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            decisionShow = 3;
        }
        setSupportActionBar(toolbar);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home)
                .setOpenableLayout(drawer)
                .build();
        // Drawer destinations come from nav_host_main. nav_home is the only top-level destination,
        // so the toolbar shows the drawer toggle there.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_main);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        try {
            // Reads the versionName of this installed package; if the lookup fails, the error is
            // only logged and the label keeps its layout text.
            txtVerName.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        // Page 0 fills the list. The activity is passed to the adapter as its OnAdapterListener,
        // whose onClick and onChooseItem below handle taps and selections.
        database = new Database(this);
        notes = database.getData(currentPage);
        recyclerViewAdapter = new RecyclerViewAdapter(notes, this, this);
        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rccvList.setLayoutManager(staggeredGridLayoutManager);
        rccvList.setAdapter(recyclerViewAdapter);
        if (notes.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        // On dismissal, the callback clears the used ad, lowers the flag and preloads the next
        // one. It then runs the pending action: kindInter 0 shows note id, and 1 opens AddNote for
        // a result.
        fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                mInterstitialAd = null;
                MyApplication.isShowingAd = false;
                Admob.getInstance().loadInterAds(MainNavActivity.this, null, 0);
                if (kindInter == 0) {
                    startActivity(new Intent(MainNavActivity.this, Show.class).putExtra(Contans.intent.showNote, id));
                } else if (kindInter == 1) {

                    startActivityForResult(new Intent(MainNavActivity.this, AddNote.class), Contans.intent.requestCodeAddNote);

                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError e) {
                // Clearing here is repeated on the dismiss path, which also preloads the next ad.
                mInterstitialAd = null;
                // The tap still opens its screen when the ad cannot show.
                onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                MyApplication.isShowingAd = true;
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                MFirebaseAnalytics.getInstance().logEvent("DN_interAds_ad_imprestion", MainNavActivity.this);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                MFirebaseAnalytics.getInstance().logEvent("DN_interAds_ad_click", MainNavActivity.this);
            }
        };
        // Syncs purchase state, then hides the no-ads drawer item for purchasers; onResume repeats
        // this visibility check on each resume.
        MPurchase.getInstance(this).SyncPurchase();
        if (MSharedPreferences.getInstance().getPuchase(this)) {
            navigationView.getMenu().findItem(R.id.noAds).setVisible(false);
        } else {
            navigationView.getMenu().findItem(R.id.noAds).setVisible(true);
        }
        // setup paints the theme color and checkUpdate starts the update query; both need the
        // views and adapter bound above.
        setup();
        checkUpdate();
    }

    /**
     * Opens the purchase flow; a NullPointerException from it is recorded rather than crashing the
     * screen.
     */
    private void showDialogIap() {
        try {
            MPurchase.getInstance(MainNavActivity.this).billing();
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Applies the color your_special_color to the status bar, toolbar, both floating buttons,
     * drawer header, drawer item text and icons, and the delete bar. It runs from init and again
     * after ChangeThemeColor saves a new color. Before Lollipop the status bar color cannot be
     * set, so the window goes full screen instead.
     */
    private void setup() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.your_special_color));
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.your_special_color));
        add.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.your_special_color)));
        add_backgroung.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.your_special_color)));
        navigationView.getHeaderView(0).findViewById(R.id.nav_header).setBackgroundColor(res.getColor(R.color.your_special_color));
        navigationView.setItemTextColor(getResources().getColorStateList(R.color.your_special_color));
        navigationView.setItemIconTintList(getResources().getColorStateList(R.color.your_special_color));
        recyclerViewAdapter.insertAdsInMenuItems();
        rltMenuDelete.setBackgroundColor(getResources().getColor(R.color.your_special_color));
    }

    private void action() {
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // kindInter 1 tells the shared ad callback to open AddNote afterwards. Purchasers
                // go straight to AddNote. Otherwise, with no interstitial ready, AddNote opens at
                // once. With one ready, it shows only on every decisionShow-th counted tap: with
                // 3, taps 0 and 3 show it, while taps 1 and 2 open AddNote directly. numClick
                // counts every non-purchased tap, ad or not.
                kindInter = 1;
                if (MSharedPreferences.getInstance().getPuchase(MainNavActivity.this)) {
                    startAdd();
                } else {
                    mInterstitialAd = Admob.getInstance().getInterAds(MainNavActivity.this);
                    if (mInterstitialAd == null) {
                        mInterstitialAd = Admob.getInstance().getInterAds(MainNavActivity.this);
                        startAdd();
                    } else {
                        mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                        if (numClick % decisionShow == 0) {
                            mInterstitialAd.show(MainNavActivity.this);
                        } else {
                            startAdd();
                        }
                    }
                    numClick++;
                }
            }
        });
        // When the list can no longer scroll down, the next page is fetched and appended: all
        // notes in normal mode, or searchText with apostrophes removed in search mode. currentPage
        // is pre-incremented in each fetch, so it advances even when that page comes back empty.
        // An empty search text fetches nothing and leaves the page unchanged. Appending keeps
        // earlier pages in place.
        rccvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) tests the downward direction.
                if (!recyclerView.canScrollVertically(1)) {
                    ArrayList<Object> more = new ArrayList<>();
                    if (statusSearch == 0) {
                        more = database.getData(++currentPage);
                    } else {
                        searchText = searchText.replaceAll("'", "");
                        if (!searchText.isEmpty()) {
                            more = database.searchData(searchText, ++currentPage);
                        }
                    }
                    if (!more.isEmpty()) {
                        notes.addAll(more);
                        recyclerViewAdapter.insertAdsInMenuItems();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll state change drops focus from whichever view holds it, if any.
                View view = getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
            }
        });
        // After each layout pass, the empty placeholder follows notes, which covers changes made
        // by delete, search and paging alike.
        rccvList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (notes.isEmpty()) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }
            }
        });
        // Attaches animations to both floating buttons; animation1 is kept so onActivityResult can
        // replay the rotation.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.float_action_buotton_animation);
        add_backgroung.setAnimation(animation);
        animation1 = AnimationUtils.loadAnimation(this, R.anim.float_action_button_rotation_animation);
        add.setAnimation(animation1);
        // Every item ends with the drawer closed and true returned, which marks the selection as
        // handled.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.feedBack:
                        composeEmail("feedback@mail.example", "[Feed Back] " + getString(R.string.app_name));
                        break;
                    case R.id.language:
                        ShowDialogLanguage();
                        break;
                    case R.id.moreApp:
                        // If no app can open a market link, the error is recorded and the tap does
                        // nothing else.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://search?q=pub:" + "ExampleStudio")));
                        } catch (ActivityNotFoundException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        break;
                    case R.id.noAds:
                        showDialogIap();
                        break;
                    case R.id.shareApp:
                        // Shares plain text whose body is the share message followed by the store
                        // link; any failure is only recorded.
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                    getString(R.string.app_name));
                            String shareMess = getString(R.string.share_app_mes);
                            String shareSub = shareMess + "https://play.google.com/store/apps/details?id=com.alvevia.drawingnotes\n\n";
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_one)));
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        break;
                    case R.id.themeColor:
                        ChangeThemeColor();
                        break;
                }

                drawer.closeDrawer(GravityCompat.START);
                return true;
            }
        });
    }

    /**
     * Shows the language picker with the radio button for the saved language checked; an unlisted
     * saved language leaves all buttons unchecked. The background follows nightModeFlags. OK maps
     * the checked button's visible text to a language code, and cancelling outside the dialog is
     * disabled so only the two buttons close it.
     */
    private void ShowDialogLanguage() {
        Dialog dialogLanguage = new Dialog(this);
        dialogLanguage.setContentView(R.layout.dialog_laguage);
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_NO:
                dialogLanguage.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_night);
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                dialogLanguage.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_dark);
                break;

        }
        ScrollView scrollView = dialogLanguage.findViewById(R.id.scrvLanguage);
        String localeLanguage = MSharedPreferences.getInstance().getLocation(this).getLanguage();
        switch (localeLanguage) {
            case "ar":
                ((RadioButton) dialogLanguage.findViewById(R.id.ar)).setChecked(true);
                break;
            case "de":
                ((RadioButton) dialogLanguage.findViewById(R.id.de)).setChecked(true);
                break;
            case "en":
                ((RadioButton) dialogLanguage.findViewById(R.id.en)).setChecked(true);
                break;
            case "es": {
                RadioButton es = dialogLanguage.findViewById(R.id.es);
                // The dialog is not laid out yet, so the scroll waits until it is.
                scrollView.post(() -> scrollView.scrollTo(0, es.getTop()));
                es.setChecked(true);
                break;
            }
            case "fil":
                ((RadioButton) dialogLanguage.findViewById(R.id.fil)).setChecked(true);
                break;
            case "fr":
                ((RadioButton) dialogLanguage.findViewById(R.id.fr)).setChecked(true);
                break;
            case "hi":
                ((RadioButton) dialogLanguage.findViewById(R.id.hi)).setChecked(true);
                break;
            case "in":
                ((RadioButton) dialogLanguage.findViewById(R.id.in)).setChecked(true);
                break;
            case "it":
                ((RadioButton) dialogLanguage.findViewById(R.id.it)).setChecked(true);
                break;
            case "ja":
                ((RadioButton) dialogLanguage.findViewById(R.id.ja)).setChecked(true);
                break;
            case "ko":
                ((RadioButton) dialogLanguage.findViewById(R.id.ko)).setChecked(true);
                break;
            case "pt":
                ((RadioButton) dialogLanguage.findViewById(R.id.pt)).setChecked(true);
                break;
            case "ru":
                ((RadioButton) dialogLanguage.findViewById(R.id.ru)).setChecked(true);
                break;
            case "th":
                ((RadioButton) dialogLanguage.findViewById(R.id.th)).setChecked(true);
                break;
            case "vi":
                ((RadioButton) dialogLanguage.findViewById(R.id.vi)).setChecked(true);
                break;
            case "zh":
                ((RadioButton) dialogLanguage.findViewById(R.id.zh)).setChecked(true);
                break;
        }
        dialogLanguage.findViewById(R.id.btnCancelLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogLanguage.dismiss();
            }
        });
        dialogLanguage.findViewById(R.id.btnOkLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioGroup rg = dialogLanguage.findViewById(R.id.rgLanguageGroup);
                int id = rg.getCheckedRadioButtonId();
                RadioButton rb = dialogLanguage.findViewById(id);
                // With nothing checked, getCheckedRadioButtonId gives -1, no view is found, and
                // the dialog just closes.
                if(rb==null){
                    dialogLanguage.dismiss();
                    return;
                }
                boolean recreate = false;
                String nameLanguage = rb.getText().toString();
                String Language = "", Country = "";
                // The mapping goes by the button's label, so labels in dialog_laguage must match
                // these strings exactly. Only Chinese also sets a country, and an unmatched label
                // yields the code "null".
                switch (nameLanguage) {
                    case "English":
                        Language = "en";
                        break;
                    case "简体中文":
                        Language = "zh";
                        Country = "TW";
                        break;
                    case "हिंदी में बोलो":
                        Language = "hi";
                        break;
                    case "Español":
                        Language = "es";
                        break;
                    case "Français":
                        Language = "fr";
                        break;
                    case "Bahasa Indo":
                        Language = "in";
                        break;
                    case "Português":
                        Language = "pt";
                        break;
                    case "русский":
                        Language = "ru";
                        break;
                    case "日本":
                        Language = "ja";
                        break;
                    case "عربى":
                        Language = "ar";
                        break;
                    case "Tiếng Việt":
                        Language = "vi";
                        break;
                    case "Deutsch":
                        Language = "de";
                        break;
                    case "한국인":
                        Language = "ko";
                        break;
                    case "ไทย":
                        Language = "th";
                        break;
                    case "Italiano":
                        Language = "it";
                        break;
                    case "Phillipinese":
                        Language = "fil";
                        break;
                    default:
                        Language = "null";
                        break;
                }
                // Choosing the language already saved changes nothing.
                if (Language.equals(MSharedPreferences.getInstance().getLocation(MainNavActivity.this).getLanguage())) {
                    dialogLanguage.dismiss();
                    return;
                }
                // Switching to or from a right-to-left language needs a full recreate
                recreate = Language.equals("ar") ||
                        MSharedPreferences.getInstance().getLocation(MainNavActivity.this).getLanguage().equals("ar");
                // Saved only after recreate is decided, because that check reads the stored
                // language and must still see the old one.
                LocateHelper.getInstance().setLocale(MainNavActivity.this, Language, Country);
                if (!recreate) {
                    // Without a direction change, titles are refreshed in place instead of
                    // rebuilding the activity.
                    reloadText();
                } else {
                    recreate();
                }
                dialogLanguage.dismiss();
            }
        });
        dialogLanguage.setCanceledOnTouchOutside(false);
        dialogLanguage.show();
    }


    /**
     * Builds a mailto URI carrying subject and recipient as query parameters for ACTION_SENDTO,
     * which only email apps handle. With none installed, a toast says so.
     */
    public void composeEmail(String address, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "?subject=" + subject + "&to=" + address));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            Toast.makeText(this, "No email clients installed.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks Google Play for update info. An available update that allows the immediate type starts
     * the full-screen flow with RC_APP_UPDATE. Otherwise, an update already downloaded gets the
     * restart snackbar. The manager stays in the field for onResume, onStop and the snackbar
     * action.
     */
    private void checkUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            }
        });
    }

    private void popupSnackbarForCompleteUpdate() {
        // Indefinite snackbar on the main view; it stays until its Install action calls
        // completeUpdate to install and restart.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.main), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> {
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    /**
     * Requests write access to external storage at runtime from API 23 on, with request code 1,
     * and only when it is not yet granted; earlier versions grant it at install.
     */
    private void permission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainNavActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opens a picker for any image type. isShowingAd stays raised until the
        // mStartForResultFolder callback lowers it; other items get the default handling.
        if (item.getItemId() == R.id.folder) {
            MyApplication.isShowingAd = true;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            mStartForResultFolder.launch(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves selection mode without deleting: it empties the chosen ids, swaps the delete bar back
     * for the toolbar and resets the adapter's selection.
     */
    private void cancel() {
        idChooselist.clear();
        toolbar.setVisibility(View.VISIBLE);
        rltMenuDelete.setVisibility(View.GONE);
        recyclerViewAdapter.cancel();
        recyclerViewAdapter.insertAdsInMenuItems();
    }

    /**
     * Deletes every chosen id in one database call, leaves selection mode, then forces a reload
     * from page 0 so removed notes drop out.
     */
    private void delete() {
        database.deleteMoreItem(idChooselist);
        idChooselist.clear();
        toolbar.setVisibility(View.VISIBLE);
        rltMenuDelete.setVisibility(View.GONE);
        recyclerViewAdapter.cancel();
        getAllData(true);
    }

    /**
     * Reloads page 0 when forced, when the list is empty, or when the first listed note's id
     * differs from the one getLastNoteById returns. For example, first note 41 against 42 reloads,
     * while 41 against 41 unforced keeps the list and any pages already scrolled in. If that
     * lookup throws, lastId stays -2, so the list reloads unless the first note's id is -2. notes
     * is changed in place with clear and addAll rather than reassigned.
     */
    private void getAllData(boolean force) {
        if (!notes.isEmpty()) {
            // The first element is cast to Note, so the list must begin with a note.
            Note note = (Note) notes.get(0);
            int lastId = -2;
            try {
                lastId = database.getLastNoteById().getId();
            } catch (NullPointerException ignored) {
            } catch (SQLiteBlobTooBigException es) {
                FirebaseCrashlytics.getInstance().recordException(es);
            }
            if (note.getId() != lastId || force) {
                notes.clear();
                notes.addAll(database.getData(currentPage = 0));
                recyclerViewAdapter.insertAdsInMenuItems();
            }
        } else {
            notes.addAll(database.getData(currentPage = 0));
            recyclerViewAdapter.insertAdsInMenuItems();
        }
    }

    /**
     * Strips apostrophes, so "it's" is searched as "its", then searches page 0. On hits it enters
     * search mode and replaces the list. Text that is empty after stripping does nothing, and a
     * search without hits keeps the current list and mode.
     */
    private void searchData(String s) {
        s = s.replaceAll("'", "");
        if (!s.isEmpty()) {
            ArrayList<Object> searchnote = database.searchData(s, currentPage = 0);
            if (!searchnote.isEmpty()) {
                statusSearch = 1;
                notes.clear();
                notes.addAll(searchnote);
                recyclerViewAdapter.insertAdsInMenuItems();
            }
        }
    }

    /**
     * Builds a color wheel dialog seeded with the saved color. A lightness slider is always added,
     * and an alpha slider only when that color is not fully opaque. OK saves the pick and repaints
     * through setup unless it equals the saved color; Cancel just closes.
     */
    public void ChangeThemeColor() {
        int initialColor = MSharedPreferences.getInstance().getColorRes(this);
        // Alpha is the top byte, and >> binds tighter than &, so the shift happens first.
        // 0xFF2196F3 gives 0xff and no alpha slider, while 0x802196F3 gives 0x80 and shows one.
        boolean showAlphaSlider = (initialColor >> 24 & 0xff) != 0xff;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        builder.setView(layout);
        builder.setTitle(getString(R.string.choose_color));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        final ColorPickerView colorPickerView = new ColorPickerView(this);
        colorPickerView.setRenderer(ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.CIRCLE));
        colorPickerView.setInitialColor(initialColor, true);
        layout.addView(colorPickerView);
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDimensionAsPx(R.dimen.default_slider_height));
            LightnessSlider lightnessSlider = new LightnessSlider(this);
            lightnessSlider.setLayoutParams(layoutParams);
            layout.addView(lightnessSlider);//设置亮度的滑道
            colorPickerView.setLightnessSlider(lightnessSlider);
            lightnessSlider.setColor(initialColor);
            lightnessSlider.setShowBorder(true);
        }
        if (showAlphaSlider) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDimensionAsPx(R.dimen.default_slider_height));
            AlphaSlider alphaSlider = new AlphaSlider(this);
            alphaSlider.setLayoutParams(layoutParams);
            layout.addView(alphaSlider);
            colorPickerView.setAlphaSlider(alphaSlider);
            alphaSlider.setColor(initialColor);
            alphaSlider.setShowBorder(true);
        }
        colorPickerView.setDensity(18);
        colorPickerView.setShowBorder(true);
        colorPickerView.setInitialColor(initialColor, true);

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int newColorRes = colorPickerView.getSelectedColor();
                //当前的颜色值和未确定时候的颜色值对比，不相同时执行切换的方法
                if (newColorRes == MSharedPreferences.getInstance().getColorRes(MainNavActivity.this)) {
                    return;
                }
                MSharedPreferences.getInstance().saveColorRes(MainNavActivity.this, newColorRes);
                setup();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.show();
        // The dialog window background follows nightModeFlags as in the language picker.
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_NO:
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_night);
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.conor_background_dialog_dark);
                break;

        }
    }

    /**
     * Rounds a dimension to whole pixels: 2.6 plus 0.5 is 3.1, truncated to 3, while 2.4 gives 2.
     */
    private int getDimensionAsPx(int resId) {
        return (int) (getResources().getDimension(resId) + 0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replays the add button's rotation after any returned result, whatever screen or request
        // code produced it.
        add.startAnimation(animation1);
    }

    @Override
    public void onClick(int id) {
        // Uses the same ad gating as the add button, but stores kindInter 0 and the tapped id
        // first, so the shared callback opens that note in Show after the ad. numClick is shared
        // with the add button, so both kinds of tap count toward one cycle.
        kindInter = 0;
        this.id = id;
        if (MSharedPreferences.getInstance().getPuchase(this)) {
            startShow();
        } else {
            mInterstitialAd = Admob.getInstance().getInterAds(this);
            if (mInterstitialAd == null) {
                mInterstitialAd = Admob.getInstance().getInterAds(this);
                startShow();
            } else {
                mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                if (numClick % decisionShow == 0) {
                    mInterstitialAd.show(MainNavActivity.this);
                } else {
                    startShow();
                }
            }
            numClick++;
        }
    }

    /**
     * Opens AddNote for a result. On return, onActivityResult replays the animation and the
     * following onResume reloads the list if the first note changed.
     */
    private void startAdd() {
        startActivityForResult(new Intent(MainNavActivity.this, AddNote.class), Contans.intent.requestCodeAddNote);
    }

    /**
     * Opens Show for the note in the id field, so id must be set before this is called.
     */
    private void startShow() {
        startActivity(new Intent(MainNavActivity.this, Show.class).putExtra(Contans.intent.showNote, id));
    }

    /**
     * The first checked item swaps the toolbar for the delete bar. Checking an id already listed
     * adds it again. Unchecking removes by value through Integer.valueOf, since remove(int) would
     * remove by index; removing the last id leaves selection mode.
     */
    @Override
    public void onChooseItem(int id, boolean checked) {
        if (rltMenuDelete.getVisibility() == View.GONE) {
            toolbar.setVisibility(View.GONE);
            rltMenuDelete.setVisibility(View.VISIBLE);
        }
        if (checked) {
            idChooselist.add(id);
        } else {
            idChooselist.remove(Integer.valueOf(id));
            if (idChooselist.isEmpty()) {
                toolbar.setVisibility(View.VISIBLE);
                rltMenuDelete.setVisibility(View.GONE);
                recyclerViewAdapter.cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens an exit sheet instead of leaving. The native exit ad appears only when one is
        // loaded, the user has not purchased, and show_native_exit is "true"; otherwise its view
        // is hidden. Confirming moves the task to the background instead of finishing the
        // activity.
        View v = getLayoutInflater().inflate(R.layout.bottom_sheet_exit_app, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(v);
        Button cancelExit, agreeExit;
        TemplateView ad_template_me;
        ConstraintLayout bottomSheetExitApp;
        cancelExit = dialog.findViewById(R.id.cancelExit);
        agreeExit = dialog.findViewById(R.id.agreeExit);
        ad_template_me = dialog.findViewById(R.id.ad_template_me);
        bottomSheetExitApp = dialog.findViewById(R.id.bottomSheetExitApp);
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_NO:
                bottomSheetExitApp.setBackgroundResource(R.drawable.conor_background_dialog_night);
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                bottomSheetExitApp.setBackgroundResource(R.drawable.conor_background_dialog_dark);
                break;

        }
        NativeAd mNative = Admob.getInstance().getNativeAdsExit();
        if (mNative != null && !MSharedPreferences.getInstance().getPuchase(this)) {
            if (MFirebaseRemoteConfig.getInstance().getConfig()
                    .getString("show_native_exit").equals("true")) {
                ad_template_me.setNativeAd(mNative);
            } else {
                ad_template_me.setVisibility(View.GONE);
                MFirebaseAnalytics.getInstance().logEvent("DN_naAds_exit_remote_ad_block_request", this);
            }
        } else {
            ad_template_me.setVisibility(View.GONE);
            MFirebaseAnalytics.getInstance().logEvent("DN_ryc_naAds_purchase_ad_block_request", this);
        }
        cancelExit.setOnClickListener(view -> {
            dialog.dismiss();
        });
        agreeExit.setOnClickListener(view -> {
            dialog.dismiss();
            moveTaskToBack(true);
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_nav, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_main);
        // Up is handled by the navigation controller first, falling back to the default behavior.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Rebinds the search listeners each time the menu is prepared. Submitting stores the text
        // for paging and onResume, then runs searchData. Typing alone does nothing, because
        // onQueryTextChange returns false. Collapsing leaves search mode with a forced full
        // reload, but only if a search had produced results.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchText = s;
                searchData(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        menu.findItem(R.id.search).setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (statusSearch == 1) {
                    statusSearch = 0;
                    getAllData(true);
                }
                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the banner; a downloaded update noticed while the screen was away gets the
        // restart snackbar.
        if (adViewBanner != null) {
            adViewBanner.resume();
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            }
        });
        // The first resume follows onCreate, which already synced purchases, so only later resumes
        // check again.
        if (checkUpdatePurchase) {
            MPurchase.getInstance(this).checkPurchase();
        } else {
            checkUpdatePurchase = true;
        }
        if (!MSharedPreferences.getInstance().getPuchase(this)) {
            navigationView.getMenu().findItem(R.id.noAds).setVisible(true);
            // Counts resumes to offer the purchase dialog periodically, with the period taken from
            // times_to_purchase, or 30 when that is not a number. With 30, the dialog shows when
            // the stored count is 2; the count then runs 3 up to 30, goes to 31, which is over 30,
            // and resets to 0. That gives one offer every 31 resumes.
            int countSuccessPurchase = MSharedPreferences.getInstance().getSuccessPurchase(MainNavActivity.this);
            int countTotalPurchase;
            try {
                // The remote long is narrowed to int.
                countTotalPurchase = (int) MFirebaseRemoteConfig.getInstance().getConfig().getLong("times_to_purchase");
            } catch (NumberFormatException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                countTotalPurchase = 30;
            }
            if (countSuccessPurchase % countTotalPurchase == 2) {
                showDialogIap();
                countSuccessPurchase++;
            } else {
                countSuccessPurchase++;
                if (countSuccessPurchase > countTotalPurchase) {
                    countSuccessPurchase = 0;
                }
            }
            MSharedPreferences.getInstance().setSuccessPurchase(MainNavActivity.this, countSuccessPurchase);
        } else {
            navigationView.getMenu().findItem(R.id.noAds).setVisible(false);
        }
        // In search mode the results are refreshed instead, so paging stays with the search.
        if (statusSearch == 1) {
            searchData(searchText);
        } else {
            // Unforced, this reloads only when the first note changed, as after AddNote saved one;
            // otherwise the scrolled pages stay.
            getAllData(false);
        }
    }

    @Override
    protected void onStop() {
        // Removes the install listener once the screen is no longer visible.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        // Pauses the banner while the screen is in the background; onResume resumes it.
        if (adViewBanner != null) {
            adViewBanner.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        // The banner exists only if loadBannerAds ran, so it is torn down only when present.
        if (adViewBanner != null) {
            adViewBanner.destroy();
        }
        super.onDestroy();
    }

}

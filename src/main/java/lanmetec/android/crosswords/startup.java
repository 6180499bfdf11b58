/*
 * Startup screen of a crossword game. On creation it restores the player's high score and level
 * count from a private preferences file, or, when no score is stored yet, fetches a JSON list from
 * a server in the background and takes a starting score from it. It then plays an intro clip,
 * slides the logos and buttons into place, loads a banner ad, and wires buttons that open the
 * puzzle package screen, a store page, an about dialog and a sound toggle. All sounds go through
 * the one MediaPlayer field mp, which each handler releases before creating the next player. Back
 * presses show a rating prompt until the player rates the app; after that, leaving takes a second
 * press within two seconds.
 */
package lanmetec.android.crosswords;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class startup extends AppCompatActivity {
    /**
     * Shared player for every click, intro and dialog sound. It is null until the first sound and
     * is released before each replacement and in onDestroy.
     */
    MediaPlayer mp;

    AlertDialog.Builder dialogBuilder;
    /**
     * Points taken from the "idmsg" field of the server reply; stays 0 unless an element with ID 3
     * and status 1 arrives.
     */
    int nbpointfromserver = 0;
    AlertDialog alertDialog;

    Typeface face2;
    /**
     * 1 means sounds play and 0 means muted. It is loaded from "soundnbdayesno" in the "soundnbda"
     * preferences (default 1) and checked by every sound-playing handler.
     */
    int soundstat;
    private static int levelsCompleted;
    /**
     * Score used when the session file holds no high score, so a first launch without a server
     * reply starts at 25.
     */
    private static int highScoreinitial = 25;

    /**
     * Static, so it is shared by every instance of this activity in the process; it is set by
     * scoreinitial, restoreSession or loadStartingScore.
     */
    private static int highScore ;
    /**
     * KEY and PLAYER_NAME only form the preferences file name; HIGH_SCORE and LEVELS_COMPLETED are
     * entry keys inside that file.
     */
    private static final String KEY = "player_session";
    private static final String PLAYER_NAME = "player_name";
    private static final String HIGH_SCORE = "high_score";
    private static final String LEVELS_COMPLETED = "levels_completed";
    public void scoreinitial()
    {
        // The file name is KEY + PLAYER_NAME, that is "player_sessionplayer_name". saveSession,
        // restoreSession and loadStartingScore must all use the same name.
        SharedPreferences settings = getSharedPreferences(KEY + PLAYER_NAME, Context.MODE_PRIVATE);
        // A missing entry yields highScoreinitial, so an empty file gives a score of 25 and 0
        // levels.
        highScore = settings.getInt(HIGH_SCORE, highScoreinitial);
        levelsCompleted = settings.getInt(LEVELS_COMPLETED, 0);
    }
    private AdView mAdView;
    // Takes the starting score from the server reply, or falls back to the stored/default score.
    private void loadStartingScore(String result) {
        // doInBackground returns null on any caught network failure, so an offline first launch
        // ends with the stored or default score.
        if (result == null) {
            scoreinitial();
        } else {
            try {
                // The whole reply must be a JSON array; an object or malformed text throws here
                // and falls back through the outer catch.
                JSONArray jsonArray = new JSONArray(result);
                // Elements are handled one by one. For [{ID 3, status 1, idmsg 40}, {ID 1, ...}],
                // the first saves 40 and the second calls scoreinitial, which reads back the saved
                // 40, so the server score survives.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject element = jsonArray.getJSONObject(i);
                        try {
                            // Reading "version" and "msg" without using them still requires both
                            // fields. An element missing any of the five fields throws, falls back
                            // for that element only, and the loop continues.
                            int id = element.getInt("ID");
                            element.getInt("version");
                            element.getString("msg");
                            int status = element.getInt("status");
                            int serverPoints = element.getInt("idmsg");
                            // Only an element with ID 3 and status 1 supplies points; every other
                            // element makes scoreinitial reload the stored or default values.
                            if (id == 3 && status == 1) {
                                nbpointfromserver = serverPoints;
                                SharedPreferences settings = getSharedPreferences(KEY + PLAYER_NAME, Context.MODE_PRIVATE);
                                // A stored score still wins over the server value. Because the
                                // task starts only when no score was stored, this usually yields
                                // the server points, unless a score was saved in the meantime.
                                highScore = settings.getInt(HIGH_SCORE, nbpointfromserver);
                                levelsCompleted = settings.getInt(LEVELS_COMPLETED, 0);
                                // Saves a level count of 1 with the score. After this,
                                // contains(HIGH_SCORE) is true, so restoreSession does not ask the
                                // server on later launches.
                                saveSession(this, 1, highScore);

                            } else {
                                scoreinitial();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            scoreinitial();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        scoreinitial();
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                scoreinitial();
            }
        }
    }


    /**
     * Static so other code can save through any Context. It overwrites both entries in the shared
     * session file and reports whether the write succeeded.
     */
    public static boolean saveSession(Context context, int levels, int score) {
        SharedPreferences settings = context.getSharedPreferences(KEY
                + PLAYER_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(LEVELS_COMPLETED, levels);
        editor.putInt(HIGH_SCORE, score);

        // commit writes synchronously and returns false if the write fails, so callers learn the
        // outcome.
        return editor.commit();
    }

    public void restoreSession(Context context) {
        SharedPreferences settings = context.getSharedPreferences(KEY
                + PLAYER_NAME, Context.MODE_PRIVATE);
        // The server is asked only while no high score is stored. Its reply reaches
        // loadStartingScore through onPostExecute on the main thread.
        if (!settings.contains(HIGH_SCORE)) {

            // The request runs off the main thread. Until onPostExecute arrives, highScore keeps
            // whatever static value it already had, 0 in a fresh process.
            new startup.JsonTaskget(context, "").execute("https://backend.example/user/" + "cappversion/", "");

        } else {
            // With a stored score present, no request is made and the values are read directly.
            highScore = settings.getInt(HIGH_SCORE, highScoreinitial);
            levelsCompleted = settings.getInt(LEVELS_COMPLETED, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky immersive mode hides the navigation bar, which comes back only briefly on a
        // swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_startupb);
        // Called before any views are looked up; it may start the network task, whose result
        // arrives later on the main thread.
        restoreSession(this);

        getSupportActionBar().hide();
        // Starts the Mobile Ads SDK; the completion callback does nothing, and the banner request
        // below does not wait for it.
        MobileAds.initialize(startup.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.initialize(startup.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Both fields refer to the same banner view; adView is the one that onResume, onPause and
        // onDestroy use.
        adView = mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads as the screen opens; an ad failure does not affect the rest of the
        // setup.
        mAdView.loadAd(adRequest);
        final ImageView btnStore = findViewById(R.id.btnstore);
        btnStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // soundstat here is the value loaded in onCreate or last set by the sound toggle.
                if (soundstat == 1) {
                    // Releasing before create keeps only one player alive between clicks.
                    if (mp != null) mp.release();
                    mp = MediaPlayer.create(startup.this, R.raw.key_click2);
                    if (mp.isPlaying()) {
                        mp.stop();
                        mp.release();
                        mp = MediaPlayer.create(startup.this, R.raw.key_click2);
                    }
                    mp.start();
                }
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");
                // ACTION_VIEW hands the store URI to whichever app handles it, such as a store app
                // or a browser.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);


            }
        });
        // Pixel offsets: the view starts 1500 px to the right of its layout position and slides
        // back over 2000 ms. With fillAfter false, it stays at its normal position afterwards.
        TranslateAnimation animation1 = new TranslateAnimation(1500, 0, 0, 0);         animation1.setDuration(2000);
        animation1.setRepeatCount(0);
        animation1.setFillAfter(false);
        final ImageView btnInfo = findViewById(R.id.btninfo);
        btnInfo.startAnimation(animation1);
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundstat == 1) {
                    if (mp != null) mp.release();
                    mp = MediaPlayer.create(startup.this, R.raw.tap1);
                    if (mp.isPlaying()) {
                        mp.stop();
                        mp.release();
                        mp = MediaPlayer.create(startup.this, R.raw.tap1);
                    }
                    mp.start();
                }
                // A new dialog is built on every click. Its yes button just dismisses it, and its
                // no button opens a profile page in the browser.
                final Dialog dialog = new Dialog(startup.this);
                dialog.setContentView(R.layout.msgyesnolinkedin);
                TextView questiontxt = dialog.findViewById(R.id.questiontxt);
                TextView texttop = dialog.findViewById(R.id.texttop);
                texttop.setText("حول اللعبة");
                questiontxt.setTypeface(face2);
                questiontxt.setTextSize(22);
                texttop.setTypeface(face2, Typeface.BOLD);
                texttop.setTextSize(20);
                texttop.setTextColor(Color.parseColor("#FFFFFF"));
                // The version text is fixed in code and does not read the package's version.
                questiontxt.setText("\n" + " Version code: 37" + "\n" + "Sample Developer" + "\n");
                ImageButton yesbtn = dialog.findViewById(R.id.yesbtn);
                // A transparent window background lets only the layout's own shapes show around
                // the dialog.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                yesbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (soundstat == 1) {
                            if (mp != null) mp.release();
                            mp = MediaPlayer.create(startup.this, R.raw.tap1);
                            if (mp.isPlaying()) {
                                mp.stop();
                                mp.release();
                                mp = MediaPlayer.create(startup.this, R.raw.tap1);
                            }
                            mp.start();
                        }
                        dialog.dismiss();

                    }
                });
                ImageButton nobtn = dialog.findViewById(R.id.nobtn);
                nobtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (soundstat == 1) {
                            if (mp != null) mp.release();
                            mp = MediaPlayer.create(startup.this, R.raw.tap1);
                            if (mp.isPlaying()) {
                                mp.stop();
                                mp.release();
                                mp = MediaPlayer.create(startup.this, R.raw.tap1);
                            }
                            mp.start();
                        }
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse("https://www.linkedin.com/in/sample-developer"));
                        startActivity(browserIntent);


                    }
                });


            }
        });


        // Final so the play handler below can read it again when clicked.
        final SharedPreferences getsound = getSharedPreferences("soundnbda", Context.MODE_PRIVATE);
        soundstat = getsound.getInt("soundnbdayesno", 1);
        final ImageView btnsound = findViewById(R.id.btnsound);
        // The intro clip plays only if sound was enabled when the screen was created.
        if (soundstat == 1) {
            if (mp != null) mp.release();
            mp = MediaPlayer.create(startup.this, R.raw.intro);
            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = MediaPlayer.create(startup.this, R.raw.intro);
            }
            mp.start();
        }
        // The speaker icon mirrors the stored setting, so the toggle shows the right state on
        // entry.
        if (soundstat == 0) {
            btnsound.setImageResource(R.drawable.speakeroff);
        } else {
            btnsound.setImageResource(R.drawable.speakeron);
        }
        
        ImageView imageViewLogo1 = findViewById(R.id.imageViewLogo1);
        TranslateAnimation t1 =
                new TranslateAnimation(1500, 0, 0, 0);
        t1.setDuration(2000);
        t1.setRepeatCount(0);
        t1.setFillAfter(false);
        imageViewLogo1.startAnimation(t1);

        ImageView imageViewLogo2 = findViewById(R.id.imageViewLogo2);

        TranslateAnimation animLogo2HideRight =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0F);
        animLogo2HideRight.setDuration(1500);
        animLogo2HideRight.setInterpolator(new AccelerateInterpolator());

        // Relative offsets: the second logo starts one of its own widths to the left and
        // accelerates into place over 1500 ms.
        TranslateAnimation animLogo2LeftToCenter =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0F);
        animLogo2LeftToCenter.setDuration(1500);
        animLogo2LeftToCenter.setInterpolator(new AccelerateInterpolator());
        imageViewLogo2.startAnimation(animLogo2LeftToCenter);


        final ImageView btnplay = findViewById(R.id.btnplay);
        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabling the button blocks a second tap from starting a second package screen;
                // onResume re-enables it when the player comes back.
                btnplay.setClickable(false);
                // Sound state is re-read from preferences, where the sound toggle stores it.
                soundstat = getsound.getInt("soundnbdayesno", 1);
                if (soundstat == 1) {
                    if (mp != null) mp.release();
                    mp = MediaPlayer.create(startup.this, R.raw.tap1);

                    if (mp.isPlaying()) {
                        mp.stop();
                        mp.release();
                    }
                    mp.start();
                }

                // This activity stays on the back stack beneath the package screen, which is why
                // onResume runs on return.
                Intent intentPS = new Intent(startup.this, packagitemsnew.class);
                startActivity(intentPS);
            }
        });
        // The slide-in durations are staggered: play 2000 ms, store 2500 ms, sound 3000 ms. The
        // buttons therefore land one after another after the same 1500 px slide.
        TranslateAnimation animation = new TranslateAnimation(1500, 0, 0, 0);         animation.setDuration(2000);
        animation.setRepeatCount(0);
        animation.setFillAfter(false);
        btnplay.startAnimation(animation);


        TranslateAnimation animation2 = new TranslateAnimation(1500, 0, 0, 0);         animation2.setDuration(2500);
        animation2.setRepeatCount(0);
        animation2.setFillAfter(false);
        btnStore.startAnimation(animation2);

        TranslateAnimation animation3 = new TranslateAnimation(1500, 0, 0, 0);         animation3.setDuration(3000);
        animation3.setRepeatCount(0);
        animation3.setFillAfter(false);
        btnsound.startAnimation(animation3);
        btnsound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler re-reads the stored value rather than trusting the field, then
                // stores its opposite.
                SharedPreferences getsound = getSharedPreferences("soundnbda", Context.MODE_PRIVATE);
                soundstat = getsound.getInt("soundnbdayesno", 1);
                SharedPreferences.Editor editor = getSharedPreferences("soundnbda", Context.MODE_PRIVATE).edit();
                // Muting (1 to 0) switches to the speaker-off icon and still plays one tap,
                // because soundstat is 1 at that moment. Unmuting (0 to 1) only changes the icon
                // and plays no sound.
                if (soundstat == 1) {
                    editor.putInt("soundnbdayesno", 0); // value to store
                    btnsound.setImageResource(R.drawable.speakeroff);
                    if (mp != null) mp.release();
                    mp = MediaPlayer.create(startup.this, R.raw.tap1);
                    if (soundstat == 1) {
                        if (mp.isPlaying()) {
                            mp.stop();
                            mp.release();
                        }
                        mp.start();
                    }
                } else {
                    editor.putInt("soundnbdayesno", 1); // value to store
                    btnsound.setImageResource(R.drawable.speakeron);
                }

                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the next line already reads the new value.
                editor.apply();
                // After a mute soundstat becomes 0, so later handlers on this screen stay silent.
                soundstat = getsound.getInt("soundnbdayesno", 1);
            }
        });
    }
    /**
     * Plays the achievement clip when sound is on and shows the layout in an AlertDialog with a
     * transparent window. It then pulses the view with id bgcongra: zoom_out over 2000 ms, then
     * zoom_in over 500 ms started from the end listener. The layout must contain that view.
     */
    private void showAlertDialogcongra(int layoutResId) {
        if (soundstat == 1) {
            if (mp != null) mp.release();
            mp = MediaPlayer.create(this, R.raw.starsachieve1);
            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = MediaPlayer.create(this, R.raw.starsachieve1);
            }
            mp.start();
        }
        TranslateAnimation explodeEndAnim =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, -1.0F,
                        Animation.RELATIVE_TO_SELF, 0F,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0F);
        explodeEndAnim.setDuration(3000);
        explodeEndAnim.setInterpolator(new AccelerateInterpolator());
        dialogBuilder = new AlertDialog.Builder(this);
        final View layoutView = getLayoutInflater().inflate(layoutResId, null);
        ImageView bgcongra = layoutView.findViewById(R.id.bgcongra);

        dialogBuilder.setView(layoutView);
        // The dialog fields are replaced on each call, so they hold only the latest dialog.
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // setDuration on the loaded animations overrides whatever duration their XML sets.
        final Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final Animation zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        zoomOut.setDuration(2000);
        bgcongra.startAnimation(zoomOut);
        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                zoomIn.setDuration(500);
                bgcongra.startAnimation(zoomIn);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays the win clip when sound is on and shows the layout, which must contain star1, star2
     * and star3. Each star zooms out and then back in with the same duration: 500, 700 and 900 ms.
     * This makes star1 finish first and star3 last.
     */
    private void showAlertDialog(int layoutResId) {
        if (soundstat == 1) {
            if (mp != null) mp.release();
            mp = MediaPlayer.create(this, R.raw.game_win2);
            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = MediaPlayer.create(this, R.raw.game_win2);
            }
            mp.start();
        }
        TranslateAnimation explodeEndAnim =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, -1.0F,
                        Animation.RELATIVE_TO_SELF, 0F,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0F);
        explodeEndAnim.setDuration(2000);
        explodeEndAnim.setInterpolator(new AccelerateInterpolator());
        dialogBuilder = new AlertDialog.Builder(this);
        final View layoutView = getLayoutInflater().inflate(layoutResId, null);
        ImageView star1 = layoutView.findViewById(R.id.star1);
        ImageView star2 = layoutView.findViewById(R.id.star2);
        ImageView star3 = layoutView.findViewById(R.id.star3);
        dialogBuilder.setView(layoutView);
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        final Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final Animation zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        zoomOut.setDuration(500);
        star1.startAnimation(zoomOut);
        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                zoomIn.setDuration(500);
                star1.startAnimation(zoomIn);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Each star has its own Animation objects because the duration and listener belong to the
        // Animation. Sharing one would give all stars the same timing and a single end callback.
        final Animation zoomIn2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final Animation zoomOut2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        zoomOut2.setDuration(700);
        star2.startAnimation(zoomOut2);
        zoomOut2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                zoomIn2.setDuration(700);
                star2.startAnimation(zoomIn2);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        final Animation zoomIn3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final Animation zoomOut3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        zoomOut3.setDuration(900);
        star3.startAnimation(zoomOut3);
        zoomOut3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                zoomIn3.setDuration(900);
                star3.startAnimation(zoomIn3);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        explodeEndAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * True for 2000 ms after a back press once the player has rated the app; a second press in
     * that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        int liked;
        int nbexit;

        // liked is 0 until the player taps the rate button. nbexit counts exits through either the
        // prompt or the double press.
        SharedPreferences LikedorLater = getSharedPreferences("likedorlater", Context.MODE_PRIVATE);
        liked = LikedorLater.getInt("liked", 0);
        nbexit = LikedorLater.getInt("nbexit", 0);
        if (liked == 0) {
            if (soundstat == 1) {
                if (mp != null) mp.release();
                mp = MediaPlayer.create(this, R.raw.dialog_appear);
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.dialog_appear);
                }
                mp.start();
            }
            final Dialog dialog = new Dialog(startup.this);
            dialog.setContentView(R.layout.msgsmileb);
            ImageButton yesbtn = dialog.findViewById(R.id.yesbtn);
            ImageButton nobtn = dialog.findViewById(R.id.nobtn);
            TextView questiontxt = dialog.findViewById(R.id.questiontxt);
            TextView txtlike = dialog.findViewById(R.id.txtlike);
            TextView txtlate = dialog.findViewById(R.id.txtlate);
            TextView texttop = dialog.findViewById(R.id.texttop);
            // The font is loaded from assets on every prompt; the asset must exist at this path or
            // creation throws.
            Typeface face1 = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");
            texttop.setTypeface(face1);
            texttop.setTextColor(Color.parseColor("#FFFFFF"));
            txtlate.setTypeface(face1);
            txtlate.setTextColor(Color.parseColor("#FFFFFF"));
            txtlike.setTypeface(face1);
            txtlike.setTextColor(Color.parseColor("#FFFFFF"));
            questiontxt.setTypeface(face1);


            yesbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Thread() {
                        @Override
                        public void run() {
                            // The sound, the store page and the liked flag are posted to the main
                            // thread, where players, views and activity starts are handled.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (soundstat == 1) {
                                        if (mp != null) mp.release();
                                        mp = MediaPlayer.create(startup.this, R.raw.key_click2);
                                        if (mp.isPlaying()) {
                                            mp.stop();
                                            mp.release();
                                            mp = MediaPlayer.create(startup.this, R.raw.key_click2);
                                        }
                                        mp.start();
                                    }
                                    // Builds the store listing URL for this app's own package
                                    // name.
                                    String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                    SharedPreferences.Editor editor = getSharedPreferences("likedorlater", Context.MODE_PRIVATE).edit();
                                    // Setting liked to 1 makes later back presses skip this prompt
                                    // and use the double-press path.
                                    editor.putInt("liked", 1); // value to store
                                    editor.apply();
                                }
                            });
                            dialog.dismiss();
                        }
                    }.start();

                }
            });
            nobtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (soundstat == 1) {
                        if (mp != null) mp.release();
                        mp = MediaPlayer.create(startup.this, R.raw.key_click2);
                        if (mp.isPlaying()) {
                            mp.stop();
                            mp.release();
                            mp = MediaPlayer.create(startup.this, R.raw.key_click2);
                        }
                        mp.start();
                    }
                    SharedPreferences.Editor editor2 = getSharedPreferences("likedorlater", Context.MODE_PRIVATE).edit();
                    // nbexit was read when the prompt opened, so a stored 2 becomes 3.
                    editor2.putInt("nbexit", nbexit + 1); // value to store
                    editor2.apply();

                    dialog.dismiss();
                    // finish closes the screen directly, without the default back handling.
                    finish();

                }
            });
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        } else {
            // The second press inside the window counts the exit and lets the default back
            // handling close the screen.
            if (doubleBackToExitPressedOnce) {
                SharedPreferences.Editor editor2 = getSharedPreferences("likedorlater", Context.MODE_PRIVATE).edit();
                editor2.putInt("nbexit", nbexit + 1); // value to store
                editor2.apply();
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "قم بالضغط مرة أخرى للخروج", Toast.LENGTH_SHORT).show();
            // The Handler is created on the main thread, so the reset runs there after 2000 ms.
            // Pressing again after that just shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Fetches the URL in params[0] on a background thread and passes the body, or null on failure,
     * to loadStartingScore on the main thread.
     */
    private class JsonTaskget extends AsyncTask<String, String, String> {
        Context mContext;

        public JsonTaskget(Context mContext, String edKk) {
            this.mContext = mContext;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {

                // params[0] must be a valid URL, or MalformedURLException leads to a null result.
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();

                // Connecting and each read may each take up to 3000 ms. A stall beyond that throws
                // SocketTimeoutException and yields null, after which the score falls back.
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                connection.connect();
                // HttpURLConnection throws an IOException here for error status codes, so a 4xx or
                // 5xx reply also returns null instead of an error body.
                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    // A newline is re-added after each line; the JSON parser ignores this trailing
                    // whitespace.
                    buffer.append(line + "\n");
                    Log.d("Response: ", "> " + line);

                }
                // The body string is built before the finally block runs, so disconnecting and
                // closing do not affect what is returned.
                return buffer.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                System.out.println("More than TIMEOUT_VALUE   elapsed.");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The connection and reader are closed on both the success and the failure paths;
                // a close error is only logged.
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only after a caught exception; null tells loadStartingScore to use the
            // stored or default score.
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so loadStartingScore may read preferences and
            // set fields without extra synchronization.
            loadStartingScore(result);

        }

    }

@Override
    public void onResume()    {
         super.onResume();
        // Undoes the setClickable(false) from the play handler when the player returns from the
        // package screen.
        final ImageView btnplay = findViewById(R.id.btnplay);
        btnplay.setClickable(true);

        // Resumes the banner that onPause paused, keeping ad refresh tied to visibility.
        if (adView != null) {
          adView.resume();
        }
}
    @Override
    public void onPause()
    {
        // The banner is paused before super.onPause, so its refresh stops while the screen is
        // hidden.
        if (adView != null) {
         adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Destroy the AdView.
        if (adView != null) {
          adView.destroy();
        }
        // A sound still playing, such as the click before finish, is released when it ends.
        if (mp != null && mp.isPlaying()) mp.setOnCompletionListener(MediaPlayer::release);
        else if (mp != null) mp.release();
        // super.onDestroy is called last, after the ad and the player have been dealt with.
        super.onDestroy();
    }

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

}

/*
 * Shows the list of puzzle packs with a banner ad, a running star total and a lock state for each
 * pack. onCreate loads the ad and starts TalkToServer, whose background step prepares the database
 * and reads the sound setting, and whose UI step loads the packs, sums the stars saved as JSON in
 * shared preferences and inflates one row per pack. findViewstxtname fills each row and wires its
 * click: unlocked packs open groupspuzzle, locked ones show a notice. onResume calls oncreateall
 * to rebuild the rows from the same data once the first build has set shouldExecuteOnResume to
 * false. Every sound goes through the single mp field, which is released before each new clip.
 */
package lanmetec.android.crosswords;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class packages extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Static helper shared by all instances of this activity; getHelper sets it, doInBackground
     * prepares the database through it and onPostExecute loads the packs from it.
     */
    static DatabaseHelper dbHelper;
    private static DatabaseHelper instance;
    boolean loaded = false;
    Context mContext;
    MediaPlayer mp;
    TextView textView1;
    /**
     * A value of 1 turns sounds on and any other value mutes every click and dialog sound;
     * doInBackground reads it with 1 as the default.
     */
    int soundstat;
    private AdView mAdView;

    private FrameLayout adContainerView;
    private AdView adView;

    private int soundID;

    /**
     * Builds a DatabaseHelper over the app's private files directory and stores it in dbHelper;
     * TalkToServer ignores the return value and reads dbHelper afterward. The method is
     * synchronized, so concurrent calls do not overlap.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            dbHelper = new DatabaseHelper(context, context.getFilesDir().getAbsolutePath());
        }
        return instance;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Immersive sticky mode hides the navigation bar; these flags exist only from KitKat on,
        // hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }

        setContentView(R.layout.activity_packages);

        // Throws NullPointerException if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Both fields point at the same view; the lifecycle methods use adView.
        adView = mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // Database preparation runs off the UI thread; the pack list is built only when the task's
        // onPostExecute runs.
        new TalkToServer().execute();
    }

    /**
     * Pack rows in the order getpacks returns them; null until onPostExecute loads them, so
     * oncreateall must not run before that.
     */
    List<packagitems> packsitem = null;
    int nbstars = 0;
    int nbpuzzelopened = 9;
    TextView nbly;
    /**
     * Counts of locked and unlocked rows added by the first build; their sum is the number of rows
     * oncreateall recreates.
     */
    int numberitem = 0;
    int numberitemselected = 0;

    /**
     * Rebuilds the pack list on resume with the same rules as the first build, but directly: it
     * recomputes the star total, clears the container and fills each row at once instead of
     * through a posted runnable. It relies on packsitem, textView1 and the two counters set by
     * onPostExecute.
     */
    public void oncreateall() {
        int sumallstars = 0;
        int packstars = 0;
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        // Stays empty when nothing is saved, so the total is 0 and the per-pack lookups find no
        // keys; only pack 1 can then be unlocked, and only if its nbpoints is 0 or less.
        HashMap<Integer, ArrayList<String>> starsValue = new HashMap<>();
        Gson gson = new Gson();
        SharedPreferences sharedPre = getSharedPreferences("puzzelstars", Context.MODE_PRIVATE);
        if (sharedPre.contains("starpz")) {
            // Saved stars are a JSON map from an integer puzzle key to a list of strings.
            starsValue = gson.fromJson(sharedPre.getString("starpz", "oopsDintWork"),
                    new TypeToken<HashMap<Integer, ArrayList<String>>>() {
                    }.getType());
            for (int i = 0; i < packsitem.size(); i++) {
                int idpks = packsitem.get(i).getIdpks();
                int numbers = 0;
                for (int i2 = 0; i2 < 9; i2++) {
                    numbers++;
                    // Each pack has nine puzzles numbered consecutively across packs, and the key
                    // is the pack id followed by the puzzle number. For pack 2, numbers 1..9 give
                    // 10..18 and keys 210..218; for pack 1 the keys are 11..19.
                    int numberiddone = (9 * idpks) - (9 - numbers);
                    boolean hasstars = starsValue.containsKey(Integer.parseInt(idpks + "" + numberiddone));
                    if (hasstars) {
                        ArrayList<String> getMyvalues = starsValue.get(Integer.parseInt(idpks + "" + numberiddone));
                        // Index 1 of the stored list holds the star count as text; a non-numeric
                        // entry throws NumberFormatException.
                        int getmystars = Integer.parseInt(getMyvalues.get(1));
                        sumallstars += getmystars;
                    }
                }
            }
        }
        // textView1 is the header total, assigned in onPostExecute before the first build.
        textView1.setText(String.valueOf(sumallstars));

        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout ll = findViewById(R.id.layoutofpackages);
        // Clears the rows from the previous build so they are not duplicated.
        ll.removeAllViews();

        // Rebuild only as many packs as were shown on the first load
        for (int i = 0; i < numberitem + numberitemselected; i++) {
            packagitems list = packsitem.get(i);
            int idpks = list.getIdpks();
            String namepk = list.getNamepk();
            int nbpoint = list.getNbpoints();
            int numbers = 0;
            packstars = 0;
            // Per-pack stars use a different key: the pack id followed by 1, 2, and so on up to
            // the number of stored entries. With pack 2 and 12 stored entries it tries 21, 22, up
            // to 212.
            for (int j = 0; j < starsValue.size(); j++) {
                numbers++;
                boolean hasstars = starsValue.containsKey(Integer.parseInt(idpks + "" + numbers));
                if (hasstars) {
                    ArrayList<String> getMyvalues = starsValue.get(Integer.parseInt(idpks + "" + numbers));
                    int getmystars = Integer.parseInt(getMyvalues.get(1));
                    packstars += getmystars;
                    Log.e("packstars", String.valueOf(getmystars));
                }
            }
            boolean ifpakgetstarfrom9 = false;
            // The key joins the previous pack id with 9 times that id, which is the ninth puzzle
            // of that pack under the numbering above. For pack 3 it is 2 and 18, key 218; at least
            // one star there passes the gate.
            boolean lasthasstars = starsValue.containsKey(Integer.parseInt((idpks - 1) + "" + (9 * (idpks - 1))));
            if (lasthasstars) {
                ArrayList<String> getMyvalues9 = starsValue.get(Integer.parseInt((idpks - 1) + "" + (9 * (idpks - 1))));
                int getmystars9 = Integer.parseInt(getMyvalues9.get(1));
                Log.e("ifpakgetstarfrom9", String.valueOf(getmystars9));
                if (getmystars9 >= 1) {
                    ifpakgetstarfrom9 = true;
                } else {
                    ifpakgetstarfrom9 = false;
                }
            }
            // The first pack has no predecessor and always passes the gate; for it the key built
            // above is 0.
            if ((idpks - 1) <= 0) {
                ifpakgetstarfrom9 = true;
            }

            // Inflated with no parent, so the row is attached only by the addView below.
            View view = inflater.inflate(R.layout.packname, null);
            findViewstxtname(view, namepk, nbpoint, idpks, sumallstars, packstars, ifpakgetstarfrom9);

            ll.addView(view);
        }

    }

    TextView[] txtstars = new TextView[1000];

    /**
     * Fills one inflated row and wires its click. A pack counts as unlocked when ifpackget9 is
     * true and the overall star total reaches nbpoint; the same test picks the number shown, the
     * click branch and the background image. Example: nbpoint 20 with 23 stars overall and the
     * gate passed shows packstars and opens the pack; with 19 stars it shows 20 and the locked
     * notice.
     */
    public void findViewstxtname(View v, String namepk, int nbpoint, int nbpak, int sumallstars, int packstars, boolean ifpackget9) {
        String rname = v.getResources().getResourceEntryName(v.getId());

        // Fonts are loaded from assets on every call, so once per row.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/TypoGraphica_demo.otf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");
        TextView txtpk = v.findViewById(R.id.txtpk);
        txtpk.setText(namepk);
        txtpk.setTypeface(tf2, Typeface.BOLD);
        txtpk.setTextSize(18);
        txtpk.setTextColor(Color.parseColor("#FFFFFF"));

        TextView txtpknb = v.findViewById(R.id.txtpknb);
        // Unlocked rows show the stars earned in the pack; locked rows show the stars required.
        if (ifpackget9 && sumallstars >= nbpoint) {
            txtpknb.setText(String.valueOf(packstars));
        } else {
            txtpknb.setText(String.valueOf(nbpoint));
        }
        txtpknb.setTypeface(tf);
        txtpknb.setTextSize(24);
        txtpknb.setTextColor(Color.parseColor("#FFFFFF"));

        ImageButton imgpack = v.findViewById(R.id.imgpack);
        imgpack.setClickable(true);
        imgpack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ifpackget9 && sumallstars >= nbpoint) {
                    // The pack screen starts first; the sound and the rating dialog below still
                    // run on this activity.
                    Intent intent = new Intent(packages.this, groupspuzzle.class);
                    // nbpak carries the pack id to groupspuzzle.
                    intent.putExtra("nbstars", nbstars);
                    intent.putExtra("nbpak", nbpak);
                    startActivity(intent);

                    HashMap<Integer, ArrayList<String>> scoresValue = new HashMap<>();
                    Gson gson = new Gson();
                    SharedPreferences sharedPre3 = getSharedPreferences("scoresvalues", Context.MODE_PRIVATE);
                    // Counts saved score entries whose fourth element equals this pack id, telling
                    // whether the pack was played before; 0 means this is its first opening.
                    int checkifopenedsolv = 0;
                    if (sharedPre3.contains("scoresvl")) {
                        scoresValue = gson.fromJson(sharedPre3.getString("scoresvl", "oopsDintWork"),
                                new TypeToken<HashMap<Integer, ArrayList<String>>>() {
                                }.getType());

                        if (scoresValue != null) {
                            for (Map.Entry<Integer, ArrayList<String>> entry : scoresValue.entrySet()) {
                                Integer key = entry.getKey();
                                ArrayList<String> value = entry.getValue();
                                // Entries too short to have a fourth element, or failing in any
                                // other way, are skipped.
                                try {
                                    String myidpack = String.valueOf(value.get(3));
                                    if (myidpack.equals(String.valueOf(nbpak))) {
                                        checkifopenedsolv++;
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    }

                    // A first opening plays the group-opened clip, later ones the plain tap.
                    if (checkifopenedsolv == 0 || !sharedPre3.contains("scoresvl")) {
                        if (soundstat == 1) {
                            releaseMediaPlayer();
                            mp = MediaPlayer.create(packages.this, R.raw.groupopened);
                            mp.start();
                        }
                    } else if (soundstat == 1) {
                        releaseMediaPlayer();
                        mp = MediaPlayer.create(packages.this, R.raw.tap1);
                        mp.start();
                    }
                    SharedPreferences sharedPreferences = getSharedPreferences("likedorlater", MODE_PRIVATE);
                    int liked = sharedPreferences.getInt("liked", 0);
                    // The rating prompt appears only on the first opening of a pack other than
                    // pack 1, and only until the user has agreed once.
                    if (checkifopenedsolv == 0 && liked == 0 && nbpak > 1) {
                        if (soundstat == 1) {
                            releaseMediaPlayer();
                            mp = MediaPlayer.create(packages.this, R.raw.dialog_appear);
                            mp.start();
                        }
                        final Dialog dialog = new Dialog(packages.this);
                        dialog.setContentView(R.layout.msgsmileb);
                        ImageButton nobtn = dialog.findViewById(R.id.nobtn);
                        ImageButton yesbtn = dialog.findViewById(R.id.yesbtn);
                        TextView questiontxt = dialog.findViewById(R.id.questiontxt);
                        TextView notextbtm = dialog.findViewById(R.id.notextbtm);
                        TextView yestextbtm = dialog.findViewById(R.id.yestextbtm);
                        TextView texttop = dialog.findViewById(R.id.texttop);

                        Typeface tf2 = Typeface.createFromAsset(packages.this.getAssets(), "fonts/AGOOGLE.ttf");
                        texttop.setTypeface(tf2);
                        texttop.setTextSize(24);
                        texttop.setTextColor(Color.parseColor("#FFFFFF"));

                        notextbtm.setTypeface(tf2);
                        notextbtm.setTextSize(24);
                        notextbtm.setTextColor(Color.parseColor("#FFFFFF"));

                        yestextbtm.setTypeface(tf2);
                        yestextbtm.setTextSize(24);
                        yestextbtm.setTextColor(Color.parseColor("#FFFFFF"));

                        questiontxt.setTypeface(tf2);
                        questiontxt.setTextSize(24);

                        yesbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The work is posted back to the UI thread, where the player and
                                // the store activity are started.
                                Thread thread = new Thread() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (soundstat == 1) {
                                                    releaseMediaPlayer();
                                                    mp = MediaPlayer.create(packages.this, R.raw.key_click2);
                                                    mp.start();
                                                }
                                                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                                try {
                                                    // Tries the store app's market URI first and falls
                                                    // back to the web page when no activity handles it.
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                } catch (ActivityNotFoundException anfe) {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                }

                                                SharedPreferences sharedPreferences2 = getSharedPreferences("likedorlater", MODE_PRIVATE);
                                                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                // Storing 1 stops the prompt from appearing again.
                                                editor2.putInt("liked", 1);
                                                editor2.apply();
                                            }
                                        });

                                        dialog.dismiss();
                                    }
                                };
                                thread.start();

                            }
                        });
                        // Declining stores nothing, so the prompt returns on the next first
                        // opening of another pack.
                        nobtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (soundstat == 1) {
                                    releaseMediaPlayer();
                                    mp = MediaPlayer.create(packages.this, R.raw.key_click2);
                                    mp.start();
                                }
                                dialog.dismiss();
                            }
                        });


                        // Replaces the default dialog background with transparency so only the
                        // layout's own drawing shows.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.show();

                    }
                } else {
                    if (soundstat == 1) {
                        releaseMediaPlayer();
                        mp = MediaPlayer.create(packages.this, R.raw.dialog_appear);
                        mp.start();
                    }
                    // Number 1 is the locked-pack notice; nbpoint becomes the star count in its
                    // message.
                    showMyDialog(1, null, nbpoint);
                }
            }
        });
        // The background image follows the same unlock test as the count and the click.
        if (ifpackget9 && sumallstars >= nbpoint) {
            imgpack.setBackgroundResource(R.drawable.packageselected);
        } else {
            imgpack.setBackgroundResource(R.drawable.unsolvedpackage);
        }

    }

    /**
     * Builds the message dialog. Only number 1, the locked-pack notice, fills in text and a
     * dismiss handler, with nbpoints as the required star count.
     */
    private void showMyDialog(int number, String txtquestion, int nbpoints) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.mondialoga);
        Random r = new Random();
        int Low = 0;
        int High = 7;
        int nbranded = r.nextInt(High - Low) + Low;
        ImageButton bottomimg = dialog.findViewById(R.id.bottomimg);
        TextView questiontxt = dialog.findViewById(R.id.questiontxt);
        TextView textbtm = dialog.findViewById(R.id.textbtm);
        TextView texttop = dialog.findViewById(R.id.texttop);

        Typeface tf = Typeface.createFromAsset(packages.this.getAssets(), "fonts/AGOOGLE.ttf");
        texttop.setTypeface(tf);
        texttop.setTextSize(24);
        texttop.setTextColor(Color.parseColor("#FFFFFF"));

        questiontxt.setTypeface(tf);
        questiontxt.setTextSize(20);

        textbtm.setTypeface(tf);
        textbtm.setTextSize(24);
        textbtm.setTextColor(Color.parseColor("#FFFFFF"));

        // Other numbers show the dialog with empty texts and no handler on bottomimg.
        if (number == 1) {
            texttop.setText("المجموعة مُغلقة");
            // Says that all previous stages must be passed and nbpoints stars collected.
            questiontxt.setText("عليك إجتياز جميع المراحل السابقة و تجميع " + String.valueOf(nbpoints) + " نجمة !");
            textbtm.setText("حسنـــاً");
            bottomimg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            // The shared player is only touched on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (soundstat == 1) {
                                        releaseMediaPlayer();
                                        mp = MediaPlayer.create(packages.this, R.raw.tap1);
                                        mp.start();
                                    }
                                }
                            });

                            dialog.dismiss();
                        }
                    };
                    thread.start();


                }
            });
        }
        // Same transparent background as the rating dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.show();
    }

    /**
     * Walks v and all its descendants depth first, passing row down unchanged; views that are not
     * groups end the recursion, and no view is changed. An exception is printed and ends the walk
     * for that branch.
     */
    public void findViews(View v, int row) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    findViews(child, row);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onPause() {
        // Pauses the banner while the activity is not in front; onResume resumes it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * True until the first build finishes, so the onResume that follows onCreate does not rebuild
     * a list whose data is not loaded yet.
     */
    boolean shouldExecuteOnResume = true;

    @Override
    public void onResume() {
        super.onResume();

        // The rebuild touches views, so it is posted to the UI thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!shouldExecuteOnResume) {
                            oncreateall();
                        }
                    }

                });
            }
        });
        thread.start();
        if (adView != null) {
            adView.resume();
        }

    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroys the banner and frees the player before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        releaseMediaPlayer();
        super.onDestroy();

    }

    /**
     * Stops, resets and releases the current clip and clears mp, so each new MediaPlayer.create
     * replaces the player instead of adding one; errors from a player in a bad state are printed.
     */
    private void releaseMediaPlayer() {
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.reset();
                mp.release();
                mp = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Two-phase loader: doInBackground runs off the UI thread for database and preference work,
     * and onPostExecute runs on the UI thread and builds the screen.
     */
    public class TalkToServer extends AsyncTask<Void, Void, Void> {
        public TalkToServer() {

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... arg0) {


            // The return value is not used; what matters is the dbHelper field read next.
            getHelper(packages.this);
            try {
                // An IOException here is swallowed, and onPostExecute still queries the packs.
                dbHelper.prepareDatabase();
            } catch (IOException e) {
            }
            mContext = packages.this;
            SharedPreferences sharedPreferences3 = getSharedPreferences("soundnbda", Context.MODE_PRIVATE);
            // Sound defaults to on (1) when no setting is saved.
            soundstat = sharedPreferences3.getInt("soundnbdayesno", 1);


            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {

            ImageButton button1 = findViewById(R.id.button1);

            button1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {

                    // Back handling runs first, and finish then closes this screen.
                    packages.this.onBackPressed();

                    finish();


                }
            });
            // Both arguments are 0; the result drives both the first build and every rebuild.
            packsitem = dbHelper.getpacks(0, 0);

            textView1 = findViewById(R.id.textView1);
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/TypoGraphica_demo.otf");
            Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");
            textView1.setTypeface(tf);
            textView1.setTextSize(24);
            textView1.setTextColor(Color.parseColor("#FFFFFF"));

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // The build runs on the UI thread; the surrounding thread only posts it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int sumallstars = 0;
                            int packstars = 0;
                            HashMap<Integer, ArrayList<String>> starsValue = new HashMap<>();
                            Gson gson = new Gson();
                            SharedPreferences sharedPre = getSharedPreferences("puzzelstars", Context.MODE_PRIVATE);
                            if (sharedPre.contains("starpz")) {
                                starsValue = gson.fromJson(sharedPre.getString("starpz", "oopsDintWork"),
                                        new TypeToken<HashMap<Integer, ArrayList<String>>>() {
                                        }.getType());
                                for (int i = 0; i < packsitem.size(); i++) {
                                    int idpks = packsitem.get(i).getIdpks();
                                    int numbers = 0;
                                    for (int i2 = 0; i2 < 9; i2++) {
                                        numbers++;
                                        // Same nine-puzzle key scheme as in oncreateall: the pack
                                        // id followed by 9*id-8 through 9*id.
                                        int numberiddone = (9 * idpks) - (9 - numbers);
                                        boolean hasstars = starsValue.containsKey(Integer.parseInt(idpks + "" + numberiddone));
                                        if (hasstars) {
                                            ArrayList<String> getMyvalues = starsValue.get(Integer.parseInt(idpks + "" + numberiddone));
                                            int getmystars = Integer.parseInt(getMyvalues.get(1));
                                            sumallstars += getmystars;
                                        }
                                    }
                                }
                            }
                            textView1.setText(String.valueOf(sumallstars));

                            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            LinearLayout ll = findViewById(R.id.layoutofpackages);
                            // The counters restart so that this build defines how many rows
                            // oncreateall redraws.
                            numberitem = 0;
                            numberitemselected = 0;
                            for (int i = 0; i < packsitem.size(); i++) {


                                packagitems list = packsitem.get(i);
                                int idpks = list.getIdpks();
                                String namepk = list.getNamepk();
                                int nbpoint = list.getNbpoints();
                                int numbers = 0;
                                packstars = 0;
                                // Same per-pack key scheme as in oncreateall.
                                for (int j = 0; j < starsValue.size(); j++) {
                                    numbers++;
                                    boolean hasstars = starsValue.containsKey(Integer.parseInt(idpks + "" + numbers));
                                    if (hasstars) {
                                        ArrayList<String> getMyvalues = starsValue.get(Integer.parseInt(idpks + "" + numbers));
                                        int getmystars = Integer.parseInt(getMyvalues.get(1));
                                        packstars += getmystars;
                                        Log.e("packstars", String.valueOf(getmystars));
                                    }
                                }
                                boolean ifpakgetstarfrom9 = false;
                                // Same previous-pack gate as in oncreateall.
                                boolean lasthasstars = starsValue.containsKey(Integer.parseInt((idpks - 1) + "" + (9 * (idpks - 1))));
                                if (lasthasstars) {
                                    ArrayList<String> getMyvalues9 = starsValue.get(Integer.parseInt((idpks - 1) + "" + (9 * (idpks - 1))));
                                    int getmystars9 = Integer.parseInt(getMyvalues9.get(1));
                                    Log.e("ifpakgetstarfrom9", String.valueOf(getmystars9));
                                    if (getmystars9 >= 1) {
                                        ifpakgetstarfrom9 = true;
                                    } else {
                                        ifpakgetstarfrom9 = false;
                                    }
                                }
                                if ((idpks - 1) <= 0) {
                                    ifpakgetstarfrom9 = true;
                                }

                                View view = null;
                                if (inflater != null) {
                                    view = inflater.inflate(R.layout.packname, null);
                                }

                                // Copies into effectively final locals so the runnable can capture
                                // them; packstars and ifpakgetstarfrom9 are reassigned for every
                                // pack.
                                final View finalView = view;
                                int finalSumallstars = sumallstars;
                                int finalPackstars = packstars;
                                boolean finalIfpakgetstarfrom = ifpakgetstarfrom9;
                                Runnable mMyRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                findViewstxtname(finalView, namepk, nbpoint, idpks, finalSumallstars, finalPackstars, finalIfpakgetstarfrom);
                                            }
                                        });
                                    }
                                };
                                // The row is added empty and filled only after this whole build
                                // has finished, when the posted runnable gets its turn on the UI
                                // thread.
                                Thread mythread = new Thread(mMyRunnable);
                                mythread.start();

                                ll.addView(view);

                                // Stop once 15 locked packs are listed
                                if (!finalIfpakgetstarfrom || sumallstars < nbpoint) {
                                    // A row counts as locked when the gate is not passed or the
                                    // total is below its nbpoints, the same test findViewstxtname
                                    // uses.
                                    numberitem++;
                                } else {
                                    numberitemselected++;
                                }
                                if (numberitem >= 15) {
                                    break;
                                }
                            }

                            int count = ll.getChildCount();
                            int row = 0;
                            // Visits each RelativeLayout child with a 1-based row number.
                            for (int i = 0; i < count; i++) {
                                View o = ll.getChildAt(i);
                                if (o instanceof RelativeLayout) {
                                    row++;
                                    findViews(o, row);
                                }
                            }
                            // From now on each onResume rebuilds the list through oncreateall.
                            shouldExecuteOnResume = false;


                        }
                    });
                }
            });
            thread.start();


        }

    }

}

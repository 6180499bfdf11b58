/*
 * Runs one word-guessing question screen. It builds one answer box per letter of the solution
 * passed in the launching Intent, and a pool of twelve letter buttons that mix those letters with
 * random fillers. Two paid hints either reveal the next unrevealed letter or hide up to three
 * letters that are not in the answer. onCreate wires the views and posts the board setup to the UI
 * thread, so word_array, word_btn and the pool texts exist only after onCreate returns. Every box
 * change runs createResult, which on a full correct word adds coins, marks the question solved and
 * finishes. Coins and levels live in one SharedPreferences file through saveSession and
 * restoreSession, while per-question solved flags live as Gson JSON in another through
 * getmapstore.
 */
package lanmetec.android.crosswords;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@SuppressWarnings("deprecation")
public class question2 extends Activity {

    Context mContext;
    /**
     * Holds the folder path <external storage>/<app name>, built in onCreate; SaveBackground
     * creates that folder and writes its screenshots into it.
     */
    StringBuilder sb;
    /**
     * The single live MediaPlayer. Each sound path calls releaseMediaPlayer before creating a new
     * player, so this field holds at most one player at a time.
     */
    MediaPlayer mp;
    /**
     * btn_first opens the paid reveal-a-letter dialog and btn_bomb the paid remove-three-letters
     * dialog; ifsolved looks both up again and disables them.
     */
    ImageButton btn_first,btn_bomb,btn_ask,btn_skip,btn_back;
    String SoundFile;
    String Ribbon;
    TextView txt_ribon;


    private static String pName;

    TextView coins_txt;
    /**
     * One answer box per letter, where index i shows word_array[i]. createWord creates them, so
     * the array is null until the posted setup in onCreate has run.
     */
    private Button[] word_btn;
    /**
     * The solution split by getWord into one-character strings. Its length sets the box count and
     * bounds every per-letter loop in this class.
     */
    private String[] word_array;

    private int soundID;
    int soundstat;

    /**
     * Filler letters for randomChars. One letter is listed twice among the 28 entries, so nextInt
     * picks it with double weight.
     */
    private String[] chars = {"ظ", "ث", "ي", "ذ", "ز", "ط", "غ", "د", "ج", "ض", "ع",
            "ا", "ف", "س", "ص", "خ", "ن", "ك", "س", "ت", "ب",
            "ر", "ش", "و", "ق", "م", "ح", "ل",};

    /**
     * createResult compares the filled boxes with this value, ignoring case. The posted setup in
     * onCreate sets it to solution before any box can be filled.
     */
    private String theWord = "999";
    private String resultWord = "";

    /**
     * The twelve pool buttons, looked up in onCreate in order char1 to char12. randomChars,
     * showgoldbtn, ifsolved and the reveal hint all loop over exactly indices 0 to 11.
     */
    public Button[] randBtn;

    boolean loaded = false;
    boolean isLast = false;
    private int Count = 0;

    /**
     * True once the question is known to be solved. ifsolved() sets it, and onCreate also sets it
     * from the stored map so it can skip the opening sound for solved questions.
     */
    boolean ifsolved = false;

    /**
     * Filled by getHelper at the same time as instance.
     */
    static DatabaseHelper dbHelper;
    /**
     * Maps a question id to a four-entry list: [id as text, solution, "yes"/"no" solved flag, pack
     * number]. getmapstore loads it from JSON and writes it back.
     */
    HashMap<Integer,ArrayList<String>> mapstore = new HashMap<Integer,ArrayList<String>>();
    /**
     * Default ids used when the Intent lacks the matching extra; onCreate overwrites each one only
     * if its key is present.
     */
    int idquest = 1;
    int nbpak = 1;
    /**
     * nbranbtn counts the letters the player has moved from the pool into boxes. randCharClick
     * raises it; charOnClick lowers it and clamps it at zero.
     */
    int nbpuzzel = 1 , nbranbtn;
    /**
     * Overwritten by the Intent's "solution" extra whenever the Intent carries any extras.
     */
    String solution = "لعزيزىلبخب";
    /**
     * One flag per answer position, where 1 means a hint revealed that letter and fixed it in
     * place. It stays empty until the posted setup sizes it or replaces it with the Intent's
     * "goldbtn" array.
     */
    int[] goldbtn = new int[0];

    private FrameLayout adContainerView;
    private AdView adView;

    // Banner id
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * The same AdView object as adView, since onCreate assigns both from R.id.adView.
     */
    private AdView mAdView;

    private static DatabaseHelper instance;
    /**
     * Lazily creates one DatabaseHelper from the given context and its files-directory path, and
     * stores it in both instance and dbHelper. Being static and synchronized, concurrent first
     * calls still build only one helper.
     */
    public static synchronized DatabaseHelper getHelper(Context context)
    {
        if (instance == null)
        {instance = new DatabaseHelper(context,context.getFilesDir().getAbsolutePath());
            dbHelper = instance;}

        return instance;
    }


    /**
     * Stops the player if it is playing, then resets it, releases it and clears mp, so the next
     * MediaPlayer.create starts with no other player held. An exception from a player in a bad
     * state is printed and swallowed.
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
        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Switches the board to its solved look: hides all twelve pool letters, writes the full answer
     * into every box, and removes the box listeners so no letter can be sent back. It then
     * disables both hint buttons with their used artwork. getmapstore calls it when the stored
     * flag for the question is "yes".
     */
    public void ifsolved(){
        ifsolved = true;
        for(int i = 0 ; i < 12 ; i++) {
            randBtn[i].setVisibility(View.GONE);
        }
        // Reads word_array and word_btn, so it can only run after createWord has built the boxes.
        for (int c = word_array.length - 1; c > -1; c--) {
            word_btn[c].setText(word_array[c].toUpperCase());
            word_btn[c].setOnClickListener(null);
            word_btn[c].setBackgroundResource(R.drawable.wordbox);
        }
        btn_first = findViewById(R.id.showchar);/// first one
        btn_bomb = findViewById(R.id.delchar);/// bomb
        btn_first.setOnClickListener(null);
        btn_bomb.setOnClickListener(null);
        btn_bomb.setBackgroundResource(R.drawable.delcharused);
        btn_bomb.setImageResource(R.drawable.delcharused);
        btn_bomb.setEnabled(false);
        btn_first.setBackgroundResource(R.drawable.showcharused);
        btn_first.setImageResource(R.drawable.showcharused);
        btn_first.setEnabled(false);
    }

    /**
     * Save session data to SharedPreferences
     *
     * @param context - calling context.
     * @param levels - levels completed.
     * @param points - high score.
     */
    public static boolean saveSession( Context context, int levels, int points ){
        // save the variables in SharedPrefrences
        SharedPreferences sharedPref = context.getSharedPreferences( KEY + PLAYER_NAME,Context.MODE_PRIVATE);
        // Writes into the preferences file named KEY + PLAYER_NAME, i.e.
        // "player_sessionplayer_name". The points value replaces the stored score rather than
        // being added to it.
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt( LEVELS_COMPLETED, levels );
        editor.putInt( HIGH_SCORE, points );

        // commit() writes synchronously and returns whether it succeeded, so a restoreSession
        // straight after sees the new values; the hint code relies on this order.
        return editor.commit();
    }

    /**
     * Restore session data from SharedPreferences
     *
     * @description after this method is called static fields hold session data.
     *
     * @param context - calling context.
     */
    public void restoreSession(Context context){
        // restore saved session variables
        SharedPreferences sharedPref = context.getSharedPreferences( KEY + PLAYER_NAME,
                Context.MODE_PRIVATE );
        // With no saved score the balance starts at highScoreinitial (50), and with no saved
        // levels at 0. Both values land in static fields shared by every instance.
        highScore = sharedPref.getInt(HIGH_SCORE, highScoreinitial );


        levelsCompleted = sharedPref.getInt(LEVELS_COMPLETED, 0);

        // Also writes the score into textView1, the same view onCreate stores in coins_txt, so
        // every restore refreshes the visible coin count.
        TextView txtt = findViewById(R.id.textView1);
        txtt.setText(String.valueOf(highScore));

    }

    // constant data keys
    private static final String KEY = "player_session";
    private static final String HIGH_SCORE = "high_score";
    private static final String PLAYER_NAME = "player_name";
    private static final String LEVELS_COMPLETED = "levels_completed";

    // session data
    private static int highScore;
    /**
     * Starting coin balance, used only when no score has been saved yet.
     */
    private static int highScoreinitial = 50;
    private static int levelsCompleted;


    public String getName(){
        // the player's name
        return pName;
    }

    /**
     * Syncs this question's entry, stored as JSON under "scoresvl" in the "scoresvalues"
     * preferences, after first applying hint-revealed letters through showgoldbtn. A missing key
     * or an absent id gets a fresh entry flagged "no", even when solved is "yes". If the stored
     * entry's first element matches the id, ifsolved() runs when its flag is "yes", and the entry
     * is rewritten with this solution and pack. Example: createResult passes (7, sol, "yes", 2)
     * for a stored entry 7, which becomes [7, sol, yes, 2].
     */
    private void getmapstore(int questid, String solution, String solved,int pak){
        showgoldbtn();
        Gson gson = new Gson();
        SharedPreferences prefs = getSharedPreferences("scoresvalues",Context.MODE_PRIVATE);

        // On a first run nothing is stored yet, so the saved map starts with only this question.
        if(!prefs.contains("scoresvl")){savemapstorenew(questid,solution,pak);
            String json = gson.toJson(mapstore);
            prefs.edit().putString("scoresvl", json).apply();
        }else {
            String json = prefs.getString("scoresvl", "oopsDintWork");
            // The TypeToken keeps the generic key and value types, so Gson turns the JSON's string
            // keys back into Integer keys and containsKey(questid) can match.
            Type type = new TypeToken<HashMap<Integer, ArrayList<String>>>() {}.getType();
            mapstore = gson.fromJson(json, type);
            if(mapstore == null){savemapstorenew(questid,solution,pak);
                String json2 = gson.toJson(mapstore);
                prefs.edit().putString("scoresvl", json2).apply();
            }else if(mapstore.containsKey(questid)){

                // Element 0 holds the id as text; an entry whose id text does not match is
                // replaced by a fresh unsolved entry.
                if(mapstore.get(questid).get(0).equals(String.valueOf(questid))){
                    if(mapstore.get(questid).get(2).equals("yes")){
                        ifsolved();
                    }
                    // In this branch a stored "yes" is never turned back to "no". Only a caller's
                    // "yes" overrides the flag, and any other value copies the stored flag
                    // forward.
                    if(!solved.equals("yes")){
                        solved = mapstore.get(questid).get(2);
                    }
                    ArrayList<String> myarray = new ArrayList<String>();
                    myarray.add(String.valueOf(questid));
                    myarray.add(String.valueOf(solution));
                    myarray.add(solved);
                    myarray.add(String.valueOf(pak));
                    mapstore.put(questid,myarray);
                }else{
                    savemapstorenew(questid,solution,pak);
                }
                String json2 = gson.toJson(mapstore);
                prefs.edit().putString("scoresvl", json2).apply();
            }else{
                savemapstorenew(questid,solution,pak);
                String json2 = gson.toJson(mapstore);
                prefs.edit().putString("scoresvl", json2).apply();
            }

        }
    }

    /**
     * Puts a new unsolved entry [id, solution, "no", pak] into mapstore, replacing any entry with
     * that id. The caller serializes and stores the map afterwards.
     */
    private void savemapstorenew(int questid, String solution,int pak){
        ArrayList<String> myarray = new ArrayList<String>();
        myarray.add(String.valueOf(questid));
        myarray.add(String.valueOf(solution));
        myarray.add("no");
        myarray.add(String.valueOf(pak));
        mapstore.put(questid,myarray);
    }

    /**
     * Sets layout flags so content is laid out as if the status and navigation bars were hidden,
     * while the bars themselves stay visible. It is static so any activity can pass itself in.
     */
    public static void showSystemUI(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Sets the screen up in this order: window flags, layout, ads, first-run notice, Intent
     * extras, sound setting, button listeners, the posted board setup, then the question text or
     * image and the two hint dialogs. setContentView must come before any findViewById, and the
     * board setup is posted so it runs only after this method returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Create a Thread
        Thread t = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Relaxes StrictMode so disk and network work are allowed. It runs through
                        // runOnUiThread because a thread policy applies only to the thread that
                        // sets it, here the UI thread.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
                        {
                            try
                            {
                                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                            } catch (Exception ex) {}
                        }
                    }
                });
            }
        });
        t.start(); // Start the Thread
        super.onCreate(savedInstanceState);
        Thread tpp = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Hides the navigation bar in sticky immersive mode: a swipe shows the
                        // bars briefly, and they hide again on their own.
                        View mDecorView = getWindow().getDecorView();
                        mDecorView.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                });
            }
        });
        tpp.start(); // Start the Thread


        // Every view lookup below depends on this layout being set first.
        setContentView(R.layout.questionlayoutnew2);

        // Calls hintstore's onpauserecall with this activity and layout, as onResume also does.
        new hintstore(question2.this,R.layout.questionlayoutnew2).onpauserecall();

        // The completion callback is empty, and the banner request below is sent without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }

        });

        // Both ad fields point at the banner from the layout; onPause, onResume and onDestroy use
        // adView.
        adView = mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        Typeface moon_font_style = Typeface.createFromAsset(getAssets(), "fonts/TypoGraphica_demo.otf");
        Typeface ag_google_font_style = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");

        //The firsttime bn
        SharedPreferences nbdafirsttime = getSharedPreferences("notifforpoint", Context.MODE_PRIVATE);
        // Shows the notice only while the "fivethree" key is absent from "notifforpoint". The key
        // is written only when the notice's button is tapped, so a notice closed any other way
        // appears again on the next launch.
        if (!nbdafirsttime.contains("fivethree")) {
            final Dialog startdg = new Dialog(this);
            startdg.setContentView(R.layout.mondialoga);

            TextView txtdslog = startdg.findViewById(R.id.questiontxt);
            TextView txtdslog0 = startdg.findViewById(R.id.texttop);

            txtdslog0.setText("تنبيه !!");
            txtdslog.setTypeface(ag_google_font_style);
            txtdslog.setTextSize(18);
            txtdslog0.setTypeface(ag_google_font_style);
            txtdslog0.setTextSize(16);
            txtdslog0.setTextColor(Color.parseColor("#FFFFFF"));

            txtdslog.setText("الإجابة صح بـ 5+");
            TextView txtdslog1 = startdg.findViewById(R.id.textbtm);
            txtdslog1.setText("حسنـــــاً");
            txtdslog1.setTypeface(ag_google_font_style);
            txtdslog1.setTextSize(24);
            txtdslog1.setTextColor(Color.parseColor("#FFFFFF"));


            ImageButton dismiss = startdg.findViewById(R.id.bottomimg);

            startdg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            startdg.show();

            dismiss.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (soundstat == 1) {
                        if (soundstat == 1) {
                            releaseMediaPlayer();
                            mp = MediaPlayer.create(question2.this, R.raw.tap1);
                            mp.start();
                        }
                    }
                    startdg.dismiss();
                    // Only the presence of the key is checked above, so the stored value 1 itself
                    // does not matter; apply() writes it in the background.
                    nbdafirsttime.edit().putInt("fivethree", 1).apply();
                }
            });
        }

        TextView txtt = findViewById(R.id.textView1);
        txtt.setTypeface(moon_font_style);
        txtt.setTextSize(24);
        txtt.setTextColor(Color.parseColor("#FFFFFF"));

        //Get from intent
        final Bundle extras = getIntent().getExtras();
        String question = "محمد صل الله عليه و سلم";
        String keyword = "";
        String question_img_url = "";
        if (extras != null) {
            // idquest, nbpak and nbpuzzel keep their defaults when their keys are missing. The
            // four string extras are read unconditionally, so any missing one becomes null.
            if(extras.containsKey("idquest")){idquest = extras.getInt("idquest");}
            if(extras.containsKey("nbpak")){nbpak = extras.getInt("nbpak");}
            if(extras.containsKey("nbpuzzel")){nbpuzzel = extras.getInt("nbpuzzel");}
            solution = extras.getString("solution");
            question = extras.getString("question");
            keyword = extras.getString("keyword");
            question_img_url = extras.getString("urlimg");

        }

        SharedPreferences prefso = getSharedPreferences("soundnbda", Context.MODE_PRIVATE);
        // A value of 1 means sound on, and it defaults to 1 when nothing is stored. The
        // letter-position sounds still create a player either way but start it only when this is
        // 1.
        soundstat = prefso.getInt("soundnbdayesno", 1);
        mContext = this;
        sb = new StringBuilder();
        // The screenshot folder path is <external storage>/<app name>; SaveBackground creates the
        // folder if needed.
        sb.append(Environment.getExternalStorageDirectory().toString()).append(File.separator).append(getString(R.string.app_name));

        // This is the same TextView that restoreSession writes to, so the field and the session
        // refresh always show one value.
        coins_txt = findViewById(R.id.textView1);
        btn_back = findViewById(R.id.buttonback);

        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Leaves the question without recording anything; only createResult saves
                // progress.
                question2.this.onBackPressed();
                question2.this.finish();
            }
        });

        ImageButton helpb = findViewById(R.id.helpb);
        helpb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (soundstat == 1) {
                    releaseMediaPlayer();
                    mp = MediaPlayer.create(question2.this, R.raw.dialog_appear);
                    mp.start();
                }
                new hintstore(question2.this,R.layout.questionlayoutnew2).hintclick();
            }
        });

        btn_first = findViewById(R.id.showchar);
        btn_bomb = findViewById(R.id.delchar);
        // The fixed size 12 matches the twelve char buttons in the layout, which every pool loop
        // in this class assumes.
        randBtn = new Button[12];
        randBtn[0] = findViewById(R.id.char1);
        randBtn[1] = findViewById(R.id.char2);
        randBtn[2] = findViewById(R.id.char3);
        randBtn[3] = findViewById(R.id.char4);
        randBtn[4] = findViewById(R.id.char5);
        randBtn[5] = findViewById(R.id.char6);
        randBtn[6] = findViewById(R.id.char7);
        randBtn[7] = findViewById(R.id.char8);
        randBtn[8] = findViewById(R.id.char9);
        randBtn[9] = findViewById(R.id.char10);
        randBtn[10] = findViewById(R.id.char11);
        randBtn[11] = findViewById(R.id.char12);

        Intent intent = getIntent();


        // Create a Thread
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {

                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        // This block runs on the UI thread only after onCreate returns, because
                        // runOnUiThread from the worker thread posts to the main queue. Code later
                        // in onCreate therefore cannot use word_array or word_btn.
                        theWord = solution;

                        // The order matters: createWord and randomChars both need word_array.
                        // getmapstore calls showgoldbtn, which reads word_array, word_btn, randBtn
                        // and goldbtn, so it must come last.
                        word_array = getWord(theWord);
                        createWord(word_array.length);
                        randomChars();

                        // An all-zero array means no letter has been revealed yet. When extras
                        // exist, the Intent's "goldbtn" array replaces it with the saved reveal
                        // flags.
                        goldbtn = new int[word_array.length];

                        if(extras != null){goldbtn = extras.getIntArray("goldbtn");}

                        // Passing "" keeps whatever solved flag is stored; a question already
                        // solved switches to the finished board through ifsolved.
                        getmapstore(idquest,solution,"",nbpak);




                    }
                });
            }
        });
        thread.start(); // Start the Thread

        TextView theanswer = findViewById(R.id.textView2);
        TextView coins_txt = findViewById(R.id.textView1);


        restoreSession(this);
        // restoreSession has already set this text; this sets it again from the same static value.
        coins_txt.setText(String.valueOf(highScore));

        TextView keywordtxt = findViewById(R.id.keywordtext);
        keywordtxt.setText(keyword);

        TextView question_txt = findViewById(R.id.questiontxt);
        if (question == null || question.isEmpty()){
            question_txt.setText("");
        }else {
            // Collapses every run of whitespace, newlines included, into one space; e.g. "a \n  b"
            // becomes "a b".
            question = question.replaceAll("\\s+", " ");
            question_txt.setTypeface(ag_google_font_style);
            question_txt.setText(question);
        }

        // getmapstore marks a solved question only from the posted setup, after the opening sound,
        // so the stored flag is read here to keep that sound for unsolved questions.
        HashMap<Integer, ArrayList<String>> stored = new Gson().fromJson(getSharedPreferences("scoresvalues", Context.MODE_PRIVATE).getString("scoresvl", null), new TypeToken<HashMap<Integer, ArrayList<String>>>() {}.getType());
        // A missing "scoresvl" key gives a null JSON string, which Gson turns into a null map, and
        // that counts as unsolved here.
        ifsolved = stored != null && stored.containsKey(idquest) && stored.get(idquest).get(2).equals("yes");
        final ImageView qimg = findViewById(R.id.questionimg);
        // With no image name, the text question is shown; otherwise the image takes the text's
        // place.
        if (question_img_url == null || question_img_url.isEmpty()){
            qimg.setVisibility(View.GONE);
            question_txt.setVisibility(View.VISIBLE);
            if(!ifsolved) {
                if (soundstat == 1) {
                    if (soundstat == 1) {
                        releaseMediaPlayer();
                        mp = MediaPlayer.create(this, R.raw.showqtxt);
                        mp.start();
                    }
                }
            }
        }else {
            question_txt.setVisibility(View.GONE);

            qimg.setVisibility(View.VISIBLE);


            // Loads "img/<name>" from the app assets as the image view's background. The opening
            // sound plays only after the asset has been opened and decoded.
            try {
                // get input stream
                InputStream ims = getAssets().open("img/" + question_img_url);
                // load image as Drawable
                Drawable d = Drawable.createFromStream(ims, null);
                // set image to ImageView
                qimg.setBackground(d);
                ims.close();
                if(!ifsolved) {
                    if (soundstat == 1) {
                        if (soundstat == 1) {
                            releaseMediaPlayer();
                            mp = MediaPlayer.create(this, R.raw.showqimg);
                            mp.start();
                        }
                    }
                }
            } catch (IOException ex) {
                // A missing image asset ends onCreate here, so neither the pool font setup nor the
                // two hint button listeners below are set for this screen.
                return;
            }
        }

        for (int i = 0; i < 12; i++) {
            randBtn[i].setTypeface(moon_font_style, Typeface.BOLD);
            randBtn[i].setTextColor(Color.parseColor("#FFFFFF"));
        }

        // A single-element array, so the anonymous listeners can change it. It keeps the last
        // revealed position from one reveal to the next.
        final int[] lastBtn = {0};
        // reveal one letter
        btn_first.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (soundstat == 1) {
                    releaseMediaPlayer();
                    mp = MediaPlayer.create(question2.this, R.raw.dialog_appear);
                    mp.start();
                }
                {
                    final Dialog dialog = new Dialog(question2.this);
                    dialog.setContentView(R.layout.msgyesnob);
                    ImageButton btnyes = dialog.findViewById(R.id.yesbtn);
                    ImageButton btnno = dialog.findViewById(R.id.nobtn);

                    TextView dslog = dialog.findViewById(R.id.questiontxt);
                    TextView dslog1 = dialog.findViewById(R.id.notextbtm);
                    TextView dslog2 = dialog.findViewById(R.id.yestextbtm);
                    TextView dslog0 = dialog.findViewById(R.id.texttop);
                    Typeface ag_google_font_style = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");

                    dslog0.setTypeface(ag_google_font_style);
                    dslog0.setTextSize(24);
                    dslog0.setTextColor(Color.parseColor("#FFFFFF"));

                    dslog1.setTypeface(ag_google_font_style);
                    dslog1.setTextSize(24);
                    dslog1.setTextColor(Color.parseColor("#FFFFFF"));

                    dslog2.setTypeface(ag_google_font_style);
                    dslog2.setTextSize(24);
                    dslog2.setTextColor(Color.parseColor("#FFFFFF"));

                    dslog.setTypeface(ag_google_font_style);
                    dslog.setTextSize(22);

                    dslog0.setText(R.string.first_letter_msg_3);

                    // The cost is parsed from a string resource on every check, so that resource
                    // must hold a plain integer or parseInt throws.
                    if(highScore >= Integer.parseInt(getString(R.string.how_much_for_first_letter))){
                        dslog.setText(R.string.first_letter_msg_1);
                        btnyes.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The balance is checked again inside the thread before the work
                                // is posted, so a balance that dropped after the dialog opened
                                // blocks the reveal. The dialog is dismissed only when this check
                                // passes.
                                Thread thread1 = new Thread()
                                {
                                    @Override
                                    public void run() {
                                        // recoins

                                        if(highScore >= Integer.parseInt(getString(R.string.how_much_for_first_letter)))
                                        {runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // first letter not revealed yet
                                                if(goldbtn.length != 0) {
                                                    for (int q = 0; q < word_array.length; q++) {
                                                        if (goldbtn[q] == 0) {
                                                            lastBtn[0] = q;
                                                            goldbtn[q] = 1;
                                                            break;
                                                        }
                                                    }
                                                }

                                                    if(lastBtn[0] > word_array.length){
                                                        return;
                                                    }

                                                // performClick runs charOnClick, which sends back to
                                                // the pool any letter the player put in this box and
                                                // clears the box before the answer letter is
                                                // written.
                                                word_btn[lastBtn[0]].performClick();
                                                word_btn[lastBtn[0]].setText("");
                                                word_btn[lastBtn[0]].setBackgroundResource(R.drawable.purpulebox);

                                                // The box now shows the answer letter in the gold
                                                // style with no listener, so the player can no
                                                // longer clear it.
                                                word_btn[lastBtn[0]].setText(word_array[lastBtn[0]].toUpperCase());
                                                word_btn[lastBtn[0]].setOnClickListener(null);
                                                word_btn[lastBtn[0]].setBackgroundResource(R.drawable.wordbox);


                                                // Hides one visible pool button carrying the
                                                // revealed letter, so that letter leaves the pool
                                                // once.
                                                for (int p = 0; p < 12; p++) {
                                                    if (randBtn[p].getText().equals(word_array[lastBtn[0]].toUpperCase())) {
                                                        if (randBtn[p].getVisibility() == View.VISIBLE) {
                                                            randBtn[p].setVisibility(View.INVISIBLE);
                                                            break;
                                                        }
                                                    }
                                                }
                                                //Sounds
                                                releaseMediaPlayer();
                                                // releaseMediaPlayer has just cleared mp, so
                                                // positions 0 to 9 get sounds a1 to a10, and later
                                                // positions leave mp null.
                                                if (lastBtn[0] == 0) {
                                                    mp = MediaPlayer.create(question2.this, R.raw.a1);
                                                } else if (lastBtn[0] == 1) {
                                                    mp = MediaPlayer.create(question2.this, R.raw.a2);
                                                } else if (lastBtn[0] == 2) {
                                                    mp = MediaPlayer.create(question2.this, R.raw.a3);
                                                } else if (lastBtn[0] == 3) {
                                                    mp = MediaPlayer.create(question2.this, R.raw.a4);
                                                } else if (lastBtn[0] == 4) {
                                                    mp = MediaPlayer.create(question2.this, R.raw.a5);
                                                } else if (lastBtn[0] == 5) {
                                                    mp = MediaPlayer.create(question2.this, R.raw.a6);
                                                } else if (lastBtn[0] == 6) {
                                                    mp = MediaPlayer.create(question2.this, R.raw.a7);
                                                } else if (lastBtn[0] == 7) {
                                                    mp = MediaPlayer.create(question2.this, R.raw.a8);
                                                } else if (lastBtn[0] == 8) {
                                                    mp = MediaPlayer.create(question2.this, R.raw.a9);
                                                } else if (lastBtn[0] == 9) {
                                                    mp = MediaPlayer.create(question2.this, R.raw.a10);
                                                }
                                                //Listeners
                                                // positions past the tenth letter have no sound
                                                if (soundstat == 1 && mp != null) {
                                                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mp1) {
                                                            releaseMediaPlayer();
                                                        }
                                                    });

                                                    mp.start();
                                                }
                                                // Reloads the stored balance, subtracts the cost,
                                                // commits, and reloads; e.g. a stored 50 with a cost
                                                // of 20 is saved and shown as 30.
                                                restoreSession(question2.this);
                                                highScore = highScore - Integer.parseInt(getString(R.string.how_much_for_first_letter));
                                                saveSession(question2.this, levelsCompleted, highScore);
                                                restoreSession(question2.this);
                                                coins_txt.setText(String.valueOf(highScore));
                                                // A reveal can fill the last empty box, so the word
                                                // is checked just as after a player move.
                                                createResult();

                                            }
                                        });
                                        dialog.dismiss();

                                        }
                                    }
                                };thread1.start();
                            }
                        });
                        btnno.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (soundstat == 1) {
                                    releaseMediaPlayer();
                                    mp = MediaPlayer.create(question2.this, R.raw.tap1);
                                    mp.start();
                                }
                                dialog.dismiss();
                            }
                        });
                    }else{
                        // Replaces the confirm layout with the single-button notice, so the yes/no
                        // views looked up above are never shown.
                        dialog.setContentView(R.layout.mondialoga);
                        TextView txtdslog = dialog.findViewById(R.id.questiontxt);
                        TextView txtdslog0 = dialog.findViewById(R.id.texttop);

                        txtdslog0.setText(R.string.first_letter_msg_3);
                        txtdslog.setTypeface(ag_google_font_style);
                        txtdslog.setTextSize(22);
                        txtdslog0.setTypeface(ag_google_font_style);
                        txtdslog0.setTextSize(24);
                        txtdslog0.setTextColor(Color.parseColor("#FFFFFF"));

                        txtdslog.setText(R.string.first_letter_msg_2);
                        TextView txtdslog1 = dialog.findViewById(R.id.textbtm);
                        txtdslog1.setText("حسنـــــاً");
                        txtdslog1.setTypeface(ag_google_font_style);
                        txtdslog1.setTextSize(24);
                        txtdslog1.setTextColor(Color.parseColor("#FFFFFF"));


                        ImageButton dismiss = dialog.findViewById(R.id.bottomimg);
                        dismiss.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (soundstat == 1) {
                                    releaseMediaPlayer();
                                    mp = MediaPlayer.create(question2.this, R.raw.tap1);
                                    mp.start();
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    DialogInterface.OnClickListener dialogClickListenerx = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    };

                    dialog.show();
                }
            }
        });


        // remove three wrong letters
        final int[] fire = {0};
        // Uses the same dialog pattern as the reveal hint, priced by how_much_for_bomb. Confirming
        // deducts the cost, hides up to three pool letters that are not in the answer, and
        // disables this button, so the bomb works once per screen. fire is a single-element array
        // so the listener can set it to 1.
        btn_bomb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogInterface.OnClickListener dialogClickListenercz = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if(fire[0] > 1){}
                    }
                };
                if (soundstat == 1) {
                    releaseMediaPlayer();
                    mp = MediaPlayer.create(question2.this, R.raw.dialog_appear);
                    mp.start();
                }
                {
                    final Dialog dialog = new Dialog(question2.this);
                    dialog.setContentView(R.layout.msgyesnob);
                    ImageButton btnyes = dialog.findViewById(R.id.yesbtn);
                    ImageButton btnno = dialog.findViewById(R.id.nobtn);

                    TextView dslog = dialog.findViewById(R.id.questiontxt);
                    TextView dslog1 = dialog.findViewById(R.id.notextbtm);
                    TextView dslog2 = dialog.findViewById(R.id.yestextbtm);
                    TextView dslog0 = dialog.findViewById(R.id.texttop);
                    Typeface ag_google_font_style = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");

                    dslog0.setTypeface(ag_google_font_style);
                    dslog0.setTextSize(24);
                    dslog0.setTextColor(Color.parseColor("#FFFFFF"));

                    dslog1.setTypeface(ag_google_font_style);
                    dslog1.setTextSize(24);
                    dslog1.setTextColor(Color.parseColor("#FFFFFF"));

                    dslog2.setTypeface(ag_google_font_style);
                    dslog2.setTextSize(24);
                    dslog2.setTextColor(Color.parseColor("#FFFFFF"));

                    dslog.setTypeface(ag_google_font_style);
                    dslog.setTextSize(22);

                    dslog0.setText(getString(R.string.bomb_msg_3));

                    if(highScore >= Integer.parseInt(getString(R.string.how_much_for_bomb))){
                        dslog.setText(R.string.bomb_msg_1);
                        btnyes.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                Thread thread1 = new Thread()
                                {
                                    @Override
                                    public void run() {
                                        // recoins

                                if(highScore >= Integer.parseInt(getString(R.string.how_much_for_bomb)))
                                {runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The same restore, subtract, commit, restore sequence as
                                        // the reveal hint, so the saved and shown balances match.
                                        restoreSession(question2.this);
                                        highScore = highScore - Integer.parseInt(getString(R.string.how_much_for_bomb));
                                        saveSession(question2.this, levelsCompleted, highScore);
                                        restoreSession(question2.this);
                                        coins_txt.setText(String.valueOf(highScore));

                                        remove3Chars();
                                        // Disabling the button right after use is what limits the
                                        // bomb to one use; ifsolved sets the same used artwork.
                                        btn_bomb.setBackgroundResource(R.drawable.delcharused);
                                        btn_bomb.setImageResource(R.drawable.delcharused);
                                        btn_bomb.setEnabled(false);
                                        dialog.dismiss();
                                        if (soundstat == 1) {
                                            releaseMediaPlayer();
                                            mp = MediaPlayer.create(question2.this, R.raw.unlock_level);
                                            mp.start();
                                        }

                                    }
                                });

                                fire[0] = 1;
                                } }
                                };thread1.start();
                            }
                        });
                        btnno.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (soundstat == 1) {
                                    releaseMediaPlayer();
                                    mp = MediaPlayer.create(question2.this, R.raw.tap1);
                                    mp.start();
                                }
                                dialog.dismiss();
                            }
                        });
                    }else{
                        dialog.setContentView(R.layout.mondialoga);
                        TextView txtdslog = dialog.findViewById(R.id.questiontxt);
                        TextView txtdslog0 = dialog.findViewById(R.id.texttop);

                        txtdslog0.setText(R.string.bomb_msg_3);
                        txtdslog.setText(R.string.bomb_msg_2);
                        TextView txtdslog1 = dialog.findViewById(R.id.textbtm);
                        txtdslog1.setText("حسنـــــاً");
                        txtdslog0.setTypeface(ag_google_font_style);
                        txtdslog0.setTextSize(24);
                        txtdslog0.setTextColor(Color.parseColor("#FFFFFF"));
                        txtdslog.setTypeface(ag_google_font_style);
                        txtdslog.setTextSize(22);
                        txtdslog1.setTypeface(ag_google_font_style);
                        txtdslog1.setTextSize(24);
                        txtdslog1.setTextColor(Color.parseColor("#FFFFFF"));

                        ImageButton dismiss = dialog.findViewById(R.id.bottomimg);
                        dismiss.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (soundstat == 1) {
                                    releaseMediaPlayer();
                                    mp = MediaPlayer.create(question2.this, R.raw.tap1);
                                    mp.start();
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialog.show();
                }
            }
        });
    }



    // #onStart Override --------------------------------------------------------------------

    @Override
    protected void onStart(){
        super.onStart();
    }

    /**
     * Builds nbox empty answer boxes in world_layout, each purple-styled with a charOnClick
     * listener and sized by word length. Up to 7 letters use _40sdp boxes with _16ssp text; 8
     * letters use 35 and 14; 9 use 30 and 11; 10 or more use 27 and 10.
     */
    private void createWord(int nbox) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.heighbtn), getResources().getDisplayMetrics());
        LinearLayout boxL = findViewById(R.id.world_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
        LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, nbox);
        DisplayMetrics disMatrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(disMatrics);int widthDisplay = disMatrics.widthPixels;

        word_btn = new Button[nbox];
        // Boxes are added from the last index down, so word_btn[nbox-1] becomes the layout's first
        // child and word_btn[0] its last.
        for (int i = nbox - 1; i >= 0; i--) {
            word_btn[i] = new Button(getApplicationContext());
            word_btn[i].setText("");
            // Each box's id equals its index, from 0 to nbox-1.
            word_btn[i].setId(i);
            word_btn[i].setTextColor(Color.parseColor("#ffffff"));
            word_btn[i].setTypeface(Typeface.DEFAULT_BOLD);
            int px2 = getResources().getDimensionPixelSize(R.dimen._35sdp);
            if (nbox <= 7) {px2 = getResources().getDimensionPixelSize(R.dimen._40sdp);word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen._16ssp));} else if (nbox == 8) {px2 = getResources().getDimensionPixelSize(R.dimen._35sdp);word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen._14ssp));} else if (nbox == 9) {px2 = getResources().getDimensionPixelSize(R.dimen._30sdp);word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen._11ssp));} else {px2 = getResources().getDimensionPixelSize(R.dimen._27sdp);word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen._10ssp));}
            LinearLayout.LayoutParams paramsbnt = new LinearLayout.LayoutParams(px2, px2);
            word_btn[i].setLayoutParams(paramsbnt);
            word_btn[i].setBackgroundResource(R.drawable.purpulebox);

            boxL.addView(word_btn[i]);
            word_btn[i].setOnClickListener(charOnClick(word_btn[i]));
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Get the screen width in pixels
        final float scaleW = metrics.widthPixels;
        // Get the density
        final float densityW = metrics.density;
        // Get the screen height in pixels
        final float scaleH = metrics.heightPixels;
        // Get the density
        final float densityH = metrics.density;
    }

    /**
     * Gives all 12 pool buttons a random filler letter, then overwrites distinct shuffled buttons
     * with the answer letters.
     */
    private void randomChars() {
        // Each pool button gets its randCharClick listener here, so randBtn must already be filled
        // by onCreate.
        for (int i = 0; i < 12; i++) {
            randBtn[i].setOnClickListener(randCharClick(randBtn[i]));

            Random rand = new Random();
            int n = rand.nextInt(chars.length);
            String letter = chars[n];

            randBtn[i].setText(letter);
        }

        List<Integer> list = new LinkedList<Integer>();
        for (int i = 0; i < 12; i++) {
            list.add(i);
        }


        // The shuffled indices put each answer letter on a different button. Filler letters may
        // still repeat answer letters, which adds extra copies to the pool. A word longer than
        // twelve letters would empty the list, and remove(0) would throw.
        Collections.shuffle(list);
        for (int c = 0; c < word_array.length; c++) {
            int random = list.remove(0);
            // Example: for a four-letter word with shuffled order [7, 2, 10, 0, ...], letter 0
            // goes to char8, letter 1 to char3, letter 2 to char11 and letter 3 to char1.
            randBtn[random].setText(word_array[c].toUpperCase());
        }
    }

    // Buttons ------------------------------------------------------------------------------

    private View.OnClickListener charOnClick(final Button btn) {
        // Clears an answer box. The first hidden pool button whose getText() is == to this box's
        // getText() becomes visible again, and nbranbtn drops by one, clamped at zero. The box is
        // then emptied and set purple whether or not such a pool button was found.
        return new View.OnClickListener() {
            public void onClick(View v) {
                for (int i = 0; i < 12; i++) {
                    if (randBtn[i].getVisibility() == View.INVISIBLE && randBtn[i].getText() == btn.getText()) {
                        randBtn[i].setVisibility(View.VISIBLE);
                        nbranbtn--;
                        if(nbranbtn <= 0){nbranbtn = 0;}
                        if (soundstat == 1) {
                            releaseMediaPlayer();
                            mp = MediaPlayer.create(question2.this, R.raw.hintremove);
                            mp.start();
                        }
                        break;
                    }
                }
                btn.setText("");
                btn.setBackgroundResource(R.drawable.purpulebox);
            }
        };
    }

    /**
     * Moves a tapped pool letter into the first empty answer box, hides the tapped button, plays
     * that position's sound, then checks the word.
     */
    private View.OnClickListener randCharClick(final Button btn) {
        return new View.OnClickListener() {
            public void onClick(final View v) {
                {
                    Thread thread = new Thread()
                    {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    };}

                // Counts the revealed positions, because gold boxes hold letters that nbranbtn
                // does not count.
                int nbgold = 0;
                if(goldbtn.length != 0) {
                    for (int e = 0; e < word_array.length; e++) {
                        if (goldbtn[e] == 1) {
                            nbgold += 1;
                        }
                    }
                }

                // All boxes are full when placed plus revealed letters reach the word length; e.g.
                // 5 letters with 2 revealed and 3 placed gives 5 >= 5, so the tap is ignored.
                if((nbranbtn+nbgold) >= word_array.length){
                    return;
                }

                nbranbtn++;

                // The tapped button is hidden rather than cleared, so charOnClick can show it
                // again with its letter intact.
                v.setVisibility(View.INVISIBLE);

                for (int i = 0; i < word_array.length; i++) {
                    // The scan starts at index 0 and fills the first box whose text passes the ==
                    // "" test; gold boxes hold letters and are passed over.
                    if (word_btn[i].getText() == "") {
                        word_btn[i].setText(btn.getText());
                        word_btn[i].setBackgroundResource(R.drawable.bluebtnquestion);

                        // Uses the same per-position sound table as the reveal hint.
                        releaseMediaPlayer();
                        if (i == 0) {
                            mp = MediaPlayer.create(question2.this, R.raw.a1);
                        }
                        if (i == 1) {
                            mp = MediaPlayer.create(question2.this, R.raw.a2);
                        }
                        if (i == 2) {
                            mp = MediaPlayer.create(question2.this, R.raw.a3);
                        }
                        if (i == 3) {
                            mp = MediaPlayer.create(question2.this, R.raw.a4);
                        }
                        if (i == 4) {
                            mp = MediaPlayer.create(question2.this, R.raw.a5);
                        }
                        if (i == 5) {
                            mp = MediaPlayer.create(question2.this, R.raw.a6);
                        }
                        if (i == 6) {
                            mp = MediaPlayer.create(question2.this, R.raw.a7);
                        }
                        if (i == 7) {
                            mp = MediaPlayer.create(question2.this, R.raw.a8);
                        }
                        if (i == 8) {
                            mp = MediaPlayer.create(question2.this, R.raw.a9);
                        }
                        if (i == 9) {
                            mp = MediaPlayer.create(question2.this, R.raw.a10);
                        }
                        // positions past the tenth letter have no sound
                        if (soundstat == 1 && mp != null) {
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp1) {
                                    releaseMediaPlayer();
                                }
                            });
                            mp.start();
                        }
                        break;
                    }
                }
                // Runs after every placement; nothing happens until every box holds a letter.
                createResult();
            }
        };
    }

    // Funktions ----------------------------------------------------------------------------

    private void createResult() {
        // Joins, in index order, the texts of the boxes that pass the != "" test. It acts only
        // when the joined length equals the word length, meaning every box is filled.
        resultWord = "";
        for (int i = 0; i < word_array.length; i++) {
            if (word_btn[i].getText() != "") {
                resultWord = resultWord + word_btn[i].getText();
            }
        }
        if (resultWord.length() == word_array.length) {// all boxes filled
            // On a correct answer it plays the success sound, saves the rewards, marks the
            // question solved and finishes. Otherwise it plays the error sound and flashes each
            // box in the red color for 250 ms.
            if (resultWord.equalsIgnoreCase(theWord)) {
                if (soundstat == 1) {//sound
                    releaseMediaPlayer();
                    mp = MediaPlayer.create(this, R.raw.correctanswer2);
                    mp.start();
                }
                for (int i = 0; i < word_array.length; i++) {
                    word_btn[i].setBackgroundResource(R.drawable.purpulebox);
                }

                int nbrran = new Random().nextInt(7);
                int nbrcoins = 5+word_array.length;

                //save stats

                restoreSession(this);

                // Adds one completed level and 5 coins to the values just restored. saveSession
                // stores the sum, so the earlier restore is needed to avoid losing coins.
                saveSession(this, levelsCompleted+1, highScore+5);


                // Marks this question solved in the JSON map; the entry takes its solution and
                // pack from this screen.
                getmapstore(idquest,solution,"yes",nbpak);

                //saving
                SharedPreferences prefs = getSharedPreferences("fingershow",Context.MODE_PRIVATE);
                // Stores 1 under "showed" in the "fingershow" preferences on every correct answer.
                SharedPreferences.Editor prefse = prefs.edit();
                prefse.putInt("showed", 1);
                prefse.apply();


                //----------------------------------------------------
                finish();

            } else {
                if (soundstat == 1) {
                    releaseMediaPlayer();
                    mp = MediaPlayer.create(this, R.raw.wronganswer2);
                    mp.start();
                }
                // Each box animates on its own. When its animation ends, the box gets the blue
                // placed style back, or the gold style if its position was revealed by a hint.
                for (int i = 0; i < word_array.length; i++) {
                    int colorFrom = getResources().getColor(R.color.red);
                    int colorTo = getResources().getColor(R.color.blue);
                    final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorFrom);
                    colorAnimation.setDuration(250); // milliseconds

                    final int finalI = i;
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            word_btn[finalI].setBackgroundColor((int) animator.getAnimatedValue());
                        }
                    });
                    colorAnimation.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            word_btn[finalI].setBackgroundColor(Color.TRANSPARENT);
                            word_btn[finalI].setBackgroundColor(ContextCompat.getColor(question2.this,android.R.color.transparent));
                            word_btn[finalI].setBackgroundResource(R.drawable.bluebtnquestion);
                            if(goldbtn.length != 0) {
                                if (goldbtn[finalI] == 1) {
                                    word_btn[finalI].setBackgroundResource(R.drawable.wordbox);
                                }
                            }
                        }
                    });
                    colorAnimation.start();

                }
                restoreSession(this);
            }
            // Runs for both outcomes, even after finish(), and refreshes the coin text from the
            // stored score.
            restoreSession(this);
            coins_txt.setText(String.valueOf(highScore));
        }

    }


    /**
     * Splits the word into one-character strings, one per UTF-16 unit; e.g. "abc" gives
     * ["a","b","c"]. Depending on the Java version, split("") can return a leading empty string,
     * which the check below drops. An empty word gives [""], which this check turns into an empty
     * array.
     */
    private String[] getWord(String word) {
        //Split to word array
        String[] string_array = word.split("");

        List<String> list = new ArrayList<String>();
        Collections.addAll(list, string_array);

        String test = list.get(0);
        if (test.equals("")) {list.remove(0);}



        return list.toArray(new String[0]);
    }

    /**
     * Replaces the whole contents of the private file thewords.dat with data; any I/O error is
     * silently ignored.
     */
    private void writeData(String data) {
        try {
            OutputStreamWriter or = new OutputStreamWriter(openFileOutput("thewords.dat", Context.MODE_PRIVATE));
            or.write(data);
            or.close();
        } catch (IOException e) {
        }
    }


    /**
     * For each position flagged 1 in goldbtn, hides one visible pool button with that letter and
     * fixes the box with the answer letter, gold style and no listener. It needs the board already
     * built, which is why getmapstore calls it from the posted setup.
     */
    public void showgoldbtn(){
        if(goldbtn.length != 0) {
            for (int e = 0; e < word_array.length; e++) {
                if (goldbtn[e] == 1) {
                    for (int i = 0; i < 12; i++) {
                        if (randBtn[i].getText().equals(word_array[e].toUpperCase())) {
                            if (randBtn[i].getVisibility() == View.VISIBLE) {
                                randBtn[i].setVisibility(View.INVISIBLE);
                                break;
                            }
                        }
                    }

                    word_btn[e].setText(word_array[e].toUpperCase());
                    word_btn[e].setOnClickListener(null);
                    word_btn[e].setBackgroundResource(R.drawable.wordbox);
                }
            }
        }
    }

    /**
     * Reads thewords.dat line by line and joins the lines with no separator; e.g. a file holding
     * "ab\ncd" comes back as "abcd". A missing file or a read error returns "".
     */
    private String readData() {
        String ret = "";

        try {
            InputStream inputStream = openFileInput("thewords.dat");

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }

        return ret;
    }

    /**
     * Hides up to three pool buttons whose upper-cased letter is not among the answer letters,
     * picking them in shuffled order. It does its own lookup of the same twelve views instead of
     * using the randBtn field.
     */
    public void remove3Chars() {
        final Button[] randBtn = new Button[12];
        randBtn[0] = findViewById(R.id.char1);
        randBtn[1] = findViewById(R.id.char2);
        randBtn[2] = findViewById(R.id.char3);
        randBtn[3] = findViewById(R.id.char4);
        randBtn[4] = findViewById(R.id.char5);
        randBtn[5] = findViewById(R.id.char6);
        randBtn[6] = findViewById(R.id.char7);
        randBtn[7] = findViewById(R.id.char8);
        randBtn[8] = findViewById(R.id.char9);
        randBtn[9] = findViewById(R.id.char10);
        randBtn[10] = findViewById(R.id.char11);
        randBtn[11] = findViewById(R.id.char12);

        List<Integer> list = new LinkedList<Integer>();
        for (int i = 0; i < 12; i++) {
            list.add(i);
        }
        Collections.shuffle(list);

        int removed = 0;
        // Loops until three non-answer letters are found, or until every button was looked at
        // when fewer than three of the twelve hold such letters.
        while (removed != 3 && !list.isEmpty()) {
            int rand = list.remove(0);
            String check = randBtn[rand].getText().toString().toUpperCase();
            // Arrays.asList wraps word_array without copying, and contains compares each answer
            // letter using equals.
            boolean present = Arrays.asList(word_array).contains(check);
            if (!present) {
                randBtn[rand].setVisibility(View.INVISIBLE);
                removed++;
            }
        }
    }

    //xml

    private void parseXML(int level) {
        // Parses assets/LevelData.xml with SAX through LevelSAXParserHandler, then uses level as a
        // zero-based index. An index past the end sets isLast; otherwise SoundFile and Ribbon come
        // from that Level. Any exception is printed and swallowed.
        AssetManager assetManager = getBaseContext().getAssets();
        InputStream is;
        SAXParserFactory factory;
        SAXParser parser;

        try {
            is = assetManager.open("LevelData.xml");
            factory = SAXParserFactory.newInstance();
            parser = factory.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            LevelSAXParserHandler handler = new LevelSAXParserHandler();
            xmlReader.setContentHandler(handler);
            InputSource is2 = new InputSource(is);
            xmlReader.parse(is2);
            ArrayList<Level> levels = handler.getLevels();
            if (level >= levels.size()) {
                isLast = true;
            } else {
                Level levelItem = levels.get(level);

                SoundFile = levelItem.getMusicId();
                Ribbon = levelItem.getRibbon();
            }
            is.close();
            is = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //share
    public String SaveBackground() {
        // Captures the root layout through its drawing cache, scales the bitmap to the screen's
        // pixel size, and saves it as a PNG named after the current time in milliseconds inside
        // the sb folder. It returns the full path, or null when the file cannot be opened.
        RelativeLayout relativeLayout = findViewById(R.id.root);
        relativeLayout.invalidate();
        relativeLayout.setDrawingCacheEnabled(true);
        // create the bitmap from the layout
        relativeLayout.buildDrawingCache();

        // DisplayMetrics Object to get the height and width of the screen
        DisplayMetrics dm = new DisplayMetrics();
        // Call the default display which is the main screen of the device
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // get the height of the screen
        int height = dm.heightPixels;
        // get the width of the screen
        int width = dm.widthPixels;

        Bitmap bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(relativeLayout
                .getDrawingCache()), width, height, true);

        relativeLayout.setDrawingCacheEnabled(false);

        // Create a new file object
        File file = new File(sb.toString());

        boolean isDirectoryCreated = file.isDirectory();
        if (!isDirectoryCreated) {
            // mkdir creates only the final folder, not any missing parent folders.
            isDirectoryCreated = file.mkdir();
        }

        FileOutputStream fOutStream = null;

        // Create a new file with specified location and name
        String filename = "guess_sound_" + String.valueOf(System.currentTimeMillis()) + ".png";
        try {
            fOutStream = new FileOutputStream(new File(file, filename));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // PNG is lossless, so the quality value of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutStream);

        StringBuilder str = new StringBuilder();
        str.append(sb.toString()).append(File.separator)
                .append(filename);
        // Close the stream
        try {
            fOutStream.flush();
            fOutStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return str.toString();
    }


    //ads
    @Override
    public void onPause() {
        // Pauses the banner before the activity itself pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        // Reruns hintstore's onpauserecall and reloads the coin balance into textView1, so coins
        // changed on other screens appear when the player returns.
        new hintstore(this,R.layout.questionlayoutnew2).onpauserecall();
        restoreSession(this);
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A sound still playing, such as the right-answer sound before finish, is released when
        // it ends.
        if (mp != null && mp.isPlaying()) mp.setOnCompletionListener(MediaPlayer::release);
        else releaseMediaPlayer();
        super.onDestroy();
    }



    /**
     * Every result from activities started for a result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

}

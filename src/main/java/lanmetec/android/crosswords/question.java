/*
 * Runs one crossword question screen. It shows a text clue or an image clue from the assets,
 * builds one answer slot per letter of the solution passed in the intent, and fills twelve pool
 * buttons with the answer's letters at shuffled positions plus random Arabic letters. Tapping a
 * pool button moves its letter into the first empty slot, tapping a slot sends the letter back,
 * and createResult checks the word once every slot holds a letter. Coins and completed levels live
 * in one SharedPreferences file, read by restoreSession and written by saveSession, while a JSON
 * map in another file records whether each question was solved. The board is built in a task that
 * onCreate posts to the UI thread, so word_array, word_btn and the pool letters exist only after
 * onCreate returns; both paid hints spend coins through the same reload, subtract, save sequence.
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

public class question extends Activity {
    /**
     * The preferences file name is KEY and PLAYER_NAME joined, "player_sessionplayer_name";
     * LEVELS_COMPLETED and HIGH_SCORE are the two int keys inside it, and HIGH_SCORE holds the
     * coin balance shown in textView1.
     */
    private static final String KEY = "player_session";
    private static final String PLAYER_NAME = "player_name";
    private static final String LEVELS_COMPLETED = "levels_completed";
    private static final String HIGH_SCORE = "high_score";
    private FrameLayout adContainerView;
    private String[] word_array;
    /**
     * Answer slots, one per letter of word_array with the same index; a slot's text is empty while
     * unfilled, and createResult reads the slots in index order to build the attempt.
     */
    private Button[] word_btn;
    /**
     * The twelve pool buttons. A pool button turns INVISIBLE while its letter sits in a slot or
     * after the bomb hint removed it, and VISIBLE again when charOnClick sends its letter back.
     */
    public Button[] randBtn;
    private String[] chars = {"ظ", "ث", "ي", "ذ", "ز", "ط", "غ", "د", "ج", "ض", "ع", "ا", "ف", "س", "ص", "خ",
            "ن", "ك", "س", "ت", "ب", "ر", "ش", "و", "ق", "م", "ح", "ل"};// add more chars
    /**
     * Compared, ignoring case, with the filled slots in createResult; the posted setup in onCreate
     * sets it to solution before any slot can be filled.
     */
    private String theWord = "999";
    private String resultWord = "";
    /**
     * Value 1 turns sounds on. It is read from the "soundnbda" preferences with 1 as the default,
     * and the sound code checks it before starting any MediaPlayer.
     */
    int soundstat;
    private int soundID;
    private static String pName;
    /**
     * Static, so the level count and the balance are shared by every instance of this activity and
     * are reloaded from preferences by each restoreSession call.
     */
    private static int levelsCompleted;
    private static int highScore;
    /**
     * Coin balance a player starts with when no HIGH_SCORE has been saved yet.
     */
    private static int highScoreinitial = 50;
    /**
     * Path of a folder named after the app on external storage, built in onCreate and used by
     * SaveBackground as its target directory.
     */
    StringBuilder sb;
    ImageButton btn_ask, btn_skip, btn_back, btn_first, btn_bomb;
    String SoundFile;
    String Ribbon;
    Context mContext;
    TextView coins_txt, txt_ribon;
    /**
     * One player reused for every sound; releaseMediaPlayer runs before each new
     * MediaPlayer.create, so the previous sound is stopped and freed first.
     */
    MediaPlayer mp;
    private AdView mAdView;
    boolean loaded = false;
    boolean isLast = false;
    private int Count = 0;
    boolean ifsolved = false;
    /**
     * Question id mapped to [id, solution, solved flag, pack number]. Once the "scoresvl" key
     * exists, getmapstore replaces this map with the parsed JSON on every call, so the stored JSON
     * decides what is kept.
     */
    HashMap<Integer, ArrayList<String>> mapstore = new HashMap<>();
    /**
     * Used when the starting intent has no extras; otherwise onCreate overwrites them from the
     * extras.
     */
    int idquest = 1;
    int nbpak = 1;
    int nbpuzzel = 1;
    String solution = "لعزيزى";
    /**
     * One flag per answer position, where 1 means the letter was revealed, either by the intent's
     * "goldbtn" extra or by the first-letter hint. An empty array turns off every revealed-letter
     * check, since each of them first tests for a non-zero length.
     */
    int[] goldbtn = {};
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    /**
     * Number of slots the player filled from the pool. randCharClick adds one per placed letter,
     * and charOnClick takes one away, never going below zero, when a letter returns. Together with
     * the revealed count it blocks taps once all slots are full.
     */
    int nbranbtn = 0;

    /**
     * Stops a playing sound, then resets and releases the player and clears mp, so the next
     * MediaPlayer.create starts from a new instance; an exception from a player in a bad state is
     * printed and ignored.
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
     * Puts the board in its solved state: the pool is hidden, every slot shows its answer letter
     * with tapping disabled, and both hint buttons are disabled with their used images. It reads
     * word_btn and word_array, so it can run only after createWord; getmapstore calls it when the
     * stored flag is "yes".
     */
    public void ifsolved() {
        ifsolved = true;
        for (int i = 0; i < 12; i++) {
            randBtn[i].setVisibility(View.GONE);
        }
        for (int i = word_array.length - 1; i > -1; i--) {
            word_btn[i].setText(word_array[i].toUpperCase());
            word_btn[i].setOnClickListener(null);
            word_btn[i].setBackgroundResource(R.drawable.wordbox);
        }
        btn_first = findViewById(R.id.showchar);
        btn_bomb = findViewById(R.id.delchar);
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
     * Writes the level count and the balance together. commit writes synchronously and returns
     * whether the write succeeded, so the callers' reload right after it sees the new values.
     */
    public static boolean saveSession(Context context, int currentLevel, int currentScore) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY + PLAYER_NAME, Context.MODE_PRIVATE).edit();

        editor.putInt(LEVELS_COMPLETED, currentLevel);
        editor.putInt(HIGH_SCORE, currentScore);

        return editor.commit();
    }

    // Saved variables are restored here
    public void restoreSession(Context context) {
        // Reloads both static values, falling back to 50 coins and 0 levels on a first run, and
        // also redraws the coin label. Callers use it both to sync the fields and to refresh the
        // display.
        SharedPreferences pref =
                context.getSharedPreferences(KEY + PLAYER_NAME, Context.MODE_PRIVATE);
        highScore = pref.getInt(HIGH_SCORE, highScoreinitial);
        levelsCompleted = pref.getInt(LEVELS_COMPLETED, 0);
        TextView coins_txt = findViewById(R.id.textView1);
        coins_txt.setText(String.valueOf(highScore));
    }

    public String getName() {
        return pName;
    }

    /**
     * Records this question in the "scoresvl" map and applies its stored state to the board.
     * Example: the first call for question 7 in pack 2 stores {"7":["7",word,"no","2"]}; a later
     * call with "yes" rewrites the flag, and any later call with "" finds "yes", shows the solved
     * board through ifsolved and keeps the flag.
     */
    private void getmapstore(int idquest, String word, String solved, int nbpaknumber) {
        // Revealed letters are applied first and on every call, so they show even for a question
        // seen for the first time.
        showgoldbtn();
        Gson gson = new Gson();
        SharedPreferences prefss = getSharedPreferences("scoresvalues", MODE_PRIVATE);
        String json = "";// per question: id, solution, solved "yes"/"no", pack number
        // No map has been stored yet, so a new one is started with only this question, marked
        // unsolved.
        if (!prefss.contains("scoresvl")) {
            //cr
            savemapstorenew(idquest, word, nbpaknumber);
            json = gson.toJson(mapstore);
            prefss.edit().putString("scoresvl", json).apply();
        } else {
            //mod
            json = prefss.getString("scoresvl", "oopsDintWork");
            // Gson writes the Integer keys as JSON names; the TypeToken makes it read them back as
            // Integer keys, so containsKey(idquest) matches.
            mapstore = gson.fromJson(json, new TypeToken<HashMap<Integer, ArrayList<String>>>() {
            }.getType());
            if (mapstore != null && mapstore.containsKey(idquest)) {
                // An entry is updated only when the id stored inside it matches the key it sits
                // under; otherwise it is replaced by a new unsolved entry.
                if (mapstore.get(idquest).get(0).equals(String.valueOf(idquest))) {
                    if (mapstore.get(idquest).get(2).equals("yes"))
                        ifsolved();
                    // A caller's "yes" wins; any other value keeps the stored flag, so a solved
                    // question is never set back to "no".
                    if (!solved.equals("yes"))
                        solved = mapstore.get(idquest).get(2);
                    ArrayList<String> values = new ArrayList<>();
                    values.add(String.valueOf(idquest));
                    values.add(String.valueOf(word));
                    values.add(solved);
                    values.add(String.valueOf(nbpaknumber));
                    mapstore.put(idquest, values);
                } else {
                    savemapstorenew(idquest, word, nbpaknumber);
                }
            } else {
                savemapstorenew(idquest, word, nbpaknumber);
            }
            // The whole map is written back on every call with apply, which updates the
            // preferences in memory at once and writes to disk in the background.
            json = gson.toJson(mapstore);
            prefss.edit().putString("scoresvl", json).apply();
        }

    }

    /**
     * Puts a new entry for the question into mapstore with the flag "no", replacing any entry
     * under that id. It does not touch preferences, so the callers serialize mapstore afterwards.
     */
    private void savemapstorenew(int idquest, String word, int nbpaknumber) {
        ArrayList<String> values = new ArrayList<>();
        values.add(String.valueOf(idquest));
        values.add(String.valueOf(word));
        values.add("no");
        values.add(String.valueOf(nbpaknumber));
        mapstore.put(idquest, values);

    }


    /**
     * Sets the layout flags that let the content extend under the status and navigation bars while
     * the bars stay shown.
     */
    public static void showSystemUI(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The startup threads only hand work to runOnUiThread. Posted from a background thread,
        // that work goes onto the UI thread's queue and runs after onCreate returns.
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Integer currentapiVersion = Build.VERSION.SDK_INT;
                        if (currentapiVersion >= Build.VERSION_CODES.GINGERBREAD) {
                            try {
                                // permitAll lifts every StrictMode thread-policy check on the UI
                                // thread.
                                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                            } catch (Exception e) {
                            }
                        }

                    }
                });

            }
        });
        t.start();
        super.onCreate(savedInstanceState);
        final Thread thnof = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the navigation bar; with IMMERSIVE_STICKY, a swipe from the edge
                        // shows it only for a short time.
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                });
            }
        });
        thnof.start();
        setContentView(R.layout.questionlayoutnew);
        new hintstore(this, R.layout.questionlayoutnew).onpauserecall();


        // The completion callback is empty, so the banner request below is sent without waiting
        // for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // adView and mAdView refer to the same banner view; the lifecycle methods pause, resume
        // and destroy it through adView.
        adView = mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/TypoGraphica_demo.otf");
        Typeface myFont1 = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");
        SharedPreferences prefsnof = getSharedPreferences("notifforpoint", MODE_PRIVATE);

        // The one-time scoring notice appears until its button is pressed. Only that button stores
        // "fivethree", so closing the dialog in another way shows it again on the next question.
        if (!prefsnof.contains("fivethree")) {

            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.mondialoga);
            TextView message = dialog.findViewById(R.id.questiontxt);
            TextView texttop = dialog.findViewById(R.id.texttop);
            texttop.setText("تنبيه !!");
            message.setTypeface(myFont1);
            message.setTextSize(18);
            texttop.setTypeface(myFont1);
            texttop.setTextSize(16);
            texttop.setTextColor(Color.parseColor("#FFFFFF"));
            message.setText("الإجابة صح بـ 5+");


            TextView textbtm = dialog.findViewById(R.id.textbtm);
            textbtm.setText("حسنـــاً");
            textbtm.setTypeface(myFont1);
            textbtm.setTextSize(24);
            textbtm.setTextColor(Color.parseColor("#FFFFFF"));

            ImageButton bottomimg = dialog.findViewById(R.id.bottomimg);


            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            bottomimg.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (soundstat == 1 && soundstat == 1) {
                        releaseMediaPlayer();
                        mp = MediaPlayer.create(question.this, R.raw.tap1);
                        mp.start();
                    }
                    dialog.dismiss();
                    // close notification
                    prefsnof.edit().putInt("fivethree", 1).apply();
                }


            });


        }

        // textView1 is the coin label, also held as coins_txt and updated by restoreSession.
        TextView levetxtview = findViewById(R.id.textView1);
        levetxtview.setTypeface(myFont);
        levetxtview.setTextSize(24);
        levetxtview.setTextColor(Color.parseColor("#FFFFFF"));
        // The extras carry the question id, the pack and puzzle numbers, the solution, the clue
        // text, the keyword, the image file name and the revealed-letter flags that the posted
        // setup reads.
        Bundle extras = getIntent().getExtras();
        String question;
        String keyword;
        String urlimg;
        if (extras != null) {
            if (extras.containsKey("nbpak")) {
                idquest = extras.getInt("idquest");
            }
            if (extras.containsKey("nbpak")) {
                nbpak = extras.getInt("nbpak");
            }
            if (extras.containsKey("nbpuzzel")) {
                nbpuzzel = extras.getInt("nbpuzzel");
            }
            // When extras exist, solution is taken straight from the intent with no fallback, and
            // the posted setup splits it, so such an intent has to carry a non-null "solution".
            solution = extras.getString("solution");
            question = extras.getString("question");
            keyword = extras.getString("keyword");
            urlimg = extras.getString("urlimg");

        } else {
            question = "محمد صل الله عليه و سلم";
            keyword = "";
            urlimg = "";
        }
        // Any value other than 1 mutes every sound on this screen.
        SharedPreferences sound = getSharedPreferences("soundnbda", MODE_PRIVATE);
        soundstat = sound.getInt("soundnbdayesno", 1);

        mContext = this;
        sb = new StringBuilder();
        // Only the path is built here; SaveBackground creates the folder when it writes an image.
        sb.append(Environment.getExternalStorageDirectory().toString()).append(File.separator).append(getString(R.string.app_name));
        coins_txt = findViewById(R.id.textView1);
        btn_back = findViewById(R.id.buttonback);
        // Runs the normal back handling, then finish, so the question screen closes either way.
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                question.this.onBackPressed();
                finish();
            }
        });

        // The help button only plays the dialog sound.
        ImageButton helpb = findViewById(R.id.helpb);
        helpb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (soundstat == 1) {
                    releaseMediaPlayer();
                    mp = MediaPlayer.create(question.this, R.raw.dialog_appear);
                    mp.start();
                }

            }
        });
        btn_first = findViewById(R.id.showchar);
        btn_bomb = findViewById(R.id.delchar);
        // The pool buttons in layout order char1 to char12; randomChars, showgoldbtn, ifsolved and
        // the hint code all index them from 0 to 11.
        randBtn = new Button[]{findViewById(R.id.char1), findViewById(R.id.char2),
                findViewById(R.id.char3), findViewById(R.id.char4), findViewById(R.id.char5),
                findViewById(R.id.char6), findViewById(R.id.char7), findViewById(R.id.char8),
                findViewById(R.id.char9), findViewById(R.id.char10), findViewById(R.id.char11),
                findViewById(R.id.char12)};
        Intent intent = getIntent();


        // Board setup, run on the UI thread after onCreate returns. The order matters: the slots
        // and pool letters must exist before getmapstore, because its showgoldbtn hides pool
        // buttons by matching their text and its ifsolved fills the slots.
        final Thread t2 = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        theWord = solution;
                        word_array = getWord(theWord);
                        createWord(word_array.length);
                        randomChars();
                        // A zero-filled array of the word's length is the fallback; when the
                        // intent has extras it is replaced by their "goldbtn" array.
                        goldbtn = new int[word_array.length];
                        if (extras != null) {
                            goldbtn = extras.getIntArray("goldbtn");
                        }
                        // Passing "" as the solved flag keeps whatever flag is stored, so opening
                        // a solved question does not reset it.
                        getmapstore(idquest, solution, "", nbpak);

                    }
                });

            }
        });
        t2.start();

        final TextView smalll = findViewById(R.id.textView2);


        final TextView coinss = findViewById(R.id.textView1);
        // Loads the balance from preferences into highScore before the hint dialogs compare it
        // with their costs.
        restoreSession(this);
        coinss.setText(String.valueOf(highScore));
        TextView keywordtxt = findViewById(R.id.keywordtext);
        keywordtxt.setText(keyword);
        TextView questiontxt = findViewById(R.id.questiontxt);
        if (question == null || question.isEmpty()) {
            questiontxt.setText("");
        } else {

            // Every run of spaces, tabs or line breaks becomes one space; for example, two words
            // separated by a line break and several spaces are shown with a single space between
            // them.
            String cleanQuestion = question.replaceAll("\\s+", " ");

            questiontxt.setTypeface(myFont1);
            questiontxt.setTextColor(Color.parseColor("#FFFFFF"));
            questiontxt.setText(cleanQuestion);
        }

        // getmapstore marks a solved question only from the posted setup, after the opening sound,
        // so the stored flag is read here to keep that sound for unsolved questions.
        HashMap<Integer, ArrayList<String>> stored = new Gson().fromJson(getSharedPreferences("scoresvalues", Context.MODE_PRIVATE).getString("scoresvl", null), new TypeToken<HashMap<Integer, ArrayList<String>>>() {}.getType());
        // When nothing is stored yet, getString returns null, Gson turns that into a null map, and
        // the flag stays false.
        ifsolved = stored != null && stored.containsKey(idquest) && stored.get(idquest).get(2).equals("yes");
        ImageView questionimg = findViewById(R.id.questionimg);
        // Text clue: the image view is hidden, and the clue sound plays only for an unsolved
        // question.
        if (urlimg == null || urlimg.isEmpty()) {
            questiontxt.setVisibility(View.VISIBLE);
            questionimg.setVisibility(View.GONE);
            if (!ifsolved) {
                if (soundstat == 1 && soundstat == 1) {
                    releaseMediaPlayer();
                    mp = MediaPlayer.create(this, R.raw.showqtxt);
                    mp.start();
                }
            }
        }
            // Both hint buttons work for text and picture clues alike.

            final int[] lastlettershowed = {0};//last char where i want to start with
            // First-letter hint. It opens a yes/no dialog when the balance covers the cost in
            // how_much_for_first_letter, and otherwise an information dialog saying there are not
            // enough coins; only the yes button spends coins.
            btn_first.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (soundstat == 1) {
                        releaseMediaPlayer();
                        mp = MediaPlayer.create(question.this, R.raw.dialog_appear);
                        mp.start();
                    }
                    final Dialog d = new Dialog(question.this);
                    d.setContentView(R.layout.msgyesnob);
                    ImageButton yesbtn = d.findViewById(R.id.yesbtn);
                    ImageButton nobtn = d.findViewById(R.id.nobtn);
                    TextView questiontxt = d.findViewById(R.id.questiontxt);
                    TextView notextbtm = d.findViewById(R.id.notextbtm);
                    TextView yestextbtm = d.findViewById(R.id.yestextbtm);
                    TextView texttop = d.findViewById(R.id.texttop);
                    Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");
                    texttop.setTypeface(myFont);
                    texttop.setTextSize(24);
                    texttop.setTextColor(Color.parseColor("#FFFFFF"));
                    notextbtm.setTypeface(myFont);
                    notextbtm.setTextSize(24);
                    notextbtm.setTextColor(Color.parseColor("#FFFFFF"));
                    yestextbtm.setTypeface(myFont);
                    yestextbtm.setTextSize(24);
                    yestextbtm.setTextColor(Color.parseColor("#FFFFFF"));
                    questiontxt.setTypeface(myFont);
                    questiontxt.setTextSize(22);
                    texttop.setText(R.string.first_letter_msg_3);
                    // The cost is stored as a string resource and parsed on each use, so that
                    // resource must hold a plain integer or parseInt throws NumberFormatException.
                    if (highScore >= Integer.parseInt(getString(R.string.how_much_for_first_letter))) {
                        questiontxt.setText(R.string.first_letter_msg_1);
                        yesbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The balance is checked again inside the thread. If that check
                                // fails, nothing is posted and the dialog stays open with nothing
                                // spent.
                                final Thread ti = new Thread() {
                                    @Override
                                    public void run() {
                                        if (highScore >= Integer.parseInt(getString(R.string.how_much_for_first_letter))) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {

                                                    if (goldbtn.length != 0) {

                                                        // Picks the first position not yet revealed and
                                                        // marks it as revealed. If goldbtn is empty or every
                                                        // position is already marked, the index keeps its
                                                        // previous value, which is 0 at first.
                                                        for (int i = 0; i < word_array.length; i++) {
                                                            if (goldbtn[i] == 0) {
                                                                lastlettershowed[0] = i;
                                                                goldbtn[i] = 1;
                                                                break;

                                                            }
                                                        }
                                                    }
                                                    if (lastlettershowed[0] > word_array.length) {
                                                        {
                                                            return;
                                                        }
                                                    }
                                                    // performClick runs charOnClick on the slot first,
                                                    // so a letter the player had put there goes back to
                                                    // the pool before the answer letter is fixed in
                                                    // place.
                                                    word_btn[lastlettershowed[0]].performClick();
                                                    word_btn[lastlettershowed[0]].setText("");
                                                    word_btn[lastlettershowed[0]].setBackgroundResource(R.drawable.purpulebox);
                                                    word_btn[lastlettershowed[0]].setText(word_array[lastlettershowed[0]].toUpperCase());
                                                    word_btn[lastlettershowed[0]].setOnClickListener(null);
                                                    word_btn[lastlettershowed[0]].setBackgroundResource(R.drawable.wordbox);

                                                    // Hides one visible pool button showing the revealed
                                                    // letter, so the pool keeps no spare copy of it; the
                                                    // loop stops at the first match.
                                                    for (int i = 0; i < 12; i++) {
                                                        if (randBtn[i].getText().equals(word_array[
                                                                lastlettershowed[0]].toUpperCase()) && randBtn[i].getVisibility() == View.VISIBLE) {
                                                            randBtn[i].setVisibility(View.INVISIBLE);
                                                            break;
                                                        }
                                                    }
                                                    // The sound depends on the position, a1 to a10 for
                                                    // indexes 0 to 9. The player is created even with
                                                    // sound off but is started only when soundstat is 1.
                                                    releaseMediaPlayer();
                                                    if (lastlettershowed[0] == 0)
                                                        mp = MediaPlayer.create(question.this, R.raw.a1);
                                                    else if (lastlettershowed[0] == 1)
                                                        mp = MediaPlayer.create(question.this, R.raw.a2);
                                                    else if (lastlettershowed[0] == 2)
                                                        mp = MediaPlayer.create(question.this, R.raw.a3);
                                                    else if (lastlettershowed[0] == 3)
                                                        mp = MediaPlayer.create(question.this, R.raw.a4);
                                                    else if (lastlettershowed[0] == 4)
                                                        mp = MediaPlayer.create(question.this, R.raw.a5);
                                                    else if (lastlettershowed[0] == 5)
                                                        mp = MediaPlayer.create(question.this, R.raw.a6);
                                                    else if (lastlettershowed[0] == 6)
                                                        mp = MediaPlayer.create(question.this, R.raw.a7);
                                                    else if (lastlettershowed[0] == 7)
                                                        mp = MediaPlayer.create(question.this, R.raw.a8);
                                                    else if (lastlettershowed[0] == 8)
                                                        mp = MediaPlayer.create(question.this, R.raw.a9);
                                                    else if (lastlettershowed[0] == 9)
                                                        mp = MediaPlayer.create(question.this, R.raw.a10);
                                                    // positions past the tenth letter have no sound
                                                    if (soundstat == 1 && mp != null) {
                                                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                            @Override
                                                            public void onCompletion(MediaPlayer mp) {
                                                                releaseMediaPlayer();
                                                            }
                                                        });
                                                        mp.start();
                                                    }


                                                    // Reload, subtract, save, reload: the subtraction
                                                    // works on the stored balance rather than an old
                                                    // field value, and the last reload also redraws the
                                                    // label. Example: with 50 coins and a cost of 10,
                                                    // the stored balance becomes 40.
                                                    restoreSession(question.this);
                                                    highScore -= Integer.parseInt(getString(R.string.how_much_for_first_letter));
                                                    saveSession(question.this, levelsCompleted, highScore);
                                                    restoreSession(question.this);
                                                    coins_txt.setText(String.valueOf(highScore));
                                                    // A reveal can fill the last empty slot, so the word
                                                    // is checked right away; a correct result closes the
                                                    // activity.
                                                    createResult();
                                                }

                                            });
                                            d.dismiss();
                                        }


                                    }

                                };
                                ti.start();
                            }
                        });
                        // Declining only plays a tap sound and closes the dialog, leaving the
                        // balance and the board unchanged.
                        nobtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (soundstat == 1) {
                                    releaseMediaPlayer();
                                    mp = MediaPlayer.create(question.this, R.raw.tap1);
                                    mp.start();
                                }
                                d.dismiss();
                            }
                        });
                    } else {
                        // Not enough coins: the same dialog is switched to the one-button layout,
                        // and its button only closes it.
                        d.setContentView(R.layout.mondialoga);
                        TextView message = d.findViewById(R.id.questiontxt);
                        texttop = d.findViewById(R.id.texttop);
                        texttop.setText(R.string.first_letter_msg_3);
                        message.setTypeface(myFont);
                        message.setTextSize(22);
                        texttop.setTypeface(myFont);
                        texttop.setTextSize(24);
                        texttop.setTextColor(Color.parseColor("#FFFFFF"));
                        message.setText(R.string.first_letter_msg_2);//لا يوجد نقاط كافية


                        TextView textbtm = d.findViewById(R.id.textbtm);
                        textbtm.setText("حسنـــاً");
                        textbtm.setTypeface(myFont);
                        textbtm.setTextSize(24);
                        textbtm.setTextColor(Color.parseColor("#FFFFFF"));

                        ImageButton bottomimg = d.findViewById(R.id.bottomimg);


                        bottomimg.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                if (soundstat == 1) {
                                    releaseMediaPlayer();
                                    mp = MediaPlayer.create(question.this, R.raw.tap1);
                                    mp.start();
                                }
                                d.dismiss();
                            }


                        });

                    }

                    // The transparent window background lets the dialog layout's own shape show
                    // without the default frame.
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    d.show();
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };
                }
            });
            final int[] btn_bomstat = {0};

            // Bomb hint, with the same dialog flow as the first-letter hint and priced by
            // how_much_for_bomb. On yes it hides up to three pool letters that are not in the
            // answer and disables the bomb button.
            btn_bomb.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (btn_bomstat[0] > 1) {
                            }
                        }
                    };
                    if (soundstat == 1) {
                        releaseMediaPlayer();
                        mp = MediaPlayer.create(question.this, R.raw.dialog_appear);
                        mp.start();
                    }
                    final Dialog d = new Dialog(question.this);
                    d.setContentView(R.layout.msgyesnob);
                    ImageButton yesbtn = d.findViewById(R.id.yesbtn);
                    ImageButton nobtn = d.findViewById(R.id.nobtn);
                    TextView questiontxt = d.findViewById(R.id.questiontxt);
                    TextView notextbtm = d.findViewById(R.id.notextbtm);
                    TextView yestextbtm = d.findViewById(R.id.yestextbtm);
                    TextView texttop = d.findViewById(R.id.texttop);
                    Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");
                    texttop.setTypeface(myFont);
                    texttop.setTextSize(24);
                    texttop.setTextColor(Color.parseColor("#FFFFFF"));
                    notextbtm.setTypeface(myFont);
                    notextbtm.setTextSize(24);
                    notextbtm.setTextColor(Color.parseColor("#FFFFFF"));
                    yestextbtm.setTypeface(myFont);
                    yestextbtm.setTextSize(24);
                    yestextbtm.setTextColor(Color.parseColor("#FFFFFF"));
                    questiontxt.setTypeface(myFont);
                    questiontxt.setTextSize(22);
                    texttop.setText(getString(R.string.bomb_msg_3));
                    if (highScore >= Integer.parseInt(getString(R.string.how_much_for_bomb))) {
                        questiontxt.setText(R.string.bomb_msg_1);
                        yesbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Thread ti = new Thread() {
                                    @Override
                                    public void run() {
                                        if (highScore >= Integer.parseInt(getString(R.string.how_much_for_bomb))) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {


                                                    // Same reload, subtract, save, reload sequence as
                                                    // the first-letter hint, so both hints charge the
                                                    // stored balance.
                                                    restoreSession(question.this);
                                                    highScore -= Integer.parseInt(getString(R.string.how_much_for_bomb));
                                                    saveSession(question.this, levelsCompleted, highScore);
                                                    restoreSession(question.this);
                                                    coins_txt.setText(String.valueOf(highScore));
                                                    remove3Chars();
                                                    btn_bomb.setBackgroundResource(R.drawable.delcharused);
                                                    btn_bomb.setImageResource(R.drawable.delcharused);
                                                    // Disabling the button allows one bomb per opening
                                                    // of this screen; ifsolved shows the same used image
                                                    // for a solved question.
                                                    btn_bomb.setEnabled(false);
                                                    d.dismiss();
                                                    if (soundstat == 1) {
                                                        releaseMediaPlayer();
                                                        mp = MediaPlayer.create(question.this, R.raw.unlock_level);
                                                        mp.start();
                                                    }
                                                }

                                            });
                                            btn_bomstat[0] = 1;

                                        }


                                    }

                                };
                                ti.start();
                            }
                        });
                        nobtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (soundstat == 1) {
                                    releaseMediaPlayer();
                                    mp = MediaPlayer.create(question.this, R.raw.tap1);
                                    mp.start();
                                }

                                d.dismiss();
                            }
                        });
                    } else {
                        d.setContentView(R.layout.mondialoga);
                        TextView message = d.findViewById(R.id.questiontxt);
                        texttop = d.findViewById(R.id.texttop);
                        texttop.setText(R.string.bomb_msg_3);
                        message.setText(R.string.bomb_msg_2);//لا يوجد نقاط كافية


                        TextView textbtm = d.findViewById(R.id.textbtm);
                        textbtm.setText("حسنـــاً");
                        texttop.setTypeface(myFont);
                        texttop.setTextSize(24);
                        texttop.setTextColor(Color.parseColor("#FFFFFF"));
                        message.setTypeface(myFont);
                        message.setTextSize(22);
                        textbtm.setTypeface(myFont);
                        textbtm.setTextSize(24);
                        textbtm.setTextColor(Color.parseColor("#FFFFFF"));


                        ImageButton bottomimg = d.findViewById(R.id.bottomimg);


                        bottomimg.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                if (soundstat == 1) {
                                    releaseMediaPlayer();
                                    mp = MediaPlayer.create(question.this, R.raw.tap1);
                                    mp.start();
                                }
                                d.dismiss();
                            }


                        });
                    }

                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    d.show();


                }
            });

        // Image clue: the picture is loaded from the assets img folder by the file name in the
        // intent and replaces the text view. If the file cannot be opened, onCreate returns here;
        // the board setup is already posted and the hint buttons are wired, so only the image and
        // its sound are skipped.
        if (urlimg != null && !urlimg.isEmpty()) {
            questiontxt.setVisibility(View.GONE);
            questionimg.setVisibility(View.VISIBLE);

            InputStream istr = null;
            AssetManager assetManager = getAssets();
            try {
                istr = assetManager.open("img/" + urlimg);
            } catch (IOException e) {
                return;
            }
            // The decoded image becomes the image view's background.
            Drawable d = Drawable.createFromStream(istr, null);
            // set drawable into imageview
            questionimg.setBackground(d);
            // close streams
            try {
                if (istr != null) {
                    istr.close();
                }
            } catch (IOException e) {
                return;
            }
            // The clue sound plays only while the question is unsolved, matching the text-clue
            // branch.
            if (!ifsolved) {
                if (soundstat == 1) {

                    if (soundstat == 1) {
                        releaseMediaPlayer();
                        mp = MediaPlayer.create(this, R.raw.showqimg);
                        mp.start();
                    }

                }
            }

        }


    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Results from other activities are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    /**
     * Creates one empty slot button per letter in world_layout, with a square size taken from the
     * screen width. Example: on a 1080-pixel-wide screen, a 4-letter word gets 170-pixel squares
     * and a 9-letter word gets 110-pixel squares; on a 720-pixel screen the 4-letter squares are
     * 720 * 170 / 1080 = 113 pixels.
     */
    private void createWord(int length) {

        float getdpword = getResources().getDimension(R.dimen.heighbtn);
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getdpword, getResources().getDisplayMetrics());

        LinearLayout wordLayout = findViewById(R.id.world_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, length);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        word_btn = new Button[length];

        // Slots are created and added from the highest index down, so the row's child order is the
        // reverse of the index order; each slot's view id is its index.
        for (int x = length - 1; x >= 0; x--) {
            word_btn[x] = new Button(getApplicationContext());
            word_btn[x].setText("");
            word_btn[x].setId(x);
            word_btn[x].setTextColor(Color.parseColor("#ffffff"));
            word_btn[x].setTypeface(Typeface.DEFAULT_BOLD);
            // Longer words get smaller squares and smaller text so the row fits the screen width;
            // words of 11 letters or more share the smallest size.
            if (length <= 4) {

                params = new LinearLayout.LayoutParams(width * 170 / 1080, width * 170 / 1080);
                word_btn[x].setTextSize(20);
            } else if (length <= 7) {

                params = new LinearLayout.LayoutParams(width * 140 / 1080, width * 140 / 1080);
                word_btn[x].setTextSize(16);
            } else if (length == 8) {

                params = new LinearLayout.LayoutParams(width * 120 / 1080, width * 120 / 1080);
                word_btn[x].setTextSize(16);
            } else if (length == 9) {

                params = new LinearLayout.LayoutParams(width * 110 / 1080, width * 110 / 1080);
                word_btn[x].setTextSize(15);
            } else if (length == 10) {

                params = new LinearLayout.LayoutParams(width * 100 / 1080, width * 100 / 1080);
                word_btn[x].setTextSize(13);
            } else {

                params = new LinearLayout.LayoutParams(width * 90 / 1080, width * 90 / 1080);
                word_btn[x].setTextSize(13);
            }

            word_btn[x].setLayoutParams(params);
            word_btn[x].setBackgroundResource(R.drawable.purpulebox);
            wordLayout.addView(word_btn[x]);
            word_btn[x].setOnClickListener(charOnClick(word_btn[x]));

        }
        DisplayMetrics displaysize = getResources().getDisplayMetrics();
        int scrwidth = displaysize.widthPixels;
        float wd = displaysize.density;
        int scrheight = displaysize.heightPixels;
        float ht = displaysize.density;
    }


    /**
     * Gives all twelve pool buttons their tap handler and a random letter, then writes the answer
     * letters over distinct shuffled positions. Example: for a 3-letter answer, three buttons
     * chosen by the shuffle show its letters and the other nine keep random letters, which may
     * repeat answer letters. An answer longer than twelve letters runs out of positions, and
     * list.remove(0) throws.
     */
    private void randomChars() {
        for (int i = 0; i < 12; i++) {
            randBtn[i].setOnClickListener(randCharClick(randBtn[i]));
            // A new Random is made for each button, and each draw is uniform over the indexes of
            // chars.
            int randomNumber = new Random().nextInt(chars.length);
            randBtn[i].setText(chars[randomNumber]);

        }

        List<Integer> list = new LinkedList<>();
        for (int i = 0; i < 12; i++) {
            list.add(i);
        }
        Collections.shuffle(list);

        // Each answer letter takes the next shuffled position, so no pool button receives two
        // answer letters.
        for (int i = 0; i < word_array.length; i++) {
            int number = list.remove(0);
            randBtn[number].setText(word_array[i].toUpperCase());
        }

    }


    // Button Action Handler
    private View.OnClickListener charOnClick(final Button button) {
        // Handler for an answer slot: it brings back the first hidden pool button whose text
        // matches the slot's, lowers nbranbtn and clears the slot. The break stops after one
        // button, so only one copy of a repeated letter returns per tap.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < 12; i++) {
                    if (randBtn[i].getVisibility() == View.INVISIBLE && randBtn[i].getText() == button.getText()) {

                        randBtn[i].setVisibility(View.VISIBLE);
                        nbranbtn--;
                        // The counter is clamped at zero, so it cannot go below zero.
                        if (nbranbtn <= 0)
                            nbranbtn = 0;
                        if (soundstat == 1) {
                            releaseMediaPlayer();
                            mp = MediaPlayer.create(question.this, R.raw.hintremove);
                            mp.start();
                        }
                        ;
                        break;

                    }
                }
                // The slot is cleared and its empty background restored even when no pool button
                // matched.
                button.setText("");
                button.setBackgroundResource(R.drawable.purpulebox);

            }
        };
    }


    private View.OnClickListener randCharClick(final Button btn) {
        // Handler for a pool button: it puts the button's letter into the first empty slot, hides
        // the button, plays the sound for that position and then checks the word.
        return new View.OnClickListener() {


            @Override
            public void onClick(final View v) {
                final Thread t = new Thread() {

                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                            }
                        });
                    }
                };


                // Revealed positions hold letters too, so they count toward the full-row limit.
                // Example: a 5-letter word with one revealed letter and four placed letters gives
                // 4 + 1 = 5, and the tap is ignored.
                int nbrgoldclicked = 0;
                if (goldbtn.length != 0) {
                    for (int i = 0; i < word_array.length; i++) {
                        if (goldbtn[i] == 1) {
                            nbrgoldclicked++;
                        }
                    }
                }
                if (nbranbtn + nbrgoldclicked >= word_array.length)
                    return;
                nbranbtn++;
                // The tapped button stays INVISIBLE until charOnClick sends its letter back.
                v.setVisibility(View.INVISIBLE);
                // Slots are scanned from index 0, so letters fill the row in index order, skipping
                // slots already holding a letter.
                for (int i = 0; i < word_array.length; i++) {
                    if (word_btn[i].getText() == "") {
                        word_btn[i].setText(btn.getText());
                        word_btn[i].setBackgroundResource(R.drawable.bluebtnquestion);

                        releaseMediaPlayer();


                            if (i == 0)
                                mp = MediaPlayer.create(question.this, R.raw.a1);
                            if (i == 1)
                                mp = MediaPlayer.create(question.this, R.raw.a2);
                            if (i == 2)
                                mp = MediaPlayer.create(question.this, R.raw.a3);
                            if (i == 3)
                                mp = MediaPlayer.create(question.this, R.raw.a4);
                            if (i == 4)
                                mp = MediaPlayer.create(question.this, R.raw.a5);
                            if (i == 5)
                                mp = MediaPlayer.create(question.this, R.raw.a6);
                            if (i == 6)
                                mp = MediaPlayer.create(question.this, R.raw.a7);
                            if (i == 7)
                                mp = MediaPlayer.create(question.this, R.raw.a8);
                            if (i == 8)
                                mp = MediaPlayer.create(question.this, R.raw.a9);
                            if (i == 9)
                                mp = MediaPlayer.create(question.this, R.raw.a10);
                            // positions past the tenth letter have no sound
                            if (soundstat == 1 && mp != null) {
                                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        releaseMediaPlayer();
                                    }
                                });
                                mp.start();
                            }


                        // Setting i past the end stops the loop right after the first empty slot
                        // is filled.
                        i = word_array.length;
                    }
                }

                // Called after every placement; createResult does nothing until every slot holds a
                // letter.
                createResult();
            }

        };

    }


    private void createResult() {//check

        // Joins the slot letters in index order, skipping empty slots, and goes on only when the
        // joined length equals the word length, meaning every slot is filled. Example: for a
        // 4-letter word with three slots filled, the length is 3 and nothing happens.
        resultWord = "";
        for (int j = 0; j < word_array.length; j++) {
            if (word_btn[j].getText() != "")
                resultWord += word_btn[j].getText();

        }
        if (resultWord.length() == word_array.length) {

            // Case is ignored when the attempt is compared with theWord.
            if (resultWord.equalsIgnoreCase(theWord)) {
                if (soundstat == 1) {
                    releaseMediaPlayer();
                    mp = MediaPlayer.create(this, R.raw.correctanswer2);
                    mp.start();
                }
                // On a correct answer every slot gets the plain box background before the screen
                // closes.
                for (int i = 0; i < word_array.length; i++) {
                    word_btn[i].setBackgroundResource(R.drawable.purpulebox);
                }
                Random rand = new Random();
                int nbmusic = rand.nextInt(7);

                int word_arrayLen = word_array.length;
                int savescore = 5;

                // Score update: the balance is reloaded, then one more completed level and 5 more
                // coins are saved. Example: 40 coins and 3 levels become 45 and 4.
                restoreSession(this);
                saveSession(this, levelsCompleted + 1, highScore + savescore);
                // The question is marked "yes" in the solved map before finish, so it opens in the
                // solved state next time.
                getmapstore(idquest, solution, "yes", nbpak);

                // Writes "showed" = 1 into the "fingershow" preferences after a correct answer.
                SharedPreferences prefsh = getSharedPreferences("fingershow", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefsh.edit();
                editor.putInt("showed", 1);
                editor.apply();

                // finish only schedules the close, so the reload and label refresh after this
                // branch still run.
                finish();
            } else {
                if (soundstat == 1) {
                    releaseMediaPlayer();
                    mp = MediaPlayer.create(this, R.raw.wronganswer2);
                    mp.start();
                }
                // Each slot flashes red for 250 ms through a color animator, then its end listener
                // restores the filled-slot drawable. The letters stay in place, so the player
                // clears wrong slots by tapping them.
                for (int i = 0; i < word_array.length; i++) {
                    long animdur = 250;
                    int from_color = getResources().getColor(R.color.red);
                    int to_color = getResources().getColor(R.color.blue);

                    ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), from_color, from_color);
                    colorAnim.setDuration(animdur);

                    final int finalI = i;
                    colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            word_btn[finalI].setBackgroundColor((int) animator.getAnimatedValue());
                        }
                    });

                    colorAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            {
                                word_btn[finalI].setBackgroundColor(Color.TRANSPARENT);
                                word_btn[finalI].setBackgroundColor(ContextCompat.getColor(question.this, android.R.color.transparent));
                                word_btn[finalI].setBackgroundResource(R.drawable.bluebtnquestion);
                                // Revealed positions go back to the wordbox drawable instead of
                                // the filled-slot drawable, so they still look fixed.
                                if (goldbtn.length != 0)
                                    if (goldbtn[finalI] == 1) {
                                        word_btn[finalI].setBackgroundResource(R.drawable.wordbox);
                                    }

                            }

                        }
                    });
                    colorAnim.start();
                }
                restoreSession(this);
            }


            // Refreshes the coin label for both outcomes once the row is full.
            restoreSession(this);
            coins_txt.setText(String.valueOf(highScore));

        }
    }

    /**
     * Splits a word into one-character strings, each one UTF-16 char. Some Java versions return a
     * leading empty string from split(""), and it is removed when present, so a three-letter word
     * gives three elements either way; an empty word gives an empty array.
     */
    private String[] getWord(String words) {
        String[] strAr = words.split("");
        List<String> list = new ArrayList<>();
        Collections.addAll(list, strAr);
        if (list.get(0).equals("")) {
            list.remove(0);
        }
        return list.toArray(new String[0]);
    }

    /**
     * Writes the string to the app-private file "thewords.dat"; an IOException is caught and
     * dropped, so a failed write gives no sign to the caller.
     */
    private void writeData(String val) {
        try {
            // MODE_PRIVATE replaces the file on each write.
            OutputStreamWriter out = new OutputStreamWriter(openFileOutput("thewords.dat", Context.MODE_PRIVATE));
            out.write(val);
            out.close();

        } catch (IOException e) {
        }
    }


    /**
     * For each position flagged 1 in goldbtn, hides one matching visible pool button and fixes the
     * answer letter in the slot with tapping disabled. It needs word_array, word_btn and the pool
     * letters, which the posted setup in onCreate prepares before calling getmapstore.
     */
    public void showgoldbtn() {
        if (goldbtn.length != 0) {
            for (int i = 0; i < word_array.length; i++) {
                if (goldbtn[i] == 1) {
                    for (int r = 0; r < 12; r++) {
                        // Only one pool button is hidden per revealed position, so another pool
                        // button showing the same letter stays usable.
                        if (randBtn[r].getText().equals(word_array[i].toUpperCase()) && randBtn[r].getVisibility() == View.VISIBLE) {
                            randBtn[r].setVisibility(View.INVISIBLE);
                            break;

                        }
                    }

                    word_btn[i].setText(word_array[i].toUpperCase());
                    word_btn[i].setOnClickListener(null);
                    word_btn[i].setBackgroundResource(R.drawable.wordbox);
                }
            }
        }
    }

    /**
     * Reads "thewords.dat" from internal storage. A missing file raises FileNotFoundException,
     * which is an IOException, so an empty string is returned.
     */
    private String readData() {
        String ret = "";

        try {
            InputStream inputStream = openFileInput("thewords.dat");

            if (inputStream != null) {
                InputStreamReader isr = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(isr);
                StringBuilder builder = new StringBuilder();
                String line;

                // readLine drops the line breaks, so the lines of the file are joined with nothing
                // between them.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                inputStream.close();
                ret = builder.toString();
            }
        } catch (IOException e) {
        }

        return ret;
    }

    /**
     * Hides up to three pool buttons, taken in random order, whose letter is not in the answer,
     * looking at each button at most once.
     */
    public void remove3Chars() {
        // The same twelve views as randBtn, found again by their ids.
        final Button[] randomBtns = new Button[]{findViewById(R.id.char1), findViewById(R.id.char2),
                findViewById(R.id.char3), findViewById(R.id.char4), findViewById(R.id.char5),
                findViewById(R.id.char6), findViewById(R.id.char7), findViewById(R.id.char8),
                findViewById(R.id.char9), findViewById(R.id.char10), findViewById(R.id.char11),
                findViewById(R.id.char12)};

        List<Integer> list = new LinkedList<>();
        for (int i = 0; i < 12; i++) {
            list.add(i);
        }
        Collections.shuffle(list);
        int removed = 0;
        // With fewer than three pool buttons holding letters outside the answer, as with a
        // 10-letter answer, it stops once every button was looked at.
        while (removed != 3 && !list.isEmpty()) {
            int number = list.remove(0);
            // Answer letters are never hidden here, so the word can still be completed after the
            // bomb hint.
            if (!Arrays.asList(word_array).contains(randomBtns[number].getText().toString().toUpperCase())) {
                randomBtns[number].setVisibility(View.INVISIBLE);
                removed++;
            }
        }
    }

    /**
     * Parses LevelData.xml from the assets with a SAX handler that collects Level entries, then
     * takes the music id and ribbon of the entry at the given index, or sets isLast when the index
     * is past the end. Any failure, including a missing asset, is printed and leaves the fields
     * unchanged.
     */
    private void parseXML(int level) {
        AssetManager assetManager = getBaseContext().getAssets();
        try {
            InputStream is = assetManager.open("LevelData.xml");
            SAXParserFactory saxPF = SAXParserFactory.newInstance();
            SAXParser saxP = saxPF.newSAXParser();
            XMLReader xmlR = saxP.getXMLReader();

            LevelSAXParserHandler levelSAXParserHandler = new LevelSAXParserHandler();
            xmlR.setContentHandler(levelSAXParserHandler);
            InputSource inStream = new InputSource(is);
            xmlR.parse(inStream);
            ArrayList<Level> levels = levelSAXParserHandler.getLevels();
            // A zero-based index equal to the number of levels or higher means there is no such
            // level.
            if (level >= levels.size()) {
                isLast = true;
            } else {
                Level newItem = levels.get(level);
                SoundFile = newItem.getMusicId();
                Ribbon = newItem.getRibbon();
            }
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the root layout through its drawing cache, scales the image to the display size and
     * writes it as a PNG named "guess_sound_" plus the current time in milliseconds into the
     * folder at sb. It returns the full file path, or null when the file cannot be created.
     */
    public String SaveBackground() {
        int width;
        int height;

        RelativeLayout layout = findViewById(R.id.root);

        layout.invalidate();
        // The drawing cache has to be enabled and built before getDrawingCache returns an image of
        // the layout.
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

        layout.setDrawingCacheEnabled(false);

        File file = new File(sb.toString());
        // mkdir creates only the last folder in the path, so its parent must already exist.
        if (!file.isDirectory()) {
            file.mkdir();
        }

        FileOutputStream output = null;
        String Imgpath = "guess_sound_" + System.currentTimeMillis() + ".png";

        try {

            output = new FileOutputStream(new File(file, Imgpath));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        StringBuilder sb1 = new StringBuilder();
        sb1.append(sb.toString()).append(File.separator).append(Imgpath);

        try {
            output.flush();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb1 + "";

    }


    @Override
    public void onPause() {
        // The banner is paused before the activity itself pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override

    public void onResume() {
        // Reloads the balance each time the screen comes back, so coins changed on another screen
        // show here; the banner resumes after super.onResume.
        new hintstore(this, R.layout.questionlayoutnew).onpauserecall();
        restoreSession(this);
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // A sound still playing, such as the right-answer sound before finish, is released when
        // it ends.
        if (mp != null && mp.isPlaying()) mp.setOnCompletionListener(MediaPlayer::release);
        else releaseMediaPlayer();
        super.onDestroy();

    }
}

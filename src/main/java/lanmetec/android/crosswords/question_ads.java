/*
 * Runs one quiz question screen. The clue is text or an asset image taken from the launching
 * intent's extras, and the answer is split into single characters with one answer box built per
 * character above a pool of 12 letter tiles that holds the answer's characters among random filler
 * letters. Tapping a tile fills the first empty box, tapping a box empties it, and once every box
 * holds a letter createResult compares the guess with the answer. A correct guess adds 5 coins and
 * one level through saveSession, marks the question solved in a Gson map kept in
 * SharedPreferences, and finishes the activity. Two paid hints, revealing the next letter and
 * hiding three filler tiles, spend coins that restoreSession and saveSession keep in static
 * fields. Board building is posted to the UI thread from onCreate, so word_array and word_btn stay
 * null until onCreate has returned.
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

public class question_ads extends Activity {
    /**
     * Refers to the same AdView as mAdView, because onCreate assigns both from one lookup; the
     * lifecycle methods pause, resume and destroy the banner through this field.
     */
    private AdView adView;
    ImageButton btn_first;
    /**
     * One box per answer character, built by createWord; box i holds the guess for word_array[i],
     * and an empty text means the box is still open.
     */
    private Button[] word_btn;
    /**
     * The 12 pool tiles from the layout, in the order char1 to char12; every loop over them uses
     * the fixed bound 12.
     */
    public Button[] randBtn;
    ImageButton btn_bomb;
    ImageButton btn_skip;
    ImageButton btn_ask;
    ImageButton btn_back;

    /**
     * The answer split into single-character strings by getWord; its length sets the number of
     * boxes and bounds the loops over word_btn and goldbtn.
     */
    private String[] word_array;
    Context mContext;
/***********************the list of random letters********************/
    private String [] chars = {"ظ","ث","ي","ذ","ز","ط","غ","د","ج","ض","ع",
            "ا","ف","س","ص","خ","ن","ك","س","ت","ب","ر","ش",
            "و","ق","م","ح","ل"};
    /**
     * Replaced by solution during board setup; createResult compares the finished guess with it,
     * ignoring case.
     */
    private String theWord = "999";
    private String resultWord = "";
    /**
     * Holds the app's directory path under external storage, built in onCreate; SaveBackground
     * writes its PNG files there.
     */
    StringBuilder sb;

    private AdView mAdView;
    /**
     * The preferences file name is KEY and PLAYER_NAME joined, while LEVELS_COMPLETED and
     * HIGH_SCORE are keys inside that file.
     */
    private static final String KEY = "player_session";
    private static final String PLAYER_NAME = "player_name";
    private static final String LEVELS_COMPLETED = "levels_completed";
    private static final String HIGH_SCORE = "high_score";
    /**
     * Sound setting read from the "soundnbda" preferences with default 1; every sound in this
     * class starts only when it equals 1.
     */
    int soundstat;

    boolean loaded = false;
    boolean isLast = false;
    private int Count = 0;
    String SoundFile;
    String Ribbon;
/**********************************************hint detect**********************************/
    boolean ifsolved =false;
    TextView txt_ribon;
    /**
     * Maps a question id to a four-item list: id, answer, "yes" or "no" for solved, and pack
     * number. It is persisted as JSON under "scoresvl" in the "scoresvalues" preferences.
     */
    HashMap<Integer, ArrayList<String>> mapstore = new HashMap<Integer, ArrayList<String>>();
    /**
     * These keep 1 when the intent carries no matching extra; idquest is the key into mapstore.
     */
    int idquest = 1;
    int nbpak =1;
    int nbpuzzel= 1;
/**********************************************hint detect**********************************/
    private static int highScoreinitial = 50;
    /**
     * Default answer, used only when the intent has no extras at all; with extras, the "solution"
     * extra replaces it.
     */
    String solution = "لعزيزى";
    TextView coins_txt;
    /**
     * One flag per answer position, set to 1 when that letter was bought with the reveal hint. It
     * starts empty, so loops first check length != 0, and setup replaces it with a word-length
     * array or the "goldbtn" extra.
     */
    int[] goldbtn = new int[0];
    /**
     * Count of boxes filled from pool tiles, excluding revealed letters; randCharClick raises it,
     * and charOnClick lowers it and holds it at zero or above.
     */
    int nbranbtn=0;
/*********************ads********************/
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    /**
     * One shared player for every sound; each play calls releaseMediaPlayer first, so a new sound
     * cuts off the previous one.
     */
    MediaPlayer mp;
    private int soundID;
    /**
     * Static, so the balance and level count are shared by every instance of this screen;
     * restoreSession reloads them from preferences.
     */
    private static int levelsCompleted;
    private static int highScore;
    private static String pName;

    /**
     * Stops a playing sound, then resets and releases the player and clears mp. If one of these
     * calls throws, the exception is printed and mp keeps its reference.
     */
    private void releaseMediaPlayer() {
        // If the media player is not null, then it may be currently playing a sound.
        try{if (mp != null) {
            // Regardless of the current state of the media player, release its resources
            // because we no longer need it.
            if(mp.isPlaying()){mp.stop();}
            mp.reset();
            mp.release();
            // Set the media player back to null. For our code, we've decided that
            // setting the media player to null is an easy way to tell that the media player
            // is not configured to play an audio file at the moment.
            mp = null;
        }}catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Puts the screen into its solved state: it hides all 12 tiles, writes every answer letter
     * into its box with the revealed background, and turns off both hint buttons and every box
     * click. getmapstore calls it when the stored entry says "yes".
     */
    public void ifsolved(){
        ifsolved=true;

        for (int i = 0; i < 12; i++) {
            // All tiles are hidden, so no letter can be placed once the question is solved.
            this.randBtn[i].setVisibility(View.GONE);
        }

        for (int i = word_array.length - 1; i > -1; i--) {
            word_btn[i].setText(word_array[i].toUpperCase());
            word_btn[i].setOnClickListener(null);
            word_btn[i].setBackgroundResource(R.drawable.wordbox);
        }
        // Both hint buttons are looked up again from the layout, so the disable steps act on the
        // views that are on screen.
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
     * Writes the level count and coin balance with commit, which blocks until the write is done
     * and returns whether it succeeded; the callers in this class ignore that result.
     */
    public static boolean saveSession(Context context, int levelsCompleted,
                                      int highScore) {
        SharedPreferences prefs = context.getSharedPreferences(KEY + PLAYER_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(LEVELS_COMPLETED, levelsCompleted);
        editor.putInt(HIGH_SCORE, highScore);
        return editor.commit();
    }

    /**
     * Loads the coin balance and level count into the static fields, with defaults of 50 and 0,
     * and writes the balance into textView1. That is why callers run it again right after
     * saveSession: it refreshes the display. Example: on a first launch the view shows 50.
     */
    public void restoreSession(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY + PLAYER_NAME,
                Context.MODE_PRIVATE);
        highScore = prefs.getInt(HIGH_SCORE, highScoreinitial);
        levelsCompleted = prefs.getInt(LEVELS_COMPLETED, 0);
        TextView tv_ribon=findViewById(R.id.textView1);
        tv_ribon.setText(String.valueOf(highScore));
    }

    public String getName() {
        return pName;
    }

    /**
     * Refreshes the stored entry for one question. It first shows bought letters through
     * showgoldbtn, then either creates an unsolved entry if nothing is stored yet, or loads the
     * map and rebuilds this question's entry. Example: createResult passes "yes" for question 7
     * and the entry becomes [7, answer, yes, pack]; a later visit passes "" and the stored yes
     * stays. The whole map is written back at the end.
     */
    private void getmapstore(int quest, String word, String solved, int nbpak) {
        showgoldbtn();//reveal the letters already bought
        Gson gson = new Gson();
        SharedPreferences sharedprefrences = getSharedPreferences("scoresvalues", MODE_PRIVATE);
        String jsonkey = "scoresvl";
        // No map is stored yet, so this question becomes the first entry, saved as unsolved.
        if(!sharedprefrences.contains(jsonkey)) {
            savemapstorenew(quest,word,nbpak);
            String json = gson.toJson(mapstore);
            sharedprefrences.edit().putString(jsonkey, json).apply();
        }else {
            // The fallback string is not reached here, because contains was checked just above.
            String jsonText = sharedprefrences.getString(jsonkey, "oopsDintWork");
            // The TypeToken makes Gson rebuild the JSON object keys as Integer, so
            // containsKey(quest) can match; a stored JSON null gives a null map.
            mapstore = gson.fromJson(jsonText, new TypeToken<HashMap<Integer, ArrayList<String>>>() {
            }.getType());
            if (mapstore != null) {
                //qid, word, solved or not, nbpak
                if (mapstore.containsKey(quest)) {//test if map contain id
                    // The id at list index 0 is checked against the key as text; on a mismatch the
                    // entry is replaced with a fresh unsolved one.
                    if (mapstore.get(quest).get(0).equals(String.valueOf(quest))) { //test if same id
                        // A stored "yes" switches the board to its solved state at once, during
                        // setup.
                        if (mapstore.get(quest).get(2).equals("yes")) {//test if solved
                            ifsolved();
                        }
                        // An empty solved value keeps the stored solved flag; only "yes" overwrites
                        // it. So opening a solved question again never resets it to "no".
                        if(!solved.equals("yes")){solved = mapstore.get(quest).get(2);}
                        ArrayList<String> myList = new ArrayList<>();
                        myList.add(String.valueOf(quest));
                        myList.add(String.valueOf(word));
                        myList.add(String.valueOf(solved));
                        myList.add(String.valueOf(nbpak));
                        // Replacing the list also refreshes the stored answer and pack number with
                        // the values passed in.
                        mapstore.put(quest, myList);
                    } else {
                        savemapstorenew(quest,word,nbpak);
                    }
                } else {
                    savemapstorenew(quest,word,nbpak);
                }
            } else {
                savemapstorenew(quest,word,nbpak);
            }
            // The full map is serialized again and stored with apply, which writes in the
            // background.
            jsonText = gson.toJson(mapstore);
            sharedprefrences.edit().putString(jsonkey, jsonText).apply();
        }
    }

    /**
     * Puts an unsolved entry for the question into mapstore, replacing any earlier one. It does
     * not persist anything, so callers store the map afterwards.
     */
    private void savemapstorenew(int quest,String word,int nbpak) {
        ArrayList<String> myList = new ArrayList<>();
        myList.add(String.valueOf(quest));
        myList.add(String.valueOf(word));
        myList.add("no");
        myList.add(String.valueOf(nbpak));
        mapstore.put(quest, myList);
    }
    /**
     * Static helper that lets content lay out behind the status and navigation bars while keeping
     * both bars visible.
     */
    public static void showSystemUI(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }
    /**
     * Builds the screen in a fixed order: layout, ads, one-time notice, intent extras, sound
     * setting, tile lookup, posted board setup, coin display, clue text or image with its sound,
     * and finally the two hint button listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The worker thread only posts to the UI thread, so this StrictMode policy takes effect
        // after onCreate returns, not before the calls below it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            try {
                                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                                        .permitAll().build();
                                StrictMode.setThreadPolicy(policy);
                            } catch (Exception e) {
                            }
                        }
                    }

                });
            }
        }).start();

        super.onCreate(savedInstanceState);
        // This is also posted, so immersive sticky mode, which keeps the navigation bar hidden
        // until the user swipes, is applied after onCreate finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        );
                    }

                });
            }
        }).start();

        // Must come before any findViewById below, because those calls return views from this
        // layout.
        setContentView(R.layout.questionlayoutnew);
        {
            hintstore ht = new hintstore(question_ads.this, R.layout.questionlayoutnew);
            ht.onpauserecall();
        }
        // Ad loading starts right after initialize without waiting for its callback, which is
        // empty.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Typeface typeFace =Typeface.createFromAsset(getAssets(),"fonts/TypoGraphica_demo.otf");
        Typeface typeFace2=Typeface.createFromAsset(getAssets(),"fonts/AGOOGLE.ttf");
        Dialog dialog;
        TextView txt;
        ImageButton btn;
        // One-time notice: it appears on each visit until its OK button stores "fivethree" = 1.
        // Closing the dialog any other way stores nothing, so the notice shows again next time.
        SharedPreferences prefsnof=getSharedPreferences("notifforpoint",MODE_PRIVATE);
        if(!prefsnof.contains("fivethree")) {
            dialog = new Dialog(question_ads.this);
            dialog.setContentView(R.layout.mondialoga);
            TextView txt_q=dialog.findViewById(R.id.questiontxt);
            TextView txt_top=dialog.findViewById(R.id.texttop);
            txt_top.setText("تنبيه !!");
            txt_q.setTypeface(typeFace2);
            txt_q.setTextSize(18);
            txt_top.setTypeface(typeFace2);
            txt_top.setTextSize(16);
            txt_top.setTextColor(Color.parseColor("#FFFFFF"));
            txt_q.setText("الإجابة صح بـ 5+");
            txt = dialog.findViewById(R.id.textbtm);
            txt.setText("حسنـــاً");
            txt.setTypeface(typeFace2);
            txt.setTextSize(24);
            txt.setTextColor(Color.parseColor("#FFFFFF"));

            btn = dialog.findViewById(R.id.bottomimg);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(soundstat==1) {//1sound on
                        if (soundstat == 1) {
                            releaseMediaPlayer();
                            mp = MediaPlayer.create(question_ads.this, R.raw.tap1);
                            mp.start();
                        }
                    }
                    dialog.dismiss();
                    prefsnof.edit().putInt("fivethree",1).apply();
                }
            });
        }

        TextView txt2 =findViewById(R.id.textView1);
        txt2.setTypeface(typeFace);
        txt2.setTextSize(24);
        txt2.setTextColor(Color.parseColor("#FFFFFF"));
        // The three int extras are read only when present, but the string extras are read whenever
        // extras exist, so a missing one becomes null.
        Bundle extras =getIntent().getExtras();
        String urlimg="";
        String keyword="";
        String quest="محمد صل الله عليه و سلم";
        if(extras!=null){
            if(extras.containsKey("idquest")){
                idquest= extras.getInt("idquest");}
            if(extras.containsKey("nbpak")){
                nbpak = extras.getInt("nbpak");}
            if(extras.containsKey("nbpuzzel")){
                nbpuzzel= extras.getInt("nbpuzzel");}
            solution=extras.getString("solution");
            quest=extras.getString("question");
            keyword=extras.getString("keyword");
            urlimg=extras.getString("urlimg");}

        // Any value other than 1 means sound off.
        SharedPreferences prefs=getSharedPreferences("soundnbda",MODE_PRIVATE);
        soundstat=prefs.getInt("soundnbdayesno",1);//>1 sound off//==1 sound on
        mContext = this;
        sb = new StringBuilder();
        // The path is the external storage root plus the app name from resources, joined with the
        // file separator.
        sb.append(Environment.getExternalStorageDirectory().toString()).append(File.separator).append(getString(R.string.app_name));
        // textView1 shows the coin balance; restoreSession writes into the same view.
        coins_txt = findViewById(R.id.textView1);//coins
        btn_back=findViewById(R.id.buttonback);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        // The help button only plays the dialog sound, and only when sound is on.
        ImageButton helpb=findViewById(R.id.helpb);
        helpb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            if(soundstat==1){//1sound on
                releaseMediaPlayer();
                mp = MediaPlayer.create(question_ads.this, R.raw.dialog_appear);
                mp.start();
            }
            }
        });

        btn_first=findViewById(R.id.showchar);
        btn_bomb=findViewById(R.id.delchar);
        // This index order is the order randomChars and remove3Chars use for tile positions 0 to
        // 11.
        randBtn=new Button[]{
                findViewById(R.id.char1),
                findViewById(R.id.char2),
                findViewById(R.id.char3),
                findViewById(R.id.char4),
                findViewById(R.id.char5),
                findViewById(R.id.char6),
                findViewById(R.id.char7),
                findViewById(R.id.char8),
                findViewById(R.id.char9),
                findViewById(R.id.char10),
                findViewById(R.id.char11),
                findViewById(R.id.char12)
        };

        getIntent();
        // Board setup is posted to the UI thread, so it runs after onCreate returns. The order
        // matters: getWord gives the length that createWord needs, randomChars places the answer
        // letters on tiles, and goldbtn must be set before getmapstore, whose first step is
        // showgoldbtn.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        theWord=solution;
                        word_array = getWord(theWord);
                        createWord(word_array.length);
                        randomChars();
                        // The default is that no letters are bought, with one flag per answer
                        // character; a "goldbtn" int array in the extras replaces it.
                        goldbtn = new int[word_array.length];
                        if(extras!=null && extras.getIntArray("goldbtn")!=null){
                            goldbtn = extras.getIntArray("goldbtn");}
                        // Passing "" keeps whatever solved flag is already stored for this
                        // question.
                        getmapstore(idquest,solution,"",nbpak);
                    }
                });
            }
        }).start();
        TextView tv_ribon=findViewById(R.id.textView2);
        coins_txt = findViewById(R.id.textView1);
        restoreSession(this);//to restore last session ribbon
        coins_txt.setText(String.valueOf(highScore));
        ((TextView) findViewById(R.id.keywordtext)).setText(keyword);
        TextView txtview=findViewById(R.id.questiontxt);
            if(quest !=null && !quest.isEmpty() ) {
                // Collapses every run of whitespace, including line breaks, into one space; "a  \n
                // b" becomes "a b".
                quest=quest.replaceAll("\\s+", " ");
                txtview.setTypeface(typeFace2);
                txtview.setTextColor(Color.parseColor("#FFFFFF"));
                txtview.setText(quest);
            }else{
                txtview.setText("");
            }
        // getmapstore marks a solved question only from the posted setup, after the opening sound,
        // so the stored flag is read here to keep that sound for unsolved questions.
        HashMap<Integer, ArrayList<String>> stored = new Gson().fromJson(getSharedPreferences("scoresvalues", Context.MODE_PRIVATE).getString("scoresvl", null), new TypeToken<HashMap<Integer, ArrayList<String>>>() {}.getType());
        // When "scoresvl" is absent, getString gives null and Gson returns a null map, so the
        // question counts as unsolved.
        ifsolved = stored != null && stored.containsKey(idquest) && stored.get(idquest).get(2).equals("yes");
        ImageView imgQuest = findViewById(R.id.questionimg);
        // A non-empty urlimg shows the picture from assets/img in place of the text clue.
        if(urlimg != null && !urlimg.isEmpty()) {
            txtview.setVisibility(View.GONE);
            imgQuest.setVisibility(View.VISIBLE);
                    InputStream is;

                    try {
                        is = getAssets().open("img/"+urlimg);
                        Drawable d = Drawable.createFromStream(is, null);
                        imgQuest.setImageDrawable(d);
                        is.close();
                        // showqimg plays only for unsolved questions with sound on, and only after
                        // the image was decoded.
                        if(!ifsolved) {
                            if (soundstat == 1) {//1sound on
                                if (soundstat == 1) {
                                    releaseMediaPlayer();
                                    mp = MediaPlayer.create(question_ads.this, R.raw.showqimg);
                                    mp.start();
                                }
                            }
                        }
                    } catch (IOException ex) {
                        // Returning here ends onCreate, so when the image asset cannot be opened
                        // the hint button listeners set below are not attached.
                        return;
                    }} else{
            // Text clues play showqtxt instead, under the same solved and sound checks.
            imgQuest.setVisibility(View.GONE);
            txtview.setVisibility(View.VISIBLE);
                if(!ifsolved) {
                    if (soundstat == 1) {//1sound on
                        if (soundstat == 1) {
                            releaseMediaPlayer();
                            mp = MediaPlayer.create(question_ads.this, R.raw.showqtxt);
                            mp.start();
                        }
                    }
                }
        }
            // Both hint buttons work for text and picture clues alike.
            // A one-element array lets the click listeners below change the value from inside
            // anonymous classes.
            int[] lastlettershowed = {0};
            // Reveal-letter hint: opens a yes/no dialog priced by the how_much_for_first_letter
            // string resource, parsed as an int. With enough coins, yes reveals the first position
            // not yet bought; otherwise the dialog content is swapped for a one-button notice.
            btn_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (soundstat == 1) {//1sound on
                        releaseMediaPlayer();
                        mp = MediaPlayer.create(question_ads.this, R.raw.dialog_appear);
                        mp.start();
                    }

                    Dialog dialog;
                    ImageButton btnyes, btnno;
                    TextView txtnote, txtyes, txtno, txttop;
                    dialog = new Dialog(question_ads.this);
                    dialog.setContentView(R.layout.msgyesnob);
                    btnyes = dialog.findViewById(R.id.yesbtn);
                    btnno = dialog.findViewById(R.id.nobtn);
                    txtnote = dialog.findViewById(R.id.questiontxt);
                    txtno = dialog.findViewById(R.id.notextbtm);
                    txtyes = dialog.findViewById(R.id.yestextbtm);
                    txttop = dialog.findViewById(R.id.texttop);
                    Typeface typeFace2 = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");
                    txttop.setTypeface(typeFace2);
                    txttop.setTextSize(24);
                    txttop.setTextColor(Color.parseColor("#FFFFFF"));
                    txtno.setTypeface(typeFace2);
                    txtno.setTextSize(24);
                    txtno.setTextColor(Color.parseColor("#FFFFFF"));
                    txtyes.setTypeface(typeFace2);
                    txtyes.setTextSize(24);
                    txtyes.setTextColor(Color.parseColor("#FFFFFF"));
                    txtnote.setTypeface(typeFace2);
                    txtnote.setTextSize(22);
                    txttop.setText(R.string.first_letter_msg_3);
                    // Affordability is checked when the dialog opens and again in the yes handler,
                    // against the coins held at each moment.
                    if(highScore>=Integer.parseInt(getString(R.string.how_much_for_first_letter))) {
                    txtnote.setText(R.string.first_letter_msg_1);

                        btnyes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The worker thread only rechecks the balance; every view and coin
                                // change is posted to the UI thread.
                                new Thread(){
                                    @Override
                                    public void run(){
                                        if (highScore >= Integer.parseInt(getString(R.string.how_much_for_first_letter))) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Finds the first position whose flag is 0, marks it
                                                    // bought and remembers it. Example: flags [1,0,0]
                                                    // pick index 1. When every flag is already 1, the
                                                    // previously remembered index is kept.
                                                    if(goldbtn.length!=0) {
                                                        for (int i = 0; i < word_array.length; i++) {
                                                            if (goldbtn[i] == 0) {
                                                                lastlettershowed[0] = i;
                                                                goldbtn[i] = 1;
                                                                break;}}
                                                    }
                                                    if (lastlettershowed[0] > word_array.length) {return;}
                                                    // performClick runs the box's charOnClick first. A
                                                    // tile the player had put there goes back to the
                                                    // pool and nbranbtn drops before the right letter is
                                                    // written in.
                                                    word_btn[lastlettershowed[0]].performClick();
                                                    word_btn[lastlettershowed[0]].setText("");
                                                    word_btn[lastlettershowed[0]].setBackgroundResource(R.drawable.purpulebox);
                                                    word_btn[lastlettershowed[0]].setText(word_array[lastlettershowed[0]].toUpperCase());
                                                    // Without a listener the player can no longer clear
                                                    // this box, and its wordbox background marks it as
                                                    // bought for the wrong-answer animation.
                                                    word_btn[lastlettershowed[0]].setOnClickListener(null);
                                                    word_btn[lastlettershowed[0]].setBackgroundResource(R.drawable.wordbox);
                                                    // Hides the first still-visible tile showing the
                                                    // revealed letter, so the pool does not offer that
                                                    // letter a second time.
                                                    for (int i = 0; i < 12; i++) {
                                                        if (randBtn[i].getText().equals(word_array[lastlettershowed[0]].toUpperCase())) {
                                                            if (randBtn[i].getVisibility() == View.VISIBLE) {
                                                                randBtn[i].setVisibility(View.INVISIBLE);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // Positions 0 to 9 map to sounds a1 to a10.
                                                    releaseMediaPlayer();
                                                    if(lastlettershowed[0]==0) {
                                                        mp = MediaPlayer.create(question_ads.this, R.raw.a1);
                                                    }else if(lastlettershowed[0]==1){
                                                        mp = MediaPlayer.create(question_ads.this, R.raw.a2);
                                                    }else if(lastlettershowed[0]==2){
                                                        mp = MediaPlayer.create(question_ads.this, R.raw.a3);
                                                    }else if(lastlettershowed[0]==3){
                                                        mp = MediaPlayer.create(question_ads.this, R.raw.a4);
                                                    }else if(lastlettershowed[0]==4){
                                                        mp = MediaPlayer.create(question_ads.this, R.raw.a5);
                                                    }else if(lastlettershowed[0]==5){
                                                        mp = MediaPlayer.create(question_ads.this, R.raw.a6);
                                                    }else if(lastlettershowed[0]==6){
                                                        mp = MediaPlayer.create(question_ads.this, R.raw.a7);
                                                    }else if(lastlettershowed[0]==7){
                                                        mp = MediaPlayer.create(question_ads.this, R.raw.a8);
                                                    }else if(lastlettershowed[0]==8){
                                                        mp = MediaPlayer.create(question_ads.this, R.raw.a9);
                                                    }else if(lastlettershowed[0]==9){
                                                        mp = MediaPlayer.create(question_ads.this, R.raw.a10);
                                                    }
                                                    // positions past the tenth letter have no sound
                                                    if (soundstat == 1 && mp != null) {//1sound on
                                                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                            @Override
                                                            public void onCompletion(MediaPlayer mp) {
                                                                releaseMediaPlayer();
                                                            }
                                                        });
                                                        mp.start();
                                                    }
                                                    // Coin charge: the balance is reloaded, the price is
                                                    // subtracted, the result is saved, and a second
                                                    // reload makes textView1 show the new value.
                                                    // Example: with 50 coins and a price of 10 in the
                                                    // resource, 40 is saved and shown.
                                                    restoreSession(question_ads.this);//to restore last session ribbon
                                                    highScore-=Integer.parseInt(getString(R.string.how_much_for_first_letter));
                                                    saveSession(question_ads.this, levelsCompleted, highScore);
                                                    restoreSession(question_ads.this);//to restore last session ribbon
                                                    coins_txt.setText(String.valueOf(highScore));
                                                   // Checking the result here lets a revealed last
                                                   // letter complete the word and finish the question.
                                                   createResult();

                                                }
                                            });
                                            dialog.dismiss();
                                        }
                                    }
                                }.start();
                            }
                        });


                    // No plays the tap sound and closes the dialog without charging.
                    btnno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(soundstat==1){//1sound on
                                releaseMediaPlayer();
                                mp = MediaPlayer.create(question_ads.this, R.raw.tap1);
                                mp.start();
                            }
                            dialog.dismiss();
                        }
                    });
                    }else{//not enough points for the hint
                        // Not enough coins: the dialog switches to the one-button layout, so the
                        // yes and no buttons looked up above are no longer on screen.
                        dialog.setContentView(R.layout.mondialoga );
                        TextView txtack=dialog.findViewById(R.id.questiontxt);
                        TextView txtop=dialog.findViewById(R.id.texttop);
                        txtop.setText(R.string.first_letter_msg_3);
                        txtack.setTypeface(typeFace2);
                        txtack.setTextSize(22);
                        txtop.setTypeface(typeFace2);
                        txtop.setTextSize(24);
                        txtop.setTextColor(Color.parseColor("#FFFFFF"));
                        txtack.setText(R.string.first_letter_msg_2);
                        TextView txt=dialog.findViewById(R.id.textbtm);
                        txt.setText("حسنـــاً");
                        txt.setTypeface(typeFace2);
                        txt.setTextSize(24);
                        txt.setTextColor(Color.parseColor("#FFFFFF"));
                        ImageButton btn=dialog.findViewById(R.id.bottomimg);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            if(soundstat==1){//1sound on
                                releaseMediaPlayer();
                                mp = MediaPlayer.create(question_ads.this, R.raw.tap1);
                                mp.start();
                            }
                                dialog.dismiss();
                            }
                        });

                    }
                    // A transparent window background lets only the layout's own drawable show
                    // around the dialog.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialog.show();

                    DialogInterface.OnClickListener dialogClickListener =
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            };
                }
            });
            // Set to 1 on the worker thread once the remove-tiles purchase has been posted.
            final int[] btn_bomstat = {0};
            // Remove-tiles hint: it uses the same dialog flow as the reveal hint, priced by
            // how_much_for_bomb. A purchase charges coins, hides up to three tiles whose letters
            // are not in the answer, and disables this button.
            btn_bomb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogInterface.OnClickListener dialogClickListener =
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(btn_bomstat[0]>1){
                                    }

                                }
                            };


                    if(soundstat==1) {//1sound on
                        releaseMediaPlayer();
                        mp = MediaPlayer.create(question_ads.this, R.raw.dialog_appear);
                        mp.start();
                    }
                    Dialog dialog;
                    ImageButton btnyes,btnno;
                    TextView txtnote,txtyes,txtno,txttop;
                    dialog = new Dialog(question_ads.this);
					dialog.setContentView(R.layout.msgyesnob);
                    btnyes=dialog.findViewById(R.id.yesbtn);
                    btnno=dialog.findViewById(R.id.nobtn);
                    txtnote=dialog.findViewById(R.id.questiontxt);
                    txtno=dialog.findViewById(R.id.notextbtm);
                    txtyes=dialog.findViewById(R.id.yestextbtm);
                    txttop=dialog.findViewById(R.id.texttop);
                    Typeface typeFace2 =Typeface.createFromAsset(getAssets(),"fonts/AGOOGLE.ttf");
                    txttop.setTypeface(typeFace2);
                    txttop.setTextSize(24);
                    txttop.setTextColor(Color.parseColor("#FFFFFF"));
                    txtno.setTypeface(typeFace2);
                    txtno.setTextSize(24);
                    txtno.setTextColor(Color.parseColor("#FFFFFF"));
                    txtyes.setTypeface(typeFace2);
                    txtyes.setTextSize(24);
                    txtyes.setTextColor(Color.parseColor("#FFFFFF"));
                    txtnote.setTypeface(typeFace2);
                    txtnote.setTextSize(22);
                    txttop.setText(getString(R.string.bomb_msg_3));
                    if(highScore>=Integer.parseInt(getString(R.string.how_much_for_bomb))) {
                        txtnote.setText(R.string.bomb_msg_1);

                        btnyes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new Thread(){
                                    @Override
                                    public void run(){
                                        if (highScore >= Integer.parseInt(getString(R.string.how_much_for_bomb))) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Same charge sequence as the reveal hint: reload,
                                                    // subtract, save, then reload to refresh the
                                                    // display.
                                                    restoreSession(question_ads.this);//to restore last session ribbon
                                                    highScore-=Integer.parseInt(getString(R.string.how_much_for_bomb));
                                                    saveSession(question_ads.this, levelsCompleted, highScore);
                                                    restoreSession(question_ads.this);//to restore last session ribbon
                                                    coins_txt.setText(String.valueOf(highScore));
                                                    remove3Chars();
                                                    btn_bomb.setBackgroundResource(R.drawable.delcharused);
                                                    btn_bomb.setImageResource(R.drawable.delcharused);
                                                    // The disabled state is not stored, so opening an
                                                    // unsolved question again offers this hint again.
                                                    btn_bomb.setEnabled(false);
                                                    dialog.dismiss();
                                                    if(soundstat==1) {//1sound on
                                                        releaseMediaPlayer();
                                                        mp = MediaPlayer.create(question_ads.this, R.raw.unlock_level);
                                                        mp.start();
                                                    }
                                                }
                                            });

                                            btn_bomstat[0]=1;
                                        }
                                    }
                                }.start();
                            }
                        });
                    btnno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(soundstat==1){//1sound on
                                releaseMediaPlayer();
                                mp = MediaPlayer.create(question_ads.this, R.raw.tap1);
                                mp.start();
                            }
                            dialog.dismiss();
                        }
                    });
                    }else{
                        // With too few coins the dialog shows bomb_msg_2 and a single OK button
                        // instead.
                        dialog.setContentView(R.layout.mondialoga);
                        TextView txtack=dialog.findViewById(R.id.questiontxt);
                        TextView txtop=dialog.findViewById(R.id.texttop);
                        txtop.setText(R.string.bomb_msg_3);
                        txtack.setText(R.string.bomb_msg_2);
                        TextView txt=dialog.findViewById(R.id.textbtm);
                        txt.setText("حسنـــاً");
                        txtop.setTypeface(typeFace2);
                        txtop.setTextSize(24);
                        txtop.setTextColor(Color.parseColor("#FFFFFF"));
                        txtack.setTypeface(typeFace2);
                        txtack.setTextSize(22);
                        txt.setTypeface(typeFace2);
                        txt.setTextSize(24);
                        txt.setTextColor(Color.parseColor("#FFFFFF"));
                        ImageButton btn=dialog.findViewById(R.id.bottomimg);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            if(soundstat==1){//1sound on
                                releaseMediaPlayer();
                                mp = MediaPlayer.create(question_ads.this, R.raw.tap1);
                                mp.start();
                            }
                                dialog.dismiss();
                            }
                        });

                    }
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();

                }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds one square box per answer character inside world_layout. Boxes are sized from the
     * screen width against a 1080-pixel baseline and shrink as the word grows. Example: a
     * 720-pixel-wide screen and a 5-letter word give boxes of 720*140/1080 = 93 pixels.
     */
    private void createWord(int length) {
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.heighbtn),
                getResources().getDisplayMetrics());
        LinearLayout wLayout = findViewById(R.id.world_layout);

        LinearLayout.LayoutParams lparams_w = new LinearLayout.LayoutParams(pixels, pixels);
        LinearLayout.LayoutParams lparams_w2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,length);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;

        word_btn =new Button[length];
        // Boxes are created from the last index down, so index length-1 becomes the first child of
        // world_layout and index 0 the last.
        for(int i=length-1;i>=0;i--){
            word_btn[i]=new Button(this.getApplicationContext());
            word_btn[i].setText("");
            // Ids run from 0 to length-1, matching the array index.
            word_btn[i].setId(i);
            word_btn[i].setTextColor(Color.parseColor("#ffffff"));
            word_btn[i].setTypeface(Typeface.DEFAULT_BOLD);
            // box size shrinks as the word gets longer
            if(length<=4) {
                lparams_w = new LinearLayout.LayoutParams(widthPixels*170/1080, widthPixels*170/1080);
                word_btn[i].setTextSize(20);
            }else if(length<=7) {
                lparams_w = new LinearLayout.LayoutParams(widthPixels*140/1080, widthPixels*140/1080);

                word_btn[i].setTextSize(16);
            }else if(length==8){
                lparams_w = new LinearLayout.LayoutParams(widthPixels*120/1080, widthPixels*120/1080);
                word_btn[i].setTextSize(16);
            }else if(length==9){
                lparams_w = new LinearLayout.LayoutParams(widthPixels*110/1080, widthPixels*110/1080);
                word_btn[i].setTextSize(15);
            }else if(length==10){
                lparams_w = new LinearLayout.LayoutParams(widthPixels*100/1080, widthPixels*100/1080);
                word_btn[i].setTextSize(13);
            } else{
                lparams_w = new LinearLayout.LayoutParams(widthPixels*90/1080, widthPixels*90/1080);
                word_btn[i].setTextSize(13);
            }
            // This width-based size replaces the dimension-based size computed above the loop.
            word_btn[i].setLayoutParams(lparams_w);
            word_btn[i].setBackgroundResource(R.drawable.purpulebox);
            wLayout.addView(word_btn[i]);
            // Each box gets its own charOnClick listener, bound to that button.
            word_btn[i].setOnClickListener(charOnClick(word_btn[i]));
        }

        DisplayMetrics mMetrics = this.getResources().getDisplayMetrics();

        int mWidthPixels = mMetrics.widthPixels;
        float mDensity1 = mMetrics.density;
        int mHeightPixels = mMetrics.heightPixels;
        float mDensity2 = mMetrics.density;

    }

    /**
     * Fills the 12 tiles in two passes. First every tile gets its click listener and a random
     * filler letter, then the answer letters overwrite tiles at distinct shuffled positions. This
     * needs an answer of at most 12 characters, because each letter takes one position from the
     * list. Filler letters may repeat answer letters, so the pool can show extra copies.
     */
    private void randomChars() {
        for(int i=0;i<12;i++){
            this.randBtn[i].setOnClickListener(randCharClick(randBtn[i]));
            Random rnd = new Random();
            // chars holds one letter twice, so that letter is drawn twice as often as the others.
            int temp = rnd.nextInt(chars.length);
            this.randBtn[i].setText(chars[temp]);
        }

        List<Integer> list = new LinkedList<Integer>();
        int withnum = 12;
        for(int i=0;i<withnum;i++){
            list.add(i);
        }
        // Shuffling 0 to 11 and taking from the front gives each answer letter its own tile.
        // Example: a shuffle starting [7, 2] puts letter 0 on tile 7 and letter 1 on tile 2.
        Collections.shuffle(list);
        for(int i=0;i<word_array.length;i++) {
            int index=list.remove(0);
                // Upper-cased to match the text written into boxes and the comparisons in
                // showgoldbtn and remove3Chars.
                randBtn[index].setText(word_array[i].toUpperCase());

        }
    }

    /**
     * Listener for a box: it makes one hidden tile showing the box's letter visible again, lowers
     * nbranbtn and plays hintremove, then empties the box and resets its background. Revealed
     * boxes have no listener, so bought letters cannot be cleared this way.
     */
    private View.OnClickListener charOnClick(final Button btn){

        return new View.OnClickListener() {
            public void onClick(View v) {
                for(int j=0;j<12;j++){
                    if(randBtn[j].getVisibility()==View.INVISIBLE) {
                        if (randBtn[j].getText() == btn.getText()) {
                            randBtn[j].setVisibility(View.VISIBLE);
                            nbranbtn--;
                            if (nbranbtn <= 0) {
                                nbranbtn = 0;
                            }
                            if (soundstat == 1) {//1sound on
                                releaseMediaPlayer();
                                mp = MediaPlayer.create(question_ads.this, R.raw.hintremove);
                                mp.start();
                            }

                            break;
                        }}}
                btn.setText("");
                btn.setBackgroundResource(R.drawable.purpulebox);

            }
        };
    }

    /**
     * Listener for a pool tile: it places the tile's letter into the first empty box, hides the
     * tile and then checks the result.
     */
    private View.OnClickListener randCharClick(final Button btn){

        return new View.OnClickListener() {
            public void onClick(final View v) {
                new Thread(){
                    @Override
                    public void run(){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });}};
                // Counts bought letters so they are included in the fullness test.
                int countsize=0;
                if(goldbtn.length !=0) {
                    for (int i = 0; i < word_array.length; i++) {
                        if (goldbtn[i] == 1) {
                            countsize = countsize + 1;
                        }
                    }
                }
                // Refuses the tap when the boxes are full. Example: a 5-letter word with 2 bought
                // letters and 3 placed tiles gives 3 + 2 >= 5, so nothing happens.
                if(nbranbtn+countsize>=word_array.length){
                    return;
                }
                // The tile is hidden so it cannot be tapped twice while its letter sits in a box.
                nbranbtn++;
                v.setVisibility(View.INVISIBLE);
                for(int i=0;i<word_array.length;i++){
                    // The first box with empty text takes the letter; the blue background marks a
                    // letter placed by the player.
                    if(word_btn[i].getText()==""){
                        word_btn[i].setText(btn.getText());
                        word_btn[i].setBackgroundResource(R.drawable.bluebtnquestion);
                        releaseMediaPlayer();
                        if(i==0) {
                            mp = MediaPlayer.create(question_ads.this, R.raw.a1);
                        }
                        if(i==1) {
                            mp = MediaPlayer.create(question_ads.this, R.raw.a2);
                        }
                        if(i==2) {
                            mp = MediaPlayer.create(question_ads.this, R.raw.a3);
                        }
                        if(i==3) {
                            mp = MediaPlayer.create(question_ads.this, R.raw.a4);
                        }
                        if(i==4) {
                            mp = MediaPlayer.create(question_ads.this, R.raw.a5);
                        }
                        if(i==5) {
                            mp = MediaPlayer.create(question_ads.this, R.raw.a6);
                        }
                        if(i==6) {
                            mp = MediaPlayer.create(question_ads.this, R.raw.a7);
                        }
                        if(i==7) {
                            mp = MediaPlayer.create(question_ads.this, R.raw.a8);
                        }
                        if(i==8) {
                            mp = MediaPlayer.create(question_ads.this, R.raw.a9);
                        }
                        if(i==9) {
                            mp = MediaPlayer.create(question_ads.this, R.raw.a10);
                        }
                        // The player is created even with sound off; it is started only when
                        // soundstat is 1. Positions past the tenth letter have no sound.
                        if (soundstat == 1 && mp != null) {//1sound on
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    releaseMediaPlayer();
                                }
                            });
                            mp.start();
                        }
                        // Setting i to the length ends the loop after one box is filled.
                        i=word_array.length;
                    }}
                // Runs after every placement; createResult does nothing until all boxes are
                // filled.
                createResult();
            }
        };
    }

    /**
     * Joins the non-empty box texts and judges the guess only when their count equals the answer
     * length, one character per box. Example: with 4 boxes of which 3 are filled, the length is 3
     * and nothing happens.
     */
    private void createResult() {
        resultWord = "";
        for(int i=0;i<word_array.length;i++){
            if(word_btn[i].getText()!="") {
                resultWord = resultWord + word_btn[i].getText();
            }}
        if(resultWord.length() == word_array.length) {
            // Correct guess: it plays the success sound, saves one more level and 5 more coins,
            // stores the question as solved, sets "showed" = 1 in the "fingershow" preferences and
            // finishes.
            if (resultWord.equalsIgnoreCase(theWord)) {
                if(soundstat==1) {//1sound on
                    releaseMediaPlayer();
                    mp = MediaPlayer.create(question_ads.this, R.raw.correctanswer2);
                    mp.start();
                }
                for (int i = 0; i < word_array.length; i++) {
                    word_btn[i].setBackgroundResource(R.drawable.purpulebox);
                }
                Random rnd = new Random();
                int temp = rnd.nextInt(7);
                int mylenght = word_array.length;
                restoreSession(this);//to restore last session ribbon
                // Reloading first makes the +1 level and +5 coins apply to the stored values.
                // Example: 40 stored coins become 45.
                saveSession(this, levelsCompleted + 1, highScore + 5);//to save session last question solved
                // Passing "yes" overwrites the stored solved flag for this question.
                getmapstore(idquest, solution, "yes", nbpak);

                final SharedPreferences prefs = getSharedPreferences("fingershow", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("showed",1);
                editor.apply();
                finish();
            } else {
                // Wrong guess: it plays the error sound and animates each box, leaving the letters
                // in place so the player can change them.
                if(soundstat==1) {//1sound on
                    releaseMediaPlayer();
                    mp = MediaPlayer.create(question_ads.this, R.raw.wronganswer2);
                    mp.start();
                }

                for (int i = 0; i < word_array.length; i++) {
                    final int finalI = i;
                    int colorFrom = getResources().getColor(R.color.red);
                    int colorTo = getResources().getColor(R.color.blue);
                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorFrom);
                    // Each box shows the red color for 250 milliseconds, and its background is set
                    // back when the animation ends.
                    colorAnimation.setDuration(250); // milliseconds
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            // Every animation frame writes the current color into the box
                            // background.
                            word_btn[finalI].setBackgroundColor((int) animator.getAnimatedValue());
                        }
                    });
                    colorAnimation.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {

                            word_btn[finalI].setBackgroundColor(Color.TRANSPARENT);
                            word_btn[finalI].setBackgroundColor(ContextCompat.getColor(question_ads.this, android.R.color.transparent));
                            // Letters placed by the player get the blue background back, and
                            // bought letters get wordbox.
                            word_btn[finalI].setBackgroundResource(R.drawable.bluebtnquestion);
                            if (goldbtn.length != 0) {
                                if (goldbtn[finalI] == 1) {
                                    word_btn[finalI].setBackgroundResource(R.drawable.wordbox);
                                }
                            }}});
                    colorAnimation.start();
                }
                restoreSession(this);//to restore last session ribbon
            }
            // Runs after either outcome, so the coin display matches the stored balance.
            restoreSession(this);//to restore last session ribbon
            coins_txt.setText(String.valueOf(highScore));
        }
    }
    /**
     * Splits a string into one string per char. Some Java versions give a leading empty string
     * from split(""), and the check drops it. Example: "abc" gives ["a","b","c"], and an empty
     * answer gives an empty array.
     */
    private String[] getWord(String word) {
        String[] buffer = word.split("");
        List<String> wordList = new ArrayList<String>();
        Collections.addAll(wordList, buffer);
        String str = wordList.get(0);
        if (str.equals("")) {
            wordList.remove(0);
        }
        return wordList.toArray(new String[0]);
    }
    /**
     * Replaces the private file thewords.dat with the given text; I/O errors are ignored.
     */
    private void writeData(String data) {
        try {
            OutputStreamWriter ows = new OutputStreamWriter(openFileOutput("thewords.dat", Context.MODE_PRIVATE));
            ows.write(data);
            ows.close();
        } catch (IOException ignore) {}}
    /**
     * For each bought position, it hides one still-visible tile with that letter, writes the
     * letter into its box, removes the box listener and sets the revealed background. getmapstore
     * calls it first, after randomChars has placed the letters.
     */
    public void showgoldbtn(){
        if(goldbtn.length !=0) {
            for (int ix = 0; ix < word_array.length; ix++) {
                if (goldbtn[ix] == 1) {
                    for (int i = 0; i < 12; i++) {
                        if (randBtn[i].getText().equals(word_array[ix].toUpperCase())) {
                            if (randBtn[i].getVisibility() == View.VISIBLE) {
                                randBtn[i].setVisibility(View.INVISIBLE);
                                break;
                            }
                        }
                    }
                    word_btn[ix].setText(word_array[ix].toUpperCase());
                    word_btn[ix].setOnClickListener(null);
                    word_btn[ix].setBackgroundResource(R.drawable.wordbox);
                }
            }}
    }
    /**
     * Reads thewords.dat and joins its lines without line breaks; a missing file or a read error
     * gives "".
     */
    private String readData() {
        String ret = "";
        try {
            InputStream inputStream = openFileInput("thewords.dat");
            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                } inputStream.close();
                ret = stringBuilder.toString(); }}
        catch (IOException e) {}
        return ret;
    }
/***********************************bomb remove************************/
    public void remove3Chars() {
        // Looks up the same 12 tiles from the layout, then hides up to three, chosen at random,
        // whose upper-cased letter is not among the answer letters.
        Button[] browse_btn = {
                findViewById(R.id.char1),
                findViewById(R.id.char2),
                findViewById(R.id.char3),
                findViewById(R.id.char4),
                findViewById(R.id.char5),
                findViewById(R.id.char6),
                findViewById(R.id.char7),
                findViewById(R.id.char8),
                findViewById(R.id.char9),
                findViewById(R.id.char10),
                findViewById(R.id.char11),
                findViewById(R.id.char12)
        };

        List<Integer> list = new LinkedList<Integer>();
        int withnum = 12;
        for(int i=0;i<withnum;i++){
            list.add(i);
        }
        Collections.shuffle(list);
        int removed=0;
        // Each of the 12 indexes is drawn at most once; with fewer than three tiles whose letter is
        // not in the answer, it stops once the list is empty.
        while(removed!=3 && !list.isEmpty()){
                int index=list.remove(0);
                // Tiles that carry an answer letter are skipped, so the answer can still be
                // spelled from the pool.
                if(!Arrays.asList(word_array).contains(browse_btn[index].getText().toString().toUpperCase())) {
                browse_btn[index].setVisibility(View.INVISIBLE);
                removed=removed+1;
            }
        }
    }

    /**
     * Parses LevelData.xml from assets with SAX and a LevelSAXParserHandler, then looks up the
     * level at levelId. An index past the end of the list sets isLast instead; otherwise SoundFile
     * and Ribbon come from that level. Any exception is printed and the fields keep their values.
     */
    private void parseXML(final int levelId) {
        AssetManager am = this.getBaseContext().getAssets();
        InputStream inputStream=null;
        try {
            inputStream = am.open("LevelData.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            LevelSAXParserHandler xmlHandler = new LevelSAXParserHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(inputStream));
            ArrayList<Level> levels = xmlHandler.getLevels();
            int listSize = levels.size();
            if(levelId >=listSize){
                isLast=true;
            }else {
                Level level = levels.get(levelId);
                SoundFile = level.getMusicId();
                Ribbon = level.getRibbon();
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures the root layout through its drawing cache, scales it to the display size, and
     * writes it as a PNG named with the current time into the directory held in sb. It returns the
     * file path, or null when the file cannot be opened.
     */
    public String SaveBackground() {
        RelativeLayout root = findViewById(R.id.root);
        root.invalidate();
        root.setDrawingCacheEnabled(true);
        root.buildDrawingCache();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;

        Bitmap bm = Bitmap.createBitmap(root.getDrawingCache());
        Bitmap scaled = Bitmap.createScaledBitmap(bm, widthPixels, heightPixels, true);
        root.setDrawingCacheEnabled(false);

        // mkdir creates only the last directory level and does nothing if it already exists.
        File mdir = new File(sb.toString());
        mdir.isDirectory();
        mdir.mkdir();
        FileOutputStream fout = null;
        String fname = "guess_sound_" + System.currentTimeMillis() + ".png";
        try {
            fout = new FileOutputStream(new File(mdir, fname));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // PNG is lossless, so the quality value 100 does not change the output.
        scaled.compress(Bitmap.CompressFormat.PNG, 100, fout);

        StringBuilder mpath = new StringBuilder().append(sb.toString()).append(File.separator).append(fname);

        try {
            fout.flush();
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "" + mpath;
    }

    /**
     * Pauses the banner before the activity itself pauses.
     */
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        // Repeats the hintstore call made in onCreate, and restoreSession refreshes the coin
        // display each time the screen comes back.
        hintstore ht = new hintstore(question_ads.this, R.layout.questionlayoutnew);
        ht.onpauserecall();
        restoreSession(this);
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Destroys the banner ad along with the screen.
            adView.destroy();
        }
        // A sound still playing, such as the right-answer sound before finish, is released when
        // it ends.
        if (mp != null && mp.isPlaying()) mp.setOnCompletionListener(MediaPlayer::release);
        else releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}

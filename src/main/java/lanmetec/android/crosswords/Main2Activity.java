/*
 * Shows one crossword puzzle as a grid of buttons, lets the player drag from a cell onto a
 * neighbouring cell to pick a word, and starts the question activity for that word. onCreate loads
 * the puzzle's questions through DatabaseHelper into mapword and sizes the grid, then createWord
 * builds ten rows of hidden buttons. Every onResume runs oncreateall, which shows each word's
 * cells, writes in the letters of solved words, counts stars, and saves progress to
 * SharedPreferences as Gson JSON. The star count handed to the question activity through
 * "nbstarsended" is compared on return, so a star earned by that answer is animated once. onTouch
 * reads btnvh, map and listbtns, which oncreateall fills, so the grid must be laid out before
 * touches arrive.
 */
package lanmetec.android.crosswords;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered as the touch listener of every grid button, so onTouch receives a button whose id
 * equals its index in word_btn.
 */
public class Main2Activity extends AppCompatActivity implements View.OnTouchListener {

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public Button[] randBtn;
    /**
     * All grid cells in row-major order: index = row * lengthbtncolumns + column, both 0-based,
     * and each button's id is set to that index.
     */
    private Button word_btn[];
    private String[] word_array;
    private InterstitialAd interstitial;
    boolean isAdShow = false;
    private String lvl = "0";
    private String coins = "0";
    private String[] chars = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private String theWord = "999";

    private String resultWord = "";


    static DatabaseHelper dbHelper;
    private static DatabaseHelper instance;

    SoundPool soundPool;
    private int soundID;
    String Ribbon,SoundFile;
    MediaPlayer mpM;
    int soundstat;
    Context mContext;
    TextView txt_ribon;
    StringBuilder sb;
    Button btn_ask,btn_back,btn_first,btn_skip,btn_bomb;
    /**
     * Button index to [row, column], both 1-based and kept as strings; createWord fills it and
     * onTouch uses it for the neighbour test.
     */
    HashMap<Integer, ArrayList<String>> map;
    /**
     * Builds a new DatabaseHelper over the app's files directory into the static dbHelper whenever
     * instance is null; onCreate ignores the return value and uses dbHelper directly.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null)
            dbHelper = new DatabaseHelper(context, context.getFilesDir().getAbsolutePath());

        return instance;
    }

    /**
     * Grid size. onCreate replaces both defaults before createWord runs: rows with the fixed 10
     * that createWord's ten row layouts expect, and columns from the widest horizontal word.
     */
    int lengthbtnrows = 6, lengthbtncolumns = 6;
    boolean loaded=false,isLast=false;
    private int Count;
    /**
     * Every cell index used by any word, appended by oncreateall once per letter, so a cell where
     * two words cross appears once for each of them.
     */
    ArrayList<Integer> listbtns = new ArrayList<>();
    /**
     * Question index (1-based, as in mapword) to that word's cell indices in letter order; onTouch
     * uses it to find the word that holds both the start cell and its neighbour.
     */
    HashMap<Integer, ArrayList<Integer>> btnvh = new HashMap<>();
    /**
     * Question id to the same cell list object that btnvh holds, used when checking whether a word
     * is already spelled on the grid.
     */
    HashMap<Integer, ArrayList<Integer>> btnchar = new HashMap<>();
    /**
     * Question id to the letters of its solution, one string per cell; only its size is read.
     */
    HashMap<Integer, ArrayList<String>> charbtn = new HashMap<>();
    /**
     * Number of questions loaded in onCreate; onTouch loops over btnvh keys 1 to nbquestion and
     * the star rules compare it with the solved count.
     */
    int nbquestion = 0;
    int nbpak = 1;
    /**
     * Question index (1-based) to 13 strings: index, solution, position, direction "v" or "h",
     * question, id, keyword, category id, image url, group id, puzzle number, xpos as start row
     * and ypos as start column.
     */
    HashMap<Integer, ArrayList<String>> mapword = new HashMap<>();
    int nbpuzzel = 1;
    List<questionitems> questionitems = null;
    AlertDialog alertDialog;
    /**
     * Star count saved as nbstar + 1 when the question activity was started, read back and cleared
     * in oncreateall; when it equals the new nbstar, answering that question earned the star.
     */
    int nbstarsb = 0;
    Typeface face;
    boolean shouldExecuteOnResume=true;
    AlertDialog.Builder dialogBuilder;
    /**
     * Pack number to [pack, solved count], mirrored to the "nbsolved" preferences by savesolved.
     */
    HashMap<Integer, ArrayList<String>> mapnbsolved = new HashMap<>();
    /**
     * Stars for this puzzle as set by oncreateall: 1 when two questions remain unsolved, 2 when
     * one remains, 3 when none remain.
     */
    int nbstar = 0;
    /**
     * Question id to [id, solution, "yes"], the content of the "scoresvl" JSON; checkissolved
     * replaces this field each time it parses that JSON.
     */
    HashMap<Integer, ArrayList<String>> mapstore = new HashMap<>();

    /**
     * Index of the neighbour cell found in the current drag, -1 (no cell) until one is found.
     */
    int secondselectedbtn=-1;
    /**
     * Runs the tutorial sweep started by the latest onResume.
     */
    private Handler tutorial;
    /**
     * selectedqr is true after a finger-up selected a word; the next touch first clears the
     * highlight of every word and resets it.
     */
    Boolean selectedqr=false,releasebtn=false;
    /**
     * Counts neighbour cells found in the current drag; 0 means the drag has not yet reached a
     * neighbour of the start cell.
     */
    int rectfound=0;
    /**
     * Cells the current drag may press: reset to all word cells on finger-down and finger-up,
     * narrowed to one word's cells once a neighbour is found.
     */
    ArrayList<Integer> listbtns2=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // hide the navigation bar in sticky immersive mode
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.activity_main2);

        finger = findViewById(R.id.finger);

        LinearLayout continer = findViewById(R.id.world_layout);
        // requireNonNull throws if the theme gives no action bar, rather than failing later.
        Objects.requireNonNull(getSupportActionBar()).hide();

        final Bundle extras = getIntent().getExtras();
        face = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");
        // Without extras, or without a given key, the defaults nbpak = 1 and nbpuzzel = 1 stay.
        if (extras != null) {
            if (extras.containsKey("nbpak")) {
                // The int is turned into a string and parsed back, which leaves its value
                // unchanged.
                nbpak=Integer.parseInt(String.valueOf(extras.getInt("nbpak")));
            }
            if (extras.containsKey("nbpuzzel")) {
                nbpuzzel = extras.getInt("nbpuzzel");
            }
        }
        TextView txtview = findViewById(R.id.textView2);
        txtview.setTypeface(face);
        txtview.setTextSize(22);
        txtview.setText("لغز " + nbpuzzel);


        ImageButton backbtn = findViewById(R.id.button1);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Main2Activity.this.onBackPressed();
                Main2Activity.this.finish();


            }
        });

        // Starts the ads SDK with an empty completion callback; nothing in this class waits for it
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        SharedPreferences preferences = this.getSharedPreferences("nbstarsended", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("nbstarsb", 0);
        // Editor.clear() is applied before the editor's puts whatever the call order, so the file
        // ends holding only nbstarsb = 0 and a freshly opened puzzle animates no star.
        editor.clear();
        editor.apply();

        // Sound is on when the stored value is 1, and 1 is also the default when the key was never
        // written.
        soundstat = getSharedPreferences("soundnbda", Context.MODE_PRIVATE).getInt("soundnbdayesno", 1);
        // Only the side effect matters: getHelper sets the static dbHelper used on the next lines.
        getHelper(this);
        try {
            // An IOException here is swallowed, so getquestion below still runs after a failed
            // preparation.
            dbHelper.prepareDatabase();
        } catch (IOException ignored) {
        }


        // Loads this puzzle's questions; their order fixes the 1-based keys of mapword and btnvh.
        questionitems = dbHelper.getquestion(nbpuzzel, 0);
        String h = "";
int heighy=0;
        for (int i = 0; i < questionitems.size(); i++) {


            questionitems item = questionitems.get(i);
            h += item.getVh() + "\n";
            nbquestion++;


            String sol = item.getSolution();


            String posi = item.getPosition();
            String vh = item.getVh();

            String postvh = item.getPosition();


            String question = item.getQuestion();
            int idquest = item.getId();
            String keyword = item.getKeyword();
            int idcat = item.getIdcat();
            String urlimg = item.getUrlimg();
            int idgroup = item.getIdgroup();
            int puzzlenb = item.getPuzzlenb();
            int xpos= item.getXpos();
            int ypos= item.getYpos();

            // the widest horizontal word decides the number of columns
            if(vh.equals("h") && heighy<ypos) {
                heighy=ypos;

            }

            // The list order is a contract: oncreateall and onTouch read fields by position, such
            // as index 1 for the solution, 5 for the id and 11 and 12 for the start cell.
            ArrayList<String> data = new ArrayList<>();
            data.add(String.valueOf(i + 1));
            data.add(sol);
            data.add(posi);
            data.add(vh);
            data.add(question);
            data.add(String.valueOf(idquest));
            data.add(keyword);
            data.add(String.valueOf(idcat));
            data.add(urlimg);
            data.add(String.valueOf(idgroup));
            data.add(String.valueOf(puzzlenb));
            data.add(String.valueOf(xpos));
            data.add(String.valueOf(ypos));

            mapword.put(i + 1, data);

        }
        // Horizontal words start at column ypos and run leftward, so the widest needs ypos + 1
        // columns: a horizontal word starting at ypos 7 gives 8 columns.
        lengthbtncolumns=(heighy+1);
        // Ten rows to match the ten row layouts that createWord fills.
        lengthbtnrows=10;

        Log.e("lengthbtncolumns", String.valueOf(lengthbtncolumns));

        // Only builds the hidden buttons; their letters, visibility and sizes are set later by
        // oncreateall, which onResume calls.
        createWord();
    }


    /**
     * Puts [pack, nbsolved] into mapnbsolved under pack, replacing any entry; savesolved then
     * serializes the whole map.
     */
    private void savemapstorenew(int pack,int nbsolved){

        ArrayList<String> datastore = new ArrayList<>();
        datastore.add(String.valueOf(pack));
        datastore.add(String.valueOf(nbsolved));
        mapnbsolved.put(pack, datastore);

    }
    /**
     * Reads the whole "nbqsolved" map, replaces the entry for pack with [pack, nbsolved], and
     * writes the map back. apply() saves asynchronously. When the stored JSON parses to null, the
     * entry goes into the current mapnbsolved instead.
     */
    public void savesolved(Context context, int pack,int nbsolved){

        Gson gson = new Gson();
        SharedPreferences sharedpreferences = context.getSharedPreferences("nbsolved", Context.MODE_PRIVATE);

        if (sharedpreferences.contains("nbqsolved")) {
            String jsonStorex =sharedpreferences.getString("nbqsolved", "oopsDintWork");
            mapnbsolved = gson.fromJson(jsonStorex, new TypeToken<HashMap<Integer, ArrayList<String>>>(){}.getType());
            if (mapnbsolved == null) {
                savemapstorenew(pack,nbsolved);

            } else if (mapnbsolved.containsKey(pack)) {


                // Both branches below put the same [pack, nbsolved] list, so whichever runs the
                // entry for pack ends the same.
                if (mapnbsolved.get(pack).get(0).equals(String.valueOf(pack))) {

                    ArrayList<String> listcopy = new ArrayList<>();
                    listcopy.add(String.valueOf(pack));
                    listcopy.add(String.valueOf(nbsolved));
                    mapnbsolved.put(pack, listcopy);

                } else {
                    savemapstorenew(pack,nbsolved);
                }

            } else {
                savemapstorenew(pack,nbsolved);
            }
            String jsonStore1 = gson.toJson(mapnbsolved);
            sharedpreferences.edit().putString("nbqsolved", jsonStore1).apply();


        } else {
            // No stored map yet: the current mapnbsolved gets this pack's entry and is written as
            // the whole map.
            savemapstorenew(pack,nbsolved);
            String jsonStore1 = gson.toJson(mapnbsolved);
            sharedpreferences.edit().putString("nbqsolved", jsonStore1).apply();
        }
    }
    /**
     * Rebuilds the puzzle view on each resume: counts solved questions, sets the star images and
     * the stored star map, sizes the cells, shows each word's cells with solved letters, marks
     * words completed by crossing letters as solved, and plays the star animations. It must run
     * after createWord, since it indexes word_btn, and before touches, since it fills btnvh and
     * listbtns.
     */
    public void oncreateall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View v = Main2Activity.this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // nbi counts the questions of this puzzle that checkissolved finds marked "yes" in the
        // stored scores.
        int nbi = 0;
        for (int i = 0; i < questionitems.size(); i++) {
            if (checkissolved(questionitems.get(i).getId())) {
                nbi++;
            }
        }
        final ImageView star1 = Main2Activity.this.findViewById(R.id.star1);
        final ImageView star2 = Main2Activity.this.findViewById(R.id.star2);
        final ImageView star3 = Main2Activity.this.findViewById(R.id.star3);
        nbstarsb = getSharedPreferences("nbstarsended", Context.MODE_PRIVATE).getInt("nbstarsb", 0);
        // A newly earned star is shown on one return only, not again on later resumes.
        getSharedPreferences("nbstarsended", Context.MODE_PRIVATE).edit().putInt("nbstarsb", 0).apply();
        // No question solved yet: plays the group-opened sound when sound is on, releasing any
        // earlier player first so only one plays.
        if (nbi == 0) {
         if(soundstat==1) {
             if (mpM != null) {
                 releaseMediaPlayer();
             }
             mpM = MediaPlayer.create(Main2Activity.this, R.raw.groupopened);
             mpM.start();
         }
        }
        // The solved count is stored under the pack key, so saving another puzzle of the same pack
        // replaces it.
        savesolved(Main2Activity.this,nbpak,nbi);

        // Stars follow the questions left: with 5 questions and 3 solved, 2 remain and nbstar is
        // 1; 1 left gives 2, 0 left gives 3, and with more than 2 left nbstar keeps its value.
        if (nbquestion - nbi == 2) {
            nbstar = 1;

            // nbstarsb == 1 means the question activity was started with 0 stars, so this star was
            // just earned: play the unlock sound, animate the star and announce the next puzzle.
            if (nbstarsb == 1) {
                if(soundstat==1) {
                    if (mpM != null) {
                        releaseMediaPlayer();
                    }
                    mpM = MediaPlayer.create(Main2Activity.this, R.raw.unlock_level);
                    mpM.start();
                }

                // The empty star fades out; its end callback swaps in the coloured image and fades
                // it back in.
                Animation abc = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                star1.startAnimation(abc);
                abc.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }
                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        Animation abc = AnimationUtils.loadAnimation(Main2Activity.this, R.anim.fade_in);
                        star1.setImageResource(R.drawable.starcolored);
                        star1.startAnimation(abc);



                    }
                });
                // The unlock dialog is shown only when puzzle nbpuzzel + 1 has questions.
                List<questionitems> questionss = dbHelper.getquestion(nbpuzzel + 1, 0);

                if (questionss.size() != 0) {
                    // Slides the dialog content in from one parent width to the left, over 1000 ms
                    // with acceleration.
                    TranslateAnimation anim = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, -1.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f
                    );


                    anim.setDuration(1000);
                    anim.setInterpolator(new AccelerateInterpolator());


                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    LayoutInflater inflater = getLayoutInflater();
                    View ndialogView = inflater.inflate(R.layout.newopned, null);
                    TextView ttop = ndialogView.findViewById(R.id.texttop);
                    Typeface face = Typeface.createFromAsset(getAssets(),
                            "fonts/AGOOGLE.ttf");
                    ttop.setTypeface(face, Typeface.BOLD);
                    ttop.setTextSize(24);

                    TextView tbtm = ndialogView.findViewById(R.id.textbtm);
                    tbtm.setTypeface(face);
                    tbtm.setTextSize(24);

                    dialog.setView(ndialogView);


                    final AlertDialog alertDialong = dialog.create();
                    // A transparent window background leaves only the inflated layout visible.
                    alertDialong.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialong.show();

                    ndialogView.startAnimation(anim);
                    anim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }
                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                        }
                    });
                    // One-shot timer that closes the unlock dialog 2000 ms after it appears.
                    final Timer t = new Timer();
                    t.schedule(new TimerTask() {
                        public void run() {
                            alertDialong.dismiss(); // close the dialog
                            t.cancel(); // stop the timer thread
                        }
                    }, 2000);

                }
                // Shown once here, so the first-star check after the grid is built finds it done.
                nbstarsb = 0;
            } else {
                // The star was earned on an earlier visit: show it coloured without animation.
                star1.setImageResource(R.drawable.starcolored);
            }

        }
        if (nbquestion - nbi == 1) {
            nbstar = 2;
            star1.setImageResource(R.drawable.starcolored);
            // Started with one star and now has two: star2 gets the same fade-out, fade-in swap,
            // without a sound.
            if (nbstarsb == 2) {
                Animation abc = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                star2.startAnimation(abc);
                abc.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }
                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        Animation abc = AnimationUtils.loadAnimation(Main2Activity.this, R.anim.fade_in);
                        star2.setImageResource(R.drawable.starcolored);
                        star2.startAnimation(abc);


                    }
                });

            } else {
                star2.setImageResource(R.drawable.starcolored);
            }
        }
        // All solved: every star is coloured here; the third star's animation and dialog come
        // later, after the grid is built.
        if (nbquestion - nbi == 0) {
            nbstar = 3;
            star1.setImageResource(R.drawable.starcolored);
            star2.setImageResource(R.drawable.starcolored);
            star3.setImageResource(R.drawable.starcolored);
        }
        Gson gson = new Gson();
        // Stars per puzzle are stored as JSON under "starpz", keyed by pack and puzzle number
        // written side by side: pack 2, puzzle 15 gives key 215 with value [15, stars, 2].
        SharedPreferences sharedpreferences = getSharedPreferences("puzzelstars", Context.MODE_PRIVATE);
        HashMap<Integer, ArrayList<String>> mapOfLists = new HashMap<Integer, ArrayList<String>>();
        if (sharedpreferences.contains("starpz")) {
            String jsonStore =sharedpreferences.getString("starpz", "oopsDintWork");
            mapOfLists = gson.fromJson(jsonStore, new TypeToken<HashMap<Integer, ArrayList<String>>>(){}.getType());


                // The entry for this puzzle is replaced on every resume with the current nbstar.
                ArrayList<String> list = new ArrayList<>();
                list.add(String.valueOf(nbpuzzel));
                list.add(String.valueOf(nbstar));
                list.add(String.valueOf(nbpak));
                mapOfLists.put(Integer.parseInt(String.valueOf(nbpak + "" + nbpuzzel)), list);

                String jsonStore1 = gson.toJson(mapOfLists);
                sharedpreferences.edit().putString("starpz", jsonStore1).apply();



        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add(String.valueOf(nbpuzzel));
            list.add(String.valueOf(nbstar));
            list.add(String.valueOf(nbpak));
            mapOfLists.put(Integer.parseInt(String.valueOf(nbpak + "" + nbpuzzel)), list);

            String jsonStore = gson.toJson(mapOfLists);
            sharedpreferences.edit().putString("starpz", jsonStore).apply();

        }


        // Screen width in pixels drives the cell size below.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        // square cells scaled to the screen width, smaller when there are more columns
        for (int f = 0; f < (lengthbtnrows * lengthbtncolumns); f++) {
            LinearLayout.LayoutParams layoutParams;
            int value2 = 0, hi = 0;

            if (lengthbtncolumns <= 7) {

                // Sizes scale from a 1080-pixel reference width: on a 720-pixel screen 130 * 720 /
                // 1080 gives 86-pixel cells, since integer division rounds down.
                value2 = ((130 * width) / 1080);
                hi = value2;
                word_btn[f].setTextSize(16);

            } else if (lengthbtncolumns == 8) {
                value2 = ((120 * width) / 1080);

                hi = value2;
                word_btn[f].setTextSize(16);

            } else if (lengthbtncolumns == 9) {
                value2 = ((110 * width) / 1080);

                hi = value2;

                word_btn[f].setTextSize(14);

            } else if (lengthbtncolumns == 10) {
                value2 = ((100 * width) / 1080);

                hi = value2;
                word_btn[f].setTextSize(11);

            } else {
                value2 = ((90 * width) / 1080);
                hi = value2;

                word_btn[f].setTextSize(12);
            }

            // Fixed square pixel sizes with zero margins replace the weighted params set by
            // createWord, so the cells sit edge to edge.
            layoutParams = new LinearLayout.LayoutParams(value2, hi);
            layoutParams.setMargins(0, 0, 0, 0);

            word_btn[f].setLayoutParams(layoutParams);
            word_btn[f].setTypeface(face, Typeface.BOLD);
            word_btn[f].setTextColor(Color.parseColor("#FFFFFF"));

        }

        // Lays out each word from its start cell (row xpos, column ypos), one row down per letter
        // for "v" or one column left per letter for "h".
        for (int i = 1; i < mapword.size() + 1; i++) {



            String txto = mapword.get(i).get(2);

            String postvh = mapword.get(i).get(2);
            String vh = mapword.get(i).get(3);


            String solo = Objects.requireNonNull(mapword.get(i)).get(1);


            int nboftext = solo.length();
            // row and col walk the word; v is computed before each step, so the first letter lands
            // on the start cell itself.
            int row = Integer.parseInt(Objects.requireNonNull(mapword.get(i)).get(11));
            int col = Integer.parseInt(mapword.get(i).get(12));
            ArrayList<Integer> listbtns = new ArrayList<>();
            ArrayList<String> listtxt = new ArrayList<>();

            for (int y = 0; y < nboftext; y++) {
                // Row-major index: with 8 columns, row 2, column 5 is cell 21.
                int v = lengthbtncolumns * row + col;
                if (vh.equals("v")) {


                    row += 1;
                    // Letters are written only for solved questions; unsolved cells stay empty but
                    // are made visible.
                    if (checkissolved(Integer.parseInt(mapword.get(i).get(5)))) {
                        word_btn[v].setText(String.valueOf(solo.charAt(y)));
                        word_btn[v].setBackgroundResource(R.drawable.purpulebox);
                    }
                    listtxt.add(String.valueOf(solo.charAt(y)));
                    word_btn[v].setVisibility(View.VISIBLE);

                    TranslateAnimation slide = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, -1.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f
                    );


                    slide.setDuration(v + 100);
                    slide.setInterpolator(new AccelerateInterpolator());
                    listbtns.add(v);
                } else if (vh.equals("h")) {
                    // horizontal words run right to left
                    col -= 1;
                    if (checkissolved(Integer.parseInt(mapword.get(i).get(5)))) {
                        word_btn[v].setText(String.valueOf(solo.charAt(y)));
                        word_btn[v].setBackgroundResource(R.drawable.purpulebox);
                    }
                    listtxt.add(String.valueOf(solo.charAt(y)));
                    word_btn[v].setVisibility(View.VISIBLE);
                    TranslateAnimation slide = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 1.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f
                    );
                    slide.setDuration(v + 100);
                    slide.setInterpolator(new AccelerateInterpolator());

                    listbtns.add(v);

                }
                // The field listbtns, not the local list of the same name, collects every word
                // cell for onTouch.
                this.listbtns.add(v);

            }
            // The same cell list is stored twice: by question index for touches and by question id
            // for the spelled-word check below.
            btnvh.put(Integer.valueOf(mapword.get(i).get(0)), listbtns);
            btnchar.put(Integer.valueOf(mapword.get(i).get(5)), listbtns);
            charbtn.put(Integer.valueOf(mapword.get(i).get(5)), listtxt);
        }

        for (int i = 0; i < questionitems.size(); i++) {


            questionitems item = questionitems.get(i);
            String sol = item.getSolution();
            int id = item.getId();


            // check whether the letters on the grid already spell an unsolved word
            if (!checkissolved(id)) {
                resultWord = "";
                String[] solchars = getWord(sol);

                // Empty cells add nothing to resultWord, so its length reaches the solution's only
                // when every cell shows a letter: "CAT" needs all three cells filled by crossing
                // solved words.
                for (int y = 0; y < charbtn.get(id).size(); y++) {

                    if (word_btn[btnchar.get(id).get(y)].getText() != "") {
                        resultWord += word_btn[btnchar.get(id).get(y)].getText();
                    }
                }
                if (resultWord.length() == solchars.length) {

                    // A match is saved as solved, so later checkissolved calls, here and on later
                    // visits, treat the question as answered.
                    if (resultWord.equalsIgnoreCase(sol)) {

                        Gson gson1 = new Gson();
                        SharedPreferences sharedpreferencesq = this.getSharedPreferences("scoresvalues", Context.MODE_PRIVATE);
                        // No stored scores yet: the entry goes into the current mapstore, which is
                        // then written as the whole map.
                        if (!sharedpreferencesq.contains("scoresvl")) {

                            savemapstorenew(id, sol);

                            String jsonStore1 = gson1.toJson(mapstore);
                            sharedpreferencesq.edit().putString("scoresvl", jsonStore1).apply();
                        } else {
                            // Otherwise the stored map is parsed again, the entry [id, solution,
                            // "yes"] is set, and the whole map is written back with apply().
                            String jsonStorex =sharedpreferencesq.getString("scoresvl", "oopsDintWork");
                            mapstore = gson1.fromJson(jsonStorex, new TypeToken<HashMap<Integer, ArrayList<String>>>(){}.getType());
                            if (mapstore == null) {
                                savemapstorenew(id, sol);
                            } else if (mapstore.containsKey(id)) {
                                if (mapstore.get(id).get(0).equals(String.valueOf(id))) {


                                    ArrayList<String> listcopy = new ArrayList<>();
                                    listcopy.add(String.valueOf(id));
                                    listcopy.add(String.valueOf(sol));
                                    listcopy.add(String.valueOf("yes"));
                                    mapstore.put(id, listcopy);
                                } else {
                                    savemapstorenew(id, sol);
                                }
                            } else {
                                savemapstorenew(id, sol);
                            }
                            String jsonStore1 = gson1.toJson(mapstore);
                            sharedpreferencesq.edit().putString("scoresvl", jsonStore1).apply();
                        }

                    }
                }

            }
        }
        // The drag candidates start out as every word cell.
        for (int h = 0; h < listbtns.size(); h++) {
            listbtns2.add(listbtns.get(h));
        }

        if (soundstat == 1) {
            if (nbstarsb == 1 && nbstar == 1) {
                if (mpM != null) {
                    releaseMediaPlayer();
                }
                mpM = MediaPlayer.create(Main2Activity.this, R.raw.unlock_level);
                mpM.start();
                Animation abc = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                star1.startAnimation(abc);
                abc.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }
                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        Animation abc = AnimationUtils.loadAnimation(Main2Activity.this, R.anim.fade_in);
                        star1.setImageResource(R.drawable.starcolored);
                        star1.startAnimation(abc);


                    }
                });
                TranslateAnimation anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, -1.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f
                );


                anim.setDuration(1000);
                anim.setInterpolator(new AccelerateInterpolator());


                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View ndialogView = inflater.inflate(R.layout.newopned, null);
                TextView ttop = ndialogView.findViewById(R.id.texttop);
                Typeface face = Typeface.createFromAsset(getAssets(),
                        "fonts/AGOOGLE.ttf");
                ttop.setTypeface(face, Typeface.BOLD);
                ttop.setTextSize(24);

                TextView tbtm = ndialogView.findViewById(R.id.textbtm);
                tbtm.setTypeface(face);
                tbtm.setTextSize(24);

                dialog.setView(ndialogView);


                final AlertDialog alertDialong = dialog.create();
                alertDialong.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialong.show();

                ndialogView.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }
                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                    }
                });
                final Timer t = new Timer();
                t.schedule(new TimerTask() {
                    public void run() {
                        alertDialong.dismiss(); // close the dialog
                        t.cancel(); // stop the timer thread
                    }
                }, 2000);


            }
        }

        // Third star just earned: the question activity was started with two stars and now every
        // question is solved.
        if (nbstarsb == 3 && nbstar == 3) {
            // The next puzzle's questions are fetched now so the animation's end callback can
            // choose between the final congratulation and the big-star dialog.
            List questions1 = dbHelper.getquestion(nbpuzzel + 1, 0);
            Animation abc1 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            star3.startAnimation(abc1);
            abc1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {

                    Animation abc = AnimationUtils.loadAnimation(Main2Activity.this, R.anim.fade_in);
                    star3.setImageResource(R.drawable.starcolored);
                    star3.startAnimation(abc);

                    // no next puzzle means every pack is finished
                    if (questions1.size() == 0) {
                        showAlertDialogcongra(R.layout.endofallpk);
                    } else {
                        showAlertDialog(R.layout.bigstar);
                    }

                }
            });


        }
        shouldExecuteOnResume =false;
    }

    /**
     * Puts [id, solution, "yes"] into mapstore under the question id; the third element is what
     * checkissolved tests.
     */
    private void savemapstorenew(int idquest,String sol){
        ArrayList<String> datastore = new ArrayList<>();
        datastore.add(String.valueOf(idquest));
        datastore.add(String.valueOf(sol));
        datastore.add("yes");
        mapstore.put(idquest, datastore);
    }
    /**
     * Splits the word into one-character strings, dropping a leading empty element of the split
     * where there is one. The caller uses only the length of the returned array.
     */
    private String[] getWord(String word) {
        String[] words = word.split("");
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < words.length; i++)
            list.add(words[i]);
        // On an empty word the split gives a single empty element, which is removed here, so the
        // result is an empty array.
        if (list.get(0).equals("")) list.remove(0);
        words = list.toArray(new String[list.size()]);
        return words;
    }

    /**
     * Parses the "scoresvl" JSON on each call and returns true only when the id has an entry whose
     * third element is "yes"; a missing key, a null parse or an absent id give false. Each call
     * replaces the mapstore field with the parsed map.
     */
    private boolean checkissolved(int question_id1) {
        boolean s = false;
        Gson gson1 = new Gson();

        SharedPreferences sharedpreferencesq = getSharedPreferences("scoresvalues", Context.MODE_PRIVATE);
        if (sharedpreferencesq.contains("scoresvl")) {
            String jsonStore1 = sharedpreferencesq.getString("scoresvl", "oopsDintWork");
            mapstore = gson1.fromJson(jsonStore1, new TypeToken<HashMap<Integer, ArrayList<String>>>(){}.getType());
            if (mapstore != null) {
                if (mapstore.containsKey(question_id1)) {
                    if (mapstore.get(question_id1).get(2).equals("yes")) {
                        s = true;
                    } else {
                        s = false;
                    }

                }

            }

        } else s = false;


        return s;
    }

    /**
     * Creates lengthbtnrows * lengthbtncolumns hidden buttons, one row per layout from
     * world_layout to world_layout10. Each button gets its index as id and this activity as touch
     * listener, and its 1-based row and column go into map. The ten loops differ only in layout
     * and row number, so word_btn must hold exactly ten rows.
     */
    private void createWord() {

        LinearLayout continer = findViewById(R.id.world_layout);


        // Weight equal to the column count; oncreateall later replaces these params with fixed
        // pixel sizes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, lengthbtncolumns);

        map = new HashMap<Integer, ArrayList<String>>();
        word_btn = new Button[lengthbtnrows * lengthbtncolumns];
        int sub = 1;
        // each map entry holds the row number and the column number of a button
        for (int f = 0; f < lengthbtncolumns; f++) {

            word_btn[f] = new Button(getApplicationContext());
            word_btn[f].setText("");

            word_btn[f].setId(f);
            word_btn[f].setTextColor(Color.parseColor("#ffffff"));
            word_btn[f].setTextSize(24);
            word_btn[f].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[f].setLayoutParams(layoutParams);
            word_btn[f].setBackgroundResource(R.drawable.custom_selector);
            word_btn[f].setVisibility(View.INVISIBLE);
            continer.addView(word_btn[f]);
            word_btn[f].setOnTouchListener(Main2Activity.this);
            // For 8 columns, button 11 falls in the second loop and gets ["2", "4"].
            ArrayList<String> data = new ArrayList<String>();
            data.add("1");
            data.add(String.valueOf(sub));
            map.put(f, data);
            sub++;
        }

        continer = findViewById(R.id.world_layout2);
        sub = 1;

        for (int f = lengthbtncolumns; f < lengthbtncolumns * 2; f++) {

            word_btn[f] = new Button(getApplicationContext());
            word_btn[f].setText("");

            word_btn[f].setId(f);
            word_btn[f].setTextColor(Color.parseColor("#ffffff"));
            word_btn[f].setTextSize(24);
            word_btn[f].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[f].setLayoutParams(layoutParams);
            word_btn[f].setBackgroundResource(R.drawable.custom_selector);
            continer.addView(word_btn[f]);
            word_btn[f].setVisibility(View.INVISIBLE);
            word_btn[f].setOnTouchListener(Main2Activity.this);
            ArrayList<String> data = new ArrayList<String>();
            data.add("2");
            data.add(String.valueOf(sub));
            map.put(f, data);
            sub++;
        }
        continer = findViewById(R.id.world_layout3);
        sub = 1;
        for (int f = lengthbtncolumns * 2; f < lengthbtncolumns * 3; f++) {

            word_btn[f] = new Button(getApplicationContext());
            word_btn[f].setText("");

            word_btn[f].setId(f);
            word_btn[f].setTextColor(Color.parseColor("#ffffff"));
            word_btn[f].setTextSize(24);
            word_btn[f].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[f].setLayoutParams(layoutParams);
            word_btn[f].setBackgroundResource(R.drawable.custom_selector);
            continer.addView(word_btn[f]);
            word_btn[f].setVisibility(View.INVISIBLE);
            word_btn[f].setOnTouchListener(Main2Activity.this);

            ArrayList<String> data = new ArrayList<String>();
            data.add("3");
            data.add(String.valueOf(sub));

            map.put(f, data);
            sub++;
        }

        continer = findViewById(R.id.world_layout4);
        sub = 1;
        for (int f = lengthbtncolumns * 3; f < lengthbtncolumns * 4; f++) {

            word_btn[f] = new Button(getApplicationContext());
            word_btn[f].setText("");

            word_btn[f].setId(f);
            word_btn[f].setTextColor(Color.parseColor("#ffffff"));
            word_btn[f].setTextSize(24);
            word_btn[f].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[f].setLayoutParams(layoutParams);
            word_btn[f].setBackgroundResource(R.drawable.custom_selector);
            continer.addView(word_btn[f]);
            word_btn[f].setVisibility(View.INVISIBLE);
            word_btn[f].setOnTouchListener(Main2Activity.this);
            ArrayList<String> data = new ArrayList<String>();
            data.add("4");
            data.add(String.valueOf(sub));

            map.put(f, data);
            sub++;
        }
        continer = findViewById(R.id.world_layout5);
        sub = 1;
        for (int f = lengthbtncolumns * 4; f < lengthbtncolumns * 5; f++) {

            word_btn[f] = new Button(getApplicationContext());
            word_btn[f].setText("");

            word_btn[f].setId(f);
            word_btn[f].setTextColor(Color.parseColor("#ffffff"));
            word_btn[f].setTextSize(24);
            word_btn[f].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[f].setLayoutParams(layoutParams);
            word_btn[f].setBackgroundResource(R.drawable.custom_selector);
            continer.addView(word_btn[f]);
            word_btn[f].setOnTouchListener(Main2Activity.this);

            word_btn[f].setVisibility(View.INVISIBLE);
            ArrayList<String> data = new ArrayList<String>();
            data.add("5");
            data.add(String.valueOf(sub));

            map.put(f, data);
            sub++;
        }
        continer = findViewById(R.id.world_layout6);
        sub = 1;
        for (int f = lengthbtncolumns * 5; f < lengthbtncolumns * 6; f++) {

            word_btn[f] = new Button(getApplicationContext());
            word_btn[f].setText("");

            word_btn[f].setId(f);
            word_btn[f].setTextColor(Color.parseColor("#ffffff"));
            word_btn[f].setTextSize(24);
            word_btn[f].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[f].setLayoutParams(layoutParams);
            word_btn[f].setBackgroundResource(R.drawable.custom_selector);
            continer.addView(word_btn[f]);
            word_btn[f].setOnTouchListener(Main2Activity.this);

            word_btn[f].setVisibility(View.INVISIBLE);
            ArrayList<String> data = new ArrayList<String>();
            data.add("6");
            data.add(String.valueOf(sub));

            map.put(f, data);
            sub++;
        }
        continer = findViewById(R.id.world_layout7);
        sub = 1;
        for (int f = lengthbtncolumns * 6; f < lengthbtncolumns * 7; f++) {

            word_btn[f] = new Button(getApplicationContext());
            word_btn[f].setText("");

            word_btn[f].setId(f);
            word_btn[f].setTextColor(Color.parseColor("#ffffff"));
            word_btn[f].setTextSize(24);
            word_btn[f].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[f].setLayoutParams(layoutParams);
            word_btn[f].setBackgroundResource(R.drawable.custom_selector);
            continer.addView(word_btn[f]);
            word_btn[f].setOnTouchListener(Main2Activity.this);

            word_btn[f].setVisibility(View.INVISIBLE);
            ArrayList<String> data = new ArrayList<String>();
            data.add("7");
            data.add(String.valueOf(sub));

            map.put(f, data);
            sub++;
        }
        continer = findViewById(R.id.world_layout8);
        sub = 1;
        for (int f = lengthbtncolumns * 7; f < lengthbtncolumns * 8; f++) {

            word_btn[f] = new Button(getApplicationContext());
            word_btn[f].setText("");

            word_btn[f].setId(f);
            word_btn[f].setTextColor(Color.parseColor("#ffffff"));
            word_btn[f].setTextSize(24);
            word_btn[f].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[f].setLayoutParams(layoutParams);
            word_btn[f].setBackgroundResource(R.drawable.custom_selector);
            continer.addView(word_btn[f]);
            word_btn[f].setOnTouchListener(Main2Activity.this);

            word_btn[f].setVisibility(View.INVISIBLE);
            ArrayList<String> data = new ArrayList<String>();
            data.add("8");
            data.add(String.valueOf(sub));

            map.put(f, data);
            sub++;
        }
        continer = findViewById(R.id.world_layout9);
        sub = 1;
        for (int f = lengthbtncolumns * 8; f < lengthbtncolumns * 9; f++) {

            word_btn[f] = new Button(getApplicationContext());
            word_btn[f].setText("");

            word_btn[f].setId(f);
            word_btn[f].setTextColor(Color.parseColor("#ffffff"));
            word_btn[f].setTextSize(24);
            word_btn[f].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[f].setLayoutParams(layoutParams);
            word_btn[f].setBackgroundResource(R.drawable.custom_selector);
            continer.addView(word_btn[f]);
            word_btn[f].setOnTouchListener(Main2Activity.this);

            word_btn[f].setVisibility(View.INVISIBLE);
            ArrayList<String> data = new ArrayList<String>();
            data.add("9");
            data.add(String.valueOf(sub));

            map.put(f, data);
            sub++;
        }
        continer = findViewById(R.id.world_layout10);
        sub = 1;
        for (int f = lengthbtncolumns * 9; f < lengthbtncolumns * 10; f++) {

            word_btn[f] = new Button(getApplicationContext());
            word_btn[f].setText("");

            word_btn[f].setId(f);
            word_btn[f].setTextColor(Color.parseColor("#ffffff"));
            word_btn[f].setTextSize(24);
            word_btn[f].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[f].setLayoutParams(layoutParams);
            word_btn[f].setBackgroundResource(R.drawable.custom_selector);
            continer.addView(word_btn[f]);
            word_btn[f].setOnTouchListener(Main2Activity.this);

            word_btn[f].setVisibility(View.INVISIBLE);
            ArrayList<String> data = new ArrayList<String>();
            data.add("10");
            data.add(String.valueOf(sub));

            map.put(f, data);
            sub++;
        }

    }

    private View.OnClickListener charOnClick(final Button btnV) {
        return new View.OnClickListener() {

            public void onClick(View view) {
                for(int i=0; i<12; i++)
                {
                    if(randBtn[i].getVisibility()==View.INVISIBLE)
                    {
                        if(randBtn[i].getText()==btnV.getText())
                            randBtn[i].setVisibility(View.VISIBLE);
                    }
                }
                btnV.setText("");
            }
        };
    }

    /**
     * Gives each of the 12 randBtn buttons a click listener and a random letter, then writes the
     * letters of word_array onto distinct buttons taken from a shuffled list of the 12 positions;
     * with more than 12 letters positions.remove(0) throws on the empty list.
     */
    private void randomChars() {
        for (int i = 0; i < 12; i++) {

            randBtn[i].setOnClickListener(randCharClick(randBtn[i]));

            Random r = new Random();
            int  value = 0 + r.nextInt(25);
            randBtn[i].setText(chars[value]);

        }

        // put the letters of the word on random buttons
        List<Integer> positions = new LinkedList<Integer>();
        for (int i = 0; i < 12; i++)
            positions.add(i);

        Collections.shuffle(positions);

        for (int i = 0; i < word_array.length; i++) {
            int x = positions.remove(0);

            randBtn[x].setText(word_array[i].toUpperCase());
        }

    }

    /**
     * Hides the tapped letter button, writes its text into the first empty cell among the first
     * word_array.length grid buttons (setting i ends the loop), then rebuilds resultWord.
     */
    private View.OnClickListener randCharClick(final Button btnV) {
        return new View.OnClickListener() {

            public void onClick(View view) {

                view.setVisibility(View.INVISIBLE);
                for (int i = 0; i < word_array.length; i++) {
                    if (word_btn[i].getText() == "") {
                        word_btn[i].setText(btnV.getText());
                        i = word_array.length;
                    }
                }

                createResult();
            }


        };
    }

    /**
     * Concatenates the letters shown in the first word_array.length grid cells into resultWord.
     */
    private void createResult() {
        resultWord = "";
        for (int i = 0; i < word_array.length; i++) {
            if (word_btn[i].getText() != "") {
                resultWord += word_btn[i].getText();
            }
        }

        if (resultWord.length() == word_array.length) {
            resultWord.equalsIgnoreCase(theWord);
        }
    }

    /**
     * Shows a full-width dialog in dialogStyle that a touch outside it does not close.
     */
    private void showMyDialog(int index,String answer) {

        final Dialog dialog = new Dialog(this,R.style.dialogStyle);

        dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.dialog_bg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);

        final Random randomGenerator = new Random();
        final int value = 0 + randomGenerator.nextInt(7);
        final int length = word_array.length;

        dialog.show();

    }

    /**
     * Replaces the private file thewords.dat with s; an IOException is ignored.
     */
    private void writeData(String s) {

        try {
            OutputStreamWriter out = new OutputStreamWriter(openFileOutput("thewords.dat", Context.MODE_PRIVATE));

            out.write(s);

            out.close();
        }
        catch(java.io.IOException e){
        }
    }

    ImageView finger;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The highlight of the last selection stays until the next touch clears it here.
        if(selectedqr){
            for (int b = 1; b < nbquestion + 1; b++) {
                for (int p = 0; p < btnvh.get(b).size(); p++) {
                    word_btn[btnvh.get(b).get(p)].setPressed(false);

                }
            }
            selectedqr=false;
        }
        final float x = event.getX();
        final float y = event.getY();
        final float xx = word_btn[v.getId()].getX();
        final float yy = word_btn[v.getId()].getY();
        String idss = "";
        // Button ids equal their word_btn index, as set in createWord.
        final int ss = v.getId();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                secondselectedbtn=-1;
                // Every word cell becomes a candidate; cells outside words are never pressed
                // during a drag.
                for (int y1 = 0; y1 < listbtns.size(); y1++) {
                    listbtns2.add(listbtns.get(y1));
                }
                rectfound=0;
                word_btn[ss].setPressed(true);

                break;
            case MotionEvent.ACTION_MOVE:

                // once a second button is found, only the buttons of the matching word can be selected
                if (rectfound == 1)
                    for (int g = 1; g < nbquestion + 1; g++) {
                        // If more than one word holds both cells, the last one in key order sets
                        // the candidates.
                        if (btnvh.get(g).contains(ss) && btnvh.get(g).contains(secondselectedbtn)) {
                            listbtns2.clear();
                            for (int y10 = 0; y10 < btnvh.get(g).size(); y10++) {
                                idss = idss + String.valueOf(btnvh.get(g).get(y10)) + " ;";
                                listbtns2.add(btnvh.get(g).get(y10));

                            }
                        }
                    }


                // 1-based row and column of the start cell, read from map.
                int ro = Integer.parseInt(map.get(v.getId()).get(0));
                int co = Integer.parseInt(map.get(v.getId()).get(1));

                for (int y2 = 0; y2 < listbtns2.size(); y2++) {
                    Rect outRect = new Rect();
                    int rt = Integer.parseInt(map.get(listbtns2.get(y2)).get(0));
                    int ct = Integer.parseInt(map.get(listbtns2.get(y2)).get(1));


                    // Hit test in screen coordinates: the button's visible rectangle against the
                    // raw touch point.
                    word_btn[listbtns2.get(y2)].getGlobalVisibleRect(outRect);
                    if (outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        if (ss != listbtns2.get(y2)) {
                            if (!word_btn[listbtns2.get(y2)].isPressed()) {


                                int nextro = ro + 1;
                            }

                            // the touched button must be a direct neighbour of the start button
                            if (!word_btn[listbtns2.get(y2)].isPressed()) {
                                // With 6 columns, start cell 8 (row 2, column 3) accepts only
                                // cells 2, 14, 7 and 9.
                                if (rt == ro + 1 && ct == co || rt == ro - 1 && ct == co || rt == ro && ct == co + 1 || rt == ro && ct == co - 1) {
                                    rectfound=rectfound+1;

                                    secondselectedbtn=listbtns2.get(y2);


                                    word_btn[listbtns2.get(y2)].setPressed(true);


                                }
                            }
                            // Once a neighbour is found, any candidate under the finger is
                            // pressed, which extends the highlight along the word.
                            if (rectfound != 0) {
                                word_btn[listbtns2.get(y2)].setPressed(true);
                            }

                        }
                    }


                }


                break;
            case MotionEvent.ACTION_UP:
                releasebtn = true;


                rectfound=0;
                listbtns2.clear();
                selectedqr = false;
                int sed=0;
                String fridds="";
                    // All word cells become candidates again for the next gesture.
                    for (int j = 0; j < listbtns.size(); j++) {
                        listbtns2.add(listbtns.get(j));
                        fridds = fridds + String.valueOf(listbtns.get(j)) + " ;";
                    }
                for (int k = 1; k < nbquestion + 1; k++) {
                    // A tap without a neighbour leaves secondselectedbtn at -1, which no word
                    // contains, so nothing is selected.
                    if(btnvh.get(k).contains(ss) && btnvh.get(k).contains(secondselectedbtn)){
                        for (int y3 = 0; y3 < btnvh.get(k).size(); y3++) {
                            word_btn[btnvh.get(k).get(y3)].setPressed(true);
                            selectedqr= true;

                            sed=k;
                        }
                    }
                }
                // No word matched: release every pressed word cell.
                if(!selectedqr) {
                    for (int j = 0; j < listbtns.size(); j++) {
                        word_btn[listbtns.get(j)].setPressed(false);


                    }

                }else{
                // mark the letters that are already filled in
                int[] goldbtn=new int[mapword.get(sed).get(1).length()];

                    // goldbtn follows letter order: for "CAT" with only the T already shown it is
                    // {0, 0, 1}.
                    for(int a=0; a<mapword.get(sed).get(1).length(); a++) {
                        if(!word_btn[btnvh.get(sed).get(a)].getText().equals("")) {

                            goldbtn[a] = 1;
                        }
                        else {
                            goldbtn[a] = 0;
                        }
                    }


                    // Passes the chosen word's mapword fields; idpuz is its 1-based index, and
                    // nbpuzzel comes from the question row rather than from this activity's
                    // nbpuzzel.
                    Intent question = new Intent(Main2Activity.this, question.class);
                    question.putExtra("idpuz",  Integer.parseInt(mapword.get(sed).get(0)));
                    question.putExtra("solution", mapword.get(sed).get(1));
                    question.putExtra("posi", mapword.get(sed).get(2));
                    question.putExtra("vh", mapword.get(sed).get(3));
                    question.putExtra("question", mapword.get(sed).get(4));
                    question.putExtra("idquest", Integer.parseInt(mapword.get(sed).get(5)));
                    question.putExtra("keyword", mapword.get(sed).get(6));

                    question.putExtra("idcat",  Integer.parseInt(mapword.get(sed).get(7)));
                    question.putExtra("urlimg", mapword.get(sed).get(8));
                    question.putExtra("idgroup",  Integer.parseInt(mapword.get(sed).get(9)));
                    question.putExtra("nbpuzzel", Integer.parseInt(mapword.get(sed).get(10)));
                    question.putExtra("nbpak", nbpak);
                    question.putExtra("goldbtn",goldbtn);
                    SharedPreferences sharedPrefs = this.getSharedPreferences("nbstarsended",  Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    // Saving nbstar + 1 lets oncreateall tell on return whether answering earned
                    // the next star.
                    editor.putInt("nbstarsb", nbstar + 1);
                    editor.apply();
                    startActivity(question);

                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;

        }
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The tutorial sweep stops here; onResume starts a new one while it is still due.
        if (tutorial != null) tutorial.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A sound still playing, such as the big-star sound before finish, is released when it
        // ends.
        if (mpM != null && mpM.isPlaying()) mpM.setOnCompletionListener(MediaPlayer::release);
        else releaseMediaPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Grid contents, stars and touch data are rebuilt each time the activity comes back to the
        // front, such as after the question activity closes.
        oncreateall();

        // The tutorial starts only while "showed" in the "fingershow" preferences is 0.
        if (getSharedPreferences("fingershow", MODE_PRIVATE).getInt("showed", 0) == 0) {
            // The step sits in a one-element array because the anonymous Runnable can only capture
            // effectively final locals but has to advance the step.
            int[] nbbtns = {6};


            // tutorial: a finger sweeps over the buttons 6 to 10 until it has been shown
            final Handler h = tutorial = new Handler();
            final int delay = 500; //milliseconds

            h.postDelayed(new Runnable() {
                public void run() {
                    LinearLayout continer = findViewById(R.id.world_layout2);
                    // Each step presses one cell and moves the finger one more button width to the
                    // right along world_layout2; if that step's cell is already pressed no branch
                    // runs, and the same step is retried on the next tick.
                    if (nbbtns[0] == 6 && !word_btn[6].isPressed()) {
                        word_btn[6].setPressed(true);
                        finger.setVisibility(View.VISIBLE);

                        finger.setX(continer.getX() + (word_btn[7].getWidth()*1));

                        finger.setY(continer.getY() + 10);
                        finger.bringToFront();
                        nbbtns[0]=7;


                    }else if (nbbtns[0] == 7 && !word_btn[7].isPressed()) {

                        word_btn[7].setPressed(true);
                        finger.setVisibility(View.VISIBLE);
                        finger.setX(continer.getX() + (word_btn[7].getWidth()*2));
                        finger.setY(continer.getY() + 10);
                        finger.bringToFront();
                        nbbtns[0]=8;


                    }else if (nbbtns[0] == 8 && !word_btn[8].isPressed()) {

                        word_btn[8].setPressed(true);
                        finger.setVisibility(View.VISIBLE);
                        finger.setX(continer.getX() + (word_btn[7].getWidth()*3));
                        finger.setY(continer.getY() + 10);
                        finger.bringToFront();
                        nbbtns[0]=9;


                    }else if (nbbtns[0] == 9 && !word_btn[9].isPressed()) {
                        word_btn[9].setPressed(true);
                        finger.setVisibility(View.VISIBLE);

                        finger.setX(continer.getX() + (word_btn[7].getWidth()*4));
                        finger.setY(continer.getY() + 10);
                        finger.bringToFront();
                        nbbtns[0]=10;

                    }else if (nbbtns[0] == 10 && !word_btn[10].isPressed()) {
                        word_btn[10].setPressed(true);
                        finger.setVisibility(View.VISIBLE);

                        finger.setX(continer.getX() + (word_btn[7].getWidth()*5));
                        finger.setY(continer.getY() + 10);
                        finger.bringToFront();
                        nbbtns[0]=11;


                    }else if (nbbtns[0] == 11) {
                        finger.setVisibility(View.INVISIBLE);
                        word_btn[6].setPressed(false);
                        word_btn[7].setPressed(false);
                        word_btn[8].setPressed(false);
                        word_btn[9].setPressed(false);
                        word_btn[10].setPressed(false);
                        finger.bringToFront();

                        nbbtns[0]=6;

                    }
                    // The flag is read again on each tick; once it is non-zero the finger is
                    // removed, the cells are released and no further tick is posted.
                    if (getSharedPreferences("fingershow", MODE_PRIVATE).getInt("showed", 0) == 0) {
                        h.postDelayed(this, delay);
                    }else{
                        finger.setVisibility(View.GONE);
                        word_btn[6].setPressed(false);
                        word_btn[7].setPressed(false);
                        word_btn[8].setPressed(false);
                        word_btn[9].setPressed(false);
                        word_btn[10].setPressed(false);
                    }
                }
            }, delay);




        } else {
            // Tutorial already shown: the finger and the sample cells are cleared.
            finger.setVisibility(View.GONE);
            word_btn[6].setPressed(false);
            word_btn[7].setPressed(false);
            word_btn[8].setPressed(false);
            word_btn[9].setPressed(false);
            word_btn[10].setPressed(false);

        }


    }

    /**
     * Stops a playing sound, then resets and releases the player and sets mpM to null so callers
     * create a fresh one; any exception is only printed.
     */
    private void releaseMediaPlayer(){
        try {
            if (mpM != null) {
                if (mpM.isPlaying()) {
                    mpM.stop();
                }
                mpM.reset();
                mpM.release();
                mpM = null;
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Shows the final congratulation: plays its sound when sound is on, shows the layout in a
     * dialog with a transparent window, and zooms the background image out over 2000 ms and then
     * back in over 500 ms.
     */
    private void showAlertDialogcongra(int layout) {
        if(soundstat==1) {
            if (mpM != null) {
                releaseMediaPlayer();
            }
            mpM = MediaPlayer.create(Main2Activity.this, R.raw.starsachieve1);
            mpM.start();
        }
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );


        slide.setDuration(3000);
        slide.setInterpolator(new AccelerateInterpolator());



        dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(layout, null);

        ImageView bg_congra = dialogView.findViewById(R.id.bgcongra);


        dialogBuilder.setView(dialogView);


        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();


        final Animation animZoomin1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final Animation animZoomout1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        animZoomout1.setDuration(2000);
        bg_congra.startAnimation(animZoomout1);
        animZoomout1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animZoomin1.setDuration(500);
                bg_congra.startAnimation(animZoomin1);
            }
        });

    }


    /**
     * Shows the big-star dialog: plays the win sound when sound is on, styles both texts with the
     * puzzle font, and animates the three stars.
     */
    private void showAlertDialog(int layout) {
        if(soundstat==1) {
            if (mpM != null) {
                releaseMediaPlayer();
            }
            mpM = MediaPlayer.create(Main2Activity.this, R.raw.game_win2);
            mpM.start();
        }
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );


        slide.setDuration(2000);
        slide.setInterpolator(new AccelerateInterpolator());



        dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(layout, null);

        ImageView star1 = dialogView.findViewById(R.id.star1);
        ImageView star2 = dialogView.findViewById(R.id.star2);
        ImageView star3 = dialogView.findViewById(R.id.star3);
        TextView ttop = dialogView.findViewById(R.id.texttop);
        ttop.setTypeface(face, Typeface.BOLD);
        ttop.setTextSize(24);

        TextView tbtm = dialogView.findViewById(R.id.textbtm);
        tbtm.setTypeface(face);
        tbtm.setTextSize(24);
        ImageButton done = dialogView.findViewById(R.id.bottomimg);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // alertDialog already holds the dialog created below by the time any click can
                // arrive; closing it also finishes this activity.
                alertDialog.dismiss();
                Main2Activity.this.finish();


            }
        });

        dialogBuilder.setView(dialogView);


        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();


        // Each star zooms out and back in with equal durations of 500, 700 and 900 ms, so the
        // stars settle one after another at 1000, 1400 and 1800 ms.
        final Animation animZoomin1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final Animation animZoomout1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        animZoomout1.setDuration(500);
        star1.startAnimation(animZoomout1);
        animZoomout1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animZoomin1.setDuration(500);
                star1.startAnimation(animZoomin1);
            }
        });


        final Animation animZoomin2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final Animation animZoomout2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        animZoomout2.setDuration(700);
        star2.startAnimation(animZoomout2);
        animZoomout2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animZoomin2.setDuration(700);
                star2.startAnimation(animZoomin2);
            }
        });

        final Animation animZoomin3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final Animation animZoomout3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        animZoomout3.setDuration(900);
        star3.startAnimation(animZoomout3);
        animZoomout3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animZoomin3.setDuration(900);
                star3.startAnimation(animZoomin3);
            }
        });
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }
        });

    }

    public class TalkToServer extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            Main2Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

}

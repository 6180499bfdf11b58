/*
 * Shows one crossword puzzle as a grid of letter buttons and sends the player to a question screen
 * for the word they pick. onCreate loads the puzzle's questions through DatabaseHelper, sizes the
 * grid from each word's start cell and length, and builds ten rows of hidden buttons. onResume
 * then calls oncreateall, which reveals the cells that words use, writes in the letters of words
 * stored as solved, stores words completed by crossing letters, and awards up to three stars from
 * the count of questions left. onTouch takes a tap on a cell and then a tap on an arrowed
 * neighbour, finds the word holding both and starts question2 with that word's data. Progress that
 * outlives the screen sits in shared preferences: answers under "scoresvalues", per-pack counts
 * under "nbsolved", per-puzzle stars under "puzzelstars" and the pending star count under
 * "nbstarsended".
 */
package lanmetec.android.crosswords;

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
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.TimerTask;

/**
 * Registers itself as the touch listener of every grid button, so all cell selection runs through
 * onTouch.
 */
public class Main2Activity2 extends AppCompatActivity implements View.OnTouchListener {
    private final String lvl = "0";
    private final String coins = "0";
    /**
     * Letters A to Z that randomChars draws from to label the twelve letter buttons.
     */
    private final String[] chars = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    private String[] word_array;
    /**
     * Cell buttons indexed as row * lengthbtncolumns + column, ten rows long; createWord fills it
     * and every other grid method indexes into it.
     */
    private Button[] word_btn;
    private final String theWord = "999";
    private String resultWord = "";
    /**
     * Number of grid rows in use; it is 6 only until onCreate sets it to the largest end row of
     * any vertical word, and it bounds the sizing loop in oncreateall and maxbottomnb in onTouch.
     */
    int lengthbtnrows = 6;
    /**
     * Number of grid columns; onCreate sets it to one more than the largest start column of any
     * horizontal word. It is the row stride of word_btn, so changing it after createWord would
     * misplace every cell.
     */
    int lengthbtncolumns = 6;
    boolean loaded = false;
    boolean isLast = false;
    private final int Count = 0;
    /**
     * Cell index of each letter of each word in word order, so a cell shared by two crossing words
     * appears twice; oncreateall appends to it on every resume.
     */
    ArrayList<Integer> listbtns = new ArrayList<>();
    /**
     * Keys run from 1 to nbquestion, the same keys as mapword, which lets onTouch loop over mapi
     * from 1.
     */
    HashMap<Integer, ArrayList<Integer>> btnvh = new HashMap<>(); //word index, ArrayList btns
    HashMap<Integer, ArrayList<Integer>> btnchar = new HashMap<>(); //idquest, ArrayList btns
    HashMap<Integer, ArrayList<String>> charbtn = new HashMap<>(); //idquest, ArrayList btns char
    SoundPool soundPool;
    int nbquestion = 0;
    int nbpak = 1;
    public Button[] randBtn;
    /**
     * Word ordinal (1..n in query order) to a 13-string record: 0 ordinal, 1 solution, 2 position,
     * 3 vh, 4 question, 5 id, 6 keyword, 7 idcat, 8 urlimg, 9 idgroup, 10 puzzlenb, 11 xpos used
     * as start row, 12 ypos used as start column. oncreateall and onTouch read fields by these
     * indexes.
     */
    HashMap<Integer, ArrayList<String>> mapword = new HashMap<Integer, ArrayList<String>>();
    int nbpuzzel = 1;
    /**
     * This puzzle's question rows, loaded once in onCreate and reused by every oncreateall.
     */
    List<questionitems> questionitems = null;
    Context mContext;
    String Ribbon;
    MediaPlayer mpM;
    TextView txt_ribon;
    Typeface face;
    /**
     * Star count that onTouch stores as nbstar + 1 just before opening a question; oncreateall
     * reads it once and compares it with the freshly computed nbstar to decide whether a newly
     * earned star is animated.
     */
    int nbstarsb = 0;
    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;
    /**
     * 1 when sound is on, which is also the value used when the preference is missing; every
     * MediaPlayer in this screen is created only after checking it.
     */
    int soundstat;
    String SoundFile;
    boolean shouldExecuteOnResume = true;
    /**
     * Shared DatabaseHelper set by getHelper; onCreate and oncreateall run their puzzle queries
     * through this field.
     */
    static DatabaseHelper dbHelper;
    private static DatabaseHelper instance;
    /**
     * Hand image that guides a first-time player; it is shown while the "fingershow" preference
     * "showed" is 0.
     */
    ImageView finger;
    /**
     * Pack number to [pack, solved count], loaded from and written back to the "nbsolved"
     * preference by savesolved.
     */
    HashMap<Integer, ArrayList<String>> mapnbsolved = new HashMap<Integer, ArrayList<String>>();
    /**
     * Set by oncreateall to 1 when two questions are left, 2 when one is and 3 when none are; with
     * more left it keeps its earlier value, which starts at 0.
     */
    int nbstar = 0;
    /**
     * Question id to [id, solution, "yes"]; checkissolved replaces it with the stored "scoresvl"
     * map on each call, so it reflects preferences as of the last check.
     */
    HashMap<Integer, ArrayList<String>> mapstore = new HashMap<Integer, ArrayList<String>>(); //qsolved
    StringBuilder sb;
    private int soundID;
    /**
     * Cell index to [row, column] as 1-based strings, filled by createWord.
     */
    HashMap<Integer, ArrayList<String>> map;
    ArrayList<String> btntop = new ArrayList<>();
    ArrayList<String> btnbttom = new ArrayList<>();
    ArrayList<String> btnright = new ArrayList<>();
    ArrayList<String> btnleft = new ArrayList<>();
    /**
     * Two cell indexes as strings, the cell that began the selection and the arrowed neighbour
     * tapped next; set on ACTION_DOWN, read and then cleared on ACTION_UP.
     */
    ArrayList<String> btnall = new ArrayList<>();
    /**
     * Cell of the latest tap that started a new selection; it becomes the first entry of btnall
     * when an arrowed neighbour is tapped.
     */
    int idfirstclick = 0;
    ArrayList<Integer> listbtns2 = new ArrayList<>();
    Button btn_bomb, btn_skip, btn_back, btn_first, btn_ask;

    public Main2Activity2() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds a DatabaseHelper over the app's files directory into the static dbHelper while
     * instance is null; callers in this class read dbHelper afterwards, not the return value.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            dbHelper = new DatabaseHelper(context, context.getFilesDir().getAbsolutePath());
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky immersive mode hides the navigation bar; oncreateall applies the same flags again
        // on each resume.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
        setContentView(R.layout.activity_main2_2);

        finger = findViewById(R.id.finger);
        LinearLayout abcd = findViewById(R.id.world_layout);

        // requireNonNull throws when getSupportActionBar returns null, so this screen needs a
        // theme that provides an action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        Bundle b = getIntent().getExtras();

        face = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");

        // Without extras, or without either key, pack 1 and puzzle 1 are used; the puzzle number
        // selects the questions, while the pack number keys saved progress and is passed on to
        // question2.
        if (b != null) {
            if (b.containsKey("nbpak")) {
                nbpak = Integer.parseInt(String.valueOf(b.getInt("nbpak")));
            }
            if (b.containsKey("nbpuzzel")) {
                nbpuzzel = b.getInt("nbpuzzel");
            }

        }
        TextView txtview = findViewById(R.id.textView2);
        txtview.setTypeface(face);
        txtview.setTextSize(22);
        // The title is a fixed prefix followed by the puzzle number.
        txtview.setText("لغز "+nbpuzzel);

        final ImageButton backbtn = findViewById(R.id.button1);
        backbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });


        SharedPreferences shared3 = getSharedPreferences("nbstarsended", MODE_PRIVATE);
        final SharedPreferences.Editor shstars3 = shared3.edit();

        // nbstarsb ends up 0 on opening: an Editor applies clear() before the puts of the same
        // edit, so the file keeps only nbstarsb = 0 and no star animation plays on the first show.
        shstars3.putInt("nbstarsb", 0);
        shstars3.clear().apply();
        SharedPreferences shared5 = getSharedPreferences("soundnbda", MODE_PRIVATE);
        soundstat = shared5.getInt("soundnbdayesno", 1);
        // Sets up dbHelper, which every query below needs; an IOException from prepareDatabase is
        // caught and ignored and the queries still run.
        getHelper(this);
        try {
            dbHelper.prepareDatabase();

        } catch (IOException e) {
        }

        // The order the helper returns these rows in fixes the 1-based word ordinals used as keys
        // of mapword and btnvh.
        questionitems = dbHelper.getquestion(nbpuzzel, 0);
        int v = 0, h = 0;
        String vhall = "";
        // This first pass only counts questions into nbquestion, which later bounds the word loops
        // and the star arithmetic.
        for (int i = 0; i < questionitems.size(); i++) {

            questionitems question = questionitems.get(i);
            vhall += question.getVh() + "\n";
            nbquestion++;
        }

        for (int i = 0; i < questionitems.size(); i++) {
            questionitems question = questionitems.get(i);
            String solution = question.getSolution();
            String posi = question.getPosition();
            String vh = question.getVh();
            String posi2 = question.getPosition();
            String question2 = question.getQuestion();
            int idquest = question.getId();
            String keyword = question.getKeyword();
            int idcat = question.getIdcat();
            String urlimg = question.getUrlimg();
            int idgroup = question.getIdgroup();
            int nbpuzl = question.getPuzzlenb();
            int solutionxpos = question.getXpos();
            int solutionypos = question.getYpos();
            // Horizontal words are laid out right to left from their start column (oncreateall
            // steps the column down), so the start column is a word's rightmost cell and h keeps
            // the largest one. Example: start columns 3 and 5 give h = 5 and six columns.
            if (vh.equals("h")) {
                if (h < solutionypos) h = solutionypos;

            }
            // Vertical words run down from their start row, so start row plus length is the row
            // count they need. Example: a 4-letter word starting at row 2 fills rows 2 to 5 and
            // sets v to 6.
            if (vh.equals("v")) {
                if (v < solutionxpos + solution.length()) v = solutionxpos + solution.length();

            }

            // Fields are read later by position, so this order must match the indexes used in
            // oncreateall and onTouch.
            ArrayList<String> valPuz = new ArrayList<String>();

            valPuz.add(String.valueOf(i + 1));
            valPuz.add(solution);
            valPuz.add(posi);
            valPuz.add(vh);
            valPuz.add(question2);
            valPuz.add(String.valueOf(idquest));
            valPuz.add(keyword);
            valPuz.add(String.valueOf(idcat));
            valPuz.add(urlimg);
            valPuz.add(String.valueOf(idgroup));
            valPuz.add(String.valueOf(nbpuzl));
            valPuz.add(String.valueOf(solutionxpos)); //11
            valPuz.add(String.valueOf(solutionypos)); //12
            mapword.put(i + 1, valPuz);
        }
        // Only vertical words widen the row count and only horizontal words widen the column
        // count.
        lengthbtnrows = v;
        lengthbtncolumns = h + 1;
        Log.e("lengthbtnrows", String.valueOf(v));
        Log.e("lengthbtncolumns", String.valueOf(lengthbtncolumns));
        // createWord sizes its button array from lengthbtncolumns, so it has to run after the grid
        // size is set.
        createWord();
        SharedPreferences shared41 = getSharedPreferences("fingershow", MODE_PRIVATE);
        int valuefinger = shared41.getInt("showed", 0);
        finger.setVisibility(View.GONE);
        if (valuefinger == 0) {
            finger.setVisibility(View.VISIBLE);
        }
        Handler handler = new Handler();
        // The delay lets the first layout pass finish, since getWidth returns 0 before a view is
        // measured; the hint is then placed two cell widths right of the second row's left edge
        // and 30 pixels below its top.
        if (valuefinger == 0) handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout word2 = findViewById(R.id.world_layout2);

                finger.setX(word2.getX() + (word_btn[7].getWidth() * 2));
                finger.setY(word2.getY() + 30);
                finger.bringToFront();
            }
        }, 500);

    }


    /**
     * Puts [pack, nbsolved] into mapnbsolved only; savesolved writes the map to preferences.
     */
    private void savemapstorenew(int pack, int nbsolved) {
        ArrayList listdata = new ArrayList();
        listdata.add(String.valueOf(pack));
        listdata.add(String.valueOf(nbsolved));
        mapnbsolved.put(pack, listdata);
    }

    /**
     * Stores the solved count for the pack under "nbqsolved" in "nbsolved" as Gson JSON, replacing
     * any earlier count for that pack. The TypeToken makes Gson restore the map keys as Integer.
     */
    public void savesolved(Context context, int pack, int nbsolved) {
        Gson gsonsaved = new Gson();
        SharedPreferences storemapnbsolved = context.getSharedPreferences("nbsolved", MODE_PRIVATE);
        // On the first save the map holds only this pack.
        if (!storemapnbsolved.contains("nbqsolved")) {
/*******************save the newest values***************************/
            savemapstorenew(pack, nbsolved);
            String json = gsonsaved.toJson(mapnbsolved);
            storemapnbsolved.edit().putString("nbqsolved", json).apply();
        } else {

            Type type = new TypeToken<HashMap<Integer, ArrayList<String>>>() {
            }.getType();
            mapnbsolved = gsonsaved.fromJson(storemapnbsolved.getString("nbqsolved", "oopsDintWork"), type);

            // An existing entry for the pack is replaced and a missing one is added, so either way
            // the pack maps to [pack, nbsolved] before the whole map is written back.
            if (mapnbsolved != null && mapnbsolved.containsKey(pack)) {
                if (mapnbsolved.get(pack).get(0).equals(String.valueOf(pack))) {
//data exist update data
/****************check the data (newest data replace the old data)*************************/
                    ArrayList listdata = new ArrayList();
                    listdata.add(String.valueOf(pack));
                    listdata.add(String.valueOf(nbsolved));
                    mapnbsolved.put(pack, listdata);
                } else {
/*******************save the newest values***************************/
                    savemapstorenew(pack, nbsolved);
                }
            } else {
/*******************save the newest values***************************/
                savemapstorenew(pack, nbsolved);
            }
            String json = gsonsaved.toJson(mapnbsolved);
            storemapnbsolved.edit().putString("nbqsolved", json).apply();
        }
    }

    /**
     * Rebuilds the visible puzzle state from preferences; onResume calls it, so it runs after
     * onCreate and again each time the player comes back from a question. Stars are settled first,
     * then cells are sized, words are laid out into btnvh, btnchar and charbtn, words completed by
     * crossing letters are stored as solved, and the remaining star celebrations run last.
     */
    public void oncreateall() {


        SharedPreferences shared = getSharedPreferences("fingershow", MODE_PRIVATE);
        int value = shared.getInt("showed", 0);

        // Once the tutorial is marked shown, the hand stays hidden.
        if (value != 0) finger.setVisibility(View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
        final ImageView star1 = findViewById(R.id.star1);
        final ImageView star2 = findViewById(R.id.star2);
        final ImageView star3 = findViewById(R.id.star3);

        SharedPreferences shared2 = getSharedPreferences("nbstarsended", MODE_PRIVATE);
        nbstarsb = shared2.getInt("nbstarsb", 0);
        // A newly earned star is shown on one return only, not again on later resumes.
        shared2.edit().putInt("nbstarsb", 0).apply();
        int nbsolvedpak = 0;

        // Counts this puzzle's questions that have a stored answer marked "yes"; checkissolved
        // parses preferences once per question.
        for (int ks = 0; ks < questionitems.size(); ks++) {
            questionitems ques = questionitems.get(ks);
            int idsolv = ques.getId();
            if (checkissolved(idsolv)) {
                nbsolvedpak++;
            }
        }

        // While nothing is solved the opening sound plays on every resume; releaseMediaPlayer
        // first frees any player still held in mpM.
        if (nbsolvedpak == 0 && soundstat == 1) {// pak
            releaseMediaPlayer();
            mpM = MediaPlayer.create(Main2Activity2.this, R.raw.groupopened);
            mpM.start();
        }
        // Stores this puzzle's solved count under the pack number, replacing the value kept there.
        savesolved(Main2Activity2.this, nbpak, nbsolvedpak);
        // Example: with 5 questions and 3 solved, 2 are left and the first star is earned.
        if (nbquestion - nbsolvedpak == 2) {//1 star
            nbstar = 1;
            // onTouch stores nbstarsb 1 when it opens a question while nbstar is 0, so on return
            // this branch animates the star just won; otherwise the star is drawn filled at once.
            if (nbstarsb == 1) {
                if (soundstat == 1) {
                    releaseMediaPlayer();
                    mpM = MediaPlayer.create(Main2Activity2.this, R.raw.unlock_level);
                    mpM.start();
                }
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                star1.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Animation animation6 = AnimationUtils.loadAnimation(Main2Activity2.this, R.anim.fade_in);


                        star1.setImageResource(R.drawable.starcolored);
                        star1.startAnimation(animation6);

                    }

                });
                // The new-puzzle banner is shown only when the next puzzle number has questions in
                // the database.
                List checkgroup = dbHelper.getquestion(nbpuzzel + 1, 0);
                if (checkgroup.size() != 0) {
                    // Slides the banner in from one parent width to the left over 1000 ms,
                    // speeding up as it goes.
                    Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                    slide.setDuration(1000);
                    slide.setInterpolator(new AccelerateInterpolator());

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Main2Activity2.this);
                    final View newgroup = getLayoutInflater().inflate(R.layout.newopned, null);
                    TextView texttop = newgroup.findViewById(R.id.texttop);
                    Typeface face = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");

                    texttop.setTypeface(face, Typeface.BOLD);
                    texttop.setTextSize(24);
                    TextView textbtm = newgroup.findViewById(R.id.textbtm);
                    textbtm.setTypeface(face);
                    textbtm.setTextSize(24);
                    dialogBuilder.setView(newgroup);

                    final AlertDialog dialogstar = dialogBuilder.create();
                    dialogstar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogstar.show();
                    newgroup.startAnimation(slide);
                    slide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(final Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {
                        }
                    });

                    // The banner closes by itself after 2000 ms; the TimerTask runs on the Timer's
                    // own thread and cancel() then ends that timer.
                    java.util.Timer timer = new java.util.Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            dialogstar.dismiss();
                            timer.cancel();
                        }
                    }, 2000);
                }
                // Shown once here, so the first-star check after the grid is built finds it done.
                nbstarsb = 0;

            } else {
                star1.setImageResource(R.drawable.starcolored);
            }
        }
        // Example: 5 questions with 4 solved leaves 1, which gives the second star.
        if (nbquestion - nbsolvedpak == 1) {//2stars
            nbstar = 2;
            star1.setImageResource(R.drawable.starcolored);
            // onTouch stores 2 when it opens a question at one star, so a return that lifts the
            // count to two fades star2 in; otherwise it is drawn filled.
            if (nbstarsb == 2) {

                Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                star2.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Animation animation2 = AnimationUtils.loadAnimation(Main2Activity2.this, R.anim.fade_in);

                        star2.setImageResource(R.drawable.starcolored);
                        star2.startAnimation(animation2);

                    }

                });
            } else {
                star2.setImageResource(R.drawable.starcolored);
            }
        }
        // Nothing left means all three stars are filled; the star3 animation, when due, runs after
        // the grid is built.
        if (nbquestion - nbsolvedpak == 0) {//3stars
            nbstar = 3;
            star1.setImageResource(R.drawable.starcolored);
            star2.setImageResource(R.drawable.starcolored);
            star3.setImageResource(R.drawable.starcolored);
        }

        Gson gsonsaved = new Gson();

        // Keeps each puzzle's star count in the "puzzelstars" preference as [puzzle, stars, pack],
        // overwriting this puzzle's entry on every resume.
        SharedPreferences storemapnbpuzzelstars = getSharedPreferences("puzzelstars", MODE_PRIVATE);

        HashMap<Integer, ArrayList<String>> mapnbpuzzelstars = new HashMap<Integer, ArrayList<String>>();
        // On the first run the map is created with this puzzle's entry.
        if (!storemapnbpuzzelstars.contains("starpz")) {

            ArrayList listdata = new ArrayList();
            listdata.add(String.valueOf(nbpuzzel));
            listdata.add(String.valueOf(nbstar));
            listdata.add(String.valueOf(nbpak));
            // The key joins the decimal digits of pack and puzzle, so pack 1 and puzzle 12 give
            // 112.
            mapnbpuzzelstars.put(Integer.parseInt("" + nbpak + nbpuzzel), listdata);
            String json = gsonsaved.toJson(mapnbpuzzelstars);
            storemapnbpuzzelstars.edit().putString("starpz", json).apply();
        } else {

            Type typestar = new TypeToken<HashMap<Integer, ArrayList<String>>>() {
            }.getType();
            // Reloads the stored map so other puzzles' entries survive when this puzzle's entry is
            // put back.
            mapnbpuzzelstars = gsonsaved.fromJson(storemapnbpuzzelstars.getString("starpz", "oopsDintWork"), typestar);
            ArrayList listdata2 = new ArrayList();
            listdata2.add(String.valueOf(nbpuzzel));
            listdata2.add(String.valueOf(nbstar));
            listdata2.add(String.valueOf(nbpak));
            mapnbpuzzelstars.put(Integer.parseInt("" + nbpak + nbpuzzel), listdata2);
            String json = gsonsaved.toJson(mapnbpuzzelstars);
            storemapnbpuzzelstars.edit().putString("starpz", json).apply();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int ndp = getResources().getDimensionPixelSize(R.dimen._35sdp);
        // Sizes every cell of the used rows and columns, including cells no word reaches, which
        // stay invisible.
        for (int i = 0; i < (lengthbtnrows) * (lengthbtncolumns); i++) {
            int sizes = 6;
            // Wider grids get smaller cells and text: up to 7 columns 40sdp cells with 15ssp text,
            // 8 columns 35 and 10, 9 columns 30 and 9, more than 9 columns 27 and 5, all read as
            // pixels.
            if (lengthbtncolumns <= 7) {
                sizes = (getResources().getDimensionPixelSize(R.dimen._40sdp));
                word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
            } else if (lengthbtncolumns == 8) {
                sizes = (getResources().getDimensionPixelSize(R.dimen._35sdp));
                word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._10ssp));
            } else if (lengthbtncolumns == 9) {
                sizes = (getResources().getDimensionPixelSize(R.dimen._30sdp));
                word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._9ssp));
            } else {
                sizes = (getResources().getDimensionPixelSize(R.dimen._27sdp));
                word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._5ssp));
            }

            // Width and height are equal with no margins, so the cells touch and form a square
            // lattice; these params replace the weighted wrap-content ones set by createWord.
            LinearLayout.LayoutParams lpbtn = new LinearLayout.LayoutParams(sizes, sizes); //w,h
            lpbtn.setMargins(0, 0, 0, 0);

            word_btn[i].setLayoutParams(lpbtn);
            word_btn[i].setTypeface(face, Typeface.BOLD);
            word_btn[i].setTextColor(Color.parseColor("#FFFFFF"));

        }
        int positionposi = mapword.size();
        // Walks every word in ordinal order, marking its cells, revealing them and recording which
        // cells and letters belong to it.
        for (int mapi = 1; mapi < mapword.size() + 1; mapi++) {
            String posi = mapword.get(mapi).get(2);
            String posi2 = mapword.get(mapi).get(2);
            String vh = mapword.get(mapi).get(3);

            String solution = Objects.requireNonNull(mapword.get(mapi)).get(1);
            // row of the first letter, then its column
            int solutionxpos = Integer.parseInt(Objects.requireNonNull(mapword.get(mapi)).get(11));
            int solutionypos = Integer.parseInt(mapword.get(mapi).get(12));
            int idbtn;
            ArrayList<Integer> kolmbtns = new ArrayList<>();
            ArrayList<String> charbtns = new ArrayList<>();
            for (int ks = 0; ks < solution.length(); ks++) {
                // Example: with 6 columns, start row 2 and start column 4 give cell 16; a vertical
                // word then visits 22 and 28, a horizontal word 15 and 14.
                idbtn = solutionxpos * lengthbtncolumns + solutionypos;
                // Resets the cell to the plain look and clears its tag, so arrow markings left by
                // an earlier touch are removed before the word's own state is drawn.
                word_btn[idbtn].setBackgroundResource(R.drawable.custom_selector);

                word_btn[idbtn].setTag("");
                word_btn[idbtn].setPressed(false);
                if (vh.equals("v")) {

                    solutionxpos = solutionxpos + 1;
                    int idq = Integer.parseInt(mapword.get(mapi).get(5));

                    // Only solved words write their letters; a cell of an unsolved word stays
                    // blank unless a crossing solved word filled it.
                    if (checkissolved(idq)) {
                        word_btn[idbtn].setText(String.valueOf(solution.charAt(ks)));
                        word_btn[idbtn].setBackgroundResource(R.drawable.purpulebox);
                    }

                    // Letters come from the solution itself, so charbtn holds the answer letters
                    // whether or not the word is solved.
                    charbtns.add(String.valueOf(solution.charAt(ks)));
                    word_btn[idbtn].setVisibility(View.VISIBLE);
                    Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                    slide.setDuration(idbtn + 100);
                    slide.setInterpolator(new AccelerateInterpolator());

                    kolmbtns.add(idbtn);
                } else {
                    // Horizontal words fill leftward, one column lower per letter.
                    if (vh.equals("h")) {
                        solutionypos = solutionypos - 1;
                        int idq = Integer.parseInt(mapword.get(mapi).get(5));

                        if (checkissolved(idq)) {
                            word_btn[idbtn].setText(String.valueOf(solution.charAt(ks)));
                            word_btn[idbtn].setBackgroundResource(R.drawable.purpulebox);
                        }

                        charbtns.add(String.valueOf(solution.charAt(ks)));
                        word_btn[idbtn].setVisibility(View.VISIBLE);
                        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                        slide.setDuration(idbtn + 100);
                        slide.setInterpolator(new AccelerateInterpolator());

                        kolmbtns.add(idbtn);
                    }
                }
                // A cell holding a letter is kept in the pressed state, and onTouch restores that
                // state the same way when it resets a selection.
                if (!word_btn[idbtn].getText().equals("")) {
                    word_btn[idbtn].setPressed(true);
                }

                listbtns.add(idbtn);
            }
            // btnvh is keyed by word ordinal, btnchar and charbtn by question id; btnvh and
            // btnchar share the same list object for each word.
            btnvh.put(Integer.parseInt(mapword.get(mapi).get(0)), kolmbtns);
            btnchar.put(Integer.parseInt(mapword.get(mapi).get(5)), kolmbtns);
            charbtn.put(Integer.parseInt(mapword.get(mapi).get(5)), charbtns);


        }
        Log.v("lengthbtncolumns", String.valueOf(lengthbtncolumns));
        // Finds unsolved questions whose cells are all filled by crossing solved words and stores
        // them as solved in the record format savemapstorenew writes; the grid draws them as
        // solved from the next oncreateall, because checkissolved was already read for this pass.
        for (int nbw = 0; nbw < questionitems.size(); nbw++) {
            questionitems ques = questionitems.get(nbw);
            int idq = ques.getId();

            String sol2 = ques.getSolution();
            if (!checkissolved(idq)) {
                resultWord = "";
                // getWord gives one entry per character, so its length is the letter count the
                // joined cell text has to reach.
                String[] solchars = getWord(sol2);
                for (int mn2 = 0; mn2 < charbtn.get(idq).size(); mn2++) {
                    if (word_btn[btnchar.get(idq).get(mn2)].getText() != "") {
                        resultWord = resultWord + word_btn[btnchar.get(idq).get(mn2)].getText();
                    }

                }

                // Example: a 3-letter answer whose three cells already hold its letters from
                // crossing words passes both checks; with one blank cell the joined text has 2
                // letters and nothing is stored.
                if (resultWord.length() == solchars.length) {

                    if (resultWord.equalsIgnoreCase(sol2)) {
                        // mapget starts as the same map object as mapstore, which checkissolved
                        // just reloaded, so entries added by savemapstorenew go into the JSON
                        // written below.
                        HashMap<Integer, ArrayList<String>> mapget = mapstore;
                        Gson gsonget = new Gson();
                        SharedPreferences sharedscores = getSharedPreferences("scoresvalues", MODE_PRIVATE);
                        if (!sharedscores.contains("scoresvl")) {
/*******************save the newest values***************************/
                            savemapstorenew(idq, sol2);

                            String json = gsonget.toJson(mapget);
                            sharedscores.edit().putString("scoresvl", json).apply();
                        } else {

                            Type type = new TypeToken<HashMap<Integer, ArrayList<String>>>() {
                            }.getType();
                            // Both names point at the freshly parsed map, so the update below and
                            // savemapstorenew edit the same object.
                            mapget = mapstore = gsonget.fromJson(sharedscores.getString("scoresvl", "oopsDintWork"), type);

                            if (mapget != null && mapget.containsKey(idq)) {
                                // An existing entry is replaced by [id, solution, "yes"]; a
                                // missing one is added in the same form through savemapstorenew.
                                if (mapget.get(idq).get(0).equals(String.valueOf(idq))) {
//data exist update data
/****************check the data (newest data replace the old data)*************************/
                                    ArrayList listdata = new ArrayList();
                                    listdata.add(String.valueOf(idq));
                                    listdata.add(sol2);
                                    listdata.add("yes");
                                    mapget.put(idq, listdata);
                                } else {
/*******************save the newest values***************************/
                                    savemapstorenew(idq, sol2);
                                }
                            } else {
/*******************save the newest values***************************/
                                savemapstorenew(idq, sol2);
                            }
                            String json = gsonget.toJson(mapget);
                            sharedscores.edit().putString("scoresvl", json).apply();

                        }

                    }
                }
            }
        }
        // listbtns2 receives a copy of the cell list as it stands after this pass.
        for (int i = 0; i < listbtns.size(); i++) {
            listbtns2.add(listbtns.get(i));
        }

        if (soundstat == 1 && nbstarsb == 1 && nbstar == 1) {
            releaseMediaPlayer();
            mpM = MediaPlayer.create(Main2Activity2.this, R.raw.unlock_level);
            mpM.start();

            Animation animation7 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            star1.startAnimation(animation7);
            animation7.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation animation6 = AnimationUtils.loadAnimation(Main2Activity2.this, R.anim.fade_in);

                    star1.setImageResource(R.drawable.starcolored);
                    star1.startAnimation(animation6);

                }

            });

            Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            slide.setDuration(1000);
            slide.setInterpolator(new AccelerateInterpolator());

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Main2Activity2.this);
            final View newgroup = getLayoutInflater().inflate(R.layout.newopned, null);
            TextView texttop = newgroup.findViewById(R.id.texttop);
            Typeface face = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");

            texttop.setTypeface(face, Typeface.BOLD);
            texttop.setTextSize(24);
            TextView textbtm = newgroup.findViewById(R.id.textbtm);
            textbtm.setTypeface(face);
            textbtm.setTextSize(24);
            dialogBuilder.setView(newgroup);

            final AlertDialog dialogstar = dialogBuilder.create();
            dialogstar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogstar.show();
            newgroup.startAnimation(slide);
            slide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {
                }
            });

            java.util.Timer timer = new java.util.Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    dialogstar.dismiss();
                    timer.cancel();
                }
            }, 2000);
        }
        // nbstarsb 3 means the question just answered was the last open one (onTouch stored 2 +
        // 1), so star3 fades in and a closing dialog follows.
        if (nbstarsb == 3 && nbstar == 3) {
            List checkgroup = dbHelper.getquestion(nbpuzzel + 1, 0);
            Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            star3.startAnimation(animation3);
            animation3.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation animation8 = AnimationUtils.loadAnimation(Main2Activity2.this, R.anim.fade_in);

                    star3.setImageResource(R.drawable.starcolored);
                    star3.startAnimation(animation8);
                    // No questions for the next puzzle number means this was the final puzzle and
                    // the end-of-all dialog shows; otherwise the big-star dialog, whose button
                    // closes this screen.
                    if (checkgroup.size() == 0) showAlertDialogcongra(R.layout.endofallpk);
                    else showAlertDialog(R.layout.bigstar);
                }

            });

        }
        shouldExecuteOnResume = false;
    }


    /**
     * Marks a question as solved in mapstore with the record checkissolved tests, "yes" at index
     * 2; only the in-memory map changes, and the callers write the JSON.
     */
    private void savemapstorenew(int idq, String solq) {
        ArrayList listdata = new ArrayList();
        listdata.add(String.valueOf(idq));
        listdata.add(String.valueOf(solq));
        listdata.add("yes");
        mapstore.put(idq, listdata);
    }

    /**
     * Splits the solution into one-character strings, dropping a leading empty element of the
     * split where there is one.
     */
    private String[] getWord(String solutionq) {
        List<String> list = new ArrayList<String>();
        for (String sp : solutionq.split("")) {
            list.add(sp);
        }
        // Example: "ab" yields ["a", "b"]; an empty solution splits to [""], which this removal
        // turns into an empty array.
        if (list.get(0).equals("")) list.remove(0);
        return list.toArray(new String[list.size()]);
    }

    /**
     * Returns true only when the stored "scoresvl" map has an entry for the id whose third element
     * is "yes"; with no stored map or no entry it returns false. Each call parses the JSON again
     * and replaces mapstore, which the auto-solve step in oncreateall relies on.
     */
    private boolean checkissolved(int idq) {
        Gson gsonchk = new Gson();
        SharedPreferences sharedchk = getSharedPreferences("scoresvalues", MODE_PRIVATE);
        if (!sharedchk.contains("scoresvl")) return false;
        else {
            Type type2 = new TypeToken<HashMap<Integer, ArrayList<String>>>() {
            }.getType();
            mapstore = gsonchk.fromJson(sharedchk.getString("scoresvl", "oopsDintWork"), type2);
            if (mapstore != null && mapstore.containsKey(idq)) {

                return mapstore.get(idq).get(2).equals("yes");

            } else return false;

        }


    }

    /**
     * Creates ten rows of invisible, touch-enabled cell buttons, each row lengthbtncolumns wide
     * and added to its own world_layout container; oncreateall later sizes them and shows the
     * cells used by words. The grid therefore holds at most ten rows, and a lengthbtnrows above
     * ten would index past the array.
     */
    private void createWord() {
        LinearLayout ll = findViewById(R.id.world_layout);
        // Every cell gets the same weight, so until oncreateall sets fixed sizes a row shares its
        // extra width evenly.
        LinearLayout.LayoutParams lpbtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, lengthbtncolumns);
        int row1col = 1;
        map = new HashMap<>();
        word_btn = new Button[(lengthbtncolumns) * (10)];
        for (int i = 0; i < lengthbtncolumns; i++) {
            // dynamically create the views
            word_btn[i] = new Button(getApplicationContext());
            word_btn[i].setText("");
            // The id equals the array index; onTouch turns v.getId() straight back into the cell
            // index.
            word_btn[i].setId(i);
            word_btn[i].setTextColor(Color.parseColor("#ffffff"));
            word_btn[i].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[i].setLayoutParams(lpbtn);
            word_btn[i].setBackgroundResource(R.drawable.custom_selector);
            // Invisible views receive no touches, so only the cells oncreateall reveals can be
            // tapped.
            word_btn[i].setVisibility(View.INVISIBLE);

            ll.addView(word_btn[i]);
            // listen for button click
            word_btn[i].setOnTouchListener(this);
            word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
            ArrayList<String> valPuz = new ArrayList<String>();
            valPuz.add("1");
            valPuz.add(String.valueOf(row1col));
            // Example: with 6 columns, index 8 falls in the second loop and is stored as row "2",
            // column 3.
            map.put(i, valPuz);
            row1col++;
        }
        // The remaining rows repeat the first loop, differing only in container, index range and
        // row label.
        LinearLayout ll2 = findViewById(R.id.world_layout2);
        int row2col = 1;
        for (int i = lengthbtncolumns; i < lengthbtncolumns * 2; i++) {
            // dynamically create the views
            word_btn[i] = new Button(getApplicationContext());
            word_btn[i].setText("");
            word_btn[i].setId(i);
            word_btn[i].setTextColor(Color.parseColor("#ffffff"));
            word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
            word_btn[i].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[i].setLayoutParams(lpbtn);

            word_btn[i].setBackgroundResource(R.drawable.custom_selector);
            ll2.addView(word_btn[i]);
            word_btn[i].setVisibility(View.INVISIBLE);
            // listen for button click
            word_btn[i].setOnTouchListener(this);
            ArrayList<String> valPuz = new ArrayList<String>();
            valPuz.add("2");
            valPuz.add(String.valueOf(row2col));
            map.put(i, valPuz);
            row2col++;
        }
        LinearLayout ll3 = findViewById(R.id.world_layout3);
        int row3col = 1;
        for (int i = lengthbtncolumns * 2; i < lengthbtncolumns * 3; i++) {
            // dynamically create the views
            word_btn[i] = new Button(getApplicationContext());
            word_btn[i].setText("");
            word_btn[i].setId(i);
            word_btn[i].setTextColor(Color.parseColor("#ffffff"));
            word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
            word_btn[i].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[i].setLayoutParams(lpbtn);
            word_btn[i].setBackgroundResource(R.drawable.custom_selector);
            ll3.addView(word_btn[i]);
            word_btn[i].setVisibility(View.INVISIBLE);
            // listen for button click
            word_btn[i].setOnTouchListener(this);
            ArrayList<String> valPuz = new ArrayList<String>();
            valPuz.add("3");
            valPuz.add(String.valueOf(row3col));
            map.put(i, valPuz);
            row3col++;
        }
        LinearLayout ll4 = findViewById(R.id.world_layout4);
        int row4col = 1;
        for (int i = lengthbtncolumns * 3; i < lengthbtncolumns * 4; i++) {
            // dynamically create the views
            word_btn[i] = new Button(getApplicationContext());
            word_btn[i].setText("");
            word_btn[i].setId(i);
            word_btn[i].setTextColor(Color.parseColor("#ffffff"));
            word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
            word_btn[i].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[i].setLayoutParams(lpbtn);
            word_btn[i].setBackgroundResource(R.drawable.custom_selector);
            ll4.addView(word_btn[i]);
            word_btn[i].setVisibility(View.INVISIBLE);
            // listen for button click
            word_btn[i].setOnTouchListener(this);
            ArrayList<String> valPuz = new ArrayList<String>();
            valPuz.add("4");
            valPuz.add(String.valueOf(row4col));
            map.put(i, valPuz);
            row4col++;
        }
        LinearLayout ll5 = findViewById(R.id.world_layout5);
        int row5col = 1;
        for (int i = lengthbtncolumns * 4; i < lengthbtncolumns * 5; i++) {
            // dynamically create the views
            word_btn[i] = new Button(getApplicationContext());
            word_btn[i].setText("");
            word_btn[i].setId(i);
            word_btn[i].setTextColor(Color.parseColor("#ffffff"));
            word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
            word_btn[i].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[i].setLayoutParams(lpbtn);
            word_btn[i].setBackgroundResource(R.drawable.custom_selector);
            ll5.addView(word_btn[i]);
            // listen for button click
            word_btn[i].setOnTouchListener(this);
            word_btn[i].setVisibility(View.INVISIBLE);
            ArrayList<String> valPuz = new ArrayList<String>();
            valPuz.add("5");
            valPuz.add(String.valueOf(row5col));
            map.put(i, valPuz);
            row5col++;
        }
        LinearLayout ll6 = findViewById(R.id.world_layout6);
        int row6col = 1;
        for (int i = lengthbtncolumns * 5; i < lengthbtncolumns * 6; i++) {
            // dynamically create the views
            word_btn[i] = new Button(getApplicationContext());
            word_btn[i].setText("");
            word_btn[i].setId(i);
            word_btn[i].setTextColor(Color.parseColor("#ffffff"));
            word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
            word_btn[i].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[i].setLayoutParams(lpbtn);
            word_btn[i].setBackgroundResource(R.drawable.custom_selector);
            ll6.addView(word_btn[i]);
            // listen for button click
            word_btn[i].setOnTouchListener(this);
            word_btn[i].setVisibility(View.INVISIBLE);
            ArrayList<String> valPuz = new ArrayList<String>();
            valPuz.add("6");
            valPuz.add(String.valueOf(row6col));
            map.put(i, valPuz);
            row6col++;
        }
        LinearLayout ll7 = findViewById(R.id.world_layout7);
        int row7col = 1;
        for (int i = lengthbtncolumns * 6; i < lengthbtncolumns * 7; i++) {
            // dynamically create the views
            word_btn[i] = new Button(getApplicationContext());
            word_btn[i].setText("");
            word_btn[i].setId(i);
            word_btn[i].setTextColor(Color.parseColor("#ffffff"));
            word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
            word_btn[i].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[i].setLayoutParams(lpbtn);
            word_btn[i].setBackgroundResource(R.drawable.custom_selector);
            ll7.addView(word_btn[i]);
            // listen for button click
            word_btn[i].setOnTouchListener(this);
            word_btn[i].setVisibility(View.INVISIBLE);
            ArrayList<String> valPuz = new ArrayList<String>();
            valPuz.add("7");
            valPuz.add(String.valueOf(row7col));
            map.put(i, valPuz);
            row7col++;
        }
        LinearLayout ll8 = findViewById(R.id.world_layout8);
        int row8col = 1;
        for (int i = lengthbtncolumns * 7; i < lengthbtncolumns * 8; i++) {
            // dynamically create the views
            word_btn[i] = new Button(getApplicationContext());
            word_btn[i].setText("");
            word_btn[i].setId(i);
            word_btn[i].setTextColor(Color.parseColor("#ffffff"));
            word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
            word_btn[i].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[i].setLayoutParams(lpbtn);
            word_btn[i].setBackgroundResource(R.drawable.custom_selector);
            ll8.addView(word_btn[i]);
            // listen for button click
            word_btn[i].setOnTouchListener(this);
            word_btn[i].setVisibility(View.INVISIBLE);
            ArrayList<String> valPuz = new ArrayList<String>();
            valPuz.add("8");
            valPuz.add(String.valueOf(row8col));
            map.put(i, valPuz);
            row8col++;
        }
        LinearLayout ll9 = findViewById(R.id.world_layout9);
        int row9col = 1;
        for (int i = lengthbtncolumns * 8; i < lengthbtncolumns * 9; i++) {
            // dynamically create the views
            word_btn[i] = new Button(getApplicationContext());
            word_btn[i].setText("");
            word_btn[i].setId(i);
            word_btn[i].setTextColor(Color.parseColor("#ffffff"));
            word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
            word_btn[i].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[i].setLayoutParams(lpbtn);
            word_btn[i].setBackgroundResource(R.drawable.custom_selector);
            ll9.addView(word_btn[i]);
            // listen for button click
            word_btn[i].setOnTouchListener(this);
            word_btn[i].setVisibility(View.INVISIBLE);
            ArrayList<String> valPuz = new ArrayList<String>();
            valPuz.add("9");
            valPuz.add(String.valueOf(row9col));
            map.put(i, valPuz);
            row9col++;
        }
        LinearLayout ll10 = findViewById(R.id.world_layout10);
        int row10col = 1;
        for (int i = lengthbtncolumns * 9; i < lengthbtncolumns * 10; i++) {
            // dynamically create the views
            word_btn[i] = new Button(getApplicationContext());
            word_btn[i].setText("");
            word_btn[i].setId(i);
            word_btn[i].setTextColor(Color.parseColor("#ffffff"));
            word_btn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
            word_btn[i].setTypeface(Typeface.DEFAULT_BOLD);
            word_btn[i].setLayoutParams(lpbtn);
            word_btn[i].setBackgroundResource(R.drawable.custom_selector);
            ll10.addView(word_btn[i]);
            // listen for button click
            word_btn[i].setOnTouchListener(this);
            word_btn[i].setVisibility(View.INVISIBLE);
            ArrayList<String> valPuz = new ArrayList<String>();
            valPuz.add("10");
            valPuz.add(String.valueOf(row10col));
            map.put(i, valPuz);
            row10col++;
        }
    }

    /**
     * Builds a click listener for an answer slot: it shows again each hidden one of the twelve
     * letter buttons whose getText() is the same reference as the slot's, then empties the slot.
     */
    private View.OnClickListener charOnClick(final Button button2) {


        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < 12; i++) {
                    if (randBtn[i].getVisibility() == View.INVISIBLE) {
                        if (randBtn[i].getText() == button2.getText()) {
                            randBtn[i].setVisibility(View.VISIBLE);
                        }
                    }
                }
                button2.setText("");
            }
        };
    }

    /**
     * Labels the twelve letter buttons with random letters, then writes each letter of word_array
     * onto a distinct shuffled position so the answer's letters are among them; word_array may
     * hold at most twelve entries, since remove(0) on the emptied list would throw.
     */
    private void randomChars() {
        int ran=0;
        for (int i = 0; i < 12; i++) {
            // Loop assigning random letters etc.
            randBtn[i].setOnClickListener(randCharClick(randBtn[i]));
            ran = new Random().nextInt(25) + 0;
            randBtn[i].setText(chars[ran]);
        }
        List<Integer> positions = new LinkedList<>();
        for (int i = 0; i < 12; i++) {
            positions.add(i);
        }

        Collections.shuffle(positions);
        for (int i = 0; i < word_array.length; i++) {
            int pos = positions.remove(0);
            randBtn[pos].setText(word_array[i].toUpperCase());
        }
    }

    /**
     * Click listener for a letter button: hides it, copies its letter into the first empty slot
     * among the first word_array.length cells, then rebuilds resultWord; setting i to the length
     * ends the loop after one slot is filled.
     */
    private View.OnClickListener randCharClick(final Button button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.setVisibility(View.INVISIBLE);
                for (int i = 0; i < word_array.length; i++) {
                    if (word_btn[i].getText() == "") {
                        word_btn[i].setText(button.getText());
                        i = word_array.length;
                    }
                }
                createResult();
            }
        };
    }

    /**
     * Joins the text of the first word_array.length cells into resultWord, skipping blank ones, so
     * its length equals the word length only once every slot is filled.
     */
    private void createResult() {
        resultWord = "";
        for (int i = 0; i < word_array.length; i++) {
            if (word_btn[i].getText() != "") {
                resultWord = resultWord + word_btn[i].getText();
            }

        }
        if (resultWord.length() == word_array.length) {
            resultWord.equalsIgnoreCase(theWord);
        }
    }

    /**
     * Shows a full-width dialog with the dialog_bg background that a tap outside does not dismiss.
     */
    private void showMyDialog(int imgid, String WordCat) {
        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.dialog_bg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        Random rndmquote = new Random();
        int quotes = rndmquote.nextInt(7);
        int quotecount = word_array.length;
        dialog.show();
    }

    /**
     * Writes data over the private file thewords.dat; an IOException is caught and ignored.
     */
    private void writeData(String data) {
        try {
            OutputStreamWriter out = new OutputStreamWriter(openFileOutput("thewords.dat", MODE_PRIVATE));
            out.write(data);
            out.close();

        } catch (IOException e) {
        }
    }



    /**
     * Handles the two-tap word selection. Every ACTION_DOWN gives the visible neighbours right,
     * left, above and below an arrow background and the "arrow" tag; if the tapped cell had no
     * arrow tag the earlier selection is cleared first, and if it had one the pair is recorded in
     * btnall. The next ACTION_UP opens the word containing both recorded cells, and returning true
     * consumes every event, so the buttons get no click callbacks.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int index = v.getId();
        word_btn[v.getId()].setPressed(true);
        Rect r1 = new Rect();
        Rect r2 = new Rect();
        Rect r3 = new Rect();
        Rect r4 = new Rect();
        // first and last cell of the touched row, and topmost and bottommost cell of its column
        int maxrightnb = (int) (Math.floor(index / lengthbtncolumns) + 1) * lengthbtncolumns - 1;
        int maxleftnb = (int) (Math.floor(index / lengthbtncolumns)) * lengthbtncolumns;
        int maxtopnb = index - ((int) (Math.floor(index / lengthbtncolumns)) * lengthbtncolumns);
        // Example: with 6 columns and 5 rows, index 14 is in row 2 (integer division, so
        // Math.floor changes nothing), giving maxrightnb 17, maxleftnb 12, maxtopnb 2 and
        // maxbottomnb 26.
        int maxbottomnb = maxtopnb + (lengthbtnrows - 1) * lengthbtncolumns;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // The hand hides on any tap and reappears while the tutorial is unfinished: one cell
            // width further along after a tap on cell 7, back at its starting spot after any other
            // tap.
            finger.setVisibility(View.GONE);
            SharedPreferences shared41 = getSharedPreferences("fingershow", MODE_PRIVATE);
            int valuefinger = shared41.getInt("showed", 0);
            if (valuefinger == 0 && index == 7) {
                finger.setVisibility(View.VISIBLE);
                LinearLayout word2 = findViewById(R.id.world_layout2);
                finger.setX(word2.getX() + (word_btn[7].getWidth() * 3));
                finger.setY(word2.getY() + 30);
                finger.bringToFront();

            }
            if (valuefinger == 0 && index != 7) {
                finger.setVisibility(View.VISIBLE);
                LinearLayout word2 = findViewById(R.id.world_layout2);
                finger.setX(word2.getX() + (word_btn[7].getWidth() * 2));
                finger.setY(word2.getY() + 30);
                finger.bringToFront();

            }
            // A cell without the arrow tag starts a new selection: idfirstclick moves here and
            // every word cell returns to the plain look with no tag and a pressed state matching
            // whether it holds a letter.
            if (word_btn[v.getId()].getTag() == null || !word_btn[v.getId()].getTag().equals("arrow")) {
                idfirstclick = index;
                for (int mapi = 1; mapi < nbquestion + 1; mapi++) {
                    for (int mn2 = 0; mn2 < btnvh.get(mapi).size(); mn2++) {
                        word_btn[btnvh.get(mapi).get(mn2)].setBackgroundResource(R.drawable.custom_selector);
                        word_btn[btnvh.get(mapi).get(mn2)].setTag("");
                        if (!word_btn[btnvh.get(mapi).get(mn2)].getText().equals("")) {
                            word_btn[btnvh.get(mapi).get(mn2)].setPressed(true);
                        } else {
                            word_btn[btnvh.get(mapi).get(mn2)].setPressed(false);
                        }
                    }
                }
            }
            // After the reset above, a word cell's tag is "", so this holds only for an arrowed
            // neighbour of the previous selection; the pair [first cell, this cell] replaces
            // btnall.
            if (word_btn[v.getId()].getTag().equals("arrow")) {
                btnall.clear();
                btnall.add(String.valueOf(idfirstclick));
                btnall.add(String.valueOf(v.getId()));
            }
            word_btn[v.getId()].setPressed(true);
            Log.v("maxrightnb", String.valueOf(maxrightnb));
            Log.v("word_btn.length", String.valueOf(word_btn.length));
            // The right neighbour is index + 1 unless the tapped cell ends its row; the catch
            // leaves a direction unmarked when the index falls outside the array.
            try {
                int idright = index + 1;
                if (idright <= word_btn.length) {
                    if (word_btn[idright] != null) {
                        if (index != maxrightnb) {

                            // Only visible cells, which belong to words, get an arrow:
                            // purpuleboxright for a cell that already shows a letter, turkboxright
                            // for an empty one.
                            if (word_btn[idright].getVisibility() == View.VISIBLE) {
                                if (!word_btn[idright].getText().equals("")) {
                                    word_btn[idright].setBackgroundResource(R.drawable.purpuleboxright);
                                } else {
                                    word_btn[idright].setBackgroundResource(R.drawable.turkboxright);
                                }
                                word_btn[idright].setTag("arrow");
                            }


                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }
            // The left neighbour is index - 1, skipped when the tapped cell starts its row so the
            // arrow never wraps to the row above.
            try {
                int idleft = index - 1;
                if (idleft <= word_btn.length && idleft >= 0) {
                    if (word_btn[idleft] != null) {
                        if (index != maxleftnb) {

                            if (word_btn[idleft].getVisibility() == View.VISIBLE) {
                                if (!word_btn[idleft].getText().equals("")) {
                                    word_btn[idleft].setBackgroundResource(R.drawable.purpuleboxleft);
                                } else {
                                    word_btn[idleft].setBackgroundResource(R.drawable.turkboxleft);
                                }
                                word_btn[idleft].setTag("arrow");

                            }

                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }

            // The cell above is index - lengthbtncolumns; the negative index from a first-row cell
            // is skipped.
            try {
                int idtop = index - lengthbtncolumns;

                if (idtop <= word_btn.length && idtop >= 0) {
                    if (word_btn[idtop] != null) {
                        if (index != maxtopnb) {

                            if (word_btn[idtop].getVisibility() == View.VISIBLE) {
                                if (!word_btn[idtop].getText().equals("")) {
                                    word_btn[idtop].setBackgroundResource(R.drawable.purpuleboxup);
                                } else {
                                    word_btn[idtop].setBackgroundResource(R.drawable.turkboxup);
                                }
                                word_btn[idtop].setTag("arrow");

                            }

                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }

            // The cell below is index + lengthbtncolumns; rows past lengthbtnrows hold invisible
            // cells, so they get no arrow.
            try {
                int idbot = index + lengthbtncolumns;
                Log.v("btndown", String.valueOf(idbot));
                Log.v("lengthbtnrows", String.valueOf(lengthbtnrows));
                Log.v("maxbottomnb", String.valueOf(maxbottomnb));
                Log.v("maxtopnb", String.valueOf(maxtopnb));
                if (idbot <= word_btn.length) {
                    if (word_btn[idbot] != null) {
                        if (index != maxbottomnb) {
                            if (word_btn[idbot].getVisibility() == View.VISIBLE) {
                                if (!word_btn[idbot].getText().equals("")) {
                                    word_btn[idbot].setBackgroundResource(R.drawable.purpuleboxdown);
                                } else {
                                    word_btn[idbot].setBackgroundResource(R.drawable.turkboxdown);
                                }
                                word_btn[idbot].setTag("arrow");

                            }
                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        } else {
            // The release after an arrowed tap opens a word; a release after a first tap finds
            // btnall empty and only clears it. btnall is copied because it is cleared at the end
            // of this branch.
            if (event.getAction() == MotionEvent.ACTION_UP) {

                ArrayList<String> firsttwoid = new ArrayList<String>();
                if (!btnall.isEmpty() && btnall.size() >= 2) {
                    firsttwoid = (ArrayList<String>) btnall.clone();
                }

                if (firsttwoid.size() != 0) {
                    for (int mapi = 1; mapi < nbquestion + 1; mapi++) {
                        // The word chosen is the first, by ordinal, whose cells contain both
                        // tapped cells; two adjacent cells fix the direction, so at a crossing the
                        // chosen neighbour decides between the horizontal and the vertical word.
                        if (btnvh.get(mapi).contains(Integer.parseInt(firsttwoid.get(0))) && btnvh.get(mapi).contains(Integer.parseInt(firsttwoid.get(1)))) {

                            for (int mn2 = 0; mn2 < btnvh.get(mapi).size(); mn2++) {
                                // Clears the arrow look on the chosen word before leaving; arrow
                                // tags on cells of other words stay until the next new selection
                                // or oncreateall resets them.
                                word_btn[btnvh.get(mapi).get(mn2)].setBackgroundResource(R.drawable.custom_selector);
                                word_btn[btnvh.get(mapi).get(mn2)].setPressed(true);
                                word_btn[btnvh.get(mapi).get(mn2)].setTag("");
                            }
                            // goldbtn has one entry per letter, 1 where the cell already shows a
                            // letter and 0 where it is blank. Example: cells showing "", "B", ""
                            // give [0, 1, 0].
                            int lengthword = mapword.get(mapi).get(1).length();
                            int[] goldbtn = new int[lengthword];
                            for (int mn3 = 0; mn3 < mapword.get(mapi).get(1).length(); mn3++) {
                                if (!word_btn[btnvh.get(mapi).get(mn3)].getText().equals("")) {
                                    goldbtn[mn3] = 1;
                                } else {
                                    goldbtn[mn3] = 0;
                                }
                            }
                            // Passes the word's mapword record plus the pack number and goldbtn;
                            // idpuz is the word ordinal, and nbpuzzel is the puzzle number stored
                            // with the question.
                            Intent i = new Intent(this, question2.class);
                            int idpuz = Integer.parseInt(mapword.get(mapi).get(0));
                            i.putExtra("idpuz", idpuz);
                            String solution = mapword.get(mapi).get(1);
                            i.putExtra("solution", solution);
                            String posi = mapword.get(mapi).get(2);
                            i.putExtra("posi", posi);
                            String vh = mapword.get(mapi).get(3);
                            i.putExtra("vh", vh);
                            String question = mapword.get(mapi).get(4);
                            i.putExtra("question", question);
                            int idquest = Integer.parseInt(mapword.get(mapi).get(5));
                            i.putExtra("idquest", idquest);
                            String keyword = mapword.get(mapi).get(6);
                            i.putExtra("keyword", keyword);
                            int idcat = Integer.parseInt(mapword.get(mapi).get(7));
                            i.putExtra("idcat", idcat);
                            String urlimg = mapword.get(mapi).get(8);
                            i.putExtra("urlimg", urlimg);
                            int idgroup = Integer.parseInt(mapword.get(mapi).get(9));
                            i.putExtra("idgroup", idgroup);
                            int nbpuz = Integer.parseInt(mapword.get(mapi).get(10));
                            i.putExtra("nbpuzzel", nbpuz);
                            i.putExtra("nbpak", nbpak);
                            i.putExtra("goldbtn", goldbtn);

                            // Stores nbstar + 1 so that oncreateall, on return, can tell whether
                            // answering this question raised the star count to that value.
                            SharedPreferences shared2 = getSharedPreferences("nbstarsended", MODE_PRIVATE);
                            SharedPreferences.Editor shstars = shared2.edit();
                            shstars.putInt("nbstarsb", nbstar + 1);
                            shstars.apply();
                            startActivity(i);
                            // Stops at the first matching word so only one question screen starts.
                            break;
                        }
                    }

                }
                btnall.clear();

            }

        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * oncreateall runs here rather than in onCreate, so the grid, solved words and stars are
     * rebuilt after onCreate and again each time the screen returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        oncreateall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A sound still playing, such as the big-star sound before finish, is released when it
        // ends.
        if (mpM != null && mpM.isPlaying()) mpM.setOnCompletionListener(MediaPlayer::release);
        else releaseMediaPlayer();
    }

    /**
     * Stops a playing sound, then resets and releases mpM and clears the field so a later
     * MediaPlayer.create starts fresh; exceptions are printed and ignored. Every sound in this
     * screen goes through it before a new player is created.
     */
    private void releaseMediaPlayer() {
        try {
            if (mpM != null) {

                if (mpM.isPlaying()) {
                    mpM.stop();
                }
                mpM.reset();
                mpM.release();
                mpM = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the starsachieve1 sound when enabled and shows the given layout as a dialog with a
     * transparent window background, whose bgcongra image zooms out over 2000 ms and then zooms in
     * over 500 ms; the layout must contain an ImageView with id bgcongra.
     */
    private void showAlertDialogcongra(int layout) {
        if (soundstat == 1) {
            releaseMediaPlayer();
            mpM = MediaPlayer.create(Main2Activity2.this, R.raw.starsachieve1);
            mpM.start();
        }
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        slide.setDuration(3000);
        slide.setInterpolator(new AccelerateInterpolator());

        dialogBuilder = new AlertDialog.Builder(Main2Activity2.this);
        final View dialogView = getLayoutInflater().inflate(layout, null);
        final ImageView bgcongra = dialogView.findViewById(R.id.bgcongra);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();
        final Animation animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final Animation animation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        animation3.setDuration(2000);
        bgcongra.startAnimation(animation3);
        animation3.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation2.setDuration(500);
                bgcongra.startAnimation(animation2);


            }

        });
    }

    /**
     * Plays the game_win2 sound when enabled and shows the layout as a dialog with a transparent
     * window background; its three stars zoom out and back in over 500, 700 and 900 ms, so they
     * pulse one after another. The layout needs star1 to star3, texttop, textbtm and a bottomimg
     * button, whose tap closes the dialog and finishes this activity.
     */
    private void showAlertDialog(int layout) {
        if (soundstat == 1) {

            releaseMediaPlayer();
            mpM = MediaPlayer.create(Main2Activity2.this, R.raw.game_win2);
            mpM.start();
        }
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        slide.setDuration(2000);
        slide.setInterpolator(new AccelerateInterpolator());

        dialogBuilder = new AlertDialog.Builder(Main2Activity2.this);
        final View dialogView = getLayoutInflater().inflate(layout, null);
        final ImageView star1 = dialogView.findViewById(R.id.star1);
        final ImageView star2 = dialogView.findViewById(R.id.star2);
        final ImageView star3 = dialogView.findViewById(R.id.star3);
        TextView texttop = dialogView.findViewById(R.id.texttop);
        texttop.setTypeface(face, Typeface.BOLD);
        texttop.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
        TextView textbtm = dialogView.findViewById(R.id.textbtm);
        textbtm.setTypeface(face);
        textbtm.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen._15ssp));
        final ImageButton exitph = dialogView.findViewById(R.id.bottomimg);
        exitph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Main2Activity2.this.finish();
            }
        });
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();
        final Animation animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final Animation animation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        animation3.setDuration(500);
        star1.startAnimation(animation3);
        animation3.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation2.setDuration(500);
                star1.startAnimation(animation2);


            }

        });
        final Animation animation22 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final Animation animation33 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        animation33.setDuration(700);
        star2.startAnimation(animation33);
        animation33.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation22.setDuration(700);
                star2.startAnimation(animation22);


            }

        });
        final Animation animation222 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        final Animation animation333 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        animation333.setDuration(900);
        star3.startAnimation(animation333);
        animation333.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation222.setDuration(900);
                star3.startAnimation(animation222);


            }

        });
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * AsyncTask whose stages do no work; onPostExecute posts an empty Runnable to the UI thread.
     */
    public class TalkToServer extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {}

        @Override
        protected Void doInBackground(Void... unused){
            return null;}

        @Override
        protected void onProgressUpdate(Void... values) {}

        @Override
        protected void onPostExecute(Void result) {
            Main2Activity2.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {}
            });
        }
    }
}

/*
 * Shows the list of crossword packs with the player's total star count and a banner ad, and
 * decides how many packs are unlocked from star data kept as Gson-encoded maps in
 * SharedPreferences. onCreate only sets up the window, the RecyclerView and the banner. The list
 * itself is rebuilt by oncreateall on every onResume: it opens the database through getHelper,
 * reads the packs and the stored star map, then hands the counts to DataAdapter through loadArray.
 * savesolved and getmapstore share one pattern: load a map from preferences, replace one entry by
 * id, and write the whole map back as JSON.
 */
package lanmetec.android.crosswords;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class packagitemsnew extends AppCompatActivity {
    Context mContext;
    /**
     * Pack rows read from the database in oncreateall; null until the first resume, and handed
     * unchanged to DataAdapter.
     */
    List<packagitems> packsitem = null;
    /**
     * Static helper written by getHelper and used by oncreateall for every database call.
     */
    static DatabaseHelper dbHelper;
    private RecyclerView mRecyclerView;
    private DataAdapter dataAdapter;
    /**
     * Count of packs that fail the unlock test in oncreateall.
     */
    int numberitem = 0;
    /**
     * Count of packs that pass the unlock test; loadArray passes it to DataAdapter.
     */
    int numberitemselected = 0;
    /**
     * Sound setting read in oncreateall, 1 when none was stored.
     */
    int soundstat;
    TextView textView1;
    /**
     * Cache of the nbsolved map, where each value is [id, solved count] as strings; savesolved
     * reloads it from preferences before updating it.
     */
    HashMap<Integer, ArrayList<String>> mapnbsolved = new HashMap<Integer, ArrayList<String>>();
    /**
     * Cache of the scores map, where each value is [id, task id, solved flag "yes" or "no", score]
     * as strings; getmapstore reloads it before updating it.
     */
    HashMap<Integer, ArrayList<String>> mapstore = new HashMap<Integer, ArrayList<String>>();
    private AdView mAdView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FrameLayout adContainerView;
    private static DatabaseHelper instance;

    /**
     * Builds a DatabaseHelper on the app's private files directory into the static dbHelper field;
     * oncreateall ignores the return value and reads dbHelper instead.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null)
            dbHelper = new DatabaseHelper(context, context.getFilesDir().getAbsolutePath());
        return instance;
    }

    /**
     * Total stars over all packs, rebuilt in oncreateall and shown in textView1.
     */
    int sumallstars = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packagitemsnew);
        getSupportActionBar().hide();
        // The immersive sticky flag exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
        mRecyclerView = findViewById(R.id.my_recycler_view);
        RecyclerView.LayoutManager layoutManage = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManage);
        // The ad SDK starts with an empty completion callback, and the banner request below does
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Both fields refer to the same banner view; the lifecycle methods below use adView.
        adView = mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    /**
     * Stores how many items are solved for one id in the nbsolved preferences, rewriting the whole
     * map on each call.
     */
    public void savesolved(Context contx, int idnb, int solved) {
        Gson gsonn = new Gson();

        SharedPreferences prefss = contx.getSharedPreferences("nbsolved", Context.MODE_PRIVATE);

        // With no stored map yet, the entry goes into whatever mapnbsolved already holds in
        // memory, and that map becomes the first stored value.
        if (!prefss.contains("nbqsolved")) {
            savemapstorenew2(idnb, solved);
            String jsonn = gsonn.toJson(mapnbsolved);
            prefss.edit().putString("nbqsolved", jsonn).apply();
        } else {
            String storedHashMapString = prefss.getString("nbqsolved", "oopsDintWork");
            java.lang.reflect.Type type = new TypeToken<HashMap<Integer, ArrayList<String>>>() {
            }.getType();
            mapnbsolved = gsonn.fromJson(storedHashMapString, type);
            if (mapnbsolved != null && mapnbsolved.containsKey(idnb)) {
                String idz = String.valueOf(idnb);
                // Both branches store the same [id, solved] list, so an existing entry is always
                // overwritten with the new count.
                if (mapnbsolved.get(idnb).get(0).equals(idz)) {
                    ArrayList<String> qstmap = new ArrayList<>();
                    qstmap.add(String.valueOf(idnb));
                    qstmap.add(String.valueOf(solved));
                    mapnbsolved.put(idnb, qstmap);
                } else {
                    savemapstorenew2(idnb, solved);
                }
            } else {
                savemapstorenew2(idnb, solved);
            }
            String jsonn = gsonn.toJson(mapnbsolved);
            prefss.edit().putString("nbqsolved", jsonn).apply();
        }

    }

    /**
     * Upserts one score entry in the scoresvalues preferences and writes the whole map back.
     */
    private void getmapstore(int idnb, String idtaskidpzz, String solvedall, int score) {
        Gson gsonn = new Gson();
        SharedPreferences prefss = getSharedPreferences("scoresvalues", Context.MODE_PRIVATE);

        if (!prefss.contains("scoresvl")) {
            savemapstorenew(idnb, idtaskidpzz, score);
            String jsonn = gsonn.toJson(mapstore);
            prefss.edit().putString("scoresvl", jsonn).apply();
        } else {
            String storedHashMapString = prefss.getString("scoresvl", "oopsDintWork");
            java.lang.reflect.Type type = new TypeToken<HashMap<Integer, ArrayList<String>>>() {
            }.getType();
            mapstore = gsonn.fromJson(storedHashMapString, type);
            if (mapstore != null && mapstore.containsKey(idnb)) {
                String idz = String.valueOf(idnb);
                if (mapstore.get(idnb).get(0).equals(idz)) {
                    String solvedf = "yes";
                    if (!mapstore.get(idnb).get(2).equals("yes")) {
                        solvedf = "no";
                    }
                    // The stored flag can only move from "no" to "yes": for example, a stored [5,
                    // t, "no", 3] called with solvedall "yes" and score 7 becomes [5, task, "yes",
                    // 7], and later calls with "no" keep the "yes".
                    if (solvedall.equals("yes")) {
                        solvedf = "yes";
                    } else {
                        solvedf = mapstore.get(idnb).get(2);
                    }
                    ArrayList<String> qstmap = new ArrayList<>();
                    qstmap.add(String.valueOf(idnb));
                    qstmap.add(String.valueOf(idtaskidpzz));
                    qstmap.add(solvedf);
                    qstmap.add(String.valueOf(score));
                    mapstore.put(idnb, qstmap);
                } else {
                    savemapstorenew(idnb, idtaskidpzz, score);
                }
            } else {
                savemapstorenew(idnb, idtaskidpzz, score);
            }
            String jsonn = gsonn.toJson(mapstore);
            prefss.edit().putString("scoresvl", jsonn).apply();
        }

    }

    /**
     * New entries always start with the solved flag "no", whatever solvedall was.
     */
    private void savemapstorenew(int idcoStar, String idtaskpzz, int score) {
        ArrayList<String> qstmap = new ArrayList<>();
        qstmap.add(String.valueOf(idcoStar));
        qstmap.add(String.valueOf(idtaskpzz));
        qstmap.add("no");
        qstmap.add(String.valueOf(score));
        mapstore.put(idcoStar, qstmap);
    }

    /**
     * Builds the [id, solved] entry used by savesolved.
     */
    private void savemapstorenew2(int idcoStar, int solve) {
        ArrayList<String> qstmap = new ArrayList<>();
        qstmap.add(String.valueOf(idcoStar));
        qstmap.add(String.valueOf(solve));
        mapnbsolved.put(idcoStar, qstmap);
    }

    /**
     * Replaces the adapter, so every rebuild starts the list afresh with the latest unlock count
     * and star total.
     */
    public void loadArray(int numberitemselected) {
        dataAdapter = new DataAdapter(packsitem, numberitemselected, sumallstars, this);
        mRecyclerView.setAdapter(dataAdapter);
    }

    /**
     * Reloads packs and stars, works out how many packs are unlocked, and refreshes the title and
     * the list.
     */
    public void oncreateall() {
        getHelper(this);
        // A failed database preparation is ignored, and the pack query below still runs.
        try {
            dbHelper.prepareDatabase();
        } catch (IOException ignore) {

        }
        mContext = this;
        ImageButton buttonBack = findViewById(R.id.button1);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packagitemsnew.this.onBackPressed();
                finish();
            }
        });

        SharedPreferences sfsound = getSharedPreferences("soundnbda", Context.MODE_PRIVATE);
        soundstat = sfsound.getInt("soundnbdayesno", 1);
        textView1 = findViewById(R.id.textView1);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AGOOGLE.ttf");
        textView1.setTypeface(font, Typeface.BOLD);
        textView1.setTextSize(24);
        textView1.setTextColor(Color.parseColor("#FFFFFF"));
        packsitem = dbHelper.getpacks(0, 0);
        Gson gsonn = new Gson();
        SharedPreferences prefss = getSharedPreferences("puzzelstars", Context.MODE_PRIVATE);
        HashMap<Integer, ArrayList<String>> mapendsolved = new HashMap<Integer, ArrayList<String>>();
        // Without stored stars the counters are not reset and keep their current values, which are
        // zero on the first resume.
        if (prefss.contains("starpz")) {
            String storedHashMapString = prefss.getString("starpz", "oopsDintWork");
            java.lang.reflect.Type type = new TypeToken<HashMap<Integer, ArrayList<String>>>() {
            }.getType();
            mapendsolved = gsonn.fromJson(storedHashMapString, type);
            sumallstars = 0;
            // Counted afresh on every resume.
            numberitemselected = 0;
            numberitem = 0;
            // once set, stays set for all following packs
            boolean allowededone = false;
            for(int il=0; il< packsitem.size(); il++) {
                packagitems pkitm = packsitem.get(il);
                int idpackte = pkitm.getIdpks();
                int idpacklesspres = idpackte - 1;
                int nbpoints = pkitm.getNbpoints();
                // star keys are the pack id followed by the puzzle number
                int idpacklist;
                String idfullPack = "";
                int idpackstar = 0;
                // This loop only logs star values for keys pack id followed by 1 up to the map
                // size; it changes no state.
                for (int k = 0; k < mapendsolved.size(); k++) {
                    idpacklist = k + 1;
                    idfullPack = "" + idpackte;
                    idfullPack = idfullPack + idpacklist;
                    idpackstar = Integer.parseInt(idfullPack);
                    if(mapendsolved.containsKey(idpackstar)) {
                        Log.e("packstars", String.valueOf(Integer.parseInt(mapendsolved.get(idpackstar).get(1))));
                    }

                }
                int prevlastpuzzle;
                String idofstarabout9 = "";
                // Builds the key of the previous pack's last puzzle: for pack 3 that is pack 2,
                // puzzle 18, so key 218. One star or more there unlocks this pack and every later
                // one.
                prevlastpuzzle = idpacklesspres * 9;
                idofstarabout9 = "" + idpacklesspres;
                idofstarabout9 = idofstarabout9 + prevlastpuzzle;
                int newstartpack =  Integer.parseInt(idofstarabout9);
                if(mapendsolved.containsKey(newstartpack)) {
                    int star9 = Integer.parseInt(mapendsolved.get(Integer.parseInt(idofstarabout9)).get(1));
                    Log.e("ifpakgetstarfrom9", String.valueOf(star9));
                    if (star9>= 1) {
                        allowededone = true;
                    }
                }
                // Pack id 1 or lower has no previous pack, so it is always allowed.
                if(idpacklesspres<=0){
                    allowededone = true;
                }
                // sumallstars only holds stars from packs earlier in the list here, since this
                // pack's stars are added after the test; for example, a pack needing 20 points
                // unlocks only once earlier packs total at least 20 stars.
                if (allowededone && sumallstars >= nbpoints) {
                    numberitemselected++;
                } else {
                    numberitem++;
                }


                // Each pack covers puzzles id*9-8 to id*9: pack 2 gives puzzles 10 to 18, so keys
                // 210 to 218, and each found key's index 1 adds its stars.
                for (int k = 0; k < 9; k++) {
                    idfullPack = "" + idpackte;
                    int puzzlenb = idpackte * 9;
                    int kl = k + 1;
                    puzzlenb -= 9 - kl;
                    idpackstar = Integer.parseInt(idfullPack + puzzlenb );
                    if(mapendsolved.containsKey(idpackstar)) {
                        int puzzlestars = Integer.parseInt(mapendsolved.get(idpackstar).get(1));
                        sumallstars = sumallstars + puzzlestars;
                    }
                }

            }

        }
        // Shows the star total, including packs that are still locked.
        textView1.setText(String.valueOf(sumallstars));
        Log.e("numberitemselected", String.valueOf(numberitemselected));
        loadArray(numberitemselected);
    }


    @Override
    public void onResume() {
        // Resume the AdView.
        if (adView != null) {
            adView.resume();
        }

        // Rebuilding on each resume makes stars earned on other screens show up as soon as this
        // one returns.
        oncreateall();
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Releases the banner before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if (adView != null) {
            // Pauses the banner's refresh while the activity is not in the foreground.
            adView.pause();
        }

        super.onPause();

    }
}

/*
 * Shows a grid of nine puzzle levels for one pack, marking each as locked, open or rated with one
 * to three stars, and opens the chosen level in Main2Activity2. onCreate sets up the window,
 * layout and banner ad. Each onResume runs TalkToServer, which prepares the database on a
 * background thread and then, on the UI thread, binds the views, reads settings and calls
 * oncreaterepeat to rebuild the grid. Star results come from a Gson map in shared preferences
 * keyed by pack and puzzle number, and each rebuild rewrites the current pack's entry in a second
 * map with the star total. Tapping a locked slot shows a dialog from showMyDialog instead.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class groupspuzzle extends AppCompatActivity {

    TextView textView1;
    /**
     * Parallel arrays indexed by slot 0 to 8: the label shows the puzzle number and the button
     * shows the lock or star image.
     */
    TextView[] menu_label = new TextView[9];
    Typeface face ;
    ImageButton[] imbtnpuz = new ImageButton[9];
    MediaPlayer mp;

    private AdView adView;
    /**
     * Pack shown by this screen; stays 1 unless the launching intent carries an "nbpak" extra,
     * read in onPostExecute.
     */
    int nbpak = 1 ;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Sound switch read from preferences in onPostExecute; tap and dialog sounds play only when it
     * equals 1.
     */
    int soundstat;

    /**
     * Text colour shared by the number labels of every opened slot.
     */
    String coldcolnb = "#20420B";


    static DatabaseHelper dbHelper;
    private static DatabaseHelper instance;
    /**
     * Builds the static dbHelper with the app's files directory as its location. TalkToServer
     * calls this from a background thread, and being static synchronized keeps concurrent callers
     * from overlapping.
     */
    public static synchronized DatabaseHelper getHelper(Context context)
    {
        if (instance == null)
            dbHelper = new DatabaseHelper(context,context.getFilesDir().getAbsolutePath());

        return instance;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The immersive flags hide the navigation bar, and oncreaterepeat sets them again on every
        // rebuild.
        super.onCreate(savedInstanceState);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.activity_groupspuzzle);

        getSupportActionBar().hide();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }

        });

        // Both fields point at the same banner view, so the lifecycle methods below can pause,
        // resume and destroy it through adView.
        adView = mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    boolean shouldExecuteOnResume = true;

    /**
     * Must run only after onPostExecute has filled the view arrays, the typeface and dbHelper,
     * because every step below uses them.
     */
    public void oncreaterepeat(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Open/locked flag per slot (1 means open), filled in here and read later by the click
        // listeners, which is why it is final.
        final int[] groups = new int[9];
        for(int r = 0 ; r < 9 ; r++){
            // Resetting all nine slots first clears whatever the previous rebuild drew, since this
            // runs again on every resume.
            imbtnpuz[r].setBackgroundResource(R.drawable.levellocked);
            menu_label[r].setText("");
            groups[r] = 0 ;
        }
        // Slot 0 is always open. Its label is the pack's first puzzle number, so pack 3 shows
        // 27-8=19.
        groups[0]= 1 ;
        imbtnpuz[0].setBackgroundResource(R.drawable.levelzerostar);
        menu_label[0].setText(String.valueOf((nbpak*9)-8));
        menu_label[0].setTypeface(face);
        menu_label[0].setTextSize(30);
        menu_label[0].setTextColor(Color.parseColor(coldcolnb));

        Gson gsonn2 = new Gson();
        SharedPreferences sharedPrefs2 = getSharedPreferences("puzzelstars",MODE_PRIVATE);

        HashMap<Integer,ArrayList<String>> ls = new HashMap<Integer,ArrayList<String>>();
        // Without the "starpz" entry nothing else unlocks, and the total-stars label keeps its
        // layout text.
        if(sharedPrefs2.contains("starpz")){
            String jsonns = sharedPrefs2.getString("starpz","oopsDintWork");
            Type type2 = new TypeToken<HashMap<Integer,ArrayList<String>>>(){}.getType();
            // Values are lists of strings, and index 1 holds the star count as text. Keys are the
            // pack id and the puzzle number written one after the other and parsed as an integer.
            HashMap<Integer,ArrayList<String>> ls1 = gsonn2.fromJson(jsonns, type2);
            int totalstar = 0 ;
            // The star total adds up the entries for every slot of every pack that getpacks(0,0)
            // returns, not just the current pack.
            List<packagitems> lspk1 = dbHelper.getpacks(0,0);
            for(int y=0 ; y<lspk1.size() ; y++){
                int idpks = lspk1.get(y).getIdpks();

                for(int r2 = 0 ; r2 < 9 ; r2++){
                    // Global puzzle number for slot r2 of pack idpks, so 9*(pack-1)+slot+1. For
                    // pack 2, slot 0 gives 18-8=10 and slot 8 gives 18.
                    int co = (idpks*9)-(9-(r2+1));
                    // Example key: pack 2, slot 0 gives co=10, so the key is "2"+"10" parsed as
                    // 210.
                    if(ls1.containsKey(Integer.parseInt(""+idpks+co)))
                        totalstar = totalstar + (Integer.parseInt(ls1.get(Integer.parseInt(""+idpks+co)).get(1)));

                }
            }
            textView1.setText(String.valueOf(totalstar));

            SharedPreferences packstarpref = getSharedPreferences("packagesstars",MODE_PRIVATE);
            HashMap<Integer,ArrayList<String>> pack1 = new HashMap<Integer,ArrayList<String>>();

            // First run creates a new map. Otherwise the stored map is loaded and only the nbpak
            // entry is replaced, so entries for other packs are kept. Each entry is [pack number,
            // star total].
            if(packstarpref.contains("pkstar") == false){
                ArrayList<String> ppp = new ArrayList<String>();
                ppp.add(String.valueOf(nbpak));
                ppp.add(String.valueOf(totalstar));
                pack1.put(nbpak,ppp);
                String json = gsonn2.toJson(pack1);
                packstarpref.edit().putString("pkstar",json).apply();
            }else{
                HashMap<Integer,ArrayList<String>> ls2 = new HashMap<Integer,ArrayList<String>>();
                String jsonns2 = packstarpref.getString("pkstar","oopsDintWork");
                Type type22 = new TypeToken<HashMap<Integer,ArrayList<String>>>(){}.getType();
                ls2 = gsonn2.fromJson(jsonns2, type22);
                ArrayList<String> uuu = new ArrayList<String>();
                uuu.add(String.valueOf(nbpak));
                uuu.add(String.valueOf(totalstar));
                ls2.put(nbpak,uuu);
                String json = gsonn2.toJson(ls2);
                packstarpref.edit().putString("pkstar",json).apply();
            }

            for(int r = 0 ; r < 9 ; r++){
                int co = (nbpak*9)-(9-(r+1));
                // Only slots with a stored result are restyled here. Slots without one keep the
                // locked or open state set above.
                if(ls1.containsKey(Integer.parseInt(""+nbpak+co))){
                    List<questionitems> puz2 = dbHelper.getquestion(co,0);
                    // A stored result with no matching question rows hides both the label and the
                    // button of that slot.
                    if(puz2.size() ==0){menu_label[r].setVisibility(View.INVISIBLE);imbtnpuz[r].setVisibility(View.INVISIBLE);}
                    else{

                        menu_label[r].setTypeface(face);
                        menu_label[r].setTextSize(30);
                        menu_label[r].setTextColor(Color.parseColor(coldcolnb));

                    // st of 1 or more also opens the following slot. Slot 8 is the last, so the
                    // r+1<9 check keeps the index inside the arrays.
                    int st = Integer.parseInt(ls1.get(Integer.parseInt(""+nbpak+co)).get(1));
                    if(st>=1){
                        if(r+1<9){
                            // a solved level unlocks the next one
                            groups[r+1] = 1;
                            imbtnpuz[r+1].setBackgroundResource(R.drawable.levelzerostar);
                            // r+2 gives the next slot's puzzle number: pack 1 with r=0 gives
                            // 9-(9-2)=2.
                            menu_label[r+1].setText(String.valueOf((nbpak*9)-(9-(r+2))));
                            menu_label[r+1].setTypeface(face);
                            menu_label[r+1].setTextSize(30);
                            menu_label[r+1].setTextColor(Color.parseColor(coldcolnb));
                        }
                    }
                    // The star count picks the background. Any value other than 1, 2 or 3 shows
                    // zero stars and leaves the groups flag as it was.
                    if(st==1){imbtnpuz[r].setBackgroundResource(R.drawable.levelonestar);menu_label[r].setText(String.valueOf(co));groups[r] = 1;}
                    else if(st==2){imbtnpuz[r].setBackgroundResource(R.drawable.leveltwostar);menu_label[r].setText(String.valueOf(co));groups[r] = 1;}
                    else if(st==3){imbtnpuz[r].setBackgroundResource(R.drawable.levelthreestars);menu_label[r].setText(String.valueOf(co));groups[r] = 1;}
                    else {imbtnpuz[r].setBackgroundResource(R.drawable.levelzerostar);menu_label[r].setText(String.valueOf(co));}

                    }

                }
            }
        }



        // Captured copy of nbpak so each listener launches the pack that was shown when the grid
        // was built.
        final int pkk = nbpak;
        for(int re = 0 ; re < 9 ; re++){
            final int r = re;
            imbtnpuz[re].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(groups[r] == 1){
                        // Disabling the button stops repeated taps from starting the level twice.
                        // The next rebuild makes it clickable again, because setOnClickListener
                        // re-enables clicking on a view.
                        imbtnpuz[r].setClickable(false);

                        Intent inten = new Intent(groupspuzzle.this, Main2Activity2.class);
                        // Same numbering as the grid labels: pack 2, slot 4 gives 9+4+1=14.
                        inten.putExtra("nbpuzzel",(((pkk -1)*9)+r+1));
                        inten.putExtra("nbpak",pkk);
                        startActivity(inten);
                        if(soundstat == 1){
                            // Each sound gets a new MediaPlayer that releases itself in its
                            // completion listener once playback ends.
                            mp = MediaPlayer.create(groupspuzzle.this,R.raw.tap1);
                            if(mp.isPlaying()){
                                mp.stop();
                                mp.release();
                                mp= MediaPlayer.create(groupspuzzle.this,R.raw.tap1);
                            }
                            mp.start();
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                        }
                    }else{
                        showMyDialog(1,null);
                    }
                }
            });


        }

    }

    /**
     * num 1 fills in the locked-level texts and the close button. The lasreward argument is not
     * read in this method.
     */
    private void showMyDialog(int num,String lasreward) {
        if(soundstat == 1){
            mp = MediaPlayer.create(groupspuzzle.this,R.raw.dialog_appear);
            if(mp.isPlaying()){
                mp.stop();
                mp.release();
                mp= MediaPlayer.create(groupspuzzle.this,R.raw.dialog_appear);
            }
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }
        final Dialog dialog = new Dialog(groupspuzzle.this);
        dialog.setContentView(R.layout.mondialoga);

        Random ragent = new Random();
        int xxx = ragent.nextInt(7);

        ImageButton bottomimg = dialog.findViewById(R.id.bottomimg);

        final TextView qttxt = dialog.findViewById(R.id.questiontxt);
        final TextView rptxt = dialog.findViewById(R.id.textbtm);
        final TextView nottxt = dialog.findViewById(R.id.texttop);

        // The dialog texts use a different font from the grid numbers, loaded from assets on every
        // call.
        Typeface facee = Typeface.createFromAsset(getAssets(),"fonts/AGOOGLE.ttf");
        nottxt.setTypeface(facee);
        nottxt.setTextSize(20);
        nottxt.setTextColor(Color.parseColor("#FFFFFF"));
        qttxt.setTypeface(facee);
        qttxt.setTextSize(20);
        rptxt.setTypeface(facee);
        rptxt.setTextSize(20);
        rptxt.setTextColor(Color.parseColor("#FFFFFF"));

        if(num == 1){
            nottxt.setText("المرحلة مُغلقة");
            qttxt.setText("عليك حل المراحل السابقة");
            rptxt.setText("حسنـــاً");
            bottomimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    // The close button plays the tap sound, if enabled, on a new thread and then
                    // dismisses the dialog.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            if(soundstat == 1){
                                mp = MediaPlayer.create(groupspuzzle.this,R.raw.tap1);
                                if(mp.isPlaying()){
                                    mp.stop();
                                    mp.release();
                                    mp= MediaPlayer.create(groupspuzzle.this,R.raw.tap1);
                                }
                                mp.start();
                                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                    }
                                });
                            }
                            dialog.dismiss();}};thread.start();
                }
            });

        }
        else if(num == 2){




        }else{
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Every branch ends with a transparent window background, so only the mondialoga layout's
        // own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private AdView mAdView;

    @Override public void onPause() {
        // The banner is paused before super.onPause and destroyed before super.onDestroy, and
        // adView may be null if the view lookup failed.
        if (adView != null){
            adView.pause();}
        super.onPause();
    }

    @Override public void onResume() {

        super.onResume();
        // Every return to this screen, for example after a level in Main2Activity2 ends, prepares
        // the database again and rebuilds the whole grid, which is how new stars appear.
        new TalkToServer().execute();
        if (adView != null){
            adView.resume();}

    }

    @Override public void onDestroy() {
        if (adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }


    public class TalkToServer extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {

            // The returned value is ignored; the call's effect is setting the static dbHelper used
            // by prepareDatabase and the rest of the activity.
            getHelper(groupspuzzle.this);

            try {
                // An IOException is swallowed, and onPostExecute still runs and queries dbHelper.
                dbHelper.prepareDatabase();
            } catch(IOException e) {

            }
            return null;
        }


        @Override
        protected void onProgressUpdate(Void... values) { }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the UI thread, so all view binding happens here after the
            // database work has finished.
            final Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey("nbpak")) {
                nbpak = extras.getInt("nbpak");
            }
            textView1 = findViewById(R.id.textView1);

            face = Typeface.createFromAsset(getAssets(),
                    "fonts/TypoGraphica_demo.otf");
            Typeface face1 = Typeface.createFromAsset(getAssets(),
                    "fonts/AGOOGLE.ttf");


            final TextView tt1= findViewById(R.id.textView2);
            tt1.setTypeface(face1);
            tt1.setTextSize(18);
            List<packagitems> lspk1 = dbHelper.getpacks(1,nbpak);
            // The title shows the name of the first pack that getpacks(1,nbpak) returns.
            tt1.setText(String.valueOf(lspk1.get(0).getNamepk()));

            TextView tt= findViewById(R.id.textView1);
            tt.setTypeface(face);
            tt.setTextSize(20);
            tt.setTextColor(Color.parseColor("#FFFFFF"));

            ImageButton imbb = findViewById(R.id.button1);
            imbb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button runs the normal back handling and then finishes the
                    // activity.
                    groupspuzzle.this.onBackPressed();
                    groupspuzzle.this.finish();
                }
            });

            SharedPreferences statsound = getSharedPreferences("soundnbda", MODE_PRIVATE);
            // A missing preference defaults to 1, so sounds are on unless the stored value says
            // otherwise.
            soundstat = statsound.getInt("soundnbdayesno",1);

            menu_label[0] = findViewById(R.id.menu_label);
            menu_label[1] = findViewById(R.id.menu_labe2);
            menu_label[2] = findViewById(R.id.menu_labe3);
            menu_label[3] = findViewById(R.id.menu_labe4);
            menu_label[4] = findViewById(R.id.menu_labe5);
            menu_label[5] = findViewById(R.id.menu_labe6);
            menu_label[6] = findViewById(R.id.menu_labe7);
            menu_label[7] = findViewById(R.id.menu_labe8);
            menu_label[8] = findViewById(R.id.menu_labe9);

            imbtnpuz[0] = findViewById(R.id.puz1);
            imbtnpuz[1] = findViewById(R.id.puz2);
            imbtnpuz[2] = findViewById(R.id.puz3);
            imbtnpuz[3] = findViewById(R.id.puz4);
            imbtnpuz[4] = findViewById(R.id.puz5);
            imbtnpuz[5] = findViewById(R.id.puz6);
            imbtnpuz[6] = findViewById(R.id.puz7);
            imbtnpuz[7] = findViewById(R.id.puz8);
            imbtnpuz[8] = findViewById(R.id.puz9);
            shouldExecuteOnResume= false;
            // The grid is built only after every slot view is bound above.
            oncreaterepeat();

        }
    }



}

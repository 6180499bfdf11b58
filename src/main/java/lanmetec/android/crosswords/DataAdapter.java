/*
 * Binds a list of puzzle packs to a RecyclerView and decides, per row, whether a pack is open,
 * using star data saved as JSON in shared preferences. A pack opens only when the previous pack's
 * closing puzzle holds at least one star (the first pack is exempt) and the player's overall star
 * total reaches the pack's required points. Tapping an open pack launches groupspuzzle with the
 * pack id and its star sum, plays a sound chosen by whether the pack already has saved scores, and
 * may ask for a store rating. The locked branch of the click handler shows a dialog naming the
 * stars needed. Every sound goes through one shared MediaPlayer field, which releaseMediaPlayer
 * frees before each new clip is created.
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
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each row shows the pack name and a number: the stars earned in the pack when it is open, or its
 * required points when it is locked.
 */
public class DataAdapter extends
        RecyclerView.Adapter<DataAdapter.ViewHolder> {
    /**
     * Full pack list; getItemCount may expose only a prefix of it.
     */
    private List<packagitems> articles = new ArrayList<>();
    /**
     * Base of the visible row count; getItemCount adds 20 to it and caps the result at the list
     * size.
     */
    private int nbpackdisplay = 0;
    /**
     * Player's overall star total, compared with each pack's nbpoints to decide unlocking.
     */
    private int sumallstars = 0;
    private Context context;
    /**
     * Assigned by every ViewHolder constructor, so it holds the layout of the most recently
     * created holder.
     */
    RelativeLayout relativeLayout1;
    /**
     * Sound flag: 1 plays sounds and any other value mutes them; a missing setting counts as 1. It
     * is read again on each open-pack tap.
     */
    int soundstat;
    /**
     * The single player used for all effects; releaseMediaPlayer runs before each new assignment
     * so the previous instance is freed first.
     */
    private MediaPlayer mpb;


    /**
     * Stores the list, display base and star total used by binding; the context also serves
     * preferences, dialogs and sounds.
     */
    public DataAdapter(List<packagitems> articles,int nbpackdisplay,int sumallstars,Context context) {
        this.context = context;
        this.articles = articles;
        this.nbpackdisplay = nbpackdisplay;
        this.sumallstars = sumallstars;
        // Read here too, since a locked pack's dialog may come before any open pack is tapped.
        soundstat = context.getSharedPreferences("soundnbda", Context.MODE_PRIVATE).getInt("soundnbdayesno", 1);
    }

    @Override
    public DataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.packagitem, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final packagitems packagitems = articles.get(position);
        final int idpks = packagitems.getIdpks();
        final String namepk = packagitems.getNamepk();
        // Multiplier for the previous pack's closing puzzle number, e.g. pack 2 gives puzzle 18.
        final int allzn = 9;
        final int nbpoints = packagitems.getNbpoints();
        boolean ifpakgetstarfrom;

        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("puzzelstars", Context.MODE_PRIVATE);
        // The fallback text is never parsed, because decoding happens only when the key exists.
        String jsonText = sharedPreferences.getString("starpz", "oopsDintWork");
        // Stays empty when nothing is saved, so packstars remains 0.
        HashMap<Integer,ArrayList<String>> mapar=new HashMap<>();
        int packstars = 0;
        // Zero or less means there is no earlier pack; that case is forced open below.
        int prevpacknb = idpks-1;

        // Without saved stars, only a pack with prevpacknb <= 0 can open.
        if (!sharedPreferences.contains("starpz")){
            ifpakgetstarfrom = false;
        }else {

            // Each value list holds a star count as text at index 1; the key joins pack id and
            // puzzle number.
            mapar =gson.fromJson(jsonText, new TypeToken<HashMap<Integer,ArrayList<String>>>() {}.getType());

        // sum the stars of this pack's puzzles, keyed by pack id followed by puzzle number
        for (int puzzlenb = 0; puzzlenb < mapar.size(); ) {

            // Incrementing first makes puzzlenb run from 1 to mapar.size(), so the number of
            // probed puzzles equals the total map size, not this pack's own puzzle count.
            puzzlenb++;

            // Keys are decimal concatenations: pack 2 and puzzle 13 give "213", parsed as 213.
            // Puzzles without an entry are skipped.
            if (mapar.containsKey((Integer.parseInt("" + idpks + puzzlenb)))){
                 StringBuilder starstext = new StringBuilder();

                 starstext .append(mapar.get((Integer.parseInt("" + idpks +puzzlenb))).get(1));
                 // A stored value that is not an integer throws NumberFormatException here.
                 int puzzlestars = Integer.parseInt(starstext.toString());
                 packstars  += puzzlestars;
                 Log.e("packstars",String.valueOf(puzzlestars));
            }
        }

            // the previous pack's last puzzle must have at least one star
            if (mapar.containsKey((Integer.parseInt("" + prevpacknb +(prevpacknb * allzn))))){

                StringBuilder comparpack = new StringBuilder();

                // For idpks 3, prevpacknb is 2 and 2 * 9 = 18, so the key is "218", parsed as 218.
                comparpack.append(mapar.get((Integer.parseInt("" + prevpacknb+(prevpacknb * allzn)))).get(1));

                int lastpuzzlestars = Integer.parseInt(comparpack.toString());
                Log.e("ifpakgetstarfrom9",String.valueOf(lastpuzzlestars));

                // A closing puzzle with zero stars keeps this pack locked even when the overall
                // total is high enough.
                if (lastpuzzlestars >= 1){

                        ifpakgetstarfrom = true;


                }else {
                    ifpakgetstarfrom = false;
                }

            }else {
                ifpakgetstarfrom = false;
            }
        }

        // Copied into an effectively final local so the click listener can capture it.
        int finalPackstars = packstars;

        // The first pack (idpks 1 or lower) opens regardless of saved data.
        if (prevpacknb <= 0){
            ifpakgetstarfrom = true;
        }

        Log.v("sumallstars",String.valueOf(sumallstars));
        Log.v("nbpoints",String.valueOf(nbpoints));
        Log.v("ifpakgetstarfrom9",String.valueOf(ifpakgetstarfrom));

        // Both conditions are needed: e.g. sumallstars 40 with nbpoints 45 keeps the pack locked
        // even after the previous pack is starred.
        if (ifpakgetstarfrom && sumallstars >= nbpoints){

            viewHolder.txtpknb.setText(String.valueOf(packstars));
            viewHolder.imgpack.setBackgroundResource(R.drawable.packageselected);
            viewHolder.imgpack.setClickable(true);

        } else {

            viewHolder.txtpknb.setText(String.valueOf(nbpoints));
            viewHolder.imgpack.setBackgroundResource(R.drawable.unsolvedpackage);
            viewHolder.imgpack.setClickable(false);
        }

        viewHolder.groupname.setText(namepk);

        // Final copy captured by the listener; the decision is fixed at bind time and refreshed
        // only when the row is bound again.
        final boolean finalIfpakgetstarfrom = ifpakgetstarfrom;
        viewHolder.imgpack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Re-checks the same bind-time condition to choose between the open and locked
                // paths.
                if (finalIfpakgetstarfrom && sumallstars >= nbpoints) {
                    Gson gson = new Gson();

                    // Stops repeated taps from launching several puzzle screens; the next bind
                    // sets clickability again.
                    viewHolder.imgpack.setClickable(false);

                    // groupspuzzle receives the pack's star sum as nbstars and its id as nbpak.
                    Intent intent = new Intent(context, groupspuzzle.class);

                        intent.putExtra("nbstars", finalPackstars);
                    intent.putExtra("nbpak",idpks);

                    view.getContext().startActivity(intent);

                    ////////////////////////////////////////////////////////
                    // count the saved scores that belong to this pack

                    int packscores = 0;
                    // Scores are stored as JSON like the stars; index 3 of each value list holds a
                    // pack id as text, compared here with idpks.
                    SharedPreferences sharedPreferences2 = view.getContext().getSharedPreferences("scoresvalues", Context.MODE_PRIVATE);
                    if (sharedPreferences2.contains("scoresvl")){
                        String jsonText = sharedPreferences2.getString("scoresvl", "oopsDintWork");
                        HashMap<Integer,ArrayList<String>> scores =gson.fromJson(jsonText, new TypeToken<HashMap<Integer,ArrayList<String>>>() {}.getType());
                        if (scores != null) {

                            for (Map.Entry<Integer, ArrayList<String>> entry : scores.entrySet()) {

                                // Accessing Key and Value of Map.Entry List
                                Integer key = entry.getKey();
                                ArrayList<String> listt = entry.getValue();
                                // Lists with fewer than four entries throw and are skipped without
                                // being counted.
                                try {
                                    if (String.valueOf(listt.get(3)).equals(String.valueOf(idpks))) {

                                        packscores++;

                                    }
                                }catch (Exception ignored){}
                            }
                        }
                    }


                    SharedPreferences soundsetting = view.getContext().getSharedPreferences("soundnbda", Context.MODE_PRIVATE);
                    soundstat = soundsetting.getInt("soundnbdayesno", 1);
                    // No scores for this pack marks a first opening and plays groupopened;
                    // otherwise tap1 plays. Nothing plays when soundstat is not 1.
                    if ((packscores == 0 || !sharedPreferences2.contains("scoresvl")) && (soundstat == 1)) {

                        releaseMediaPlayer();
                        mpb = MediaPlayer.create(context, R.raw.groupopened);
                        mpb.start();
                    } else if (soundstat == 1) {
                        releaseMediaPlayer();
                        mpb = MediaPlayer.create(context, R.raw.tap1);
                        mpb.start();
                    }

                    //////////////////////////////////////////////////////////////////////


                    ////////////////////////////////////////////////////////////////////////////////////////
                    // on opening a new pack beyond the first, ask the user to rate the app
                   final SharedPreferences sharinglike= view.getContext().getSharedPreferences("likedorlater", Context.MODE_PRIVATE);
                    // 0 means the user has not yet agreed to rate; the yes button stores 1.
                    int liked = sharinglike.getInt("liked", 0);

                    // Asked only on a pack's first opening (no scores), never for pack 1, and only
                    // until yes is tapped; the no button saves nothing, so the prompt can return
                    // for the next new pack.
                    if ((packscores == 0) && liked == 0 && idpks > 1) {

                        if (soundstat == 1) {
                            releaseMediaPlayer();
                            mpb = MediaPlayer.create(context, R.raw.dialog_appear);
                            mpb.start();
                        }
                        // creat custom dialog
                        Dialog dialog = new Dialog(context);

                        //change layout to dialog
                        dialog.setContentView(R.layout.msgsmileb);

                        final ImageButton yesbtn = dialog.findViewById(R.id.yesbtn);
                        final ImageButton nobtn = dialog.findViewById(R.id.nobtn);
                        final TextView txtquestion = dialog.findViewById(R.id.questiontxt);
                        final TextView txtlate = dialog.findViewById(R.id.txtlate);
                        final TextView txtlike = dialog.findViewById(R.id.txtlike);
                        final TextView tvtop = dialog.findViewById(R.id.texttop);

                        final Typeface myfont = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/AGOOGLE.ttf");

                        tvtop.setTypeface(myfont);
                        tvtop.setTextSize(24);
                        tvtop.setTextColor(Color.parseColor("#FFFFFF"));

                        txtlate.setTypeface(myfont);
                        txtlate.setTextSize(24);
                        txtlate.setTextColor(Color.parseColor("#FFFFFF"));

                        txtlike.setTypeface(myfont);
                        txtlike.setTextSize(24);
                        txtlike.setTextColor(Color.parseColor("#FFFFFF"));

                        txtquestion.setTypeface(myfont);
                        txtquestion.setTextSize(24);

                        yesbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                // The sound, store launch and preference write are posted to the
                                // main looper, so they run on the UI thread.
                                new Thread() {
                                    public void run() {
                                        Handler myhandler = new Handler(Looper.getMainLooper());
                                        myhandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (soundstat == 1) {
                                                    releaseMediaPlayer();
                                                    mpb = MediaPlayer.create(context, R.raw.key_click2);
                                                    mpb.start();
                                                }
                                                String packageName = view.getContext().getPackageName();

                                                // The market scheme needs a store app; without one the
                                                // web listing opens.
                                                try {
                                                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse("market://details?id=" + packageName)));

                                                } catch (ActivityNotFoundException e) {
                                                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                                                }
                                                // apply() writes asynchronously; once set, the flag
                                                // suppresses all later rating prompts.
                                                SharedPreferences.Editor editt = sharinglike.edit();
                                                editt.putInt("liked", 1);
                                                editt.apply();

                                            }
                                        });
                                        dialog.dismiss();
                                    }
                                }.start();

                            }
                        });

                        // Closes the dialog without touching the liked flag.
                        nobtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (soundstat == 1) {
                                    releaseMediaPlayer();
                                    mpb = MediaPlayer.create(context, R.raw.key_click2);
                                    mpb.start();
                                }
                                dialog.dismiss();
                            }
                        });

                        //set transparent back for dialog
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        //show dialog
                        dialog.show();
                    }

                }else {

                    // The locked-pack dialog appears after a 100 ms delay on the current thread's
                    // looper.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            showMyDialog(1, null, nbpoints);

                        }
                    }, 100);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns the smaller of nbpackdisplay + 20 and the list size: nbpackdisplay 5 with 40
        // packs shows 25 rows, with 12 packs shows 12.
        if(nbpackdisplay + 20 > articles.size()){
            return articles.size();
        }else {
            return nbpackdisplay + 20;
        }

    }


    /**
     * Holds one row's views; imgpack carries the open or locked background and the tap handler.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView groupname;
        private TextView txtpknb;
        ImageButton imgpack;


        public ViewHolder(View itemView) {
            super(itemView);
            groupname = itemView.findViewById(R.id.groupname);
            txtpknb = itemView.findViewById(R.id.txtpknb);
            imgpack = itemView.findViewById(R.id.imgpack);
            relativeLayout1 = itemView.findViewById(R.id.relativeLayout1);

        }
    }

    /**
     * Only soru 1 fills in text and a button action. Any other value shows the layout's default
     * content. nbpoints is the star count inserted into the message.
     */
    private void showMyDialog(int soru, String nb, int nbpoints){

        // The dialog sound uses the same player as row taps, so it cuts off any clip still
        // playing.
        if (soundstat == 1) {
            releaseMediaPlayer();
            mpb = MediaPlayer.create(context, R.raw.dialog_appear);
            mpb.start();
        }
        // creat custom dialog
        final Dialog dialog = new Dialog(context);

        //change layout to dialog
        dialog.setContentView(R.layout.mondialoga);


        Random rand = new Random();
        int msgdialoge = rand.nextInt(7);

        final ImageButton msgbottomimg = dialog.findViewById(R.id.bottomimg);
        final TextView questiontxt = dialog.findViewById(R.id.questiontxt);
        final TextView textbtm = dialog.findViewById(R.id.textbtm);
        final TextView tvtop = dialog.findViewById(R.id.texttop);

        final Typeface myfont = Typeface.createFromAsset(context.getAssets(), "fonts/AGOOGLE.ttf");

        tvtop.setTypeface(myfont, Typeface.BOLD);
        tvtop.setTextColor(Color.parseColor("#FFFFFF"));

        questiontxt.setTypeface(myfont);
        questiontxt.setTextSize(18);

        textbtm.setTypeface(myfont, Typeface.BOLD);
        textbtm.setTextSize(20);
        textbtm.setTextColor(Color.parseColor("#FFFFFF"));


        switch (soru) {
            case 1:
                tvtop.setText("المجموعة مُغلقة");

                questiontxt.setText("عليك إجتياز جميع المراحل السابقة و تجميع " + String.valueOf(nbpoints) + " نجمة !");

                textbtm.setText("حسنـــاً");


                msgbottomimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Thread() {
                            public void run() {
                                if (soundstat == 1) {
                                    releaseMediaPlayer();
                                    mpb = MediaPlayer.create(context, R.raw.tap1);
                                    mpb.start();
                                }
                                dialog.dismiss();

                            }
                        }.start();
                    }
                });
                break;
            case 2:

        }
        //set transparent back for dialog
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //show dialog
        dialog.show();
    }

    /**
     * Stops a playing clip, then resets and releases it and clears mpb, so a call with nothing
     * held does nothing. Exceptions are printed, and mpb keeps whatever value it had when the
     * failure occurred.
     */
    private void releaseMediaPlayer() {
        try {
            if (mpb != null) {
                if (mpb.isPlaying()) {
                    mpb.stop();
                }
                mpb.reset();
                mpb.release();
                mpb = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}

package lanmetec.android.crosswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PackListsTest {
    private Context context;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // packages prepares the database in an AsyncTask; it runs in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        context = RuntimeEnvironment.getApplication();
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, 0);
    }

    /**
     * Stores stars as the grid does: a Gson map keyed by pack id followed by puzzle number, each
     * entry [puzzle, stars, pack]. Pairs of (puzzle, stars).
     */
    private void stars(int... puzzleStars) {
        HashMap<Integer, ArrayList<String>> map = new HashMap<>();
        for (int i = 0; i < puzzleStars.length; i += 2) {
            int puzzle = puzzleStars[i], pack = (puzzle + 8) / 9;
            map.put(Integer.parseInt("" + pack + puzzle), new ArrayList<>(Arrays.asList(
                    String.valueOf(puzzle), String.valueOf(puzzleStars[i + 1]), String.valueOf(pack))));
        }
        prefs("puzzelstars").edit().putString("starpz", new Gson().toJson(map)).commit();
    }

    /** Pack 1 played through: eight puzzles with a star, the ninth with none (8 stars in all). */
    private void packOneWithoutNinthStar() {
        stars(1, 1, 2, 1, 3, 1, 4, 1, 5, 1, 6, 1, 7, 1, 8, 1, 9, 0);
    }

    /** Pack 1 played through with a star each: 9 stars, enough for pack 2 (nbpoints 9). */
    private void packOneDone() {
        stars(1, 1, 2, 1, 3, 1, 4, 1, 5, 1, 6, 1, 7, 1, 8, 1, 9, 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work posted from threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row) {
        return shadowOf(row.findViewById(R.id.imgpack).getBackground()).getCreatedFromResId();
    }

    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    // ---- packagitemsnew + DataAdapter ----

    private ActivityController<packagitemsnew> newList;

    private RecyclerView launchNew() {
        newList = Robolectric.buildActivity(packagitemsnew.class).setup();
        idle();
        RecyclerView list = newList.get().findViewById(R.id.my_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void newListRowsShowOwnStarsOrNeededStars() {
        packOneWithoutNinthStar();
        RecyclerView list = launchNew();
        assertEquals("8", ((TextView) newList.get().findViewById(R.id.textView1)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());
        View open = list.getChildAt(0), locked = list.getChildAt(1);
        assertEquals("المجموعة الأولى", text(open, R.id.groupname));
        assertEquals("8", text(open, R.id.txtpknb));
        assertEquals(R.drawable.packageselected, background(open));
        assertEquals("المجموعة الثانية", text(locked, R.id.groupname));
        assertEquals("9", text(locked, R.id.txtpknb));
        assertEquals(R.drawable.unsolvedpackage, background(locked));
    }

    @Test
    public void newListOpenPackStartsGroupspuzzle() {
        packOneWithoutNinthStar();
        RecyclerView list = launchNew();
        list.getChildAt(0).findViewById(R.id.imgpack).performClick();
        Intent intent = next(newList.get());
        assertEquals(groupspuzzle.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("nbpak", -1));
        assertEquals(8, intent.getIntExtra("nbstars", -1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newListLockedPackShowsNeededStars() {
        packOneWithoutNinthStar();
        RecyclerView list = launchNew();
        list.getChildAt(1).findViewById(R.id.imgpack).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("المجموعة مُغلقة", text(dialog.findViewById(android.R.id.content), R.id.texttop));
        assertTrue(text(dialog.findViewById(android.R.id.content), R.id.questiontxt).contains(" 9 "));
        assertNull(next(newList.get()));
    }

    @Test
    public void newListAsksForARatingOnFirstOpeningAfterPackOne() throws InterruptedException {
        packOneDone();
        RecyclerView list = launchNew();
        View pack2 = list.getChildAt(1).findViewById(R.id.imgpack);
        pack2.performClick();
        assertEquals(2, next(newList.get()).getIntExtra("nbpak", -1));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.nobtn).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(0, prefs("likedorlater").getInt("liked", 0));

        pack2.performClick();
        next(newList.get());
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.yesbtn).performClick();
        waitFor(() -> prefs("likedorlater").getInt("liked", 0) == 1 && !again.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=lanmetec.android.crosswords", next(newList.get()).getDataString());
    }

    @Test
    public void newListBackButtonClosesTheScreen() {
        launchNew();
        newList.get().findViewById(R.id.button1).performClick();
        assertTrue(newList.get().isFinishing());
    }

    @Test
    public void newListReturningRebuildsWithNewStars() {
        RecyclerView list = launchNew();
        assertEquals("0", text(list.getChildAt(0), R.id.txtpknb));
        assertEquals(R.drawable.unsolvedpackage, background(list.getChildAt(1)));
        packOneDone();
        newList.pause().stop().restart().start().resume();
        idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("9", ((TextView) newList.get().findViewById(R.id.textView1)).getText().toString());
        assertEquals("9", text(list.getChildAt(0), R.id.txtpknb));
        assertEquals(R.drawable.packageselected, background(list.getChildAt(1)));
    }
}

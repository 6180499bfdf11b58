/*
 * Tests the two pack list screens against the same rules: packagitemsnew shows packs in a
 * RecyclerView, and packages adds rows to layoutofpackages from worker threads. Helpers store
 * stars and saved words in the preference formats the game reads. Each test then launches a list
 * and checks the total stars, each row's number and background, what a tap starts or shows, the
 * rating prompt and rebuilding after returning. newList and oldList hold the controller of the
 * latest launch, so helpers reach that activity. Pack 2 opens only when pack 1's ninth puzzle has
 * a star and the total reaches 9.
 */
package lanmetec.android.crosswords;

import static lanmetec.android.crosswords.AnswerScreensTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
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

    @Before
    public void setUp() {
        // Media sources get a 100 ms duration and no preparation delay, as in the other screen
        // tests.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // packages prepares the database in an AsyncTask; it runs in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Stores stars as the grid does: a Gson map keyed by pack id followed by puzzle number, each
     * entry [puzzle, stars, pack]. Pairs of (puzzle, stars).
     */
    static void stars(int... puzzleStars) {
        HashMap<Integer, ArrayList<String>> map = new HashMap<>();
        // Arguments are read in pairs, so an odd count throws on puzzleStars[i + 1].
        for (int i = 0; i < puzzleStars.length; i += 2) {
            // (puzzle + 8) / 9 rounds up puzzle / 9: puzzles 1 to 9 fall in pack 1 and puzzle 10
            // in pack 2.
            int puzzle = puzzleStars[i], pack = (puzzle + 8) / 9;
            // The key joins the digits of pack and puzzle: puzzle 9 gives "19", so 19, and puzzle
            // 10 gives 210.
            map.put(Integer.parseInt("" + pack + puzzle), new ArrayList<>(Arrays.asList(
                    String.valueOf(puzzle), String.valueOf(puzzleStars[i + 1]), String.valueOf(pack))));
        }
        // Overwrites the whole map, so each call discards earlier stars; the unlock tests rely on
        // this between launches.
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

    /** A word of pack 2 saved as the answer screen saves it: [id, solution, solved flag, pack]. */
    private void wordSavedInPackTwo() {
        HashMap<Integer, ArrayList<String>> map = new HashMap<>();
        // The only entry, marked with pack "2"; while it is saved, the rating tests expect no new
        // prompt on returning from pack 2.
        map.put(44, new ArrayList<>(Arrays.asList("44", "دائرة", "no", "2")));
        prefs("scoresvalues").edit().putString("scoresvl", new Gson().toJson(map)).commit();
    }

    private static void idle() {
        // Runs all tasks already posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work posted from threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms (about 5 s), idling each round so results posted from worker
        // threads are applied; the assert then fails the test on timeout.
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
        // Rows are told apart by the drawable resource their background was created from:
        // packageselected or unsolvedpackage.
        return shadowOf(row.findViewById(R.id.imgpack).getBackground()).getCreatedFromResId();
    }

    private static Intent next(android.app.Activity activity) {
        // Consumes the started intent; null when nothing started.
        return shadowOf(activity).getNextStartedActivity();
    }

    // ---- packagitemsnew + DataAdapter ----

    private ActivityController<packagitemsnew> newList;

    private RecyclerView launchNew() {
        newList = Robolectric.buildActivity(packagitemsnew.class).setup();
        // Lets work posted during setup finish before the rows are read.
        idle();
        return newList.get().findViewById(R.id.my_recycler_view);
    }

    @Test
    public void newListRowsShowOwnStarsOrNeededStars() {
        packOneWithoutNinthStar();
        RecyclerView list = launchNew();
        // textView1 is the total over all packs: eight single stars make 8.
        assertEquals("8", ((TextView) newList.get().findViewById(R.id.textView1)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());
        View open = list.getChildAt(0), locked = list.getChildAt(1);
        assertEquals("المجموعة الأولى", text(open, R.id.groupname));
        // An open pack shows its own stars (8), a locked one the stars it needs (9).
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
        // nbpak is the pack number; nbstars carries the 8 stars in all.
        assertEquals(1, intent.getIntExtra("nbpak", -1));
        assertEquals(8, intent.getIntExtra("nbstars", -1));
        // Opening an unlocked pack shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newListLockedPackShowsNeededStars() {
        packOneWithoutNinthStar();
        RecyclerView list = launchNew();
        list.getChildAt(1).findViewById(R.id.imgpack).performClick();
        // Moves the main looper clock 100 ms ahead, so dialog work posted with a delay runs before
        // it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("المجموعة مُغلقة", text(dialog.getWindow().getDecorView(), R.id.texttop));
        // The needed total, 9, appears between spaces in the message.
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.questiontxt).contains(" 9 "));
        // A locked pack starts nothing.
        assertNull(next(newList.get()));
    }

    /** Taps pack 2 on the new list, checks groupspuzzle starts, then comes back to the list. */
    private Dialog openPackTwoOnNewList() {
        // Taps pack 2, then pauses and resumes to come back; the rating prompt, if any, is read
        // after returning.
        newList.get().<RecyclerView>findViewById(R.id.my_recycler_view).getChildAt(1).findViewById(R.id.imgpack).performClick();
        assertEquals(2, next(newList.get()).getIntExtra("nbpak", -1));
        newList.pause().resume();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newListAsksForARatingOnFirstOpeningAfterPackOne() throws InterruptedException {
        packOneDone();
        launchNew();
        Dialog prompt = openPackTwoOnNewList();
        assertTrue(prompt.isShowing());
        // Declining closes the prompt and leaves liked at 0.
        prompt.findViewById(R.id.nobtn).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(0, prefs("likedorlater").getInt("liked", 0));
        wordSavedInPackTwo();
        // With a pack 2 word saved, returning shows no new dialog: the newest is still the
        // declined one.
        assertSame(prompt, openPackTwoOnNewList());
        prefs("scoresvalues").edit().clear().commit();
        // Once the saved words are cleared, returning shows a fresh prompt.
        Dialog again = openPackTwoOnNewList();
        // A store app is there and no browser: the store's own link opens.
        String market = "market://details?id=lanmetec.android.crosswords";
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.app";
        store.activityInfo.name = "store.app.Details";
        shadowOf(newList.get().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), store);
        // With checkActivities on, starting an intent that nothing resolves throws, so the market
        // link must resolve through the entry above.
        shadowOf(newList.get().getApplication()).checkActivities(true);
        again.findViewById(R.id.yesbtn).performClick();
        // Accepting sets liked to 1 and closes the prompt, possibly after work posted from another
        // thread, hence the wait.
        waitFor(() -> prefs("likedorlater").getInt("liked", 0) == 1 && !again.isShowing());
        assertEquals(market, next(newList.get()).getDataString());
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
        // With no stars the open pack shows 0 and pack 2 is locked.
        assertEquals("0", text(list.getChildAt(0), R.id.txtpknb));
        assertEquals(R.drawable.unsolvedpackage, background(list.getChildAt(1)));
        packOneDone();
        // A full stop and restart; the rows of the same RecyclerView captured above must show the
        // new stars.
        newList.pause().stop().restart().start().resume();
        idle();
        assertEquals("9", ((TextView) newList.get().findViewById(R.id.textView1)).getText().toString());
        assertEquals("9", text(list.getChildAt(0), R.id.txtpknb));
        assertEquals(R.drawable.packageselected, background(list.getChildAt(1)));
        newList.pause().resume();
        idle();
        assertEquals(2, newList.get().numberitemselected);
    }

    @Test
    public void newListUnlockRuleNeedsNinthStarAndEnoughStars() {
        // Ninth puzzle of pack 1 without a star, though the total (24) is far above 9.
        stars(1, 3, 2, 3, 3, 3, 4, 3, 5, 3, 6, 3, 7, 3, 8, 3, 9, 0);
        // Each launchNew builds a fresh activity from the stars stored just before.
        assertEquals(R.drawable.unsolvedpackage, background(launchNew().getChildAt(1)));
        // Ninth puzzle starred, but the total (3) is below 9.
        stars(1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0, 8, 0, 9, 3);
        assertEquals(R.drawable.unsolvedpackage, background(launchNew().getChildAt(1)));
        packOneDone();
        assertEquals(R.drawable.packageselected, background(launchNew().getChildAt(1)));
    }

    // ---- packages (rows in layoutofpackages) ----

    private ActivityController<packages> oldList;

    /** Starts packages and waits until its rows are built and filled from the worker threads. */
    private ViewGroup launchOld() throws InterruptedException {
        // Rows are built and filled from worker threads, so the wait needs both rows present with
        // non-empty labels before any check reads them.
        oldList = Robolectric.buildActivity(packages.class).setup();
        ViewGroup rows = oldList.get().findViewById(R.id.layoutofpackages);
        waitFor(() -> rows.getChildCount() == 2 && !text(rows.getChildAt(0), R.id.txtpk).isEmpty()
                && !text(rows.getChildAt(1), R.id.txtpk).isEmpty());
        return rows;
    }

    @Test
    public void oldListRowsShowOwnStarsOrNeededStars() throws InterruptedException {
        packOneWithoutNinthStar();
        ViewGroup rows = launchOld();
        assertEquals("8", ((TextView) oldList.get().findViewById(R.id.textView1)).getText().toString());
        View open = rows.getChildAt(0), locked = rows.getChildAt(1);
        assertEquals("المجموعة الأولى", text(open, R.id.txtpk));
        assertEquals("8", text(open, R.id.txtpknb));
        assertEquals(R.drawable.packageselected, background(open));
        assertEquals("المجموعة الثانية", text(locked, R.id.txtpk));
        assertEquals("9", text(locked, R.id.txtpknb));
        assertEquals(R.drawable.unsolvedpackage, background(locked));
    }

    @Test
    public void oldListOpenPackStartsGroupspuzzle() throws InterruptedException {
        packOneWithoutNinthStar();
        launchOld().getChildAt(0).findViewById(R.id.imgpack).performClick();
        Intent intent = next(oldList.get());
        assertEquals(groupspuzzle.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("nbpak", -1));
        // Opening an unlocked pack shows no dialog here either.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void oldListLockedPackShowsNeededStars() throws InterruptedException {
        packOneWithoutNinthStar();
        launchOld().getChildAt(1).findViewById(R.id.imgpack).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("المجموعة مُغلقة", text(dialog.getWindow().getDecorView(), R.id.texttop));
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.questiontxt).contains(" 9 "));
        assertNull(next(oldList.get()));
    }

    /**
     * Unlike the new list, there is no pause and resume: the prompt is expected right after the
     * tap.
     */
    private Dialog openPackTwoOnOldList() {
        ViewGroup rows = oldList.get().findViewById(R.id.layoutofpackages);
        rows.getChildAt(1).findViewById(R.id.imgpack).performClick();
        assertEquals(2, next(oldList.get()).getIntExtra("nbpak", -1));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void oldListAsksForARatingOnFirstOpeningAfterPackOne() throws InterruptedException {
        packOneDone();
        launchOld();
        Dialog prompt = openPackTwoOnOldList();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.nobtn).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(0, prefs("likedorlater").getInt("liked", 0));
        wordSavedInPackTwo();
        // A saved pack 2 word again means no new prompt.
        assertSame(prompt, openPackTwoOnOldList());
        prefs("scoresvalues").edit().clear().commit();
        Dialog again = openPackTwoOnOldList();
        again.findViewById(R.id.yesbtn).performClick();
        waitFor(() -> prefs("likedorlater").getInt("liked", 0) == 1 && !again.isShowing());
        // No resolve entry or activity check is set here, so the market intent is recorded as
        // started.
        assertEquals("market://details?id=lanmetec.android.crosswords", next(oldList.get()).getDataString());
    }

    @Test
    public void oldListResumeRebuildsWithNewStars() throws InterruptedException {
        ViewGroup rows = launchOld();
        assertEquals("0", text(rows.getChildAt(0), R.id.txtpknb));
        packOneDone();
        oldList.pause().stop().restart().start().resume();
        // Waits for the total to read 9, which shows the rebuild from worker threads has finished.
        waitFor(() -> "9".equals(((TextView) oldList.get().findViewById(R.id.textView1)).getText().toString()));
        // Still exactly two rows: rebuilding on return does not add duplicates.
        assertEquals(2, rows.getChildCount());
        assertEquals("9", text(rows.getChildAt(0), R.id.txtpknb));
        assertEquals(R.drawable.packageselected, background(rows.getChildAt(1)));
    }

    @Test
    public void oldListUnlockRuleNeedsNinthStarAndEnoughStars() throws InterruptedException {
        // The same three cases as the new list: a high total with no ninth star, a ninth star with
        // a total of 3, then pack 1 done.
        stars(1, 3, 2, 3, 3, 3, 4, 3, 5, 3, 6, 3, 7, 3, 8, 3, 9, 0);
        assertEquals(R.drawable.unsolvedpackage, background(launchOld().getChildAt(1)));
        stars(1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0, 8, 0, 9, 3);
        assertEquals(R.drawable.unsolvedpackage, background(launchOld().getChildAt(1)));
        packOneDone();
        assertEquals(R.drawable.packageselected, background(launchOld().getChildAt(1)));
    }
}

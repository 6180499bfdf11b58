/*
 * Robolectric tests for the pack screen groupspuzzle and the two grids Main2Activity2 and
 * Main2Activity. The screens share their state through SharedPreferences: puzzelstars maps a key
 * of pack digits followed by puzzle digits, as in 11 or 210, to puzzle, stars and pack, and
 * scoresvalues holds the solved words as the answer screens store them. A test writes that state
 * with starsStored or solve, opens a screen, then resumes it with pause and resume after each
 * change, as if coming back from another screen. Star animations are ended by hand so their end
 * listeners fire, and those listeners show the stars and the dialogs that are checked.
 */
package lanmetec.android.crosswords;

import static lanmetec.android.crosswords.AnswerScreensTest.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {
    /**
     * Gson type for both stored maps, integer keys to lists of strings.
     */
    private static final Type MAP = new TypeToken<HashMap<Integer, ArrayList<String>>>() {}.getType();
    private Context context;

    @Before
    public void setUp() {
        // Every MediaPlayer source reports a 100 ms length with no preparation delay, so the
        // screens' sounds load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // groupspuzzle prepares the database in an AsyncTask; it runs in place, its result on idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The new-group dialog is closed by a 2 s Timer on its own thread; closed here first, the
     * Timer's late dismiss finds it gone instead of reaching into the next test's looper.
     */
    @After
    public void tearDown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
    }

    private void starsStored(String json) {
        prefs("puzzelstars").edit().putString("starpz", json).commit();
    }

    /** Star count stored for a pack-and-puzzle key, -1 without an entry. */
    private int starsSaved(int key) {
        HashMap<Integer, ArrayList<String>> map = new Gson().fromJson(prefs("puzzelstars").getString("starpz", "{}"), MAP);
        // Element 1 of an entry is its star count.
        return map.containsKey(key) ? Integer.parseInt(map.get(key).get(1)) : -1;
    }

    /** Marks questions solved as the answer screen stores them: id -> [id, solution, "yes", pack]. */
    private void solve(int puzzle, int pack, int... ids) throws Exception {
        // Builds the database if needed so the real solutions can be copied into each entry.
        DatabaseHelper db = new DatabaseHelper(context, context.getFilesDir().getAbsolutePath());
        db.prepareDatabase();
        HashMap<Integer, ArrayList<String>> map = new Gson().fromJson(prefs("scoresvalues").getString("scoresvl", "{}"), MAP);
        for (questionitems q : db.getquestion(puzzle, 0)) {
            for (int id : ids) {
                if (q.getId() == id) {
                    // Only ids that belong to the given puzzle are stored; others are skipped
                    // silently.
                    map.put(id, new ArrayList<>(List.of(String.valueOf(id), q.getSolution(), "yes", String.valueOf(pack))));
                }
            }
        }
        prefs("scoresvalues").edit().putString("scoresvl", new Gson().toJson(map)).commit();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> screen, int puzzle, int pack) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A zero leaves the extra out, so the screen's own default applies, which is pack 1 in
        // packOneByDefaultShowsEachSlotsStarArt.
        if (puzzle > 0) intent.putExtra("nbpuzzel", puzzle);
        if (pack > 0) intent.putExtra("nbpak", pack);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Runs what setup posted, including the database AsyncTask's result.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static int art(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static boolean starOn(Activity grid, int id) {
        return shadowOf(((ImageView) grid.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.starcolored;
    }

    private static String letters(Activity grid, int... cells) {
        StringBuilder text = new StringBuilder();
        for (int cell : cells) text.append(((TextView) grid.findViewById(cell)).getText());
        return text.toString();
    }

    private static void touch(View cell, int action, float x, float y) {
        // A single event with the same down and event time; coordinates are relative to the cell
        // that receives it.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Main2Activity2: a tap on a word's cell, then a tap on the arrow cell beside it. */
    private static void tapThenArrow(Activity grid, int cell, int arrow) {
        for (int id : new int[]{cell, arrow}) {
            touch(grid.findViewById(id), MotionEvent.ACTION_DOWN, 1, 1);
            touch(grid.findViewById(id), MotionEvent.ACTION_UP, 1, 1);
        }
    }

    /** Runs a view animation to its end, so its end listener fires (nothing draws here). */
    private static void endAnimation(View view) {
        Transformation t = new Transformation();
        view.getAnimation().getTransformation(0, t);
        // A first call at time 0 starts the animation, and a time far past any duration ends it.
        view.getAnimation().getTransformation(Long.MAX_VALUE / 2, t);
    }

    private static Intent nextStarted(Activity activity, Class<?> screen) {
        // Fails with a null pointer if nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void slotsOpenOneByOneByStarsAndStartTheGrid() throws Exception {
        // A new player, with no stars stored, sees 0 as the star total.
        assertEquals("0", ((TextView) open(groupspuzzle.class, 0, 2).get().findViewById(R.id.textView1)).getText().toString());
        // Pack 1 puzzle 1 has 3 stars and pack 2 puzzle 10 has 1, so the total shown on pack 2 is
        // 4, counting every stored entry.
        starsStored("{\"11\":[\"1\",\"3\",\"1\"],\"210\":[\"10\",\"1\",\"2\"]}");
        ActivityController<groupspuzzle> controller = open(groupspuzzle.class, 0, 2);
        groupspuzzle slots = controller.get();
        assertEquals("المجموعة الثانية", ((TextView) slots.findViewById(R.id.textView2)).getText().toString());
        assertEquals("4", ((TextView) slots.findViewById(R.id.textView1)).getText().toString());
        // Puzzle 10's star opens slot 2, puzzle 11, at zero stars; slot 3 stays locked while
        // puzzle 11 has none.
        assertEquals(R.drawable.levelonestar, art(slots.findViewById(R.id.puz1)));
        assertEquals(R.drawable.levelzerostar, art(slots.findViewById(R.id.puz2)));
        assertEquals("11", ((TextView) slots.findViewById(R.id.menu_labe2)).getText().toString());
        assertEquals(R.drawable.levellocked, art(slots.findViewById(R.id.puz3)));

        slots.findViewById(R.id.puz2).performClick();
        Intent grid = nextStarted(slots, Main2Activity2.class);
        assertEquals(11, grid.getIntExtra("nbpuzzel", 0));
        assertEquals(2, grid.getIntExtra("nbpak", 0));

        slots.findViewById(R.id.puz3).performClick();
        assertNull(shadowOf(slots).getNextStartedActivity());
        Dialog locked = ShadowDialog.getLatestDialog();
        assertEquals("المرحلة مُغلقة", ((TextView) locked.findViewById(R.id.texttop)).getText().toString());
        locked.findViewById(R.id.bottomimg).performClick();
        // The locked dialog closes some time after its button, so the main looper is drained for
        // up to two seconds.
        for (int i = 0; i < 200 && locked.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(locked.isShowing());

        // Back from the grid with a star on puzzle 11: the slots are built again.
        starsStored("{\"11\":[\"1\",\"3\",\"1\"],\"210\":[\"10\",\"1\",\"2\"],\"211\":[\"11\",\"2\",\"2\"]}");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.leveltwostar, art(slots.findViewById(R.id.puz2)));
        assertEquals(R.drawable.levelzerostar, art(slots.findViewById(R.id.puz3)));
        assertEquals("6", ((TextView) slots.findViewById(R.id.textView1)).getText().toString());

        slots.findViewById(R.id.button1).performClick();
        assertTrue(slots.isFinishing());
    }

    @Test
    public void packOneByDefaultShowsEachSlotsStarArt() {
        // Slots 1 to 4 show 1, 2, 3 and 0 stars; slot 5 is locked behind the zero.
        starsStored("{\"11\":[\"1\",\"1\",\"1\"],\"12\":[\"2\",\"2\",\"1\"],\"13\":[\"3\",\"3\",\"1\"],\"14\":[\"4\",\"0\",\"1\"]}");
        groupspuzzle slots = open(groupspuzzle.class, 0, 0).get();
        assertEquals("المجموعة الأولى", ((TextView) slots.findViewById(R.id.textView2)).getText().toString());
        int[] expected = {R.drawable.levelonestar, R.drawable.leveltwostar, R.drawable.levelthreestars,
                R.drawable.levelzerostar, R.drawable.levellocked};
        int[] shown = new int[5];
        int[] slotIds = {R.id.puz1, R.id.puz2, R.id.puz3, R.id.puz4, R.id.puz5};
        for (int i = 0; i < 5; i++) shown[i] = art(slots.findViewById(slotIds[i]));
        assertArrayEquals(expected, shown);
        slots.findViewById(R.id.puz4).performClick();
        Intent grid = nextStarted(slots, Main2Activity2.class);
        assertEquals(4, grid.getIntExtra("nbpuzzel", 0));
        assertEquals(1, grid.getIntExtra("nbpak", 0));
        // Each pack's total is kept beside the others'.
        open(groupspuzzle.class, 0, 2);
        // Pack 1's stars sum to 1 + 2 + 3 + 0 = 6, and pack 2's entry holds 6 as well, the same
        // sum over every stored entry.
        assertEquals("{\"1\":[\"1\",\"6\"],\"2\":[\"2\",\"6\"]}", prefs("packagesstars").getString("pkstar", ""));
    }

    @Test
    public void gridOpensTheTouchedWordAndShowsItOnceSolved() throws Exception {
        solve(1, 1, 4);
        ActivityController<Main2Activity2> controller = open(Main2Activity2.class, 1, 1);
        Main2Activity2 grid = controller.get();
        // Puzzle 1 on 3 columns: word 1 runs left over cells 8-7-6, words 2, 3 and 4 run down.
        List<Integer> visible = new ArrayList<>();
        // Cell views are looked up by ids 0 to 29; with three columns, cells 0, 3 and 6 form
        // column 0 from the top.
        for (int cell = 0; cell < 30; cell++) {
            if (grid.findViewById(cell).getVisibility() == View.VISIBLE) visible.add(cell);
        }
        assertEquals(List.of(0, 2, 3, 5, 6, 7, 8, 10, 13), visible);
        // Only the solved word 4 shows its letters; unsolved cells stay blank.
        assertEquals("قمر", letters(grid, 0, 3, 6));
        assertEquals("", letters(grid, 8, 7));
        assertFalse(starOn(grid, R.id.star1));

        tapThenArrow(grid, 8, 7);
        Intent word = nextStarted(grid, question2.class);
        assertEquals("بحر", word.getStringExtra("solution"));
        assertEquals("ماء مالح واسع تجري فيه السفن", word.getStringExtra("question"));
        assertEquals(1, word.getIntExtra("idquest", 0));
        assertEquals("طبيعة", word.getStringExtra("keyword"));
        assertEquals("", word.getStringExtra("urlimg"));
        assertEquals(1, word.getIntExtra("nbpuzzel", 0));
        assertEquals(1, word.getIntExtra("nbpak", 0));
        // The third letter of word 1 sits in cell 6, which solved word 4 already fills, so that
        // box is given.
        assertArrayEquals(new int[]{0, 0, 1}, word.getIntArrayExtra("goldbtn"));

        solve(1, 1, 1);
        controller.pause().resume();
        // With words 1 and 4 solved, two words are left and puzzle 1 gets its first star.
        assertEquals("بحر", letters(grid, 8, 7, 6));
        assertEquals(1, starsSaved(11));
        // Only the animation's end lights the star and shows the single new-puzzle dialog, whose
        // lack of a button matches the timer close in tearDown.
        endAnimation(grid.findViewById(R.id.star1));
        assertTrue(starOn(grid, R.id.star1));
        Dialog newGroup = ShadowDialog.getLatestDialog();
        assertTrue(newGroup.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("لغز جديد", ((TextView) newGroup.findViewById(R.id.texttop)).getText().toString());
        assertEquals("لقد فتحت لغزاً جديداً", ((TextView) newGroup.findViewById(R.id.textbtm)).getText().toString());
        assertNull(newGroup.findViewById(R.id.bottomimg));
    }

    @Test
    public void starsFollowTheWordsLeftWithTheirDialogs() throws Exception {
        // Puzzle 10 (pack 2) has four words and a next puzzle.
        ActivityController<Main2Activity2> controller = open(Main2Activity2.class, 10, 2);
        Main2Activity2 grid = controller.get();
        // Each round opens a word through the grid, marks it solved as the answer screen would,
        // then resumes the grid.
        tapThenArrow(grid, 5, 4);
        solve(10, 2, 44, 45);
        controller.pause().resume();
        // Two of four words solved, two left: one star, and the dialog shown is the buttonless
        // new-puzzle one since puzzle 10 has a next puzzle.
        assertEquals(1, starsSaved(210));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.bottomimg));

        tapThenArrow(grid, 2, 8);
        solve(10, 2, 46);
        controller.pause().resume();
        assertEquals(2, starsSaved(210));
        assertTrue(starOn(grid, R.id.star1));
        endAnimation(grid.findViewById(R.id.star2));
        assertTrue(starOn(grid, R.id.star2));

        tapThenArrow(grid, 20, 19);
        solve(10, 2, 47);
        controller.pause().resume();
        // No word left gives three stars; ending the third star's animation brings the three-stars
        // dialog, whose button closes the grid.
        assertEquals(3, starsSaved(210));
        assertTrue(starOn(grid, R.id.star1) && starOn(grid, R.id.star2) && starOn(grid, R.id.star3));
        endAnimation(grid.findViewById(R.id.star3));
        Dialog bigStar = ShadowDialog.getLatestDialog();
        assertEquals("أحسنت! ثلاث نجوم", ((TextView) bigStar.findViewById(R.id.texttop)).getText().toString());
        bigStar.findViewById(R.id.bottomimg).performClick();
        assertTrue(grid.isFinishing());

        // With stars on puzzles 10-17, slot 9 of pack 2 opens puzzle 18, the last one: its words
        // are on the grid and its third star brings the end-of-all dialog.
        PackListsTest.stars(10, 1, 11, 1, 12, 1, 13, 1, 14, 1, 15, 1, 16, 1, 17, 1);
        groupspuzzle slots = open(groupspuzzle.class, 0, 2).get();
        slots.findViewById(R.id.puz9).performClick();
        assertEquals(18, nextStarted(slots, Main2Activity2.class).getIntExtra("nbpuzzel", 0));
        solve(18, 2, 78, 79, 80, 81);
        controller = open(Main2Activity2.class, 18, 2);
        // Solved words 78 to 81 fill two words running right to left, one over cells 5 to 2 and
        // one over cells 17 to 14.
        assertEquals("كتابسحاب", letters(controller.get(), 5, 4, 3, 2, 17, 16, 15, 14));
        tapThenArrow(controller.get(), 16, 22);
        solve(18, 2, 82);
        controller.pause().resume();
        // The fifth word leaves none, so puzzle 18 reaches three stars under key 218.
        assertEquals(3, starsSaved(218));
        endAnimation(controller.get().findViewById(R.id.star3));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.bgcongra));
    }

    @Test
    public void olderGridOpensTheDraggedWordOnTheAnswerScreen() throws Exception {
        solve(1, 1, 4);
        // The older grid opens words by dragging and sends them to question instead of question2.
        ActivityController<Main2Activity> controller = open(Main2Activity.class, 1, 1);
        Main2Activity grid = controller.get();
        assertEquals("قمر", letters(grid, 0, 3, 6));
        assertEquals(View.VISIBLE, grid.findViewById(13).getVisibility());
        assertEquals(View.INVISIBLE, grid.findViewById(1).getVisibility());

        Rect next = new Rect();
        // The move and the release carry the screen centre of cell 7, the next cell of word 1,
        // while all events go to cell 8.
        grid.findViewById(7).getGlobalVisibleRect(next);
        View start = grid.findViewById(8);
        touch(start, MotionEvent.ACTION_DOWN, 1, 1);
        touch(start, MotionEvent.ACTION_MOVE, next.exactCenterX(), next.exactCenterY());
        touch(start, MotionEvent.ACTION_UP, next.exactCenterX(), next.exactCenterY());
        Intent word = nextStarted(grid, question.class);
        assertEquals("بحر", word.getStringExtra("solution"));
        assertEquals(1, word.getIntExtra("idquest", 0));
        assertEquals(1, word.getIntExtra("nbpak", 0));
        // As on the newer grid, the third letter comes from solved word 4.
        assertArrayEquals(new int[]{0, 0, 1}, word.getIntArrayExtra("goldbtn"));

        solve(1, 1, 1);
        controller.pause().resume();
        assertEquals("بحر", letters(grid, 8, 7, 6));
        assertEquals(1, starsSaved(11));
    }

    @Test
    public void aWordFilledBySolvedCrossingWordsCountsAsSolved() throws Exception {
        // In puzzle 1, words 2, 3 and 4 put all three letters of word 1 on the grid.
        for (Class<? extends Activity> screen : List.of(Main2Activity2.class, Main2Activity.class)) {
            prefs("scoresvalues").edit().clear().commit();
            prefs("puzzelstars").edit().clear().commit();
            solve(1, 1, 2, 3, 4);
            ActivityController<? extends Activity> controller = open(screen, 1, 1);
            // Opening alone, before any resume, already stores word 1 as solved because words 2, 3
            // and 4 cover all its letters.
            HashMap<Integer, ArrayList<String>> stored = new Gson().fromJson(prefs("scoresvalues").getString("scoresvl", ""), MAP);
            assertEquals(screen.getName(), "yes", stored.containsKey(1) ? stored.get(1).get(2) : null);
            controller.pause().resume();
            // With all four words counted, resume gives puzzle 1 three stars.
            assertEquals(screen.getName(), 3, starsSaved(11));
            assertTrue(starOn(controller.get(), R.id.star3));
        }
    }
}

/*
 * Robolectric tests that start the three answer screens (question2, question and question_ads)
 * with the extras a grid sends for one word, then place letters from the twelve-button pool into
 * the answer boxes, buy hints and check what the screens store. The screens keep their state in
 * named SharedPreferences files: coins and levels completed, the solved-answers JSON and the
 * first-time-notice flag. Tests prime those files through prefs and question2.saveSession before
 * opening a screen and read them back afterwards. Because a screen builds its answer boxes from a
 * background thread, every open waits through settle before the boxes can be used.
 */
package lanmetec.android.crosswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AnswerScreensTest {
    /**
     * The twelve letter buttons of the pool; in the five-letter case the pool holds the solution's
     * letters plus seven others.
     */
    static final int[] POOL = {R.id.char1, R.id.char2, R.id.char3, R.id.char4, R.id.char5, R.id.char6,
            R.id.char7, R.id.char8, R.id.char9, R.id.char10, R.id.char11, R.id.char12};
    private Context context;

    @Before
    public void setUp() {
        // Every MediaPlayer source reports a 100 ms length with no preparation delay, so the
        // screens' sounds load and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        context = RuntimeEnvironment.getApplication();
        // Marks the first-time notice as seen, so no other test meets it; the notice test clears
        // this flag itself.
        prefs("notifforpoint").edit().putInt("fivethree", 1).commit();
    }

    /** The extras a grid sends for one word of crosswords.sql. */
    static Intent word(int id, int puzzle, int pack, String solution, String question, String keyword, String urlimg,
                       int... goldbtn) {
        // idpuz is always 1 here; idcat is 1 for a text clue and 2 when urlimg names a picture.
        // Without goldbtn values every box starts empty, e.g. {0, 0, 0} for a three-letter word,
        // while a 1 marks a box whose letter is already given, as the reveal test shows with 1, 0,
        // 0.
        return new Intent().putExtra("idpuz", 1).putExtra("solution", solution)
                .putExtra("question", question).putExtra("idquest", id).putExtra("keyword", keyword)
                .putExtra("idcat", urlimg.isEmpty() ? 1 : 2).putExtra("urlimg", urlimg).putExtra("nbpuzzel", puzzle)
                .putExtra("nbpak", pack).putExtra("goldbtn", goldbtn.length > 0 ? goldbtn : new int[solution.length()]);
    }

    static Intent sea() {
        // Word 1 of puzzle 1 in pack 1, a text clue, used wherever the word itself does not
        // matter.
        return word(1, 1, 1, "بحر", "ماء مالح واسع تجري فيه السفن", "طبيعة", "");
    }

    /** Starts a screen and waits for the word setup it posts from a thread. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // setup runs the screen through create, start and resume before the boxes are waited for.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // world_layout stays empty until the posted word setup runs, so a child count above zero
        // means the boxes exist.
        settle(() -> ((LinearLayout) activity.findViewById(R.id.world_layout)).getChildCount() > 0);
        return activity;
    }

    static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep followed by draining the main looper, about five
        // seconds in all, before the final assertion fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static Button box(Activity a, int index) {
        LinearLayout boxes = a.findViewById(R.id.world_layout);
        // Counts from the last child, so index 0 is the box of the solution's first letter, as the
        // solved-question test checks letter by letter.
        return (Button) boxes.getChildAt(boxes.getChildCount() - 1 - index);
    }

    static Button pool(Activity a, String letter) {
        for (int id : POOL) {
            Button b = a.findViewById(id);
            // Only a visible button counts, since a placed letter's button turns invisible; a
            // letter that appears twice is therefore taken from its buttons in turn.
            if (b.getVisibility() == View.VISIBLE && text(b).equals(letter)) {
                return b;
            }
        }
        throw new AssertionError("no " + letter + " in the pool");
    }

    static void tap(Activity a, String letters) {
        for (char c : letters.toCharArray()) {
            // Taps one pool button for each character, in order, which fills the boxes from box 0
            // onward.
            pool(a, String.valueOf(c)).performClick();
        }
    }

    /**
     * Sorts the pool by state: VISIBLE for letters still to use, INVISIBLE for placed or removed
     * ones, GONE when a solved word opens locked.
     */
    static List<Button> pool(Activity a, int visibility) {
        List<Button> found = new ArrayList<>();
        for (int id : POOL) {
            Button b = a.findViewById(id);
            if (b.getVisibility() == visibility) {
                found.add(b);
            }
        }
        return found;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static int coins() {
        // The player's coins; -1 means nothing has been stored yet.
        return prefs("player_sessionplayer_name").getInt("high_score", -1);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * 55 is the 50 coins a new player starts with (see the wrong-answer test) plus the 5 the
     * first-time notice promises for a right answer. The JSON maps the word id to id, solution,
     * "yes" and pack number.
     */
    private void assertSolvedAndClosed(Activity a, MediaPlayer mp, String json) {
        assertEquals(R.raw.correctanswer2, shadowOf(mp).getSourceResId());
        assertTrue(mp.isPlaying());
        assertEquals(55, coins());
        assertEquals(1, prefs("player_sessionplayer_name").getInt("levels_completed", -1));
        assertEquals(json, prefs("scoresvalues").getString("scoresvl", ""));
        assertEquals(1, prefs("fingershow").getInt("showed", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void question2FillsBoxesFlashesAWrongAnswerAndSavesTheRightOne() throws Exception {
        question2 a = open(question2.class, word(24, 6, 1, "مدرسة", "مكان نتعلم فيه", "تعليم", ""));
        assertEquals("تعليم", text(a.findViewById(R.id.keywordtext)));
        assertEquals("مكان نتعلم فيه", text(a.findViewById(R.id.questiontxt)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.questiontxt).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.questionimg).getVisibility());
        assertEquals(R.raw.showqtxt, shadowOf(a.mp).getSourceResId());
        List<String> letters = new ArrayList<>();
        for (int id : POOL) {
            letters.add(text(a.findViewById(id)));
        }
        // Removing each solution letter once leaves exactly the seven filler letters, so a letter
        // placed twice in the pool is counted twice.
        for (String l : "مدرسة".split("")) {
            assertTrue(l, letters.remove(l));
        }
        assertEquals(7, letters.size());

        Button m = pool(a, "م");
        // Placing a letter hides its pool button; tapping the filled box empties it and brings the
        // same button back.
        m.performClick();
        assertEquals("م", text(box(a, 0)));
        assertEquals(View.INVISIBLE, m.getVisibility());
        box(a, 0).performClick();
        assertEquals("", text(box(a, 0)));
        assertEquals(View.VISIBLE, m.getVisibility());

        // A wrong order still fills all five boxes, which plays the wrong-answer sound and turns
        // box 4 red until 300 ms later restores its normal art; the screen stays open and the
        // coins stay at 50.
        tap(a, "دمرسة");
        assertEquals(R.raw.wronganswer2, shadowOf(a.mp).getSourceResId());
        assertEquals(a.getColor(R.color.red), ((ColorDrawable) box(a, 4).getBackground()).getColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(R.drawable.bluebtnquestion, shadowOf(box(a, 4).getBackground()).getCreatedFromResId());
        assertFalse(a.isFinishing());
        assertEquals(50, Integer.parseInt(text(a.findViewById(R.id.textView1))));

        // Emptying every box returns all twelve letters to the pool before the right order is
        // tapped.
        for (int i = 0; i < 5; i++) {
            box(a, i).performClick();
        }
        assertEquals(12, pool(a, View.VISIBLE).size());
        tap(a, "مدرسة");
        assertSolvedAndClosed(a, a.mp, "{\"24\":[\"24\",\"مدرسة\",\"yes\",\"1\"]}");
    }

    @Test
    public void questionTextClueRightAnswer() throws Exception {
        question a = open(question.class, word(9, 3, 1, "حصان", "حيوان نركبه ويصهل", "حيوان", ""));
        assertEquals(View.VISIBLE, a.findViewById(R.id.questiontxt).getVisibility());
        tap(a, "حصان");
        assertSolvedAndClosed(a, a.mp, "{\"9\":[\"9\",\"حصان\",\"yes\",\"1\"]}");
    }

    @Test
    public void questionAdsPictureClueRightAnswer() throws Exception {
        // A non-empty urlimg makes this a picture clue: the image shows, the text clue is gone,
        // and the stored entry carries pack 2 as its last element.
        question_ads a = open(question_ads.class, word(44, 10, 2, "دائرة", "ما اسم هذا الشكل؟", "شكل", "circle.png"));
        ImageView picture = a.findViewById(R.id.questionimg);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(96, picture.getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, a.findViewById(R.id.questiontxt).getVisibility());
        assertEquals(R.raw.showqimg, shadowOf(a.mp).getSourceResId());
        tap(a, "دائرة");
        assertSolvedAndClosed(a, a.mp, "{\"44\":[\"44\",\"دائرة\",\"yes\",\"2\"]}");
    }

    @Test
    public void solvedQuestionOpensFilledAndLocked() throws Exception {
        // With the word already in the solved map the screen opens filled and locked: pool gone,
        // boxes not clickable, both hints disabled with their used art, and the stored JSON left
        // as it was.
        String solved = "{\"44\":[\"44\",\"دائرة\",\"yes\",\"2\"]}";
        prefs("scoresvalues").edit().putString("scoresvl", solved).commit();
        question2 a = open(question2.class, word(44, 10, 2, "دائرة", "ما اسم هذا الشكل؟", "شكل", "circle.png"));
        assertEquals(96, a.findViewById(R.id.questionimg).getBackground().getIntrinsicWidth());
        assertEquals(12, pool(a, View.GONE).size());
        for (int i = 0; i < 5; i++) {
            assertEquals("دائرة".substring(i, i + 1), text(box(a, i)));
            assertFalse(box(a, i).hasOnClickListeners());
        }
        ImageButton reveal = a.findViewById(R.id.showchar);
        ImageButton bomb = a.findViewById(R.id.delchar);
        assertFalse(reveal.isEnabled() || reveal.hasOnClickListeners() || bomb.isEnabled() || bomb.hasOnClickListeners());
        assertEquals(R.drawable.showcharused, shadowOf(reveal.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.delcharused, shadowOf(bomb.getDrawable()).getCreatedFromResId());
        assertEquals(solved, prefs("scoresvalues").getString("scoresvl", ""));
    }

    @Test
    public void firstTimeNoticeShowsUntilItsButtonIsTapped() throws Exception {
        // Without the flag every open shows the notice, and plain dismissal stores nothing; only
        // the bottomimg button writes fivethree = 1, after which a third open adds no dialog and
        // the latest one is still the second.
        prefs("notifforpoint").edit().clear().commit();
        open(question2.class, sea());
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("الإجابة صح بـ 5+", text(first.findViewById(R.id.questiontxt)));
        first.dismiss();
        open(question2.class, sea());
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        second.findViewById(R.id.bottomimg).performClick();
        assertFalse(second.isShowing());
        assertEquals(1, prefs("notifforpoint").getInt("fivethree", 0));
        open(question2.class, sea());
        assertSame(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void revealFillsTheNextBoxForItsPrice() throws Exception {
        // 30 coins and two levels completed; goldbtn 1, 0, 0 gives box 0 its letter locked and
        // takes that letter out of the visible pool, leaving 11.
        question2.saveSession(context, 2, 30);
        question2 a = open(question2.class, word(1, 1, 1, "بحر", "ماء مالح واسع تجري فيه السفن", "طبيعة", "", 1, 0, 0));
        assertEquals("ب", text(box(a, 0)));
        assertFalse(box(a, 0).hasOnClickListeners());
        List<Button> visible = pool(a, View.VISIBLE);
        assertEquals(11, visible.size());
        // A letter other than the one the reveal will put in box 1.
        Button placed = visible.stream().filter(b -> !"ح".equals(text(b))).findFirst().get();
        String placedLetter = text(placed);
        placed.performClick();
        assertEquals(placedLetter, text(box(a, 1)));

        // Reveal puts the right letter in box 1 over the one placed there, returns the displaced
        // button to the pool and uses up ح, so 10 letters stay visible; only the coins drop by the
        // price.
        a.findViewById(R.id.showchar).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.first_letter_msg_1), text(d.findViewById(R.id.questiontxt)));
        d.findViewById(R.id.yesbtn).performClick();
        settle(() -> !d.isShowing());
        assertEquals("ح", text(box(a, 1)));
        assertFalse(box(a, 1).hasOnClickListeners());
        assertEquals(View.VISIBLE, placed.getVisibility());
        assertEquals(10, pool(a, View.VISIBLE).size());
        assertEquals(30 - Integer.parseInt(a.getString(R.string.how_much_for_first_letter)), coins());
        assertEquals(2, prefs("player_sessionplayer_name").getInt("levels_completed", -1));
    }

    @Test
    public void aRewardPaidWhileAwayCanBeSpentOnReturn() throws Exception {
        // Each round starts at 7 coins and installs one of these packages while the screen is
        // paused; on resume the coins read 12, and reveal then offers the purchase message rather
        // than the not-enough-coins one.
        String[] apps = {"abyz.android.crosswords", "jdoe.MHA", "com.speak7languages.talk"};
        List<Class<? extends Activity>> screens = List.of(question2.class, question.class, question_ads.class);
        for (int i = 0; i < 3; i++) {
            question2.saveSession(context, 0, 7);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screens.get(i), sea().setClass(context, screens.get(i))).setup();
            settle(() -> ((LinearLayout) c.get().findViewById(R.id.world_layout)).getChildCount() > 0);
            PackageInfo info = new PackageInfo();
            info.packageName = apps[i];
            shadowOf(context.getPackageManager()).installPackage(info);
            c.pause().resume();
            assertEquals(12, coins());
            c.get().findViewById(R.id.showchar).performClick();
            assertEquals(c.get().getString(R.string.first_letter_msg_1), text(ShadowDialog.getLatestDialog().findViewById(R.id.questiontxt)));
        }
    }

    @Test
    public void removeThreeHidesThreeWrongLettersOnceForItsPrice() throws Exception {
        // Remove-three needs coins above its price; it hides exactly three letters, none from the
        // word, then disables itself with the used art so it works once.
        question2.saveSession(context, 0, 25);
        question2 a = open(question2.class, sea());
        ImageButton bomb = a.findViewById(R.id.delchar);
        bomb.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.bomb_msg_1), text(d.findViewById(R.id.questiontxt)));
        d.findViewById(R.id.yesbtn).performClick();
        settle(() -> !d.isShowing());
        List<Button> hidden = pool(a, View.INVISIBLE);
        assertEquals(3, hidden.size());
        for (Button b : hidden) {
            assertFalse("بحر".contains(b.getText()));
        }
        assertEquals(25 - Integer.parseInt(a.getString(R.string.how_much_for_bomb)), coins());
        assertFalse(bomb.isEnabled());
        assertEquals(R.drawable.delcharused, shadowOf(bomb.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pictureCluesOfferBothHints() throws Exception {
        // Picture clues on question and question_ads still offer both hints with their purchase
        // messages at 50 coins.
        question2.saveSession(context, 0, 50);
        for (Class<? extends Activity> screen : List.of(question.class, question_ads.class)) {
            Activity a = open(screen, word(44, 10, 2, "دائرة", "ما اسم هذا الشكل؟", "شكل", "circle.png"));
            a.findViewById(R.id.showchar).performClick();
            assertEquals(screen.getName(), a.getString(R.string.first_letter_msg_1), text(ShadowDialog.getLatestDialog().findViewById(R.id.questiontxt)));
            a.findViewById(R.id.delchar).performClick();
            assertEquals(screen.getName(), a.getString(R.string.bomb_msg_1), text(ShadowDialog.getLatestDialog().findViewById(R.id.questiontxt)));
        }
    }

    /** An 11-letter word: its last box has no letter sound, and the pool has one filler at most. */
    @Test
    public void elevenLetterWordsFillRevealAndRemoveWithSoundOn() throws Exception {
        String longWord = "الاستقلالية";
        List<Class<? extends Activity>> screens = List.of(question2.class, question.class, question_ads.class);
        // Each screen gets fresh ids, 90 + 3i to 92 + 3i, because a word id already in the solved
        // map would open locked and filled.
        for (int i = 0; i < 3; i++) {
            question2.saveSession(context, 0, 100);
            // Ten given letters and one empty box: tapping the last letter completes the word and
            // closes the screen.
            Activity filled = open(screens.get(i), word(90 + 3 * i, 1, 1, longWord, "صفة", "كلمة", "", 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0));
            tap(filled, "ة");
            assertTrue(screens.get(i).getName(), filled.isFinishing());

            // Here the reveal fills the only empty box, which completes the word, so the screen
            // finishes without any letter tap.
            Activity revealed = open(screens.get(i), word(91 + 3 * i, 1, 1, longWord, "صفة", "كلمة", "", 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0));
            revealed.findViewById(R.id.showchar).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
            settle(revealed::isFinishing);

            // No given letters this time, so remove-three chooses among fillers of a long word;
            // every hidden button must still be outside the word.
            Activity bombed = open(screens.get(i), word(92 + 3 * i, 1, 1, longWord, "صفة", "كلمة", ""));
            bombed.findViewById(R.id.delchar).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(R.id.yesbtn).performClick();
            settle(() -> !d.isShowing());
            for (Button b : pool(bombed, View.INVISIBLE)) {
                assertFalse(longWord.contains(b.getText()));
            }
            assertFalse(bombed.findViewById(R.id.delchar).isEnabled());
        }
    }

    @Test
    public void hintsWithoutEnoughCoinsOnlyShowTheNotice() throws Exception {
        // 5 coins is below both prices, so each hint shows its not-enough-coins message, closes on
        // bottomimg and changes nothing on the screen or in the coins.
        question2.saveSession(context, 0, 5);
        question2 a = open(question2.class, sea());
        int[][] hints = {{R.id.showchar, R.string.first_letter_msg_2}, {R.id.delchar, R.string.bomb_msg_2}};
        for (int[] hint : hints) {
            a.findViewById(hint[0]).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals(a.getString(hint[1]), text(d.findViewById(R.id.questiontxt)));
            d.findViewById(R.id.bottomimg).performClick();
            assertFalse(d.isShowing());
        }
        assertEquals(5, coins());
        assertEquals(12, pool(a, View.VISIBLE).size());
        assertEquals("", text(box(a, 0)));
        assertTrue(a.findViewById(R.id.delchar).isEnabled());
    }

    @Test
    public void saveBackgroundWritesAPngUnderTheAppFolder() throws Exception {
        String folder = Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.app_name);
        for (Class<? extends Activity> screen : Arrays.asList(question2.class, question.class, question_ads.class)) {
            Activity a = open(screen, sea());
            // The three screens share no type here, so SaveBackground is reached by reflection; it
            // returns the path of the written file.
            String path = (String) screen.getMethod("SaveBackground").invoke(a);
            assertEquals(folder, new File(path).getParent());
            byte[] png = new byte[4];
            try (FileInputStream in = new FileInputStream(path)) {
                assertEquals(4, in.read(png));
            }
            // Bytes 1 to 3 of the standard PNG signature read "PNG", which shows a PNG image was
            // written.
            assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        }
    }
}

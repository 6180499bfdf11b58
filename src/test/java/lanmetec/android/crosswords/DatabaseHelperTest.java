/*
 * Robolectric tests for DatabaseHelper against the database built from the shipped SQL script in
 * the app's files directory. Each test starts from setUp, which builds or reuses the file, then
 * checks the pack modes, question order and bounds, and that an existing database is left alone.
 */
package lanmetec.android.crosswords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private Context ctx;
    private DatabaseHelper helper;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        helper = new DatabaseHelper(ctx, ctx.getFilesDir().getAbsolutePath());
        helper.prepareDatabase();
    }

    @Test
    public void mode0GivesAllPacksInIdOrderAndMode1TheOneAsked() {
        // Mode 0 ignores the id; pack 1 costs no points and pack 2 some.
        List<packagitems> all = helper.getpacks(0, 0);
        assertEquals(2, all.size());
        assertEquals(1, all.get(0).getIdpks());
        assertEquals(0, all.get(0).getNbpoints());
        assertEquals(2, all.get(1).getIdpks());
        assertTrue(all.get(1).getNbpoints() > 0);

        List<packagitems> one = helper.getpacks(1, 2);
        assertEquals(1, one.size());
        assertEquals(2, one.get(0).getIdpks());
        assertEquals(all.get(1).getNamepk(), one.get(0).getNamepk());
    }

    @Test
    public void puzzleQuestionsComeInIdOrder() {
        List<questionitems> questions = helper.getquestion(1, 0);
        List<String> solutions = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            assertEquals(1, questions.get(i).getPuzzlenb());
            if (i > 0) assertTrue(questions.get(i - 1).getId() < questions.get(i).getId());
            solutions.add(questions.get(i).getSolution());
        }
        assertEquals(List.of("بحر", "كلب", "حوت", "قمر"), solutions);
    }

    @Test
    public void missingPuzzleGivesEmptyList() {
        // The script holds questions for puzzles 1 to 18 only, so 0 and 19 give empty lists while
        // puzzle 18 has five words.
        assertTrue(helper.getquestion(0, 0).isEmpty());
        assertEquals(5, helper.getquestion(18, 0).size());
        assertTrue(helper.getquestion(19, 0).isEmpty());
    }

    @Test
    public void secondPrepareKeepsTheExistingDatabase() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(ctx.getFilesDir(), "crosswords.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Marks pack 1 so the test can tell whether the file was rebuilt.
        db.execSQL("UPDATE packs SET namepk = ? WHERE idpks = ?", new Object[]{"marked", 1});
        db.close();

        // A second helper on the same directory must find the file and return at once, keeping the
        // marked name and puzzle 1's four words.
        new DatabaseHelper(ctx, ctx.getFilesDir().getAbsolutePath()).prepareDatabase();

        assertEquals("marked", helper.getpacks(1, 1).get(0).getNamepk());
        assertEquals(4, helper.getquestion(1, 0).size());
    }
}

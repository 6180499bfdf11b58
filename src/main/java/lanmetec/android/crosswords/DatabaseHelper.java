package lanmetec.android.crosswords;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Packs and puzzle questions, read from a database file in the directory given to the
 * constructor. prepareDatabase builds that file from the SQL script shipped in assets.
 */
class DatabaseHelper {
    private static final String DB_NAME = "crosswords.db";
    private static final String SCRIPT = "crosswords.sql";
    private final AssetManager assets;
    private final File dbFile;

    public DatabaseHelper(Context context, String dir) {
        assets = context.getAssets();
        dbFile = new File(dir, DB_NAME);
    }

    /**
     * Builds the database from the script when the file does not exist yet; an existing file is
     * kept as it is. The script runs statement by statement, a line ending with ';' ending one.
     */
    public void prepareDatabase() throws IOException {
        if (dbFile.exists()) return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(SCRIPT), StandardCharsets.UTF_8));
             SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null)) {
            db.beginTransaction();
            try {
                StringBuilder sql = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sql.append(line).append('\n');
                    if (line.trim().endsWith(";")) {
                        db.execSQL(sql.toString());
                        sql.setLength(0);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Mode 0 gives every pack in id order, mode 1 the pack with the given id.
     */
    public List<packagitems> getpacks(int mode, int id) {
        List<packagitems> packs = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = mode == 1
                     ? db.rawQuery("SELECT idpks, namepk, nbpoints FROM packs WHERE idpks = ?", new String[]{String.valueOf(id)})
                     : db.rawQuery("SELECT idpks, namepk, nbpoints FROM packs ORDER BY idpks", null)) {
            while (c.moveToNext()) {
                packagitems pack = new packagitems();
                pack.setIdpks(c.getInt(0));
                pack.setNamepk(c.getString(1));
                pack.setNbpoints(c.getInt(2));
                packs.add(pack);
            }
        }
        return packs;
    }

    /**
     * The questions of one puzzle in id order, which fixes the word numbers on the grid. A puzzle
     * that does not exist gives an empty list. Every caller passes mode 0; it changes nothing.
     */
    public List<questionitems> getquestion(int puzzle, int mode) {
        List<questionitems> questions = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT id, solution, position, vh, question, keyword, idcat, urlimg, idgroup, puzzlenb, xpos, ypos"
                     + " FROM questions WHERE puzzlenb = ? ORDER BY id", new String[]{String.valueOf(puzzle)})) {
            while (c.moveToNext()) {
                questionitems q = new questionitems();
                q.setId(c.getInt(0));
                q.setSolution(c.getString(1));
                q.setPosition(c.getString(2));
                q.setVh(c.getString(3));
                q.setQuestion(c.getString(4));
                q.setKeyword(c.getString(5));
                q.setIdcat(c.getInt(6));
                q.setUrlimg(c.getString(7));
                q.setIdgroup(c.getInt(8));
                q.setPuzzlenb(c.getInt(9));
                q.setXpos(c.getInt(10));
                q.setYpos(c.getInt(11));
                questions.add(q);
            }
        }
        return questions;
    }
}

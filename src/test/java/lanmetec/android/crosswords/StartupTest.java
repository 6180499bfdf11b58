/*
 * Robolectric tests of the startup screen: each test seeds shared preferences, serves a JSON reply
 * from a local HTTP server that the app's https request to backend.example is routed to, launches
 * the activity, and idles the main looper so the reply and sounds are handled. The tests then
 * check views, sounds, dialogs, started intents and the starting score. The backend field links
 * backendReplies to tearDown, which stops the server after each test, and preferences are read
 * through prefs from AnswerScreensTest. The score is also read from the static highScore field by
 * reflection, since that field lives on the class rather than on one activity.
 */
package lanmetec.android.crosswords;

import static lanmetec.android.crosswords.AnswerScreensTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import lanmetec.android.crosswords.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Gives each test fresh reply files, which are deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by backendReplies and stopped in tearDown, so no server outlives its test.
     */
    private HttpServer backend;
    private Context context;

    @Before
    public void setUp() {
        // Every media source reports a duration of 100 ms and no preparation delay, so a sound can
        // run to completion during a looper idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The score request runs in place, so its reply is handled once the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop(0);
        }
    }

    /** Starts the backend stand-in with this reply and routes the app's https request to it. */
    private void backendReplies(String json) throws IOException {
        Path reply = folder.newFile().toPath();
        Files.write(reply, json.getBytes(StandardCharsets.UTF_8));
        // Port 0 takes a free port; route must come after start because it reads the bound port
        // from the server.
        backend = BackendServer.start(0, reply);
        BackendServer.route("backend.example", backend);
    }

    private startup launch() {
        // setup() takes the activity through create, start and resume, and the idle then runs
        // posted work such as the backend reply and sound completion.
        startup activity = Robolectric.buildActivity(startup.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int storedScoreField() throws Exception {
        // getInt(null) reads a static field, so the value comes from the class and shows what the
        // last launch stored.
        java.lang.reflect.Field field = startup.class.getDeclaredField("highScore");
        field.setAccessible(true);
        return field.getInt(null);
    }

    private String nextStartedUrl(startup activity) {
        // Each call removes the next queued intent, so successive calls return successive URLs;
        // with none queued, the null intent fails at getAction.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void opensWithButtonsAndIntroSound() throws IOException {
        backendReplies("[]");
        startup activity = launch();
        for (int id : new int[]{R.id.imageViewLogo1, R.id.imageViewLogo2, R.id.btnplay, R.id.btnstore, R.id.btninfo, R.id.btnsound}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // mp is the activity's own player field; the intro sound has finished because of the 100
        // ms duration set in setUp.
        assertEquals(R.raw.intro, shadowOf(activity.mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(activity.mp).getState());
        assertEquals(R.drawable.speakeron, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.btnsound)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void soundButtonFlipsSettingAndIcon() throws IOException {
        // Sound is stored as off before launch, so no player is created and mp stays null.
        prefs("soundnbda").edit().putInt("soundnbdayesno", 0).commit();
        backendReplies("[]");
        startup activity = launch();
        assertNull(activity.mp);
        android.widget.ImageView sound = activity.findViewById(R.id.btnsound);
        assertEquals(R.drawable.speakeroff, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertEquals(1, prefs("soundnbda").getInt("soundnbdayesno", -1));
        assertEquals(R.drawable.speakeron, shadowOf(sound.getDrawable()).getCreatedFromResId());
        // The store button follows the new setting at once.
        activity.findViewById(R.id.btnstore).performClick();
        // With sound now on, the store click replaces the player's source with key_click2.
        assertEquals(R.raw.key_click2, shadowOf(activity.mp).getSourceResId());
        sound.performClick();
        assertEquals(0, prefs("soundnbda").getInt("soundnbdayesno", -1));
        assertEquals(R.drawable.speakeroff, shadowOf(sound.getDrawable()).getCreatedFromResId());
        // Turning sound off still plays tap1, and the store click that follows with sound off
        // leaves the player on tap1.
        assertEquals(R.raw.tap1, shadowOf(activity.mp).getSourceResId());
        activity.findViewById(R.id.btnstore).performClick();
        assertEquals(R.raw.tap1, shadowOf(activity.mp).getSourceResId());
    }

    @Test
    public void infoDialogAndStoreButtonOpenTheDeveloperPages() throws IOException {
        backendReplies("[]");
        startup activity = launch();
        activity.findViewById(R.id.btninfo).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertTrue(((TextView) info.findViewById(R.id.questiontxt)).getText().toString().contains("Version code: 37"));
        info.findViewById(R.id.nobtn).performClick();
        // The no button opens the profile page, while the yes button below only closes the dialog.
        assertEquals("https://www.linkedin.com/in/sample-developer", nextStartedUrl(activity));
        info.findViewById(R.id.yesbtn).performClick();
        assertFalse(info.isShowing());
        activity.findViewById(R.id.btnstore).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", nextStartedUrl(activity));
    }

    @Test
    public void playOpensThePackList() throws IOException {
        backendReplies("[]");
        startup activity = launch();
        activity.findViewById(R.id.btnplay).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(packagitemsnew.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backAsksForARatingUntilRated() throws Exception {
        backendReplies("[]");
        startup activity = launch();
        // With no rating stored, back shows the rating dialog instead of exiting; declining adds
        // one to nbexit and finishes the activity.
        activity.onBackPressed();
        Dialog later = ShadowDialog.getLatestDialog();
        assertEquals("تقييم اللعبة", ((TextView) later.findViewById(R.id.texttop)).getText().toString());
        assertEquals("هل أعجبتك اللعبة؟ قيّمها في المتجر", ((TextView) later.findViewById(R.id.questiontxt)).getText().toString());
        later.findViewById(R.id.nobtn).performClick();
        assertEquals(1, prefs("likedorlater").getInt("nbexit", 0));
        assertTrue(activity.isFinishing());

        // The new launch shares the same preferences, so nbexit is already 1 here.
        activity = launch();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        // liked is not yet 1 right after the click, so this waits up to 200 × 10 ms = 2 s, idling
        // the looper each round; if liked never changes, the assert below fails.
        for (int i = 0; i < 200 && prefs("likedorlater").getInt("liked", 0) == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, prefs("likedorlater").getInt("liked", 0));
        assertEquals("https://play.google.com/store/apps/details?id=lanmetec.android.crosswords", nextStartedUrl(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onceRatedBackTwiceWithinTwoSecondsExits() throws IOException {
        // Because liked is 1, the rating dialog is skipped and the first back press only shows the
        // toast.
        prefs("likedorlater").edit().putInt("liked", 1).commit();
        backendReplies("[]");
        startup activity = launch();
        activity.onBackPressed();
        assertEquals("قم بالضغط مرة أخرى للخروج", ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the two-second window, so the next press counts as a first press again
        // and does not finish; the immediate third press falls inside the window and exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backendReplySetsTheStartingScore() throws Exception {
        // The ID 3 entry with status 1 carries idmsg 40, which becomes high_score with
        // levels_completed 1; the ID 1 entry does not show up in the score.
        backendReplies("[{\"ID\":1,\"version\":37,\"msg\":\"x\",\"status\":1,\"idmsg\":7},"
                + "{\"ID\":3,\"version\":37,\"msg\":\"coins\",\"status\":1,\"idmsg\":40}]");
        launch();
        assertEquals(40, prefs("player_sessionplayer_name").getInt("high_score", -1));
        assertEquals(1, prefs("player_sessionplayer_name").getInt("levels_completed", -1));
        assertEquals(40, storedScoreField());
    }

    @Test
    public void otherRepliesFallBackToTwentyFive() throws Exception {
        // The replies are a status of 0, truncated JSON, and text that is not JSON; each must
        // leave high_score unset and the static score at 25.
        for (String reply : new String[]{"[{\"ID\":3,\"version\":37,\"msg\":\"coins\",\"status\":0,\"idmsg\":40}]", "[{\"ID\":3", "not json"}) {
            // Each round clears the session and stops the previous server; the https handler is
            // set once per JVM and reads the new port from the property that route sets.
            prefs("player_sessionplayer_name").edit().clear().commit();
            tearDown();
            backendReplies(reply);
            launch();
            assertFalse(reply, prefs("player_sessionplayer_name").contains("high_score"));
            assertEquals(reply, 25, storedScoreField());
        }
    }

    @Test
    public void storedScoreWinsOverTheBackend() throws Exception {
        // A session already holding 120 is kept, and the backend's 40 is ignored.
        startup.saveSession(context, 4, 120);
        backendReplies("[{\"ID\":3,\"version\":37,\"msg\":\"coins\",\"status\":1,\"idmsg\":40}]");
        launch();
        assertEquals(120, prefs("player_sessionplayer_name").getInt("high_score", -1));
        assertEquals(120, storedScoreField());
    }
}

/*
 * Drives the hint store dialog that question2's help button opens, under Robolectric. setUp saves
 * a session of 50 coins. screen() opens a question2 and registers fake network states with the
 * shadow connectivity manager. store() clicks help and returns the newest dialog. press() clicks
 * one dialog button, checks the dialog closed and returns the activity it started. Tests check
 * which rows hide once a reward key sits in the socialmedia preferences, which pages the store
 * buttons link to, the offline toast, install rewards paid on resume and share intents that pay
 * coins.
 */
package lanmetec.android.crosswords;

import static lanmetec.android.crosswords.AnswerScreensTest.coins;
import static lanmetec.android.crosswords.AnswerScreensTest.prefs;
import static lanmetec.android.crosswords.AnswerScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HintStoreTest {
    /**
     * Every store link and share text is expected to begin with this prefix, followed by a package
     * name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private Context context;

    @Before
    public void setUp() {
        // Gives every media source the screen loads a 100 ms duration and no preparation delay, so
        // the MediaPlayer shadow accepts it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        context = RuntimeEnvironment.getApplication();
        prefs("notifforpoint").edit().putInt("fivethree", 1).commit();
        // Each test starts at 50 coins; the first test overrides it with 70, and the sharing test
        // checks 50 before any reward.
        question2.saveSession(context, 0, 50);
    }

    private SharedPreferences social() {
        // The file name carries the app package name as a prefix; rewards are recorded here under
        // keys such as facebook, twitter and installed_ names.
        return prefs(context.getPackageName() + "socialmedia");
    }

    private void install(String packageName) {
        // Only the package name is set, which is what installation checks by name need to find it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        // Subtype 0 and available true; the state follows the connected flag.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // newInstance takes no type name, so mTypeName is written by reflection for code that
        // reads getTypeName().
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    private static question2 online() throws InterruptedException {
        // Wifi connected and mobile disconnected, which the first test shows is enough for the
        // store to open.
        return screen(network(ConnectivityManager.TYPE_WIFI, "WIFI", true), network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
    }

    /** The answer screen the hint store opens from, on a host with these networks. */
    private static question2 screen(NetworkInfo... networks) throws InterruptedException {
        question2 a = AnswerScreensTest.open(question2.class, AnswerScreensTest.sea());
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE));
        for (NetworkInfo network : networks) {
            // Networks are registered after the activity is built and keyed by type, so only later
            // actions, such as opening the store, see them.
            cm.setNetworkInfo(network.getType(), network);
        }
        return a;
    }

    private static Dialog store(Activity a) {
        a.findViewById(R.id.helpb).performClick();
        // Returns null when no dialog has been shown, which the offline test relies on.
        return ShadowDialog.getLatestDialog();
    }

    private static Intent press(Activity a, int button) {
        Dialog d = store(a);
        d.findViewById(button).performClick();
        // Every store button is expected to dismiss the dialog.
        assertFalse(d.isShowing());
        // Consumes the started intent, so each press sees only its own; yields null when nothing
        // started.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void helpOpensTheStoreWithCoinsHidesRewardedRowsAndLinksToStorePages() throws Exception {
        // 70 coins tells the store's coin label apart from the default 50.
        question2.saveSession(context, 0, 70);
        // Rows whose reward key is stored must be gone (installed_MHA also hides
        // viewcomputer_MHA), while related rows without a key, such as rl_rl_MHA_share and
        // rl_rl_abyz, stay visible.
        social().edit().putInt("facebook", 1).putInt("installed_MHA", 1).putInt("installed_abyz_share", 1).commit();
        question2 a = online();
        Dialog d = store(a);
        assertTrue(d.isShowing());
        assertEquals("70", text(d.findViewById(R.id.pointhint)));
        for (int id : new int[]{R.id.rl_fbshare, R.id.viewfacebook, R.id.rl_rl_MHA, R.id.viewcomputer_MHA, R.id.rl_rl_abyz_share}) {
            assertEquals(View.GONE, d.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.rl_Twitter, R.id.rl_rl_abyz, R.id.rl_rl_MHA_share}) {
            assertEquals(View.VISIBLE, d.findViewById(id).getVisibility());
        }
        d.findViewById(R.id.btnCancel).performClick();
        assertFalse(d.isShowing());

        // Parallel to apps: button i must open the store page of apps[i], e.g. btnplaycont_abyz
        // gives STORE + "abyz.android.crosswords".
        int[] buttons = {R.id.btnplaycont_arduinoar, R.id.btnplaycont_rafiqaltahadi, R.id.btnplaycont_MHA,
                R.id.btnplaycont_arenglishspeakfr, R.id.btnplaycont_KahrabaMS, R.id.btnplaycont_elebasic,
                R.id.btnplaycont_soft_guide, R.id.btnplaycont_computer_scienceappapp, R.id.btnplaycont_arduinoapp,
                R.id.btnplaycont_Speak7languages, R.id.btnplaycont_abyz};
        String[] apps = {"jdoe.arduino", "com.quiz.rafiqaltahadi", "jdoe.MHA", "ar.englishspeak.fr", "jdoe.KahrabaMS",
                "dz.jdoe.elebasic.app", "dz.jdoe.soft_guide.app", "it.computer_science.trivia_quiz", "jdoe.arduino_en",
                "com.speak7languages.talk", "abyz.android.crosswords"};
        for (int i = 0; i < buttons.length; i++) {
            // press reopens the dialog each round, since every button closes it.
            Intent page = press(a, buttons[i]);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(STORE + apps[i], page.getDataString());
        }
        // Opening store pages pays nothing: still 70.
        assertEquals(70, coins());
    }

    @Test
    public void withoutWifiOrMobileOnlyTheNoInternetToastShows() throws Exception {
        // Only ethernet is connected, and that counts as offline: no dialog opens and the toast
        // shows instead.
        question2 a = screen(network(ConnectivityManager.TYPE_WIFI, "WIFI", false),
                network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false), network(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", true));
        assertNull(store(a));
        assertEquals("no internet", ShadowToast.getTextOfLatestToast());

        // Connected mobile opens the store even with a lowercase type name.
        a = screen(network(ConnectivityManager.TYPE_WIFI, "WIFI", false), network(ConnectivityManager.TYPE_MOBILE, "mobile", true));
        assertTrue(store(a).isShowing());
        // Still one toast in all: opening the store online adds none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void installedPromotedAppsRewardFiveOnceEach() throws Exception {
        install("abyz.android.crosswords");
        install("jdoe.MHA");
        // Two promoted apps are installed before launch, so setup pays 5 for each: 50 + 5 + 5 =
        // 60.
        ActivityController<question2> c = Robolectric.buildActivity(question2.class, AnswerScreensTest.sea()).setup();
        assertEquals(60, coins());
        assertEquals("60", text(c.get().findViewById(R.id.textView1)));
        // These keys stop the same installs from being paid again on the next resume.
        assertTrue(social().contains("installed_abyz") && social().contains("installed_MHA"));

        c.pause().resume();
        assertEquals(60, coins());
        // An app installed after launch is found on the next resume and pays 5 once: 60 to 65.
        install("com.speak7languages.talk");
        c.pause().resume();
        assertEquals(65, coins());
        c.pause().resume();
        assertEquals(65, coins());
    }

    @Test
    public void sharingSendsToTheNamedAppAndRewardsIt() throws Exception {
        install("com.facebook.katana");
        question2 a = online();

        // Twitter is not installed, so nothing starts and no coins or twitter key are given.
        assertNull(press(a, R.id.btnplaycont_Twitter));
        assertEquals("Install application first", ShadowToast.getTextOfLatestToast());
        assertEquals(50, coins());
        assertFalse(social().contains("twitter"));

        // The Facebook share targets the installed package, pays 10 (50 to 60) and stores facebook
        // = 1.
        Intent share = press(a, R.id.btnplaycont_fbshare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + context.getPackageName()));
        assertEquals(60, coins());
        assertEquals(1, social().getInt("facebook", 0));

        // Once installed, Twitter works the same way: 60 to 70.
        install("com.twitter.android");
        assertEquals("com.twitter.android", press(a, R.id.btnplaycont_Twitter).getPackage());
        assertEquals(70, coins());
        assertEquals(1, social().getInt("twitter", 0));

        // The abyz share goes to Facebook though Twitter is now installed too; its text is two
        // newlines and the abyz store link, and it pays 5 (70 to 75).
        share = press(a, R.id.btnplaycont_abyz_share);
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals("\n\n" + STORE + "abyz.android.crosswords", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(75, coins());
        assertEquals(1, social().getInt("installed_abyz_share", 0));
    }
}

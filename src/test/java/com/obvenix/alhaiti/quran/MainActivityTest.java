/*
 * Runs MainActivity as a whole under Robolectric. Each test builds a fresh, resumed activity whose
 * player reports 65 s for every track. It then clicks views, moves the main looper's virtual clock
 * with idle, and checks the player's data source, its play state, the labels and the play/pause
 * image. The tests read the activity's fields mediaPlayer, mCurrentIndex, adRequest and
 * mInterstitialAd directly, so those fields must stay visible to this package. Time only passes
 * inside idle, which is why every click is followed by idle(0) to run the work it posted.
 */
package com.obvenix.alhaiti.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The other numbers are built on this value: 40% of 65,000 is 26,000, 30,050 ms of it is 46%,
     * and its label reads "1:05".
     */
    private static final int TRACK_MS = 65_000;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The host's decoder: every bundled track lasts TRACK_MS.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        // setup() takes the activity through create, start and resume, so views are laid out and
        // the first player exists before any test step.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Runs every main-thread task that falls due within ms of virtual time, such as progress
     * updates and the end of a track.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rec_list);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int playImage() {
        // getCreatedFromResId gives the resource the drawable was loaded from, so it can be
        // compared with R.mipmap.ic_play or ic_pause.
        return shadowOf(((ImageView) activity.findViewById(R.id.ic_play)).getDrawable()).getCreatedFromResId();
    }

    private void assertPlayerOf(int rawId) {
        // The player has to be set from an android.resource URI built from the package name and
        // the raw id, and both sides are compared as DataSource values.
        assertEquals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + rawId),
                shadowOf(activity.mediaPlayer).getDataSource());
    }

    private void assertReleased(MediaPlayer player) {
        // END is the state ShadowMediaPlayer reports once release() has been called.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Asserts that the track of raw resource rawId plays and that music_run shows name. */
    private void assertPlaying(int rawId, String name) {
        assertPlayerOf(rawId);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(name, text(R.id.music_run));
        assertEquals(R.mipmap.ic_pause, playImage());
    }

    @Test
    public void openShowsTitleListControlsAndReadyPlayer() {
        assertEquals(" قران كريم بصوت فارس عباد", activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = list();
        // There are 97 entries. Position 0 is AlKahf (a018) and position 96 is AnNas (a114), and
        // the strings are matched exactly, spaces included.
        assertEquals(97, list.getAdapter().getItemCount());
        assertEquals("AlKahf_الكهف", ((TextView) list.getChildAt(0)).getText().toString());
        // Row 96 has no view holder until the list scrolls to it and the layout runs.
        list.scrollToPosition(96);
        idle(0);
        assertEquals("AnNas_الناس ", ((TextView) list.findViewHolderForAdapterPosition(96).itemView).getText().toString());
        for (int id : new int[]{R.id.ic_play, R.id.ic_fwe, R.id.ic_back, R.id.seekBar, R.id.textView3, R.id.textView4, R.id.music_run, R.id.adViewD}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals(R.mipmap.ic_play, playImage());
        // The first entry's player is already prepared before any click, and its duration comes
        // from the media info provider set in setUp.
        assertEquals(TRACK_MS, activity.mediaPlayer.getDuration());
        assertPlayerOf(R.raw.a018);
    }

    @Test
    public void pickingAnEntryPlaysIt() {
        // Position 2 is a020, whose name carries leading and trailing spaces.
        list().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertPlaying(R.raw.a020, "  TaHa_طه ");
    }

    @Test
    public void playButtonPausesThenPlaysTheEntryAgainFromItsStart() {
        // Next starts entry 1 (a019). After 3 s the play button pauses it, and a second press
        // plays it again from position 0 rather than resuming at 3,000.
        click(R.id.ic_fwe);
        idle(3_000);
        click(R.id.ic_play);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.mipmap.ic_play, playImage());
        click(R.id.ic_play);
        assertPlaying(R.raw.a019, "'Maryam_مريم'");
        assertEquals(0, activity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void nextPlaysTheFollowingEntryAndWrapsToTheFirst() {
        MediaPlayer first = activity.mediaPlayer;
        click(R.id.ic_fwe);
        assertPlaying(R.raw.a019, "'Maryam_مريم'");
        assertReleased(first);
        // Setting the index straight to the last entry checks the wrap: next from 96 goes back to
        // 0 (a018).
        activity.mCurrentIndex = 96;
        click(R.id.ic_fwe);
        assertPlaying(R.raw.a018, "AlKahf_الكهف");
    }

    @Test
    public void backPlaysThePreviousEntryAndWrapsToTheLast() {
        // Back from index 0 wraps to 96 (a114), and back again goes to 95 (a113).
        click(R.id.ic_back);
        assertPlaying(R.raw.a114, "AnNas_الناس ");
        click(R.id.ic_back);
        assertPlaying(R.raw.a113, "AlFalaq_الفلق ");
    }

    @Test
    public void releasingTheSeekBarMovesThePlayerToThatShare() {
        click(R.id.ic_play);
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // setProgress on its own does not seek. The seek happens in onStopTrackingTouch, which
        // gives 40 × 65,000 / 100 = 26,000 ms.
        seekBar.setProgress(40);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle(0);
        assertEquals(26_000, activity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void progressShowsElapsedAndTotalTimeAndPercentage() {
        click(R.id.ic_play);
        // At 30,050 ms the elapsed label is 0:30, the total of 65 s reads 1:05, and the bar shows
        // 30,050 × 100 / 65,000 = 46.2, cut to 46.
        idle(30_050);
        assertEquals("0:30", text(R.id.textView3));
        assertEquals("1:05", text(R.id.textView4));
        assertEquals(46, ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress());
        idle(1_000);
        assertEquals("0:31", text(R.id.textView3));
    }

    @Test
    public void endOfTrackPlaysTheNextAndStopsAfterTheLast() {
        click(R.id.ic_play);
        MediaPlayer ended = activity.mediaPlayer;
        // Running 100 ms past the end makes the completion fire. Index 1 then plays on a new
        // player, and the old player is released.
        idle(TRACK_MS + 100);
        assertPlaying(R.raw.a019, "'Maryam_مريم'");
        assertEquals(1, activity.mCurrentIndex);
        assertReleased(ended);

        // Two presses of back from index 1 reach 96 (1 → 0 → 96). When the last entry ends, the
        // index goes to 0 and nothing plays.
        click(R.id.ic_back);
        click(R.id.ic_back);
        assertPlaying(R.raw.a114, "AnNas_الناس ");
        idle(TRACK_MS + 100);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(0, activity.mCurrentIndex);
    }

    @Test
    public void callStatesPausePlayback() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Playback is expected to pause in every one of these states, idle included.
        for (int state : new int[]{TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE}) {
            click(R.id.ic_play);
            assertTrue(activity.mediaPlayer.isPlaying());
            shadowOf(telephony).setCallState(state, "5550100");
            assertFalse(activity.mediaPlayer.isPlaying());
        }

        // Once the screen is destroyed its player is released and neither calls nor the timer reach it.
        click(R.id.ic_play);
        // After the screen is destroyed, ASSERT makes any later call on the released player fail
        // the test, so the ringing call and the one-second idle check that nothing touches it.
        controller.pause().stop().destroy();
        assertReleased(activity.mediaPlayer);
        shadowOf(activity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        idle(1_000);
    }

    @Test
    public void everyFourthPlayStartReloadsTheAds() {
        // The interstitial load posted during setup finishes on this turn of the looper.
        idle(0);
        assertTrue(activity.mInterstitialAd.isLoaded());
        AdRequest request = activity.adRequest;
        InterstitialAd interstitial = activity.mInterstitialAd;

        // Play, the pick and the auto-advance are three play starts, so the request and the ad
        // stay the same. The fourth start (next) replaces both, and its load completes during the
        // click's idle.
        click(R.id.ic_play);
        list().findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(TRACK_MS + 100); // auto-advance
        assertSame(request, activity.adRequest);
        assertSame(interstitial, activity.mInterstitialAd);
        click(R.id.ic_fwe);
        assertNotSame(request, activity.adRequest);
        assertNotSame(interstitial, activity.mInterstitialAd);
        assertTrue(activity.mInterstitialAd.isLoaded());

        request = activity.adRequest;
        // Three more starts keep the new request, and the fourth back replaces it, so the count
        // runs in blocks of four.
        click(R.id.ic_back);
        click(R.id.ic_back);
        click(R.id.ic_back);
        assertSame(request, activity.adRequest);
        click(R.id.ic_back);
        assertNotSame(request, activity.adRequest);
    }

    /** Selects the menu item with only resolvable answering (and any earlier one). */
    private Intent menuIntent(int itemId, String resolvable) {
        // With checkActivities on, starting an intent that nothing resolves throws, so the started
        // intent shows which URI had a resolver. Resolvers added earlier stay for the rest of the
        // test.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(resolvable)), new ResolveInfo());
        shadowOf(activity).clickMenuItem(itemId);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Where no store app answers the item opens web; where one does, market. */
    private void assertOpensStoreElseWeb(int itemId, String market, String web) {
        assertEquals(Uri.parse(web), menuIntent(itemId, web).getData());
        // Here both the web and the market URIs resolve, and the expected result is market, so the
        // store is the one that has to be tried first.
        assertEquals(Uri.parse(market), menuIntent(itemId, market).getData());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageInTheStoreOrOnTheWeb() {
        assertOpensStoreElseWeb(R.id.add_item, "market://developer?id=Example+Developer",
                "https://play.google.com/store/apps/developer?id=Example+Developer");
    }

    @Test
    public void otherAppOpensItsListingInTheStoreOrOnTheWeb() {
        assertOpensStoreElseWeb(R.id.back, "market://details?id=com.example.notes_account",
                "https://play.google.com/store/apps/details?id=com.example.notes_account");
    }

    @Test
    public void backKeyGoesHome() {
        // The home intent is started while the activity itself is not finished.
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }
}

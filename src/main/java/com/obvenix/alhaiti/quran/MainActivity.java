/*
 * Runs a single-screen audio player over a fixed list of bundled raw audio tracks. The screen has
 * a RecyclerView list, a title label, a seek bar, time labels, and play, next and back buttons,
 * plus banner and interstitial ads and two menu items that open store pages. The list is built
 * once in onCreate. Row clicks, next, back and track completion each set mCurrentIndex and then
 * call PlayFun, which releases the old MediaPlayer, creates a new one from that entry's resource
 * id and hands it to play_music to start. The mediaPlayer field is shared by every listener and by
 * the repeating mUpdateTimeTask, which reads it every 100 ms on the UI handler, so onDestroy
 * removes that task before the final release. A phone-state listener pauses playback when the call
 * state changes, and play_music reloads the ads on every fourth call.
 */
package com.obvenix.alhaiti.quran;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnCompletionListener so that play_music can register this activity on each new player
 * it starts; onCompletion then moves playback on to the next entry in the list.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    ImageView ibPlay, next, back,puss;
    private AdView mAdView;

    TextView tvEndTime, tvStartTime, music_run;
    private SeekBar seekbar;
    public MediaPlayer mediaPlayer;
    private double startTime = 0;
    private double finalTime = 0;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * the runnables posted to it run on the UI thread and may touch the views directly.
     */
    private Handler myHandler = new Handler();
    ;
    private int forwardTime = 5000;
    private int backwardTime = 5000;
    public int currentlyPlaying;
    int num = 0;
    // recycleview
    private RecyclerView recyclerView;
    private ContactsAdapter_music mAdapter;

    /**
     * Filled once in onCreate and never changed afterwards. Each entry's url holds a raw resource
     * id written as a decimal string, and an entry's position in the list is the index used by
     * mCurrentIndex, the adapter and the next and back buttons.
     */
    ArrayList<Class_list_music> ListMusic = new ArrayList<>();
    // index of the track currently selected
    int mCurrentIndex = 0;
    /**
     * Shared by the seek bar listener and mUpdateTimeTask, which use it to convert between
     * milliseconds, timer text and seek bar progress in both directions.
     */
    private Utilities utils;

    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Kept in a field so that onDestroy can unregister the same listener instance that onCreate
     * registered.
     */
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ibPlay = findViewById(R.id.ic_play);
        next = findViewById(R.id.ic_fwe);
        back = findViewById(R.id.ic_back);
        tvEndTime = findViewById(R.id.textView3);
        tvStartTime = findViewById(R.id.textView4);
        music_run = findViewById(R.id.music_run);
        // seekBar========================================
        seekbar = findViewById(R.id.seekBar);
        // recycleview===============================
        recyclerView = findViewById(R.id.rec_list);
        // Media Player==============================
        mediaPlayer = new MediaPlayer();
        utils = new Utilities();



        // set title ============
        setTitle(" قران كريم بصوت فارس عباد");

        // Each raw resource id is stored with String.valueOf and later turned back into an int
        // with Integer.parseInt before being passed to MediaPlayer.create. The 97 entries below,
        // a018 through a114, take indices 0 to 96 in the order the list shows them.
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a018), "AlKahf_الكهف"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a019), "'Maryam_مريم'"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a020), "  TaHa_طه "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a021), "AlAnbiya'_الأنبياء'"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a022), "AlHajj_الحج"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a023), "AlMu'minun_المؤمنون"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a024), "AnNur_النور"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a025), "AlFurqan_الفرقان"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a026), "AshShu'ara'_الشعراء "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a027), "AnNaml_النمل"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a028), "AlQasas_القصص"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a029), "AlAnkabut_العنكبوت"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a030), "ArRum_الروم "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a031), " Luqman_لقمان "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a032), "AsSajdah_السجدة "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a033), " AlAhzab_الأحزاب "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a034), "Saba'_سبأ "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a035), "Fatir_فاطر"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a036), " YaSin_يس "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a037), "  AsSaffat_الصافات "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a038), "Sad_ص"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a039), " AzZumar_الزمر"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a040), " Ghafir_غافر"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a041), "Fussilat_فصلت"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a042), "AshShura_الشورى "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a043), "AzZukhruf_الزخرف"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a044), "AdDukhan_الدخان "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a045), " AlJathiyah_الجاثية"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a046), "AlAhqaf_الأحقاف"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a047), "Muhammad_محمد"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a048), " AlFath_الفتح "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a049), "AlHujurat_الحجرات   "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a050), "Qaf_ق"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a051), " AdhDhariyat_الذاريات "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a052), "AtTur_الطور"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a053), " AnNajm_النجم "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a054), "Qamar_القمر"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a055), "ArRahman_الرحمن"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a056), "AlWaqi'ah_الواقعة "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a057), "AlHadid_الحديد"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a058), " AlMujadilah_المجادلة "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a059), " AlHashr_الحشر"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a060), " AlMumtahanah_الممتحنة "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a061), " AsSaff_الصف"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a062), " AlJumu'ah_الجمعة "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a063), "AlMunafiqun_المنافقون"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a064), "AtTaghabun_التغابن"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a065), "AtTalaq_الطلاق"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a066), "AtTahrim_التحريم"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a067), "AlMulk_الملك"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a068), "AlQalam_القلم "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a069), "AlHaqqah_الحاقة"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a070), "AlMa'arij_المعارج "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a071), " Nuh_نوح "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a072), "AlJinn_الجن "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a073), "AlMuzzammil_المزمل "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a074), " AlMuddaththir_المدثر "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a075), "AlQiyamah_القيامة"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a076), "AlInsan_الإنسان "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a077), "  AlMursalat_المرسلات "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a078), "AnNaba'_النبأ"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a079), " AnNazi'at_النازعات "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a080), " Abasa_عبس "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a081), "AtTakwir_التكوير"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a082), "AlInfitar_الانفطار "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a083), "AlMutaffifin_المطففين"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a084), "AlInshiqaq_الانشقاق "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a085), "AlBuruj_البروج "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a086), "AtTariq_الطارق"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a087), "AlA'la_الأعلى"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a088), " AlGhashiyah_الغاشية "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a089), "AlFajr_الفجر "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a090), "AlBalad_البلد"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a091), " AshShams_الشمس "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a092), "AlLail_الليل"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a093), " AdDuha_الضحى "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a094), "AshSharh_الشرح"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a095), "AtTin_التين"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a096), "AlAlaq_العلق "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a097), "AlQadr_القدر"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a098), " AlBayyinah_البينة "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a099), "AzZalzalah_الزلزلة"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a100), "AlAadiyat_العاديات "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a101), " AlQari'ah_القارعة"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a102), "AtTakathur_التكاثر "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a103), "AlAsr_العصر"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a104), " AlHumazah_الهمزة "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a105), "AlFil_الفيل"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a106), "Quraish_قريش "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a107), "AlMa'un_الماعون"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a108), "AlKauthar_الكوثر"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a109), "AlKafirun_الكافرون "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a110), "AnNasr_النصر"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a111), " AlMasad_المسد "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a112), "AlIkhlas_الإخلاص"));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a113), "AlFalaq_الفلق "));
        ListMusic.add(new Class_list_music(String.valueOf(R.raw.a114), "AnNas_الناس "));



        // Releases the empty player made above and replaces it with one prepared on entry 0. This
        // gives the play button, the seek bar listener and the update task a player to query
        // before any row is chosen. The title label is not set here.
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(MainActivity.this, Integer.parseInt((ListMusic.get(0).url)));

        // Listeners
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The update task is removed when a drag starts and restarted only here, so it cannot
            // move the thumb while the user holds it. Removing it before updateProgressBar also
            // keeps a single repost chain running.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // remove message Handler from updating progress bar
                myHandler.removeCallbacks(mUpdateTimeTask);
                // Progress is on the 0 to 100 scale that play_music sets with setMax. Utilities
                // maps it back to a position against the total duration, and seekTo moves playback
                // there.
                int totalDuration = mediaPlayer.getDuration();
                int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

                // forward or backward to certain seconds
                mediaPlayer.seekTo(currentPosition);

                // update timer progress again
                updateProgressBar();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // remove message Handler from updating progress bar
                myHandler.removeCallbacks(mUpdateTimeTask);
            }

            // Left empty, so progress set by the update task causes no seek; a seek happens only
            // when a touch is released.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
        // End Of Seek Bar =========================

        // Recycle Item Click List Menu==================================
        mAdapter = new ContactsAdapter_music(ListMusic, getApplicationContext());
        // The adapter receives the same ListMusic instance, so a row position passed to
        // onItemClick is a valid index into that list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // A row click always starts that entry, even when it is the track already playing, because
        // PlayFun rebuilds the player.
        mAdapter.setOnItemClickListener(new ContactsAdapter_music.onItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The index is stored before PlayFun because PlayFun reads mCurrentIndex to choose
                // the resource.
                mCurrentIndex = pos;
                PlayFun(mCurrentIndex);

            }
        });

        //  Next Button Clicked
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Wraps from the last entry back to the first, keeping mCurrentIndex within
                // 0..size-1.
                if (mCurrentIndex < (ListMusic.size() - 1)) {
                    mCurrentIndex = mCurrentIndex + 1;
                    PlayFun(mCurrentIndex);
                } else {
                    // With 97 entries, pressing next on index 96 lands here and restarts from
                    // index 0.
                    mCurrentIndex = 0;
                    PlayFun(0);
                }

            }
        });

        // Back Button Clicked

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Wraps from the first entry to the last, keeping mCurrentIndex within 0..size-1.
                if (mCurrentIndex > 0) {
                    mCurrentIndex = mCurrentIndex - 1;
                    PlayFun(mCurrentIndex);
                } else {
                    // With 97 entries, pressing back on index 0 jumps to index 96.
                    mCurrentIndex = ListMusic.size() - 1;
                    PlayFun(mCurrentIndex);
                }

            }
        });

        // btnPlay Clicked
        ibPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing keeps the current position. Resuming goes through PlayFun, which builds
                // a new player for mCurrentIndex, so playback starts again from the beginning of
                // that track.
                if (mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        ibPlay.setImageResource(R.mipmap.ic_play);
                    }
                } else {
                    if (mediaPlayer != null) {
                        PlayFun(mCurrentIndex);
                        // play_music has already set the pause icon when it started the new
                        // player; setting it again here leaves it unchanged.
                        ibPlay.setImageResource(R.mipmap.ic_pause);
                    }
                }
            }
        });
        // Handle Phone Calls ======================
        phoneStateListener = new PhoneStateListener() {
            // Each of the three call states pauses the player, including the return to idle, so
            // nothing here resumes playback after a call and the user must press play.
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    mediaPlayer.pause();
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    mediaPlayer.pause();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    mediaPlayer.pause();
                }
                super.onCallStateChanged(state, incomingNumber);

            }
        };
        // getSystemService can return null where no telephony service exists; the check then skips
        // registration, and the matching check in onDestroy skips unregistering.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        //admob start==============================================
        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adViewD);
        // The request is kept in the adRequest field and reused for the interstitial two
        // statements later.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // ===========show ad like popx
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(adRequest);
        // The listener shows the interstitial as soon as it loads, so an ad can appear right after
        // the screen opens.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });

        //admob end=================================================


    }

    //admod start===================================

    AdRequest adRequest;
    /**
     * Replaced by admob_ with a new instance each time play_music reloads the ads; the load
     * listener always refers to the current field value.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Called from play_music on every fourth start. It builds a fresh request, reloads the banner,
     * and creates a new interstitial that shows itself once loaded, the same steps onCreate
     * performs at startup.
     */
    public void admob_() {
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
    }

    private void showInterstitial() {
        // Shows a short toast and then shows the interstitial only if it has finished loading.
        Toast.makeText(getApplicationContext(), "in ads", Toast.LENGTH_SHORT).show();
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    // admod end===================


    public void PlayFun(final int index) {
        // Every branch stops and releases the current player and creates a new one before calling
        // play_music. In the last two branches the audio comes from mCurrentIndex, not from index,
        // so callers set mCurrentIndex before calling, as the click, next, back and completion
        // handlers all do.
        if (index > ListMusic.size()) {

            Class_list_music data = ListMusic.get(index);
            music_run.setText(data.name);
            // Stops and releases the old instance first so its audio ends before the field is
            // pointed at the new player.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), (Integer.parseInt(ListMusic.get(index).url)));
            play_music();

        } else if (index < ListMusic.size()) {
            // A negative index only changes which title is shown. For example, index -1 with
            // mCurrentIndex 4 shows the title of entry 4 and plays entry 4.
            int titleIndex = index;
            if (index < 0) {
                titleIndex = mCurrentIndex;
            }

            Class_list_music data = ListMusic.get(titleIndex);
            music_run.setText(data.name);
            // The old player is stopped and released before the field is reassigned; once it is
            // replaced, the old instance can no longer be reached to free its resources.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), (Integer.parseInt(ListMusic.get(mCurrentIndex).url)));
            play_music();
        } else {
            // Reached only when index equals the list size, 97 here. Both the title and the audio
            // then come from mCurrentIndex.
            Class_list_music data = ListMusic.get(mCurrentIndex);
            music_run.setText(data.name);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), (Integer.parseInt(ListMusic.get(mCurrentIndex).url)));
            play_music();

        }
    }

    //  var for Admob ADS
    int counter = 0;

    public void play_music() {
        // The counter cycles 0, 1, 2, 3. Calls one to three raise it to 3, the fourth call sees 3,
        // reloads the ads and resets it to 0, and the pattern repeats on the eighth call and so
        // on.
        if (counter == 3) {
            admob_();
            counter = 0;
        } else {
            counter++;
        }
        try {
            // A player just made by MediaPlayer.create is prepared but not started, so after
            // PlayFun the start branch runs; the pause branch acts only when the player is already
            // playing.
            if (mediaPlayer.isPlaying()) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    Log.i("Status:", " Paused");
                    ibPlay.setImageResource(R.mipmap.ic_play);
                }
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    Log.i("Status:", " Playing");
                    ibPlay.setImageResource(R.mipmap.ic_pause);
                    // Resetting progress to 0 and the maximum to 100 puts the seek bar on the same
                    // percentage scale that mUpdateTimeTask writes and onStopTrackingTouch reads.
                    seekbar.setProgress(0);
                    seekbar.setMax(100);
                    updateProgressBar();
                    // The listener belongs to the player instance, so it has to be set again on
                    // each new player; otherwise automatic advance would stop after the first
                    // replaced player.
                    mediaPlayer.setOnCompletionListener(this);

                }
            }

        } catch (Exception e) {
            // Any failure in starting or pausing is only printed. The icon and the seek bar then
            // keep whatever state they had before the failing call.
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Sends the user to the home screen instead of calling super, so the activity is not
        // finished and its player keeps running in the background.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The update task is removed first because it calls getDuration and getCurrentPosition on
        // mediaPlayer every 100 ms and must not run after the release below.
        myHandler.removeCallbacks(mUpdateTimeTask);
        mediaPlayer.release();
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public void playSong(int songIndex) {
// Displaying Song title
        String songTitle = ListMusic.get(songIndex).name;
        music_run.setText(songTitle);
        Toast.makeText(this,"1",Toast.LENGTH_SHORT).show();
        try {
            // Play song
            Toast.makeText(this,"2",Toast.LENGTH_SHORT).show();
            mediaPlayer.reset();
            mediaPlayer = MediaPlayer.create(getApplicationContext(),Integer.parseInt(ListMusic.get(songIndex).url));
            mediaPlayer.prepare();
            mediaPlayer.start();

            // Changing Button Image to pause image
            ibPlay.setImageResource(R.mipmap.ic_pause);
            seekbar.setProgress(0);
            seekbar.setMax(100);
            // Updating progress bar
            updateProgressBar();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Moves to the next entry when one exists. After the last entry, index 96, the index wraps
        // to 0 without starting playback, so the play button then starts from the first entry.
        if (mCurrentIndex < ListMusic.size() - 1) {
            mCurrentIndex = mCurrentIndex + 1;
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), (Integer.parseInt(ListMusic.get(mCurrentIndex ).url)));
            // PlayFun reads the mCurrentIndex that was just advanced to choose both the title and
            // the resource.
            PlayFun(mCurrentIndex);
        } else {
            mCurrentIndex = 0;
        }

    }

    public void updateProgressBar() {
        // Schedules the first run after 100 ms. mUpdateTimeTask then reposts itself, forming a
        // chain that stops only when removeCallbacks is called, as in the seek bar listener and
        // onDestroy.
        myHandler.postDelayed(mUpdateTimeTask, 100);
    }

    private Runnable _UpdateSongTime = new Runnable() {
        public void run() {
            startTime = mediaPlayer.getCurrentPosition();
            seekbar.setProgress((int) startTime);
            tvStartTime.setText(String.format("%d:%d",
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));

            // repeat yourself that again in 100 miliseconds
            myHandler.postDelayed(this, 100);
        }
    };


    /**
     * Updates the time labels and the seek bar every 100 ms on the UI handler
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // Both values are in milliseconds and come from whatever player the field holds at the
            // time of the run, so they follow a track change without any re-registration.
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();

            // Displaying Total Duration time
            tvStartTime.setText("" + utils.milliSecondsToTimer(totalDuration));
            // Displaying time completed playing
            tvEndTime.setText("" + utils.milliSecondsToTimer(currentDuration));

            // Updating progress bar
            int progress = utils.getProgressPercentage(currentDuration, totalDuration);
            seekbar.setProgress(progress);
            // Running this again after 100 milliseconds
            myHandler.postDelayed(this, 100);
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the store menu and then returns the superclass result, which lets the menu be
        // displayed.
        getMenuInflater().inflate(R.menu.store_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.add_item) {
            try {
                // The market scheme opens an installed store app. If no activity can handle it,
                // ActivityNotFoundException is thrown and the catch opens the same developer page
                // over https instead.
                this.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://developer?id=Example+Developer")));
            } catch (ActivityNotFoundException anfe) {
                this.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
            // Returning true marks the click as handled, so it does not also reach
            // super.onOptionsItemSelected.
            return true;
        }
        if (id == R.id.back) {
            try {
                // Uses the same fallback as the item above, but opens a single app's details page
                // rather than the developer page.
                this.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.notes_account")));
            } catch (ActivityNotFoundException anfe) {
                this.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.notes_account")));
            }
            return true;
        }

        // Items other than the two handled above go to the superclass, which returns false for
        // items it does not handle.
        return super.onOptionsItemSelected(item);
    }
}

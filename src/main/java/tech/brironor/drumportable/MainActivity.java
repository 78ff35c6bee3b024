/*
 * Runs a one-screen drum pad: touching a drum image or button plays a short sample from a
 * SoundPool and pulses a shared animation. The kit (classic, rock or retro) is read from private
 * preferences at start, can be changed through a dialog that saves it back, and decides which set
 * of samples is loaded into a new pool. The sound ids from that pool are kept in the ss fields,
 * which the touch listeners read, so the listeners play from the pool built most recently. The
 * pool is released on pause and on back press, and rebuilt on resume or on a kit change. A banner
 * ad and an interstitial ad load at creation, and the interstitial is shown only on back press.
 */
package tech.brironor.drumportable;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    /**
     * Loaded once in admob and shown only from onBackPressed, and only if it has finished loading
     * by then.
     */
    InterstitialAd mInterstitialAd;
    LinearLayout rl_snare,rl_hithat,ll_ride;
    ImageView kick_btn,snare_btn,rimshot_btn,kick_crash,hithat_terbuka,hithat_tertutup,tom_rendah,tom_tinggi,tom_sedang;
    /**
     * One animation instance is shared by every pad, so touching one pad starts it again on
     * whichever view that pad animates.
     */
    Animation myAnim;
    /**
     * Replaced with a new instance each time a kit is loaded; the ss ids below are only meaningful
     * for the instance that produced them.
     */
    SoundPool sp;
    /**
     * Sound ids returned by SoundPool.load for the current kit, one per pad; the cymbal and bell
     * ids are shared by the two ride buttons.
     */
    int sskick,sssnare,ssrimshot,sskickcrash,sshithatterbuka,sstomsedang,sstomtinggi,sstomrendah,sshithattertutup,sssymbal,ssbel;
    Button symbal,bell,typebtn;
    SharedPreferences sharedPreferences;
    /**
     * Holds the stored kit key, one of CLASSIC, ROCK or RETRO, and chooses which insertSong method
     * builds the pool.
     */
    String type;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_drumb);
        // Keeps the display on while this activity is visible, so the screen does not dim while
        // the user is playing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // If the app name or the application id differs from the expected value, the activity
        // backs out and finishes instead of setting up the pad.
        if(getString(R.string.app_name).equals("Gendang dan Drump Portable")){
            if(!BuildConfig.APPLICATION_ID.equals("tech.brironor.drumportable")) {
                Log.d("xzxzx","");
                onBackPressed();
                finish();
            }
        } else {
            Log.d("xzxzx","");
            onBackPressed();
            finish();
        }


        sharedPreferences = getSharedPreferences("drumb",Context.MODE_PRIVATE);
        // Falls back to CLASSIC when no kit has been saved yet, so a first launch loads the
        // classic samples.
        type = sharedPreferences.getString("type","CLASSIC");


        // The SDK is initialised before admob() creates and loads the ad views.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        admob();
        myAnim = AnimationUtils.loadAnimation(this, R.anim.button);

        kick_btn = findViewById(R.id.kick_btn);
        snare_btn = findViewById(R.id.snare_btn);
        rimshot_btn = findViewById(R.id.rimshot_btn);
        kick_crash = findViewById(R.id.kick_cras_btn);
        tom_rendah = findViewById(R.id.tom_rendah_btn);
        tom_tinggi = findViewById(R.id.tom_tiggi_btn);
        tom_sedang = findViewById(R.id.tom_sedang_btn);
        hithat_terbuka = findViewById(R.id.hithat_terbuka);
        hithat_tertutup = findViewById(R.id.hithat_tertutup);
        rl_snare = findViewById(R.id.rl_snare);
        rl_hithat = findViewById(R.id.rl_hithat);
        symbal = findViewById(R.id.simbal_btn);
        bell = findViewById(R.id.bell_btn);
        ll_ride = findViewById(R.id.ll_ride);
        typebtn = findViewById(R.id.type_btn);

        typebtn.setOnClickListener(
                new Button.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogtype();

                    }
                }
        );

        // The button shows the stored key itself, not the longer label offered in the dialog.
        typebtn.setText(type);
        // The pool is built here, before click() attaches listeners that call sp.play.
        if(type.equals("CLASSIC"))
        {
            insertSongClassic();
        }
        else if(type.equals("ROCK"))
        {
            insertSongRock();
        }
        else if(type.equals("RETRO"))
        {
            insertSongRetro();
        }

        click();
    }

    /**
     * Attaches a touch listener to each pad; every listener reads sp and the ss id fields when it
     * fires, so swapping the kit needs no re-registration.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void click(){
        kick_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Acting only on ACTION_DOWN makes the sound start the moment a finger lands, not
                // on move or lift; returning true consumes the whole gesture so later events come
                // back to this listener.
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    kick_btn.startAnimation(myAnim);
                    sp.play(sskick, 1, 1, 0, 0, 0f);
                }
                return true;
            }
        });

        snare_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Snare and rimshot both animate the shared snare container instead of their
                    // own image, so either hit pulses the whole snare.
                    rl_snare.startAnimation(myAnim);
                    sp.play(sssnare, 1, 1, 0, 0, 0f);
                }
                return true;
            }
        });
        rimshot_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    rl_snare.startAnimation(myAnim);
                    sp.play(ssrimshot, 1, 1, 0, 0, 0f);
                }
                return true;
            }
        });
        kick_crash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    kick_crash.startAnimation(myAnim);
                    sp.play(sskickcrash, 1, 1, 0, 0, 0f);
                }
                return true;
            }
        });
        tom_rendah.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    tom_rendah.startAnimation(myAnim);
                    sp.play(sstomrendah, 1, 1, 0, 0, 0f);
                }
                return true;
            }
        });
        tom_tinggi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    tom_tinggi.startAnimation(myAnim);
                    sp.play(sstomtinggi, 1, 1, 0, 0, 0f);
                }
                return true;
            }
        });
        tom_sedang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    tom_sedang.startAnimation(myAnim);
                    sp.play(sstomsedang, 1, 1, 0, 0, 0f);
                }
                return true;
            }
        });
        hithat_terbuka.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Both hi-hat pads pulse the common hi-hat container.
                    rl_hithat.startAnimation(myAnim);
                    sp.play(sshithatterbuka, 1, 1, 0, 0, 0f);
                }
                return true;
            }
        });
        hithat_tertutup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    rl_hithat.startAnimation(myAnim);
                    sp.play(sshithattertutup, 1, 1, 0, 0, 0f);
                }
                return true;
            }
        });
        symbal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The cymbal and bell buttons both pulse the ride container.
                    ll_ride.startAnimation(myAnim);
                    sp.play(sssymbal, 1, 1, 0, 0, 0f);
                }
                return true;
            }
        });


        bell.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    ll_ride.startAnimation(myAnim);
                    sp.play(ssbel, 1, 1, 0, 0, 0f);
                }
                return true;
            }
        });

    }


    /**
     * Builds a list dialog and hands the picked row to savetype; closing the dialog without
     * picking leaves the kit unchanged.
     */
    public void dialogtype() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(MainActivity.this);
        builderSingle.setTitle("Choose Drum");


        final CharSequence[] items = {"CLASSIC DRUMB","ROCK DRUMB","RETRO DRUMB"};
        builderSingle.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Row index maps to the stored key: 0 to CLASSIC, 1 to ROCK, 2 to RETRO, so the
                // order of items must match these cases.
                switch (which) {
                    case 0:
                        savetype("CLASSIC");
                        break;
                    case 1:
                        savetype("ROCK");
                        break;
                    case 2:
                        savetype("RETRO");
                        break;

                }


            }
        });
        builderSingle.show();
    }

    /**
     * Persists the chosen kit, updates the button label, then throws away the current pool and
     * loads the new kit's samples.
     */
    public void savetype(String kategori) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("type", kategori);
        // apply() writes the preference in the background and returns at once, so the tap handler
        // does not wait on disk.
        editor.apply();

        type = kategori;
        typebtn.setText(kategori);


        // Releasing before building the replacement frees the old samples; the insertSong methods
        // then assign a new pool to sp and overwrite every id.
        sp.release();
        if(kategori.equals("CLASSIC"))
        {
            insertSongClassic();
        }
        else if(kategori.equals("ROCK"))
        {
            insertSongRock();
        }
        else if(kategori.equals("RETRO"))
        {
            insertSongRetro();
        }

    }






    /**
     * Adds a banner view to the banner container and starts loading it, then prepares the
     * interstitial; the listeners on both ads do nothing.
     */
    public void admob()
    {
        final AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        LinearLayout layout = findViewById(R.id.banner_container);
        layout.addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        // Interstitial Ad is loaded here
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

        });


    }

    public void insertSongClassic() {
        // At most five samples play at once; when a sixth starts, the pool stops an existing
        // stream to make room, so fast rolls can cut off older hits.
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        // load() returns at once and decodes in the background, so a pad touched before its sample
        // finishes loading may play nothing.
        sskick = sp.load(this, R.raw.kick_classic, 1);
        sssnare = sp.load(this, R.raw.snare_classic, 1);
        ssrimshot = sp.load(this, R.raw.rim_shot_classic, 1);
        sskickcrash = sp.load(this, R.raw.kick_crash_classic, 1);
        sstomrendah = sp.load(this, R.raw.tom_rendah_classic, 1);
        sstomtinggi = sp.load(this, R.raw.tom_tinggi_classic, 1);
        sstomsedang = sp.load(this, R.raw.tom_sedang_classic, 1);
        sshithatterbuka = sp.load(this, R.raw.hit_hat_terbuka_classic, 1);
        sshithattertutup = sp.load(this, R.raw.hithat_tertutup_classic, 1);
        sssymbal = sp.load(this, R.raw.symbal_classic, 1);
        ssbel = sp.load(this, R.raw.bell_classic, 1);

    }



    /**
     * Loads the same eleven pads as the classic kit, using the rock samples.
     */
    public void insertSongRock() {
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);


        sskick = sp.load(this, R.raw.kick_rock, 1);
        sssnare = sp.load(this, R.raw.snare_rock, 1);
        ssrimshot = sp.load(this, R.raw.rim_shot_rock, 1);
        sskickcrash = sp.load(this, R.raw.kick_crash_rock, 1);
        sstomrendah = sp.load(this, R.raw.tom_rendah_rock, 1);
        sstomtinggi = sp.load(this, R.raw.tom_tinggi_rock, 1);
        sstomsedang = sp.load(this, R.raw.tom_sedang_rock, 1);
        sshithatterbuka = sp.load(this, R.raw.hit_hat_terbuka_rock, 1);
        sshithattertutup = sp.load(this, R.raw.hithat_tertutup_rock, 1);
        sssymbal = sp.load(this, R.raw.symbal_rock, 1);
        ssbel = sp.load(this, R.raw.bell_rock, 1);
    }


    /**
     * Loads the retro samples for the drums and hi-hats; the cymbal and bell ids come from the
     * rock samples.
     */
    public void insertSongRetro() {
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);


        sskick = sp.load(this, R.raw.kick_retro, 1);
        sssnare = sp.load(this, R.raw.snare_retro, 1);
        ssrimshot = sp.load(this, R.raw.rim_shot_retro, 1);
        sskickcrash = sp.load(this, R.raw.kick_crash_retro, 1);
        sstomrendah = sp.load(this, R.raw.tom_rendah_retro, 1);
        sstomtinggi = sp.load(this, R.raw.tom_tinggi_retro, 1);
        sstomsedang = sp.load(this, R.raw.tom_sedang_retro, 1);
        sshithatterbuka = sp.load(this, R.raw.hithat_terbuka_retro, 1);
        sshithattertutup = sp.load(this, R.raw.hithat_tertutup_retro, 1);
        sssymbal = sp.load(this, R.raw.symbal_rock, 1);
        ssbel = sp.load(this, R.raw.bell_rock, 1);
    }





    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Frees the audio resources while the activity is not in the foreground; onResume builds a new
     * pool.
     */
    @Override
    public void onPause() {
        super.onPause();
        sp.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Releases the pool that onCreate built (after onPause it is already released), then
        // rebuilds the pool for the current kit.
        sp.release();
        // Uses the in-memory kit key, which savetype keeps in step with the stored preference.
        if(type.equals("CLASSIC"))
        {
            insertSongClassic();
        }
        else if(type.equals("ROCK"))
        {
            insertSongRock();
        }
        else if(type.equals("RETRO"))
        {
            insertSongRetro();
        }
    }

    /**
     * super.onBackPressed finishes the activity, after which the pool is released and the
     * interstitial is shown if it is ready.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        sp.release();

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }




}

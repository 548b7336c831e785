/*
 * Full-screen splash that shows a background image found by name and closes itself after two
 * seconds. A Timer thread waits out the delay and posts finish to the main thread through
 * mainHandler, and the splashDone flag makes sure the close runs only once.
 */
package com.sg.brironor.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sg.brironor.noad.R;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends Activity {

    public boolean splashDone = false;

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全屏显示页
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        // Stretches the window to fill the screen in both directions, so the splash image covers
        // the whole display.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//设置窗口大小
        setContentView(R.layout.activity_splash);
        View frameLayout = findViewById(R.id.splash_image);
        // The drawable is looked up by the name "bg" at runtime; if no such drawable exists,
        // getIdentifier returns 0 and getDrawable then throws, which crashes onCreate.
        frameLayout.setBackground(getApplication().getResources().getDrawable(getApplication().getResources().getIdentifier("bg", "drawable", getPackageName())));

        activity = this;

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The flag makes a second run a no-op, so finish is posted at most once.
                if (splashDone) {return;}
                splashDone = true;

                // TimerTask runs on the timer's own thread, so finish is handed to the main looper
                // instead of being called from here.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });

                // Cancelling ends the timer thread once its single task has run.
                timer.cancel();
            }
        }, 2000);
    }
}

/*
 * Plays one YouTube video. The video id is cut from the "URL" intent extra, and the player view is
 * tied to the activity lifecycle and loads that id from the start once ready. On orientation
 * changes handled by the activity, the header and footer bars are hidden in landscape and shown
 * again in portrait.
 */
package com.info.traffic;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class VideoActivity extends AppCompatActivity {
    /**
     * Replaced in onCreate with the id from the intent; being static, it is shared by every
     * instance of this activity, so each player loads its own copy taken in onCreate.
     */
    public static String VIDEO_ID = "cpPc6PiMb0Y";
    String url;
    LinearLayout header,footer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video);
        // The "URL" extra must be present and contain an "="; otherwise this line throws and the
        // screen fails to start.
        VIDEO_ID = splitURL(getIntent().getStringExtra("URL").toString());
        final String videoId = VIDEO_ID;
        header=(LinearLayout)findViewById(R.id.headerLayout);
        footer=(LinearLayout)findViewById(R.id.fotterLayout);

        WindowManager w = (WindowManager)getSystemService(this.WINDOW_SERVICE);
        w.getDefaultDisplay().getOrientation();

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering the view as an observer lets the player receive the activity's lifecycle
        // events.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Starts playback at second 0.
                youTubePlayer.loadVideo(videoId, 0);
            }
        });
    }
    /**
     * Returns the text between the first and second "=", e.g. "v=abc" gives "abc" and "a=b=c"
     * gives "b". With no "=", index 1 is out of bounds and the call throws.
     */
    public String splitURL(String sss){
        String[] dd1=sss.split("=");
        String test1=dd1[0];
        String test2=dd1[1];
        return test2;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape and portrait leave the bars as they were.
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            header.setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
        }
        else if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
            header.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onStop(){
        super.onStop();
    }
}

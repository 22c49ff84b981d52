/*
 * Plays one video file full screen in landscape, taking its path from the launching Intent's
 * "videopath" extra. onCreate sets up the window, inflates the layout and wires the back image. It
 * then calls play_video, which needs the layout in place to find the VideoView. Tapping the back
 * image opens VideoListActivity and finishes this screen, and onStop and onDestroy stop playback.
 */
package com.example.duomi_2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

public class VideoPlayActivity extends Activity {
	
	private VideoView video;
	private ImageButton rerun_button;
	private MediaController ctlr;
	String videopath;
	
	public void play_video(String videopath){
		
		File file = new File(videopath);
		//初始化VideoView控件，并指定视频文件路径
		video = (VideoView) this.findViewById(R.id.video);
		
		video.setVideoPath(file.getAbsolutePath());  
		
		
		//初始化控制器，挂在视频控件上
		 ctlr= new MediaController(this);
	     // The controller gives the video play, pause and seek controls.
	     video.setMediaController(ctlr);
	     //添加焦点
	     video.requestFocus();
	     //开始videoView
	     video.start();
	     

	}
	//返回键
	private View.OnClickListener buttonOnClickListener = new View.OnClickListener() {
       public void onClick(View v) {
            switch (v.getId()) {              
	       case R.id.image_main: {
	    	   Intent intent_play = new Intent();  
	           //跳转至视频列表界面
	           intent_play.setClass(VideoPlayActivity.this,VideoListActivity.class);  
	           // finish runs after startActivity so this screen leaves the back stack, and
	           // overridePendingTransition has to follow them to replace the default animation.
	           startActivity(intent_play);  
	           finish();
	           overridePendingTransition(R.anim.in, R.anim.out);
	           break; 
	        }
	       default:
	    	   break;
            }
           }
    };
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature below has to run before setContentView, or the framework throws.
		super.onCreate(savedInstanceState);
		
		//去掉Activity 标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		// play_video looks up R.id.video, so this layout must be set before it is called.
		setContentView(R.layout.video_play);
		
		ImageView backImageView=(ImageView)findViewById(R.id.image_main);
		
		backImageView.setOnClickListener(buttonOnClickListener);
		
		// getStringExtra returns null when the extra is absent, and new File(null) in play_video
		// then throws NullPointerException.
		videopath = this.getIntent().getStringExtra("videopath");
		
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		
		play_video(videopath);
		
	}

	@Override
	public void onResume() {
		// Landscape is requested again only when another orientation is set.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {  
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
		} 
		super.onResume();
	}
	
	@Override
	public void onStop() {
		// stopPlayback releases the player when the screen is hidden; onDestroy repeats it.
		video.stopPlayback();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		video.stopPlayback();
		this.finish();
		super.onDestroy();
	}

}

/*
 * Returns the video list from a VideoDAO constructed with the stored Context each time it is
 * called.
 */
package com.service;

import android.content.Context;

import com.dao.VideoDAO;

import come.bean.Video;

import java.util.List;

public class VideoService {
     private Context context;
     public VideoService(Context context){
    	 this.context=context;
     }
     public List<Video> getVideo(){
    	 VideoDAO dao=new VideoDAO(context);
    	 return dao.getVideo();
     }
}

/*
 * Stores and reads rows of the video table, each holding v_id, v_name, v_path, v_pic and
 * operate_time. Every method opens the database via GetDataBase, does one insert, delete or select
 * on a new DBOperate, and commits and closes before returning. getVideo maps every row into a
 * Video bean.
 */
package com.dao;

import android.content.Context;

import come.bean.Video;
import come.dm.db.DBOperate;
import come.dm.db.GetDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDAO {
	private Context context;
	public VideoDAO(Context context){
		this.context=context;
	}
	/***
	 * To add video
	 * **/
	public long addVideo(HashMap map){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		
		dbo.insert("video", map);
		GetDataBase.commit();
		GetDataBase.close();
		return 1;
	}
	/***
	 * To delete video
	 * **/
	public long delVideo(String id){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		String []s=new String[1];
		s[0]=id;
		// Keyed on v_id, and it returns 1 however many rows were removed.
		dbo.delete("video", "v_id=?", s);
		GetDataBase.commit();
		GetDataBase.close();
		return 1;
	}
	/***
	 * To get video
	 * **/
	public List selVideo(String id){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		String []s=new String[1];
		s[0]=id;
		List p_list=dbo.select("select * from video where v_id=?", s);
		GetDataBase.commit();
		GetDataBase.close();
		return p_list;
	}
	/**
	 * To get the videoList 
	 * **/
	public List<Video> getVideo(){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		
		// There is no filter, so null is passed as the argument array, and the whole table comes
		// back newest operate_time first.
		List p_list=dbo.select("select * from video order by operate_time desc", null);
		List<Video> list_video=new ArrayList<Video>();
		for (int i = 0; i < p_list.size(); i++) {
			Video video=new Video();
			Map map=(Map) p_list.get(i);
			// v_id must parse as an integer, and any column that is null throws from toString.
			video.setV_id(Integer.valueOf(map.get("v_id").toString()));
			video.setV_name(map.get("v_name").toString());
			video.setV_path(map.get("v_path").toString());
			video.setV_pic(map.get("v_pic").toString());
			video.setOperate_time(map.get("operate_time").toString());
			list_video.add(video);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return list_video;
	}
}

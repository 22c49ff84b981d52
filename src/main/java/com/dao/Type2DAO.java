/*
 * Manages product_type2, whose rows carry a parent_type1_id. Besides insert, delete and raw lookup
 * by type_id, it lists the rows under one parent_type1_id newest first, or the rows with a given
 * type_id, both converted to Type2 objects. Each call opens, commits and closes the database
 * around a single statement run through a fresh DBOperate.
 */
package com.dao;

import android.content.Context;

import come.bean.Type2;
import come.dm.db.DBOperate;
import come.dm.db.GetDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Type2DAO {
	private Context context = null;
	public Type2DAO(Context context){
		this.context = context;
	}

	//保存二级分类
	public long addType2(HashMap map){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		dbo.insert("product_type2", map);
		GetDataBase.commit();
		GetDataBase.close();
		return 1L;
	}
	
	//删除二级分类
	public long delType2(String pid){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		
		// pid is matched against type_id here, as in selType2.
		dbo.delete("product_type2", "type_id=?", new String[]{pid});
		//关闭数据库
		GetDataBase.commit();
		GetDataBase.close();
		return 1L;
	}
	//查询二级分类
	public List selType2(String pid){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		List result = dbo.select("select * from product_type2 where type_id=?",new String[]{pid});
		GetDataBase.commit();
		GetDataBase.close();
		return result;
	}
	
	/**
	 * nextID is the parent_type1_id to match, bound as its decimal text, so 4 becomes "4".
	 */
	public List<Type2> getType(int nextID){
		DBOperate dbo = null;
		List list;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		list = dbo.select("select * from product_type2 where parent_type1_id=? order by operate_time desc",new String[]{String.valueOf(nextID)});
		List<Type2> type2=new ArrayList<Type2>();
		for(int i=0;i<list.size();i++){
			Type2 p=new Type2();
			Map mp=(Map) list.get(i);
			p.setType_id(Integer.valueOf(mp.get("type_id").toString()));
			p.setParent_type1_id(Integer.valueOf(mp.get("parent_type1_id").toString()));
			p.setType_name(mp.get("type_name").toString());
			p.setOperateTime(mp.get("operate_time").toString());
			type2.add(p);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return type2;	
	}
	
	/**
	 * Same where clause as selType2, but the rows come back as Type2 objects, and no ordering is
	 * applied.
	 */
	public List<Type2> getTypeByCurId(String type_id){
		DBOperate dbo = null;
		List list;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		list = dbo.select("select * from product_type2 where type_id=?",new String[]{type_id});
		List<Type2> type2=new ArrayList<Type2>();
		for(int i=0;i<list.size();i++){
			Type2 p=new Type2();
			Map mp=(Map) list.get(i);
			p.setType_id(Integer.valueOf(mp.get("type_id").toString()));
			// parent_type1_id is parsed to an integer, so it must hold whole-number text in every
			// matching row.
			p.setParent_type1_id(Integer.valueOf(mp.get("parent_type1_id").toString()));
			p.setType_name(mp.get("type_name").toString());
			p.setOperateTime(mp.get("operate_time").toString());
			type2.add(p);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return type2;	
	}
}

/*
 * Does for the product_type4 table what Type3DAO does for product_type3, for fourth-level types
 * that also record a parent_type3_id. Each method opens the database through GetDataBase, runs one
 * statement on a new DBOperate, and commits and closes before it returns. getType converts the
 * matched rows into Type4 beans.
 */
package com.dao;

import android.content.Context;

import come.bean.Type4;
import come.dm.db.DBOperate;
import come.dm.db.GetDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Type4DAO {
	private Context context;
	public Type4DAO(Context context){
		this.context=context;
	}
	/***
	 * To add type
	 * **/
	public long addType4(HashMap map){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		
		dbo.insert("product_type4", map);
		GetDataBase.commit();
		GetDataBase.close();
		return 1;
	}
	/****
	 * To delete type
	 * **/
	public long delType4(String id){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		String []s=new String[1];
		s[0]=id;
		dbo.delete("product_type4", "type_id=?", s);
		GetDataBase.commit();
		GetDataBase.close();
		return 1;
	}
	/****
	 * To select type
	 * **/
	public List selType4(String id){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		String []s=new String[1];
		s[0]=id;
		List p_list=dbo.select("select * from product_type4 where type_id=?", s);
		GetDataBase.commit();
		GetDataBase.close();
		return p_list;
	}
	/**
	 * To get the list of the type by its parent types
	 * **/
	public List<Type4> getType(int parentType1Id,int parentType2Id,int parentType3Id){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		String []s=new String[3];
		s[0]=String.valueOf(parentType1Id);
		s[1]=String.valueOf(parentType2Id);
		s[2]=String.valueOf(parentType3Id);
		List p_list=dbo.select("select * from product_type4 where parent_type1_id=? and parent_type2_id=? and parent_type3_id=? order by operate_time desc", s);
		List<Type4> list_type=new ArrayList<Type4>();
		for (int i = 0; i < p_list.size(); i++) {
			Type4 types=new Type4();
			Map map=(Map) p_list.get(i);
			types.setType_id(Integer.valueOf(map.get("type_id").toString()));
			types.setParent_type1_id(Integer.valueOf(map.get("parent_type1_id").toString()));
			types.setParent_type2_id(Integer.valueOf(map.get("parent_type2_id").toString()));
			types.setParent_type3_id(Integer.valueOf(map.get("parent_type3_id").toString()));
			types.setType_name(map.get("type_name").toString());
			types.setOperateTime(map.get("operate_time").toString());
			list_type.add(types);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return list_type;
	}
}

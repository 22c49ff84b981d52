/*
 * Reads and writes rows of the product_type3 table, where each row carries its own type_id plus
 * the ids of its level-one and level-two parents. Every method follows one pattern: it calls
 * GetDataBase.getDataBase with the stored context, runs one statement through a fresh DBOperate,
 * and then calls GetDataBase.commit and GetDataBase.close before returning. selType3 returns the
 * raw rows, while getType and getTypeByCurId turn each row map into a Type3 bean.
 */
package com.dao;

import android.content.Context;

import come.bean.Type3;
import come.dm.db.DBOperate;
import come.dm.db.GetDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Type3DAO {
	private Context context;
	public Type3DAO(Context context){
		this.context=context;
	}
	/***
	 * ADD Type
	 * **/
	public long addType3(HashMap map){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		
		dbo.insert("product_type3", map);
		GetDataBase.commit();
		GetDataBase.close();
		return 1;
	}
	/***
	 * To delete the type
	 * **/
	public long delType3(String id){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		String []s=new String[1];
		s[0]=id;
		dbo.delete("product_type3", "type_id=?", s);
		GetDataBase.commit();
		GetDataBase.close();
		return 1;
	}
	/****
	 * Select Type3
	 * **/
	public List selType3(String id){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		String []s=new String[1];
		s[0]=id;
		List p_list=dbo.select("select * from product_type3 where type_id=?", s);
		GetDataBase.commit();
		GetDataBase.close();
		return p_list;
	}
	/***
	 * To get the list of the type
	 * **/
	public List<Type3> getType(int parentType1Id,int parentType2Id){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		String []s=new String[2];
		s[0]=String.valueOf(parentType1Id);
		s[1]=String.valueOf(parentType2Id);
		List p_list=dbo.select("select * from product_type3 where parent_type1_id=? and parent_type2_id=? order by operate_time desc", s);
		List<Type3> listType=new ArrayList<Type3>();
		for (int j = 0; j < p_list.size(); j++) {
			Type3 types=new Type3();
			Map map=(Map) p_list.get(j);
			// Every column is read through toString, so a null or missing column throws here, and
			// the id columns must parse as integers.
			types.setType_id(Integer.valueOf(map.get("type_id").toString()));
			types.setParent_type1_id(Integer.valueOf(map.get("parent_type1_id").toString()));
			types.setParent_type2_id(Integer.valueOf(map.get("parent_type2_id").toString()));
			types.setType_name(map.get("type_name").toString());
			types.setOperateTime(map.get("operate_time").toString());
			listType.add(types);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return listType;
	}
	/***
	 * To get the type list
	 * **/
	public List<Type3> getTypeByCurId(String id){
		GetDataBase.getDataBase(context);
		
		DBOperate dbo=new DBOperate(context);
		String []s=new String[1];
		s[0]=id;
		List p_list=dbo.select("select * from product_type3 where type_id=?", s);
		List<Type3> listType=new ArrayList<Type3>();
		for (int j = 0; j < p_list.size(); j++) {
			Type3 types=new Type3();
			Map map=(Map) p_list.get(j);
			types.setType_id(Integer.valueOf(map.get("type_id").toString()));
			types.setParent_type1_id(Integer.valueOf(map.get("parent_type1_id").toString()));
			types.setParent_type2_id(Integer.valueOf(map.get("parent_type2_id").toString()));
			types.setType_name(map.get("type_name").toString());
			types.setOperateTime(map.get("operate_time").toString());
			listType.add(types);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return listType;
	}
}

/*
 * Manages the product_type1 table: insert from a column map, delete and raw lookup by type_id, and
 * a newest-first listing as Type1 objects. Each method opens the database through GetDataBase,
 * runs one statement through a new DBOperate, then commits and closes.
 */
package com.dao;

import android.content.Context;

import come.bean.Type1;
import come.dm.db.DBOperate;
import come.dm.db.GetDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Type1DAO {
	private Context context = null;
	public Type1DAO(Context context){
		this.context = context;
	}

	//保存一级分类
		public long addType1(HashMap map){
			DBOperate dbo = null;
			GetDataBase.getDataBase(context).hashCode();
			dbo = new DBOperate(context);
			dbo.insert("product_type1", map);
			GetDataBase.commit();
			GetDataBase.close();
			return 1L;
		}
		
		//删除一级分类
		public long delType1(String pid){
			DBOperate dbo = null;
			GetDataBase.getDataBase(context).hashCode();
			dbo = new DBOperate(context);
			
			// The pid argument is matched against the type_id column.
			dbo.delete("product_type1", "type_id=?", new String[]{pid});
			//关闭数据库
			GetDataBase.commit();
			GetDataBase.close();
			return 1L;
		}
		//查询一级分类
		public List selType1(String pid){
			DBOperate dbo = null;
			GetDataBase.getDataBase(context).hashCode();
			dbo = new DBOperate(context);
			List result = dbo.select("select * from product_type1 where type_id=?",new String[]{pid});
			GetDataBase.commit();
			GetDataBase.close();
			return result;
		}
		public List<Type1> getType(){
			DBOperate dbo = null;
			List list;
			GetDataBase.getDataBase(context).hashCode();
			dbo = new DBOperate(context);
			// Sorted by operate_time descending, so the most recently stored row comes first.
			list = dbo.select("select * from product_type1 order by operate_time desc", null);
			List<Type1> type=new ArrayList<Type1>();
			for(int i=0;i<list.size();i++){
				Type1 p=new Type1();
				Map mp=(Map) list.get(i);
				// type_id must be whole-number text for Integer.valueOf; operate_time is kept as
				// text.
				p.setType_id(Integer.valueOf(mp.get("type_id").toString()));
				
				p.setType_name(mp.get("type_name").toString());
				p.setOperateTime(mp.get("operate_time").toString());
				type.add(p);
			}
			GetDataBase.commit();
			GetDataBase.close();
			return type;	
		}
}

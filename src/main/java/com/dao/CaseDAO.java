/*
 * Stores, deletes and reads rows of the product_case table. Every method runs the same sequence:
 * GetDataBase.getDataBase with the held context, a new DBOperate, one statement, then
 * GetDataBase.commit and GetDataBase.close, so no connection stays open between calls. The two
 * writers return 1 whatever the row count.
 */
package com.dao;

import android.content.Context;

import come.bean.ProductCase;
import come.dm.db.DBOperate;
import come.dm.db.GetDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseDAO {
	private Context context = null;
	public CaseDAO(Context context){
		this.context = context;
	}
	//添加案例
	public long addCase(HashMap map){
		DBOperate dbo = null;
		// The hashCode result is unused; the line is there for the getDataBase call, which the
		// commit and close at the end of the method pair with.
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		dbo.insert("product_case", map);
		GetDataBase.commit();
		GetDataBase.close();
		return 1L;
	}
	
	//删除案例
	public long delCase(String cid){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		dbo.delete("product_case", "c_id=?", new String[]{cid});
		GetDataBase.commit();
		GetDataBase.close();
		return 1L;
	}
	
	//查询
	public List selCase(String cid){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		List result = dbo.select("select * from product_case where c_id=?",new String[]{cid});
		GetDataBase.commit();
		GetDataBase.close();
		return result;
	}
	
	public List<ProductCase> getCase(){
		DBOperate dbo = null;
		List list;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		list = dbo.select("select * from product_case order by operate_time desc", null);
		List<ProductCase> listcase=new ArrayList<ProductCase>();
		// Every column is read with toString, so a null value in any mapped column throws here.
		for(int i=0;i<list.size();i++){
			ProductCase pc=new ProductCase();
			Map mp=(Map) list.get(i);
			pc.setC_id(Integer.valueOf(mp.get("c_id").toString()));
			pc.setCase_title(mp.get("case_title").toString());
			pc.setCase_pic_big(mp.get("case_pic_big").toString());
			pc.setCase_pic_small(mp.get("case_pic_small").toString());
			pc.setCase_note(mp.get("case_note").toString());
			pc.setOperateTime(mp.get("operate_time").toString());
			// flag_id is the row's position in the newest-first list, not a stored column: the
			// first row gets 0, the third gets 2.
			pc.setFlag_id(i);
			listcase.add(pc);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return listcase;
	}
}

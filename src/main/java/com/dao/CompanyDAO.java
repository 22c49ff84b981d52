/*
 * Manages the company table with the same open, DBOperate, commit and close sequence in each
 * method. Besides insert, delete by cid and row listings, it reads the stored password and
 * rewrites it on all company rows at once.
 */
package com.dao;

import android.content.Context;

import come.bean.Company;
import come.dm.db.DBOperate;
import come.dm.db.GetDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyDAO {
	private Context context = null;
	public CompanyDAO(Context context){
		this.context = context;
	}
	//保存公司信息
	public long addCompany(HashMap map){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		dbo.insert("company", map);
		GetDataBase.commit();
		GetDataBase.close();
		return 1L;
	}
	
	//删除公司信息
	public long delCompany(String cid){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		dbo.delete("company", "cid=?", new String[]{cid});
		GetDataBase.commit();
		GetDataBase.close();
		return 1L;
	}
	
	//查询公司信息
	public List selCompany(String cid){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		// Unlike getCompany, the rows are returned unconverted, exactly as select gives them.
		List result = dbo.select("select * from company where cid=?", new String[]{cid});
		GetDataBase.commit();
		GetDataBase.close();
		return result;
	}
	
	public List<Company> getCompany(){
			DBOperate dbo = null;
			GetDataBase.getDataBase(context).hashCode();
			dbo = new DBOperate(context);
			List list=dbo.select("select * from company", null);
			List<Company> listcompany=new ArrayList<Company>();
			for(int i=0;i<list.size();i++){
				Company c=new Company();
				Map mp=(Map) list.get(i);
				// The cid column fills the C_id property; Integer.valueOf throws if the stored
				// text is not a whole number.
				c.setC_id(Integer.valueOf(mp.get("cid").toString()));
				c.setPassword(mp.get("password").toString());
				c.setCname(mp.get("cname").toString());
				c.setCpic(mp.get("cpic").toString());
				c.setJianjie(mp.get("jianjie").toString());
				c.setOperateTime(mp.get("operate_time").toString());
				listcompany.add(c);
			}
			GetDataBase.commit();
			GetDataBase.close();
			return listcompany;
		}
	
	public String getPassWord(){
		String password="";
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		List list=dbo.select("select password from company", null);
		// Only the first returned row is read; with no company rows the empty string is returned.
		if(list.size()>0){
			Map mp=(Map) list.get(0);
			password= mp.get("password").toString();
		}
		GetDataBase.commit();
		GetDataBase.close();
		return password;
	}
	
	public long updateCompany(String password){
		DBOperate dbo = null;
		HashMap map=new HashMap();
		map.put("password", password);
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
    	// cid>0 selects every row with a positive cid, so each of them gets the same password;
    	// update's return value is passed back, unlike the other writers here, which return 1.
    	long aa=dbo.update("company", map, "cid>0", null);
    	GetDataBase.commit();
		GetDataBase.close();
    	return aa;
	}
}

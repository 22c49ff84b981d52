/*
 * Handles the home_page table: insert from a column map, delete and lookup by home_id, and a
 * listing that turns each row into a HomePage. Each call opens the database through GetDataBase,
 * works through a fresh DBOperate, then commits and closes before returning.
 */
package com.dao;

import android.content.Context;

import come.bean.HomePage;
import come.dm.db.DBOperate;
import come.dm.db.GetDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageDAO {
	private Context context = null;
	public HomePageDAO(Context context){
		this.context = context;
	}
	public long addHomePage(HashMap map){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		dbo.insert("home_page", map);
		GetDataBase.commit();
		GetDataBase.close();
		// The insert's own outcome is not consulted; callers always get 1.
		return 1L;
	}
	
	public long delHomePage(String idString){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		dbo.delete("home_page", "home_id=?", new String[]{idString});
		GetDataBase.commit();
		GetDataBase.close();
		return 1L;
	}
	
	public List selHomePage(String id){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		// The id string is bound to the placeholder rather than spliced into the SQL text.
		List result = dbo.select("select * from home_page where home_id=?", new String[]{id});
		GetDataBase.commit();
		GetDataBase.close();
		return result;
	}
	
	public List<HomePage> getHomePage(){
		DBOperate dbo = null;
		List list;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		// There is no order by clause, so rows come back in whatever order the database returns
		// them, unlike the other listings that sort by operate_time.
		list = dbo.select("select * from home_page", null);
		List<HomePage> listhp=new ArrayList<HomePage>();
		for(int i=0;i<list.size();i++){
			HomePage hp=new HomePage();
			Map mp=(Map) list.get(i);
			// Besides home_id, thirteen columns are copied with toString; a null in any of them
			// throws out of the method before commit and close run.
			hp.setHome_id(Integer.valueOf(mp.get("home_id").toString()));
			hp.setJianjie_img(mp.get("jianjie_img").toString());
			hp.setZhanting_img(mp.get("zhanting_img").toString());
			hp.setShipin_img(mp.get("shipin_img").toString());
			hp.setAnli_img(mp.get("anli_img").toString());
			hp.setHome_back_img(mp.get("home_back_img").toString());
			hp.setQuanjing_img(mp.get("quanjing_img").toString());
			hp.setCompany_tab(mp.get("company_tab").toString());
			hp.setProduct_tab(mp.get("product_tab").toString());
			hp.setShipin_tab(mp.get("shipin_tab").toString());
			hp.setAnli_tab(mp.get("anli_tab").toString());
			hp.setProduct_list_bg(mp.get("product_list_bg").toString());
			hp.setQuanjing_tab(mp.get("quanjing_tab").toString());
			hp.setOperate_time(mp.get("operate_time").toString());
			listhp.add(hp);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return listhp;
	}
}

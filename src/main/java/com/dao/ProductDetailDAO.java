/*
 * Manages product_show_detail rows, each of which carries a pid column. Single rows are added,
 * removed and fetched by p_d_id, while getProductDetail lists every detail row with a given pid as
 * ProductDetail objects. Each method opens, commits and closes the database around its one
 * statement.
 */
package com.dao;

import android.content.Context;

import come.bean.ProductDetail;
import come.dm.db.DBOperate;
import come.dm.db.GetDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailDAO {
	private Context context = null;
	public ProductDetailDAO(Context context){
		this.context = context;
	}
	//保存产品详细信息
	public long addProductDetail(HashMap map){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		dbo.insert("product_show_detail", map);
		GetDataBase.commit();
		GetDataBase.close();
		return 1L;
	}
	
	//删除产品详细信息
	public long delProductDetail(String pdid){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		// Removes by the row's own p_d_id, not by pid, so only rows with that id are dropped.
		dbo.delete("product_show_detail", "p_d_id=?", new String[]{pdid});
		GetDataBase.commit();
		GetDataBase.close();
		return 1L;
	}
	
	//查询产品详细信息
	public List selProductDetail(String pdid){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		List result = dbo.select("select * from product_show_detail where p_d_id=?", new String[]{pdid});
		GetDataBase.commit();
		GetDataBase.close();
		return result;
	}
	
	public List<ProductDetail> getProductDetail(String pid){
		DBOperate dbo = null;
		List list;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		List<ProductDetail> list_pd=new ArrayList<ProductDetail>();
		// Filters on pid, so a pid with no detail rows yields an empty list rather than null.
		list= dbo.select("select * from product_show_detail where pid=?", new String[]{pid});
		for(int i=0;i<list.size();i++){
			Map mp=(Map) list.get(i);
			ProductDetail pd=new ProductDetail();
			pd.setP_d_id(Integer.valueOf(mp.get("p_d_id").toString()));
			// pid is parsed into P_id, while p_price stays text, so no number check is made on the
			// price.
			pd.setP_id(Integer.valueOf(mp.get("pid").toString()));
			pd.setP_name(mp.get("p_name").toString());
			pd.setP_price(mp.get("p_price").toString());
			pd.setP_detail(mp.get("p_detail").toString());
			pd.setPicture(mp.get("picture").toString());
			pd.setOperate_time(mp.get("operate_time").toString());
			pd.setP_ref_picture(mp.get("p_ref_picture").toString());
			list_pd.add(pd);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return list_pd;
	}
}

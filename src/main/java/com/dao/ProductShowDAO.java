/*
 * Manages the product_show table and offers three ways to list products: by first-level type id,
 * by any mix of the four type ids, and by a name fragment. The three listings build Product
 * objects with the same column-to-property mapping and sort newest first by operate_time. Every
 * method wraps its one statement in the GetDataBase open, commit and close sequence.
 */
package com.dao;

import android.content.Context;

import come.bean.Product;
import come.dm.db.DBOperate;
import come.dm.db.GetDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductShowDAO {
	private Context context = null;
	public ProductShowDAO(Context context){
		this.context = context;
	}
	//保存产品显示信息
	public long addProduct(HashMap map){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		dbo.insert("product_show", map);
		GetDataBase.commit();
		GetDataBase.close();
		return 1L;
	}
	
	//删除产品显示信息
	public long delProduct(String productid){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		
		// As with the other writers, the delete count is not checked and 1 is returned.
		dbo.delete("product_show", "pid=?", new String[]{productid});
		//关闭数据库
		GetDataBase.commit();
		GetDataBase.close();
		return 1L;
	}
	
	//查询产品显示信息
	public List selProduct(String pid){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		List result = dbo.select("select * from product_show where pid=?",new String[]{pid});
		GetDataBase.commit();
		GetDataBase.close();
		return result;
	}
	
	/**
	 * nextID is matched against p_type1_id after conversion to text, so 5 binds as "5".
	 */
	public List<Product> getProduct(int nextID){
		DBOperate dbo = null;
		
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		List list= dbo.select("select * from product_show where p_type1_id=? order by operate_time desc", new String[]{String.valueOf(nextID)});
		List<Product> listproduct=new ArrayList<Product>();
		for(int i=0;i<list.size();i++){
			Product p=new Product();
			Map mp=(Map) list.get(i);
			p.setP_id(Integer.valueOf(mp.get("pid").toString()));
			p.setP_name(mp.get("p_name").toString());
			p.setOperate_time(mp.get("operate_time").toString());
			p.setMid_picture(mp.get("mid_picture").toString());
			p.setP_detail(mp.get("p_detail").toString());
			p.setP_price(mp.get("p_price").toString());
			// All four type ids are parsed as integers, so each of these columns must hold
			// whole-number text.
			p.setP_type1_id(Integer.valueOf(mp.get("p_type1_id").toString()));
			p.setP_type2_id(Integer.valueOf(mp.get("p_type2_id").toString()));
			p.setP_type3_id(Integer.valueOf(mp.get("p_type3_id").toString()));
			p.setP_type4_id(Integer.valueOf(mp.get("p_type4_id").toString()));
			listproduct.add(p);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return listproduct;	
	}
	
	/**
	 * None of the ids may be null, since equals is called on each. "" means no filter at that
	 * level.
	 */
	public List<Product> getProductByTypeId(String type1_id,String type2_id,String type3_id,String type4_id){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		List list;
		// The constant 1=1 condition lets every optional filter below start with "and", and when
		// none is set only the ordering clause follows it.
		String sql = "select * from product_show where 1=1 ";
		// One placeholder and one value for each id that is set. For example, type1 "3" and
		// type3 "7" give "and p_type1_id=? and p_type3_id=?" with {"3","7"}.
		List<String> value = new ArrayList<String>();
		if(!type1_id.equals("")) {
			sql += "and p_type1_id=? ";
			value.add(type1_id);
		}
		if(!type2_id.equals("")) {
			sql += "and p_type2_id=? ";
			value.add(type2_id);
		}
		if(!type3_id.equals("")) {
			sql += "and p_type3_id=? ";
			value.add(type3_id);
		}
		if(!type4_id.equals("")) {
			sql += "and p_type4_id=? ";
			value.add(type4_id);
		}
		// The trailing space added with each filter keeps this clause separate, as in "...
		// p_type1_id=? order by operate_time desc".
		sql += "order by operate_time desc";
		// With no filters the bind array is empty and every product_show row is returned.
		list = dbo.select(sql,value.toArray(new String[0]));
		List<Product> listproduct=new ArrayList<Product>();
		for(int i=0;i<list.size();i++){
			Product p=new Product();
			Map mp=(Map) list.get(i);
			p.setP_id(Integer.valueOf(mp.get("pid").toString()));
			p.setP_name(mp.get("p_name").toString());
			p.setOperate_time(mp.get("operate_time").toString());
			p.setMid_picture(mp.get("mid_picture").toString());
			p.setP_detail(mp.get("p_detail").toString());
			p.setP_price(mp.get("p_price").toString());
			p.setP_type1_id(Integer.valueOf(mp.get("p_type1_id").toString()));
			p.setP_type2_id(Integer.valueOf(mp.get("p_type2_id").toString()));
			p.setP_type3_id(Integer.valueOf(mp.get("p_type3_id").toString()));
			p.setP_type4_id(Integer.valueOf(mp.get("p_type4_id").toString()));
			listproduct.add(p);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return listproduct;
	}
	
	public List<Product> getProductByName(String name){
		DBOperate dbo = null;
		GetDataBase.getDataBase(context).hashCode();
		dbo = new DBOperate(context);
		List list;
		List<Product> listproduct=new ArrayList<Product>();
		// A lone "%" skips the like clause and returns all products; a null name throws on this
		// equals.
		if(name.equals("%"))
		{	list = dbo.select("select * from product_show order by operate_time desc", null);
		}
		else
		{   
			// The name is wrapped in percent signs, so "ab" becomes "%ab%" and matches any p_name
			// containing ab; a percent sign or underscore inside the name still acts as a
			// wildcard.
			list= dbo.select("select * from product_show where p_name like ? order by operate_time desc", new String[]{"%"+ name +"%"});
			
		}
		
		for(int i=0;i<list.size();i++){
			Product p=new Product();
			Map mp=(Map) list.get(i);
			// Same mapping as in getProduct and getProductByTypeId; a change to one of these loops
			// has to be made in all three.
			p.setP_id(Integer.valueOf(mp.get("pid").toString()));
			p.setP_name(mp.get("p_name").toString());
			p.setOperate_time(mp.get("operate_time").toString());
			p.setMid_picture(mp.get("mid_picture").toString());
			p.setP_detail(mp.get("p_detail").toString());
			p.setP_price(mp.get("p_price").toString());
			p.setP_type1_id(Integer.valueOf(mp.get("p_type1_id").toString()));
			p.setP_type2_id(Integer.valueOf(mp.get("p_type2_id").toString()));
			p.setP_type3_id(Integer.valueOf(mp.get("p_type3_id").toString()));
			p.setP_type4_id(Integer.valueOf(mp.get("p_type4_id").toString()));
			listproduct.add(p);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return listproduct;	
	}
}

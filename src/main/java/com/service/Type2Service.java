/*
 * Looks up second-level types through a new Type2DAO per call, either by an int first-level id or
 * by a string id through getTypeByCurId.
 */
package com.service;

import android.content.Context;

import com.dao.Type2DAO;

import come.bean.Type2;

import java.util.List;

public class Type2Service {
	private Context context;
	
	public Type2Service(Context context){
		this.context=context;
	}
	/*传进一级code2，得到二级type2*/
	public List<Type2> getType(int type1_id){
		Type2DAO dao=new Type2DAO(context);
		return dao.getType(type1_id);
	}
	/*传进一下的id得到上一级的type2实体*/
	public List<Type2>getTypeByCurId(String type2_id){
		Type2DAO dao=new Type2DAO(context);
		return dao.getTypeByCurId(type2_id);
	}
}

/*
 * Fetches fourth-level types for a given first, second and third-level id triple via a Type4DAO
 * created on each call.
 */
package com.service;

import android.content.Context;

import com.dao.Type4DAO;

import come.bean.Type4;

import java.util.List;

public class Type4Service {
     private Context context;
     
     public Type4Service(Context context){
    	 this.context=context;
     }
     /*从上一级得到四级*/
     public List<Type4> getType(int type1_id,int type2_id,int type3_id){
    	 Type4DAO dao=new Type4DAO(context);
    	 return dao.getType(type1_id, type2_id, type3_id);
     }
}

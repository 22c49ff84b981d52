/*
 * Fetches third-level types through a Type3DAO created per call with the stored Context.
 */
package com.service;

import android.content.Context;

import com.dao.Type3DAO;

import come.bean.Type3;

import java.util.List;

public class Type3Service {
     private Context context;
     
     public Type3Service(Context context){
    	 this.context=context;
     }
     /*传递进一级id和二级id，得到type3实体*/
     public List<Type3> getType(int type1_id,int type2_id){
    	 Type3DAO dao=new Type3DAO(context);
    	 return dao.getType(type1_id, type2_id);
     }
     /*传进一下的id得到上一级的type3实体*/
     public List<Type3>getTypeByCurId(String type3_id){
    	 Type3DAO dao=new Type3DAO(context);
    	 return dao.getTypeByCurId(type3_id);
     }
}

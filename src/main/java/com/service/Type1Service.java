/*
 * Returns the first-level type list from a new Type1DAO built with the stored Context.
 */
package com.service;

import android.content.Context;

import com.dao.Type1DAO;

import come.bean.Type1;

import java.util.List;

public class Type1Service {
      private Context context;
      
      public Type1Service(Context context){
    	  this.context=context;
      }
      public List<Type1> getType(){
    	  Type1DAO dao=new Type1DAO(context);
    	  return dao.getType();
      }
 }

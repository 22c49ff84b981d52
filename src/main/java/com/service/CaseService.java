/*
 * Loads product cases by creating a CaseDAO with the stored Context on each call and returning its
 * list unchanged.
 */
package com.service;

import android.content.Context;

import com.dao.CaseDAO;

import come.bean.ProductCase;

import java.util.List;

public class CaseService {
      private Context context;
      
      public CaseService(Context context){
    	  this.context=context;
      }
      public List<ProductCase> getCase(){
    	  CaseDAO dao=new CaseDAO(context);
    	  return dao.getCase();
    	  
      }
}

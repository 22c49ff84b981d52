/*
 * Passes company reads and updates through to a fresh CompanyDAO built from the stored Context on
 * each call.
 */
package com.service;

import android.content.Context;

import com.dao.CompanyDAO;

import come.bean.Company;

import java.util.List;

public class CompanyService {
     private Context context;    
     public CompanyService(Context context){
    	 this.context=context;
     }
     public List<Company> getCompany(){
    	 CompanyDAO dao=new CompanyDAO(context);
    	 return dao.getCompany();
     }
     /**
      * Returns the DAO's long result as is.
      */
     public long updateCompany(String company){
    	 CompanyDAO dao=new CompanyDAO(context);
    	 return dao.updateCompany(company);
     }
}

/*
 * Fetches home page entries by building a new HomePageDAO from the stored Context for each call
 * and returning its list.
 */
package com.service;

import android.content.Context;

import com.dao.HomePageDAO;

import come.bean.HomePage;

import java.util.List;

public class HomePageService {
      private Context context;
      
      public HomePageService(Context context){
    	  this.context=context;
      }
      public List<HomePage> getHomePage(){
    	  HomePageDAO dao=new HomePageDAO(context);
    	  return dao.getHomePage();
    	  
      }
}

/*
 * Delegates product queries to the DAO layer, each call building its DAO from the stored Context.
 * Lookups of details by product id go to ProductDetailDAO, while type-id and name searches go to
 * ProductShowDAO.
 */
package com.service;

import android.content.Context;

import com.dao.ProductDetailDAO;
import com.dao.ProductShowDAO;

import come.bean.Product;
import come.bean.ProductDetail;

import java.util.List;

public class ProductDetailService {
      private Context context;
     
      public ProductDetailService(Context context){
    	  this.context=context;
      }
      /*根据传进来的产品Id加载出产品对应的产品详情*/
      public List<ProductDetail> getProductDetail(String p_id){
    	  ProductDetailDAO dao=new ProductDetailDAO(context);
    	  return dao.getProductDetail(p_id);
      }
      /*根据传进来的type1id，type2id，type3id，type4id加载出对应的产品*/
      public List<Product> getProductByTypeId(String type1_id,String type2_id,
 			String type3_id,
 			String type4_id){
      
      // The four ids go to the DAO as strings, in the same order they arrive.
      ProductShowDAO dao=new ProductShowDAO(context);
     
      return dao.getProductByTypeId(type1_id, type2_id, type3_id, type4_id);
      }
      /*根据传进来的名称p_name,加载出符合名称要求的产品*/
      public List<Product>getProductByName(String p_name){
   	   
   	   // Name matching is left entirely to the DAO.
   	   ProductShowDAO dao=new ProductShowDAO(context);
   	   
   	   return dao.getProductByName(p_name);
    }
}

/*
 * Wraps ProductShowDAO for product listing, creating a new DAO from the stored Context on each
 * call. It offers a list by numeric type_id, a four-level type-id filter and a name search.
 */
package com.service;

import android.content.Context;

import com.dao.ProductShowDAO;

import come.bean.Product;

import java.util.List;

/*查询产品的Service层，对应DAO*/
public class ProductShowService {
    /**
     * Used only to construct each DAO.
     */
    private Context context;
    
    public ProductShowService(Context context){
    	this.context=context;
    }
    /*传递进来产品的编号type_id，得到对应的产品，如热卖，新品*/
    public List<Product>getProduct(int type_id){
    	// type_id is passed as an int here, unlike the string ids below.
    	ProductShowDAO dao=new ProductShowDAO(context);
    	return dao.getProduct(type_id);
    }
    /*根据传递进来type1id，type2id，type3id，type4id得到产品的类型*/
    public List<Product>getProductByTypeId(String type1_id,String type2_id,
			String type3_id,
			String type4_id){
    
     ProductShowDAO dao=new ProductShowDAO(context);
    return dao.getProductByTypeId(type1_id, type2_id, type3_id, type4_id);
    }
    
    /*根据产品名称查找想要的产品p_name*/
    public List<Product>getProductByName(String p_name){
    	
    	ProductShowDAO dao=new ProductShowDAO(context);
    	
    	return dao.getProductByName(p_name);
    }
}

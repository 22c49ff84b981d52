/*
 * Serializable record of one product detail: its own p_d_id, a p_id, four level ids p_type1_id to
 * p_type4_id, a u_id, name, price and description text, an operation time and two picture strings.
 * With no explicit constructor it starts with every field null and is filled through the setters.
 */
package come.bean;

import java.io.Serializable;

/**
 * 产品详情
 */
public class ProductDetail  implements Serializable{

	private Integer p_d_id;
	
	private Integer p_id;
	/**
	 * The four level ids are independent Integers; the class does not check that they agree with
	 * one another or that any of them is set.
	 */
	private Integer p_type1_id;
	private Integer p_type2_id;
	private Integer p_type3_id;
	private Integer p_type4_id;
	private Integer u_id;
	private String p_name;//服务项目名称
	/**
	 * The price is kept as a String, so any arithmetic or comparison needs the caller to parse it
	 * first.
	 */
	private String p_price;//服务价格
	private String p_detail;//服务详细描述
	private String operate_time;
	private String picture;
	private String p_ref_picture;
	
	
	public String getP_ref_picture() {
		return p_ref_picture;
	}
	public void setP_ref_picture(String p_ref_picture) {
		this.p_ref_picture = p_ref_picture;
	}
	public Integer getP_type2_id() {
		return p_type2_id;
	}
	public void setP_type2_id(Integer p_type2_id) {
		this.p_type2_id = p_type2_id;
	}
	public Integer getP_type3_id() {
		return p_type3_id;
	}
	public void setP_type3_id(Integer p_type3_id) {
		this.p_type3_id = p_type3_id;
	}
	public Integer getP_type4_id() {
		return p_type4_id;
	}
	public void setP_type4_id(Integer p_type4_id) {
		this.p_type4_id = p_type4_id;
	}
	public Integer getP_type1_id() {
		return p_type1_id;
	}
	public void setP_type1_id(Integer p_type1_id) {
		this.p_type1_id = p_type1_id;
	}
	public Integer getP_d_id() {
		return p_d_id;
	}
	public void setP_d_id(Integer p_d_id) {
		this.p_d_id = p_d_id;
	}
 
	public Integer getP_id() {
		return p_id;
	}
	public void setP_id(Integer p_id) {
		this.p_id = p_id;
	}
	public Integer getU_id() {
		return u_id;
	}
	public void setU_id(Integer u_id) {
		this.u_id = u_id;
	}
	
	public String getP_name() {
		return p_name;
	}
	public void setP_name(String p_name) {
		this.p_name = p_name;
	}

	public String getP_price() {
		return p_price;
	}
	public void setP_price(String p_price) {
		this.p_price = p_price;
	}
	public String getP_detail() {
		return p_detail;
	}
	public void setP_detail(String p_detail) {
		this.p_detail = p_detail;
	}

	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getOperate_time() {
		return operate_time;
	}
	public void setOperate_time(String operate_time) {
		this.operate_time = operate_time;
	}
	
	
	
	
	
}

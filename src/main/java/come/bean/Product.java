/*
 * Holds one product row as a Serializable bean: its id, four type ids, name, price, detail, middle
 * picture path and operate time. Only the id, name and middle picture have getters; the rest are
 * only ever set.
 */
package come.bean;

import java.io.Serializable;

/**
 * 产品
 */
public class Product implements Serializable{

	/**
	 * The id fields are boxed Integers rather than ints, so an unset value stays null instead of
	 * defaulting to 0.
	 */
	private Integer p_id;
	private Integer p_type1_id;
	private Integer p_type2_id;
	private Integer p_type3_id;
	private Integer p_type4_id;
	private String p_name;
	private String p_price;
	private String p_detail;
	private String mid_picture;
	private String operate_time;

	public Integer getP_id() {
		return p_id;
	}
	public void setP_id(Integer p_id) {
		this.p_id = p_id;
	}
	public void setP_type1_id(Integer p_type1_id) {
		this.p_type1_id = p_type1_id;
	}
	public void setP_type2_id(Integer p_type2_id) {
		this.p_type2_id = p_type2_id;
	}
	public void setP_type3_id(Integer p_type3_id) {
		this.p_type3_id = p_type3_id;
	}
	public void setP_type4_id(Integer p_type4_id) {
		this.p_type4_id = p_type4_id;
	}
	public String getP_name() {
		return p_name;
	}
	public void setP_name(String p_name) {
		this.p_name = p_name;
	}
	public void setP_price(String p_price) {
		this.p_price = p_price;
	}
	public void setP_detail(String p_detail) {
		this.p_detail = p_detail;
	}
	public String getMid_picture() {
		return mid_picture;
	}
	public void setMid_picture(String mid_picture) {
		this.mid_picture = mid_picture;
	}
	public void setOperate_time(String operate_time) {
		this.operate_time = operate_time;
	}
}

/*
 * Serializable record of one product case: id, title, two picture strings, note text, a flag id
 * and an operation time. The six-argument constructor fills everything except operateTime, which
 * stays null until setOperateTime is called; the no-argument constructor leaves every field null
 * for setter-based filling.
 */
package come.bean;

import java.io.Serializable;

/**
 * 产品案例
 */
public class ProductCase  implements Serializable{

	/**
	 * No serialVersionUID is declared, so the serialized id is computed from the class shape and
	 * changes when fields are added or removed.
	 */
	private Integer c_id;
	private String case_title;
	private String case_pic_big;
	private String case_pic_small;
	private String case_note;
	private Integer flag_id;
    private String operateTime;
	public String getOperateTime() {
		return operateTime;
	}
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
	public Integer getFlag_id() {
		return flag_id;
	}
	public void setFlag_id(Integer flag_id) {
		this.flag_id = flag_id;
	}

	public Integer getC_id() {
		return c_id;
	}

	public ProductCase(){}
	
	public ProductCase(Integer c_id,String case_title,
	 String case_pic_big,
	 String case_pic_small,
	 String case_note,Integer flag_id)
	{
		this.c_id=c_id;
		this.case_title=case_title;
		this.case_pic_big=case_pic_big;
		this.case_pic_small=case_pic_small;
		this.case_note=case_note;
		this.flag_id=flag_id;
	}
			
	public void setC_id(Integer c_id) {
		this.c_id = c_id;
	}
	public String getCase_title() {
		return case_title;
	}
	public void setCase_title(String case_title) {
		this.case_title = case_title;
	}
	public String getCase_pic_big() {
		return case_pic_big;
	}
	public void setCase_pic_big(String case_pic_big) {
		this.case_pic_big = case_pic_big;
	}
	public String getCase_pic_small() {
		return case_pic_small;
	}
	public void setCase_pic_small(String case_pic_small) {
		this.case_pic_small = case_pic_small;
	}
	public String getCase_note() {
		return case_note;
	}
	public void setCase_note(String case_note) {
		this.case_note = case_note;
	}
	
}

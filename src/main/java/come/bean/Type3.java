/*
 * Serializable record of a third-level entry that stores its own id and name together with the ids
 * and names of both ancestor levels, so one object can show the full path without further lookups.
 * The six-argument constructor fills those six fields and leaves u_id and operateTime null; the
 * empty constructor leaves every field null.
 */
package come.bean;

import java.io.Serializable;

/**
 * 三级目录
 */
public class Type3 implements Serializable{
	private String operateTime;
	public String getOperateTime()
	{
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	private Integer type_id;
	private Integer u_id;
	private String type_name;
	/**
	 * These two names pair with parent_type1_id and parent_type2_id, but nothing ties each name to
	 * its id, so a caller that changes one must change the other.
	 */
	private String first_type_name;
	private String second_type_name;
	private Integer parent_type1_id;
	private Integer parent_type2_id;
    public Type3(){}
    public Type3(Integer type_id,String type_name,String first_type_name,String second_type_name,Integer parent_type1_id,Integer parent_type2_id){
    	this.type_id=type_id;
    	this.type_name=type_name;
    	this.first_type_name=first_type_name;
    	this.second_type_name=second_type_name;
    	this.parent_type1_id=parent_type1_id;
    	this.parent_type2_id=parent_type2_id;
    	
    }
	public String getFirst_type_name() {
		return first_type_name;
	}
	public void setFirst_type_name(String first_type_name) {
		this.first_type_name = first_type_name;
	}
	public String getSecond_type_name() {
		return second_type_name;
	}
	public void setSecond_type_name(String second_type_name) {
		this.second_type_name = second_type_name;
	}
	public Integer getParent_type2_id() {
		return parent_type2_id;
	}
	public void setParent_type2_id(Integer parent_type2_id) {
		this.parent_type2_id = parent_type2_id;
	}
	public Integer getParent_type1_id() {
		return parent_type1_id;
	}
	public void setParent_type1_id(Integer parent_type1_id) {
		this.parent_type1_id = parent_type1_id;
	}
	public Integer getType_id() {
		return type_id;
	}
	public void setType_id(Integer type_id) {
		this.type_id = type_id;
	}
	public Integer getU_id() {
		return u_id;
	}
	public void setU_id(Integer u_id) {
		this.u_id = u_id;
	}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	
	
	
}

/*
 * Serializable record of a fourth-level entry carrying its own id and name plus the ids and names
 * of all three ancestor levels. The eight-argument constructor fills those eight fields in the
 * order own id, own name, the three ancestor names from level one down, then the three ancestor
 * ids in the same order; u_id and operateTime stay null. The empty constructor leaves every field
 * null.
 */
package come.bean;

import java.io.Serializable;

/**
 * 四级目录
 */
public class Type4 implements Serializable{
	private String operateTime;
	public String getOperateTime()
	{
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	private Integer type_id;
	/**
	 * Neither constructor sets u_id; only setU_id gives it a value.
	 */
	private Integer u_id;
	private String type_name;//四级目录名称
	private String first_type_name;//一级目录
	private String second_type_name;//二级目录
	private String third_type_name;//三级目录
	private Integer parent_type1_id;//一级目录ID
	private Integer parent_type2_id;//二级目录ID
	private Integer parent_type3_id;//三级目录ID
	
	/**
	 * Names come before ids, so with both listed from level one down, new Type4(40, name, n1, n2,
	 * n3, 10, 20, 30) sets parent_type1_id to 10 and parent_type3_id to 30.
	 */
	public Type4(Integer type_id,String type_name,
            String first_type_name,
            String second_type_name,
             String third_type_name ,
            Integer parent_type1_id,
            Integer parent_type2_id,
            Integer parent_type3_id)
	{
		this.type_id=type_id;
		this.type_name=type_name;
		this.first_type_name=first_type_name;
		this.second_type_name=second_type_name;
		this.third_type_name=third_type_name;
		this.parent_type1_id=parent_type1_id;
		this.parent_type2_id=parent_type2_id;
		this.parent_type3_id=parent_type3_id;
		
	}
	
	public Type4(){}
	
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
	public String getThird_type_name() {
		return third_type_name;
	}
	public void setThird_type_name(String third_type_name) {
		this.third_type_name = third_type_name;
	}
	public Integer getParent_type3_id() {
		return parent_type3_id;
	}
	public void setParent_type3_id(Integer parent_type3_id) {
		this.parent_type3_id = parent_type3_id;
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

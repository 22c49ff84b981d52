/*
 * Serializable record of a second-level entry that carries its parent's id and name alongside its
 * own id, name, u_id and operation time. The four-argument constructor sets the own and parent
 * fields but leaves u_id and operateTime null, so callers set those separately.
 */
package come.bean;

import java.io.Serializable;

/**
 * 二级目录
 */
public class Type2 implements Serializable{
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
	 * The parent name is a copy held here, not looked up, so it can drift from the first-level
	 * record if that one changes.
	 */
	private Integer parent_type1_id;//一级目录ID
	private String parent_type_name;//一级目录的名称
	public Type2(){}
	public Type2(Integer type_id,String type_name,Integer parent_type1_id,String parent_type_name)
	{
		this.type_id=type_id;
		this.type_name=type_name;
		this.parent_type1_id=parent_type1_id;
		this.parent_type_name=parent_type_name;
	}
	public String getParent_type_name() {
		return parent_type_name;
	}
	public void setParent_type_name(String parent_type_name) {
		this.parent_type_name = parent_type_name;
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

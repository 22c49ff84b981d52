/*
 * Serializable record of a first-level catalog entry: an id, a u_id, a name and an operation time,
 * all null under the implicit constructor and set through setters.
 */
package come.bean;

import java.io.Serializable;

/**
 * 一级目录
 */
public class Type1 implements Serializable{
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

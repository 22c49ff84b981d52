/*
 * Holds one video row as a Serializable bean: its id, name, file path, preview picture path and
 * operate time. Every field has a setter, and all but the operate time have getters.
 */
package come.bean;

import java.io.Serializable;

/**
 * 视频
 */
public class Video implements Serializable{

	private Integer v_id;
	private String v_name;
	private String v_path;
	private String v_pic;
	private String operate_time;

	public Integer getV_id() {
		return v_id;
	}
	public void setV_id(Integer v_id) {
		this.v_id = v_id;
	}
	public String getV_name() {
		return v_name;
	}
	public void setV_name(String v_name) {
		this.v_name = v_name;
	}
	public String getV_path() {
		return v_path;
	}
	public void setV_path(String v_path) {
		this.v_path = v_path;
	}
	public String getV_pic() {
		return v_pic;
	}
	public void setV_pic(String v_pic) {
		this.v_pic = v_pic;
	}
	public void setOperate_time(String operate_time) {
		this.operate_time = operate_time;
	}
}

/*
 * Holds one company row as a Serializable bean: its id, password, name, picture path, introduction
 * text and operate time. Every field has a setter, but only the name, picture path and text have
 * getters.
 */
package come.bean;

import java.io.Serializable;

/**
 * 公司简介
 */
public class Company implements Serializable{

	private Integer c_id;
	private String password;
	private String cname;
	private String cpic;
	private String jianjie;
	private String operateTime;

	public void setC_id(Integer c_id) {
		this.c_id = c_id;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getCpic() {
		return cpic;
	}
	public void setCpic(String cpic) {
		this.cpic = cpic;
	}
	public String getJianjie() {
		return jianjie;
	}
	public void setJianjie(String jianjie) {
		this.jianjie = jianjie;
	}
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
}

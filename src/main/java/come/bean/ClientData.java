/*
 * Holds one row pairing a table id with the text time of that table's last operation, set through
 * the two-argument constructor or the setters; nothing checks or parses either value.
 */
package come.bean;

/**
 * 客户端数据表
 * 描述：存放每个表操作后最后更新时间
 */
public class ClientData {

	private Integer table_id;
	private String table_operate_time;
	public ClientData(){}
	public ClientData(Integer table_id,String table_operate_time)
	{
		this.table_id=table_id;
		this.table_operate_time=table_operate_time;
	}
	public Integer getTable_id() {
		return table_id;
	}
	public void setTable_id(Integer table_id) {
		this.table_id = table_id;
	}
	public String getTable_operate_time() {
		return table_operate_time;
	}
	public void setTable_operate_time(String table_operate_time) {
		this.table_operate_time = table_operate_time;
	}
	
	
}

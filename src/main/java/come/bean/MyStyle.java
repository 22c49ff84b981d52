/*
 * Pairs a style id with a style name, with a getter and a setter for each.
 */
package come.bean;

/**
 * 显示样式
 */
public class MyStyle {

	private Integer styleId;
	private String styleName;

	public Integer getStyleId() {
		return styleId;
	}
	public void setStyleId(Integer styleId) {
		this.styleId = styleId;
	}
	public String getStyleName() {
		return styleName;
	}
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}
}

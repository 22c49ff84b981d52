/*
 * Plain holder of one home page record: two Integer ids, a set of String fields whose names end in
 * _img, _tab or _bg, and an operate_time string. Each field has a matching getter and setter, and
 * there is only the implicit no-argument constructor, so a record starts with every field null and
 * is filled field by field. The class does not implement Serializable, unlike ProductCase,
 * ProductDetail and the Type classes, so it cannot go through Java serialization as it stands.
 */
package come.bean;

/**
 * 首页
 */
public class HomePage {

	/**
	 * Integer rather than int, so an unset id reads as null, and unboxing it into an int would
	 * throw.
	 */
	private Integer u_id;
	private Integer home_id;
	private String jianjie_img;//简介图标
	private String zhanting_img;//展厅图标
	
	/**
	 * Stored like the _img fields around it, as a plain String with no format check.
	 */
	private String shipin_img;
	private String anli_img;//案例图标
	private String home_back_img;
	private String company_tab;
	private String product_tab;
	private String shipin_tab;
	private String anli_tab;
	private String product_list_bg;
	private String quanjing_img;
	private String quanjing_tab;
	/**
	 * Kept as text; the class neither parses nor compares it.
	 */
	private String operate_time;
	public Integer getU_id() {
		return u_id;
	}
	public void setU_id(Integer u_id) {
		this.u_id = u_id;
	}
	public Integer getHome_id() {
		return home_id;
	}
	public void setHome_id(Integer home_id) {
		this.home_id = home_id;
	}
	public String getJianjie_img() {
		return jianjie_img;
	}
	public void setJianjie_img(String jianjie_img) {
		this.jianjie_img = jianjie_img;
	}
	public String getZhanting_img() {
		return zhanting_img;
	}
	public void setZhanting_img(String zhanting_img) {
		this.zhanting_img = zhanting_img;
	}
	public String getShipin_img() {
		return shipin_img;
	}
	public void setShipin_img(String shipin_img) {
		this.shipin_img = shipin_img;
	}
	public String getAnli_img() {
		return anli_img;
	}
	public void setAnli_img(String anli_img) {
		this.anli_img = anli_img;
	}
	public String getHome_back_img() {
		return home_back_img;
	}
	public void setHome_back_img(String home_back_img) {
		this.home_back_img = home_back_img;
	}
	public String getCompany_tab() {
		return company_tab;
	}
	public void setCompany_tab(String company_tab) {
		this.company_tab = company_tab;
	}
	public String getProduct_tab() {
		return product_tab;
	}
	public void setProduct_tab(String product_tab) {
		this.product_tab = product_tab;
	}
	public String getShipin_tab() {
		return shipin_tab;
	}
	public void setShipin_tab(String shipin_tab) {
		this.shipin_tab = shipin_tab;
	}
	public String getAnli_tab() {
		return anli_tab;
	}
	public void setAnli_tab(String anli_tab) {
		this.anli_tab = anli_tab;
	}
	public String getProduct_list_bg() {
		return product_list_bg;
	}
	public void setProduct_list_bg(String product_list_bg) {
		this.product_list_bg = product_list_bg;
	}
	public String getQuanjing_img() {
		return quanjing_img;
	}
	public void setQuanjing_img(String quanjing_img) {
		this.quanjing_img = quanjing_img;
	}
	public String getQuanjing_tab() {
		return quanjing_tab;
	}
	public void setQuanjing_tab(String quanjing_tab) {
		this.quanjing_tab = quanjing_tab;
	}
	public String getOperate_time() {
		return operate_time;
	}
	public void setOperate_time(String operate_time) {
		this.operate_time = operate_time;
	}
	
	
	
}

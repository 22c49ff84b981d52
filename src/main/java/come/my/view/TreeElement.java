/*
 * Holds one node of the category tree, built by TreeElementParser. The id, level, title, child and
 * parent flags and parent id are fixed at construction. Only fold can change, and TreeView resets
 * it when a branch is collapsed.
 */
package come.my.view;

/**
 * One row of the category tree: its id, level (1 to 4), title, whether it is unfolded, whether
 * it has children and a parent, and the parent's id ("null" for level 1).
 */
public class TreeElement {
	private String id;
	private int level;
	private String title;
	/**
	 * true means the node is shown unfolded. TreeViewAdapter draws the open icon for it.
	 */
	public boolean fold;
	private boolean hasChild;
	private boolean hasParent;
	/**
	 * Matched against a parent's id by TreeView, together with the level, because ids alone repeat
	 * across levels.
	 */
	private String parentId;

	public TreeElement(String id, int level, String title, boolean fold, boolean hasChild,
			boolean hasParent, String parentId) {
		this.id = id;
		this.level = level;
		this.title = title;
		this.fold = fold;
		this.hasChild = hasChild;
		this.hasParent = hasParent;
		this.parentId = parentId;
	}

	public String getId() {
		return id;
	}
	public int getLevel() {
		return level;
	}
	public String getTitle() {
		return title;
	}
	public boolean isFold() {
		return fold;
	}
	public void setFold(boolean fold) {
		this.fold = fold;
	}
	public boolean isHasChild() {
		return hasChild;
	}
	public boolean isHasParent() {
		return hasParent;
	}
	public String getParentId() {
		return parentId;
	}
}

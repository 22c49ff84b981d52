/*
 * Holds the category tree as a ListView: allElements keeps every node, and currentElements holds
 * the rows on show. The adapter is given the currentElements list itself, so callers that insert
 * into or remove from that list must then notify the adapter. performItemClick remembers the
 * clicked node, so that look-ups by a repeated id prefer it.
 */
package come.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView of the category tree. currentElements are the rows on show, starting with the
 * level 1 nodes; the screen that holds the tree inserts and removes children on its clicks.
 */
public class TreeView extends ListView {

	public interface LastLevelItemClickListener {
		void onLastLevelItemClick(int position, TreeViewAdapter adapter);
	}

	/**
	 * Replaced by initData, so any outside reference taken before initData points to the old list.
	 */
	public List<TreeElement> currentElements = new ArrayList<TreeElement>();
	public TreeViewAdapter adapter;
	public LastLevelItemClickListener itemClickCallBack;
	private List<TreeElement> allElements = new ArrayList<TreeElement>();
	private TreeElement clicked;

	public TreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initData(Context context, List<TreeElement> elements) {
		// The caller's list is kept as is and is searched for children later.
		allElements = elements;
		currentElements = new ArrayList<TreeElement>();
		for (TreeElement element : elements) {
			// Nodes with no parent are the level 1 rows shown at the start.
			if (!element.isHasParent()) {
				currentElements.add(element);
			}
		}
		adapter = new TreeViewAdapter(context, currentElements);
		setAdapter(adapter);
	}

	public void setLastLevelItemClickCallBack(LastLevelItemClickListener itemClickCallBack) {
		this.itemClickCallBack = itemClickCallBack;
	}

	/** Remembers the clicked row, since ids repeat across levels. */
	@Override
	public boolean performItemClick(View view, int position, long id) {
		// Stored before super runs, so any click listener it calls can already resolve this node
		// through find.
		clicked = currentElements.get(position);
		return super.performItemClick(view, position, id);
	}

	/** The direct children of the node with this id: the clicked one, else the first on show. */
	public List<TreeElement> getChildElementsFromAllById(String id) {
		TreeElement parent = find(id);
		List<TreeElement> children = new ArrayList<TreeElement>();
		if (parent == null) {
			return children;
		}
		for (TreeElement element : allElements) {
			// Both the level and the parent id must match, because the same id can appear at
			// different levels.
			if (element.getLevel() == parent.getLevel() + 1 && id.equals(element.getParentId())) {
				children.add(element);
			}
		}
		return children;
	}

	/**
	 * Takes every descendant of the node with this id off the rows on show and folds them.
	 * @return whether any row was removed
	 */
	public boolean delAllChildElementsByParentId(String id) {
		// If find returns null, indexOf gives −1 and nothing is removed.
		int index = currentElements.indexOf(find(id));
		if (index < 0) {
			return false;
		}
		int level = currentElements.get(index).getLevel();
		boolean removed = false;
		// Descendants are the unbroken run after the node with deeper levels. For levels [1, 2, 3,
		// 2, 1] at index 0, rows 1 to 3 go.
		while (index + 1 < currentElements.size()
				&& currentElements.get(index + 1).getLevel() > level) {
			// Removed rows are set back to folded, so that reopening the parent shows them closed.
			currentElements.remove(index + 1).setFold(false);
			removed = true;
		}
		return removed;
	}

	private TreeElement find(String id) {
		// The clicked node wins over an earlier visible row that has the same id.
		if (clicked != null && clicked.getId().equals(id)) {
			return clicked;
		}
		for (TreeElement element : currentElements) {
			if (element.getId().equals(id)) {
				return element;
			}
		}
		return null;
	}
}

/*
 * Turns TreeElements into list rows. Each row is indented by its level and shows its title, plus
 * an icon when the node has children. The icon is open when fold is true and closed otherwise.
 */
package come.my.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.duomi_2.R;

import java.util.List;

/**
 * Rows of the category tree, indented by level, with the open or closed icon on nodes that have
 * children.
 */
public class TreeViewAdapter extends BaseAdapter {
	private Context context;
	private List<TreeElement> elements;

	public TreeViewAdapter(Context context, List<TreeElement> elements) {
		this.context = context;
		this.elements = elements;
	}

	@Override
	public int getCount() {
		return elements.size();
	}

	@Override
	public Object getItem(int position) {
		return elements.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position stands in for the id because the list offers no stable one.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused, so every field below is set again on every call to clear
			// the previous node's padding, icon and title.
			convertView = LayoutInflater.from(context).inflate(R.layout.tree_view_item_layout, null);
		}
		TreeElement element = elements.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.tree_view_item_icon);
		TextView title = (TextView) convertView.findViewById(R.id.tree_view_item_title);
		// Indented 30 px for each level below the first: level 1 gets 0 and level 3 gets 60. The
		// other sides keep 8 px.
		convertView.setPadding(30 * (element.getLevel() - 1), 8, 8, 8);
		if (element.isHasChild()) {
			icon.setVisibility(View.VISIBLE);
			icon.setImageResource(element.isFold() ? R.drawable.tree_view_icon_open
					: R.drawable.tree_view_icon_close);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so titles at the same level line
			// up.
			icon.setVisibility(View.INVISIBLE);
		}
		title.setText(element.getTitle());
		return convertView;
	}
}

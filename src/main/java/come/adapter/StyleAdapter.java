/*
 * Lists a fixed set of styles. The constructor builds them from the name array, setting each
 * style's id to its index. getView inflates a fresh row on every call without reusing convertView,
 * then fills in the style's name and id. The context must be an Activity, because it is cast to
 * one to get its inflater.
 */
package come.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.duomi_2.R;

import come.bean.MyStyle;

import java.util.ArrayList;
import java.util.List;

public class StyleAdapter extends BaseAdapter {
	
	private List<MyStyle> styleList=new ArrayList<MyStyle>();
	private Context context;
	String[] name = new String[] { "\ufffd\ufffd\ufffd\ufffd\u04bb\ufffd\ufffd", "\ufffd\ufffd\ufffd\u05f6\ufffd\ufffd\ufffd" };
	
	public StyleAdapter(Context context, int flag) {
		this.context = context;
		for(int i = 0 ; i< name.length;i++){
			MyStyle myStyle = new MyStyle();
			myStyle.setStyleId(i);
			myStyle.setStyleName(name[i]);
			styleList.add(myStyle);
		}
	}

	@Override
	public int getCount() {
		return styleList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are assigned from array indices, so this equals the position.
		return styleList.get(position).getStyleId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=((Activity)context).getLayoutInflater().inflate(R.layout.style_item, null);
		TextView  styleName=(TextView)view.findViewById(R.id.styleName);
		TextView  styleId=(TextView)view.findViewById(R.id.styleId);
		styleName.setText(styleList.get(position).getStyleName());
		styleId.setText(styleList.get(position).getStyleId().toString());
		return view;
	}
}

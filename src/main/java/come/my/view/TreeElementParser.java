package come.my.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tree string that the category screens build: nodes end in "&", and each node is
 * "id-level-title-fold-hasChild-hasParent-parentId". A title may itself hold "-".
 */
public class TreeElementParser {

	public static List<TreeElement> getTreeElements(String str) {
		List<TreeElement> elements = new ArrayList<TreeElement>();
		for (String node : str.split("&")) {
			String[] f = node.split("-", -1);
			if (f.length < 7) {
				continue;
			}
			int n = f.length;
			StringBuilder title = new StringBuilder(f[2]);
			for (int i = 3; i < n - 4; i++) {
				title.append("-").append(f[i]);
			}
			elements.add(new TreeElement(f[0], Integer.parseInt(f[1]), title.toString(),
					Boolean.parseBoolean(f[n - 4]), Boolean.parseBoolean(f[n - 3]),
					Boolean.parseBoolean(f[n - 2]), f[n - 1]));
		}
		return elements;
	}
}

/*
 * Turns the tree string into TreeElements in order. The string is split on "&", and pieces are
 * glued back together until a candidate splits on "-" into at least seven fields. The first two
 * and last four fields are fixed, and everything between them is joined back into the title.
 */
package come.my.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tree string that the category screens build: nodes end in "&", and each node is
 * "id-level-title-fold-hasChild-hasParent-parentId". A title may itself hold "-" or "&": a piece
 * with fewer than seven fields is joined to the next one.
 */
public class TreeElementParser {

	public static List<TreeElement> getTreeElements(String str) {
		List<TreeElement> elements = new ArrayList<TreeElement>();
		String node = "";
		for (String part : str.split("&")) {
			node += part;
			// The −1 limit keeps trailing empty fields, so an empty parent id still counts as a
			// field.
			String[] f = node.split("-", -1);
			if (f.length < 7) {
				// The "&" removed by split is put back, because it belonged inside a title.
				node += "&";
				continue;
			}
			node = "";
			int n = f.length;
			StringBuilder title = new StringBuilder(f[2]);
			// Fields 2 to n − 5 form the title. "3-2-A-B-true-false-true-1" has eight fields, so
			// it gives the title "A-B", fold true, hasChild false, hasParent true and parent id
			// "1".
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

package com.example.duomi_2;

import static com.example.duomi_2.Support.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import come.my.view.TreeElement;
import come.my.view.TreeElementParser;
import come.my.view.TreeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The category tree screen, and the tree's parse, unfold and fold rules. */
@RunWith(RobolectricTestRunner.class)
public class TreeTest {

	private static String shown(TreeView tree) {
		StringBuilder s = new StringBuilder();
		for (TreeElement element : tree.currentElements) {
			s.append(element.getTitle()).append(element.isFold() ? "+ " : " ");
		}
		return s.toString().trim();
	}

	@Test
	public void theTreeScreenBroadcastsUnfoldsFoldsNamesLeavesAndCloses() throws Exception {
		Catalog.seed(RuntimeEnvironment.getApplication());
		TreeActivity activity = Robolectric.buildActivity(TreeActivity.class).setup().get();
		TreeView tree = activity.findViewById(R.id.tree_view);
		idleUntil(() -> tree.adapter != null);
		assertEquals("沙发 餐桌", shown(tree));

		tree.performItemClick(null, 1, 1);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("sendMyBroadcastReceiver", last.getAction());
		assertEquals("2", last.getStringExtra("curId"));
		assertEquals("null", last.getStringExtra("parentId"));
		assertEquals("沙发 餐桌+ 实木餐桌", shown(tree));

		tree.performItemClick(null, 2, 2);
		assertEquals("实木餐桌", ShadowToast.getTextOfLatestToast());
		tree.performItemClick(null, 1, 1);
		assertEquals("沙发 餐桌", shown(tree));

		activity.findViewById(R.id.sBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void parsesNodesWhoseTitlesHoldDashesAndAmpersands() {
		List<TreeElement> elements = TreeElementParser.getTreeElements(
				"3-1-A-B&C-false-true-false-null&7-2-C-false-false-true-3&");
		assertEquals(2, elements.size());
		TreeElement first = elements.get(0);
		assertEquals("3", first.getId());
		assertEquals(1, first.getLevel());
		assertEquals("A-B&C", first.getTitle());
		assertTrue(first.isHasChild());
		assertFalse(first.isHasParent());
		assertEquals("null", first.getParentId());
		assertEquals(2, elements.get(1).getLevel());
		assertEquals("3", elements.get(1).getParentId());
	}

	@Test
	public void unfoldingTakesOnlyTheNodesOwnChildrenWhenIdsRepeatAcrossLevels() {
		TreeView tree = new TreeView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
		tree.initData(RuntimeEnvironment.getApplication(), TreeElementParser.getTreeElements(
				"1-1-a-false-true-false-null&1-2-b-false-true-true-1&1-3-c-false-false-true-1&2-2-d-false-false-true-1&"));
		assertEquals("a", shown(tree));
		tree.currentElements.addAll(1, tree.getChildElementsFromAllById("1"));
		tree.currentElements.get(0).setFold(true);
		assertEquals("a+ b d", shown(tree));

		tree.performItemClick(null, 1, 1);
		assertEquals("1", tree.currentElements.get(1).getId());
		assertEquals(1, tree.getChildElementsFromAllById("1").size());
		assertEquals("c", tree.getChildElementsFromAllById("1").get(0).getTitle());
	}

	@Test
	public void foldingRemovesAndFoldsEveryDescendantSoTheyUnfoldAgain() {
		TreeView tree = new TreeView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
		tree.initData(RuntimeEnvironment.getApplication(), TreeElementParser.getTreeElements(
				"1-1-a-false-true-false-null&5-2-b-false-true-true-1&6-3-c-false-false-true-5&2-1-z-false-false-false-null&"));
		tree.currentElements.addAll(1, tree.getChildElementsFromAllById("1"));
		tree.currentElements.get(0).setFold(true);
		tree.currentElements.addAll(2, tree.getChildElementsFromAllById("5"));
		tree.currentElements.get(1).setFold(true);
		assertEquals("a+ b+ c z", shown(tree));

		assertTrue(tree.delAllChildElementsByParentId("1"));
		assertEquals("a+ z", shown(tree));
		assertFalse(tree.getChildElementsFromAllById("1").get(0).isFold());
		assertFalse(tree.delAllChildElementsByParentId("2"));
	}
}

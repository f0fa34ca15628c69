/*
 * Tests MainMenuTB on Robolectric's SQLite. An empty table queries as null, not as an empty map,
 * and inserting an existing name replaces its code. delete with a name removes that row, and
 * delete without one removes all rows.
 */
package com.tordalix.ams.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTBTest {
	private static HashMap<String, String> entry(String name, String code) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("name", name);
		data.put("code", code);
		return data;
	}

	@Test
	public void insertReplacesByNameAndDeleteRemovesOneOrAll() {
		MainMenuTB table = new MainMenuTB(RuntimeEnvironment.getApplication());
		assertNull(table.queryTable());

		table.insert(entry("首页", "1"));
		table.insert(entry("购物车", "2"));
		table.insert(entry("首页", "3"));
		HashMap<String, String> all = table.queryTable();
		assertEquals(2, all.size());
		assertEquals("3", all.get("首页"));
		// A raw query by name shows one stored row, not just a map key overwritten on read.
		assertEquals(1, table.cursorToList(table.getDB().query("TB_MainMenu", null, "name=?", new String[] { "首页" }, null, null, null)).size());

		table.delete("首页");
		assertEquals("2", table.queryTable().get("购物车"));
		assertEquals(1, table.queryTable().size());

		table.delete();
		assertNull(table.queryTable());
	}
}

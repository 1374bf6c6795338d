/*
 * Script menu items with no behaviour beyond that of ScriptMenuItems.
 */
package org.belsanex.gui;

import java.awt.Menu;

class OtherBotScriptMenuItems extends ScriptMenuItems {
	OtherBotScriptMenuItems(final BotChrome chrome, final Menu menu) {
		super(chrome, menu);
	}
}

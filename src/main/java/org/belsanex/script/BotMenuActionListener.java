/*
 * Implemented by scripts that handle the View menu's action item.
 */
package org.belsanex.script;

import java.awt.event.ActionEvent;

public interface BotMenuActionListener {
	void actionPerformed(ActionEvent e);
}

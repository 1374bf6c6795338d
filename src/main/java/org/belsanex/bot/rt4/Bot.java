/*
 * The concrete bot that the window builds; it adds nothing to its base.
 */
package org.belsanex.bot.rt4;

import org.belsanex.bot.AbstractBot;
import org.belsanex.gui.BotChrome;

public class Bot extends AbstractBot {
	public Bot(final BotChrome chrome) {
		super(chrome);
	}
}

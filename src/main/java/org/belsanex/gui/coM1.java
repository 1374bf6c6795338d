package org.belsanex.gui;

import java.awt.Menu;

class coM1 extends cOm3 {
	coM1(final BotChrome chrome, final Menu menu) {
		super(chrome, menu);
	}
}

/*
 * A sample script for the script controller. Each poll moves the pointer to a random point inside
 * the game component, clicks the left button, types a short text and pauses half a second. The
 * View menu's action item makes it type a second text.
 */
package scripts;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import org.belsanex.script.AbstractScript;
import org.belsanex.script.BotMenuActionListener;
import org.belsanex.script.Condition;
import org.belsanex.script.Random;
import org.belsanex.script.Script;

/** An example script: clicks somewhere in the game and types a few letters, again and again. */
@Script.Manifest(name = "Click and type", website = "https://example.com/click-and-type")
public class ClickAndType extends AbstractScript implements BotMenuActionListener {
	@Override
	public void poll() {
		final Dimension size = ctx.input.getComponentSize();
		// Random.nextDouble is below 1, so each coordinate lies in 0 to size minus 1; for a width
		// of 800, 0.5 gives 400 and 0.999 gives 799.
		ctx.input.setLocation(new Point((int) (Random.nextDouble() * size.width), (int) (Random.nextDouble() * size.height)));
		ctx.input.press(MouseEvent.BUTTON1);
		ctx.input.release(MouseEvent.BUTTON1);
		ctx.input.send("hi ");
		Condition.sleep(500);
	}

	// View's action item
	@Override
	public void actionPerformed(final ActionEvent e) {
		ctx.input.send("OK ");
	}
}

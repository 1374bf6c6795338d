package game;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game client, which is not rebuilt: an applet whose only child is the game screen, a canvas
 * that paints the points it is clicked at and the text typed into it.
 */
public class Game extends Applet {
	private final List<Point> clicks = new CopyOnWriteArrayList<Point>();
	private final StringBuffer typed = new StringBuffer();

	@Override
	public void init() {
		final Canvas screen = new Canvas() {
			@Override
			public void paint(final Graphics g) {
				g.setColor(Color.RED);
				for (final Point p : clicks) {
					g.fillOval(p.x - 3, p.y - 3, 7, 7);
				}
				g.setColor(Color.BLACK);
				g.drawString(typed.toString(), 10, getHeight() - 10);
			}
		};
		screen.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent e) {
				clicks.add(e.getPoint());
				screen.repaint();
			}
		});
		screen.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(final KeyEvent e) {
				typed.append(e.getKeyChar());
				screen.repaint();
			}
		});
		setLayout(new BorderLayout());
		add(screen);
		validate();
	}
}

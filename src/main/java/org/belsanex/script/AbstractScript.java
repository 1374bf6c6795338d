/*
 * Base class for scripts; the controller sets ctx before the first poll.
 */
package org.belsanex.script;

public abstract class AbstractScript implements Script {
	public ClientContext ctx;
}

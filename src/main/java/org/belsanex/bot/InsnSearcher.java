/*
 * Walks an ASM instruction list with a movable cursor, skipping pseudo-nodes (opcode -1) such as
 * labels and line numbers, to find a single opcode or a run of opcodes. Each search starts after
 * the current cursor and leaves the cursor on what it found, so repeated calls return successive
 * matches until reset moves back to the first node.
 */
package org.belsanex.bot;

import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodNode;

class InsnSearcher {
	private final AbstractInsnNode origin;
	private AbstractInsnNode cursor;

	public InsnSearcher(final MethodNode method) {
		this(method.instructions);
	}

	private InsnSearcher(final InsnList insns) {
		this(insns.getFirst());
	}

	private InsnSearcher(final AbstractInsnNode start) {
		this.origin = start;
		cursor = start;
	}

	public AbstractInsnNode current() {
		return cursor;
	}

	private void setCursor(final AbstractInsnNode insn) {
		this.cursor = insn;
	}

	public void reset() {
		this.cursor = origin;
	}

	private AbstractInsnNode nextNode() {
		cursor = cursor.getNext();
		// Pseudo-nodes report opcode -1 and are never returned.
		while (cursor != null && cursor.getOpcode() == -1) {
			cursor = cursor.getNext();
		}
		return cursor;
	}

	private AbstractInsnNode previousNode() {
		cursor = cursor.getPrevious();
		while (cursor != null && cursor.getOpcode() == -1) {
			cursor = cursor.getPrevious();
		}
		return cursor;
	}

	public AbstractInsnNode getNext(final int opcode) {
		AbstractInsnNode insn;
		while ((insn = nextNode()) != null && insn.getOpcode() != opcode)
			;
		return insn;
	}

	/**
	 * Searches backward from the cursor and returns null when no earlier node has the opcode.
	 */
	public AbstractInsnNode getPrevious(final int opcode) {
		AbstractInsnNode insn;
		while ((insn = previousNode()) != null)
			if (insn.getOpcode() == opcode) {
				return insn;
			}
		return insn;
	}

	/**
	 * After the first element, -1 in the pattern matches any opcode. The last matched node is
	 * returned; on a mismatch the cursor goes back to the node that matched pattern[0], so the
	 * scan resumes just after it. For {ALOAD, -1, GETFIELD}, the result is the GETFIELD.
	 */
	public AbstractInsnNode getNext(final int[] pattern) {
		if (pattern.length < 1) {
			return null;
		}
		while (true) {
			AbstractInsnNode insn;
			if ((insn = nextNode()) == null)
				break;
			if (insn.getOpcode() == pattern[0]) {
				if (pattern.length == 1) {
					return insn;
				}
				final AbstractInsnNode start = current();
				int i = 1;
				while (i < pattern.length && (insn = nextNode()) != null) {
					if (insn.getOpcode() != pattern[i] && pattern[i] != -1) {
						break;
					}
					if (i == pattern.length - 1) {
						return insn;
					}
					i++;
				}
				setCursor(start);
			}
		}
		return null;
	}
}

package org.belsanex.bot;

import z.CoM8;
import z.CoM9;
import z.NA;

class InsnSearcher {
	private final CoM8 origin;
	private CoM8 cursor;

	public InsnSearcher(final CoM9 method) {
		this(method.OA);
	}

	private InsnSearcher(final NA insns) {
		this(insns.long_());
	}

	private InsnSearcher(final CoM8 start) {
		this.origin = start;
		cursor = start;
	}

	public CoM8 current() {
		return cursor;
	}

	private void setCursor(final CoM8 insn) {
		this.cursor = insn;
	}

	public void reset() {
		this.cursor = origin;
	}

	private CoM8 nextNode() {
		cursor = cursor.false_();
		while (cursor != null && cursor.long_() == -1) {
			cursor = cursor.false_();
		}
		return cursor;
	}

	private CoM8 previousNode() {
		cursor = cursor.long__2();
		while (cursor != null && cursor.long_() == -1) {
			cursor = cursor.long__2();
		}
		return cursor;
	}

	public CoM8 getNext(final int opcode) {
		CoM8 insn;
		while ((insn = nextNode()) != null && insn.long_() != opcode)
			;
		return insn;
	}

	public CoM8 getPrevious(final int opcode) {
		CoM8 insn;
		while ((insn = previousNode()) != null)
			if (insn.long_() == opcode) {
				return insn;
			}
		return insn;
	}

	public CoM8 getNext(final int[] pattern) {
		if (pattern.length < 1) {
			return null;
		}
		while (true) {
			CoM8 insn;
			if ((insn = nextNode()) == null)
				break;
			if (insn.long_() == pattern[0]) {
				if (pattern.length == 1) {
					return insn;
				}
				final CoM8 start = current();
				int nextOp = 1, i = 1;
				while (nextOp < pattern.length && (insn = nextNode()) != null) {
					if (insn.long_() != pattern[i] && pattern[i] != -1) {
						break;
					}
					if (i == pattern.length - 1) {
						return insn;
					}
					nextOp = ++i;
				}
				setCursor(start);
			}
		}
		return null;
	}
}

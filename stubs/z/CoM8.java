package z;

import org.objectweb.asm.tree.AbstractInsnNode;

/** Stand-in for the obfuscated name of ASM's instruction node: hands on to {@link AbstractInsnNode}. */
public class CoM8 {
	private final AbstractInsnNode insn;

	private CoM8(final AbstractInsnNode insn) {
		this.insn = insn;
	}

	static CoM8 of(final AbstractInsnNode insn) {
		return insn == null ? null : new CoM8(insn);
	}

	public CoM8 false_() {
		return of(insn.getNext());
	}

	public CoM8 long__2() {
		return of(insn.getPrevious());
	}

	public int long_() {
		return insn.getOpcode();
	}
}

package z;

import org.objectweb.asm.tree.InsnList;

/** Stand-in for the obfuscated name of ASM's instruction list: hands on to {@link InsnList}. */
public class NA {
	private final InsnList insns;

	public NA(final InsnList insns) {
		this.insns = insns;
	}

	public CoM8 long_() {
		return CoM8.of(insns.getFirst());
	}
}

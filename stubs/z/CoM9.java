package z;

import org.objectweb.asm.tree.MethodNode;

/** Stand-in for the obfuscated name of ASM's method node: hands on to {@link MethodNode}. */
public class CoM9 {
	public final NA OA;

	public CoM9(final MethodNode method) {
		this.OA = new NA(method.instructions);
	}
}

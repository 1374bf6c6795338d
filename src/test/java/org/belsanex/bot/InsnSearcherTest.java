/*
 * Checks InsnSearcher against the bytecode of sample, which ASM reads from this test's own class
 * file.
 */
package org.belsanex.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public class InsnSearcherTest {
	static int sample(final int a) {
		// a * 3 + 1 compiles to IMUL, then a constant load, then IADD, which gives the searcher a
		// known sequence to find.
		return a * 3 + 1;
	}

	@Test
	public void findsInstructionsForwardBackwardAndByPattern() throws Exception {
		final ClassNode type = new ClassNode();
		new ClassReader(InsnSearcherTest.class.getName()).accept(type, 0);
		final MethodNode method = type.methods.stream().filter(m -> m.name.equals("sample")).findFirst().get();
		final InsnSearcher searcher = new InsnSearcher(method);

		assertEquals(Opcodes.IADD, searcher.getNext(Opcodes.IADD).getOpcode());
		assertEquals(Opcodes.IADD, searcher.current().getOpcode());
		// The cursor rests on the IADD found above, so searching backward from it reaches the
		// IMUL.
		assertEquals(Opcodes.IMUL, searcher.getPrevious(Opcodes.IMUL).getOpcode());
		assertNull(searcher.getNext(Opcodes.GOTO));

		searcher.reset();
		// The -1 stands in the pattern for the constant load between IMUL and IADD. Without it, as
		// the next check shows, the pattern does not match.
		assertEquals(Opcodes.IADD, searcher.getNext(new int[] {Opcodes.IMUL, -1, Opcodes.IADD}).getOpcode());
		searcher.reset();
		assertNull(searcher.getNext(new int[] {Opcodes.IMUL, Opcodes.IADD}));
	}
}

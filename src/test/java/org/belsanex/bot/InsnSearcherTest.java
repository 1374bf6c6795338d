package org.belsanex.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

import z.CoM9;

public class InsnSearcherTest {
	static int sample(final int a) {
		return a * 3 + 1;
	}

	@Test
	public void findsInstructionsForwardBackwardAndByPattern() throws Exception {
		final ClassNode type = new ClassNode();
		new ClassReader(InsnSearcherTest.class.getName()).accept(type, 0);
		final MethodNode method = type.methods.stream().filter(m -> m.name.equals("sample")).findFirst().get();
		final InsnSearcher searcher = new InsnSearcher(new CoM9(method));

		assertEquals(Opcodes.IADD, searcher.getNext(Opcodes.IADD).long_());
		assertEquals(Opcodes.IADD, searcher.current().long_());
		assertEquals(Opcodes.IMUL, searcher.getPrevious(Opcodes.IMUL).long_());
		assertNull(searcher.getNext(Opcodes.GOTO));

		searcher.reset();
		assertEquals(Opcodes.IADD, searcher.getNext(new int[] {Opcodes.IMUL, -1, Opcodes.IADD}).long_());
		searcher.reset();
		assertNull(searcher.getNext(new int[] {Opcodes.IMUL, Opcodes.IADD}));
	}
}

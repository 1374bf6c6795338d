/*
 * Describes a script class found through ServiceLoader: its manifest name and website, its class,
 * and its running instance while the controller runs it. Each call to load builds a fresh list and
 * keeps only classes that carry a Manifest.
 */
package org.belsanex.misc;

import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.belsanex.script.Script;

public class ScriptBundle {
	public final Definition definition;
	public final AtomicReference<Script> instance = new AtomicReference<Script>();
	public final Class<? extends Script> clazz;

	private ScriptBundle(final Class<? extends Script> clazz) {
		// load passes only annotated classes, so manifest is never null here.
		final Script.Manifest manifest = clazz.getAnnotation(Script.Manifest.class);
		this.definition = new Definition(manifest.name(), manifest.website());
		this.clazz = clazz;
	}

	// the scripts on the class path, each with its manifest
	public static List<ScriptBundle> load() {
		// stream() yields providers without creating instances; an instance is created only when
		// the controller starts the script. Script's own class loader is used to find them.
		return ServiceLoader.load(Script.class, Script.class.getClassLoader()).stream()
				.filter(p -> p.type().isAnnotationPresent(Script.Manifest.class))
				.map(p -> new ScriptBundle(p.type())).collect(Collectors.toList());
	}

	public static class Definition {
		public final String name;
		public final String website;

		Definition(final String name, final String website) {
			this.name = name;
			this.website = website;
		}
	}
}

/*
 * The service type that scripts implement. A class is listed only with a runtime Manifest giving
 * its name; the website defaults to empty.
 */
package org.belsanex.script;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface Script {
	void poll();

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	@interface Manifest {
		String name();

		String website() default "";
	}
}

package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
	String name();

	int priority() default 0;

	// No lower task runs on a tick where this one did its work
	boolean blocking() default false;

	// The task has event handlers and is put on the event bus
	boolean register() default false;
}

/*
 * reset writes null into each class's static field named instance, so its getInstance builds a
 * fresh object; a class without that field throws NoSuchFieldException. runUpToExit allows every
 * permission except exit, which becomes a SecurityException that ends the action.
 */
package com.u8.sdk;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.security.Permission;

/**
 * What the tests need beside the host: singletons emptied between tests, and a run that stops
 * at System.exit instead of ending the test JVM.
 */
public class TestHost {

	public static void reset(Class<?>... classes) throws Exception {
		for (Class<?> clazz : classes) {
			Field field = clazz.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	public static void runUpToExit(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		try {
			action.run();
			// fail throws AssertionError, which the catch does not take, so an action that never
			// exits fails the test.
			fail("System.exit was not called");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(previous);
		}
	}
}

// Stand-in for the Reflection library: static methods and fields by name, methods of Target.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}

	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		// Args and types are ignored here and only a public no-argument method is found, unlike
		// the Reflection library.
		return Class.forName(className).getMethod(method).invoke(null);
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Method m = Target.getClass().getMethod(method, int.class);
		return m.invoke(Target, Integer.parseInt(arg));
	}

	public Object GetContext(BA ba) {
		return ba.context;
	}
}

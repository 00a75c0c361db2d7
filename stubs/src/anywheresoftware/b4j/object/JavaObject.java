// Stand-in for the JavaObject library: runs methods and reads fields by name (of an object, or of a
// class after InitializeStatic), and makes an interface proxy whose calls raise <event>_Event.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
	}

	Class<?> type() {
		return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
	}

	public Object GetField(String field) throws Exception {
		java.lang.reflect.Field f = type().getField(field);
		return f.get(getObject() instanceof Class ? null : getObject());
	}

	public Object RunMethod(String method, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		for (Method m : type().getMethods()) {
			if (!m.getName().equals(method) || m.getParameterTypes().length != args.length)
				continue;
			boolean ok = true;
			for (int i = 0; i < args.length; i++)
				ok &= args[i] == null || box(m.getParameterTypes()[i]).isInstance(args[i]);
			if (ok)
				return m.invoke(getObject() instanceof Class ? null : getObject(), args);
		}
		throw new NoSuchMethodException(method);
	}

	static Class<?> box(Class<?> c) {
		return c == int.class ? Integer.class : c == boolean.class ? Boolean.class : c == long.class ? Long.class
				: c == float.class ? Float.class : c == double.class ? Double.class : c;
	}

	public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultValue) throws ClassNotFoundException {
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		Class<?> c = Class.forName(interfaceName);
		return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (proxy, m, args) -> {
			if (m.getDeclaringClass() == Object.class)
				return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : interfaceName;
			Object r = ba.raiseEvent2(null, true, event, false, m.getName(), args);
			return r == null ? defaultValue : r;
		});
	}
}

/*
 * Turns objects into libGDX JsonValue trees and back. ToJson recurses on each value's runtime
 * class, while Read recurses on the declared generic type of each field or element, so element
 * types come from a field's type argument. Both use the same Fields list, so written and read
 * fields match. Reflective failures come out as RuntimeException.
 */
package CalmeVo;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Data-only JSON of plain objects: their instance fields (superclasses' too) by reflection. Static, transient and
 * synthetic fields and fields typed by an interface other than a collection or map (callbacks) are not data. Enums
 * are written by name; a JsonObject writes and reads itself. Objects are read back through their no-arg
 * constructors, then the fields present in the JSON are overwritten.
 */
public class Json {
	/** An object that gives its own JSON form. */
	public static abstract class JsonObject {
		public abstract JsonValue ToJson();

		public abstract <T> T ToObject(JsonValue node);
	}

	public static String ToJsonData(Object o) {
		// Output type json writes standard JSON, with every name quoted.
		return ToJson(o).toJson(JsonWriter.OutputType.json);
	}

	public static JsonValue DataToJson(String data) {
		return new JsonReader().parse(data);
	}

	public static JsonValue ToJson(Object o) {
		// A null becomes an explicit JSON null, which Read turns back into null.
		if (o == null) return new JsonValue(JsonValue.ValueType.nullValue);
		if (o instanceof JsonObject) return ((JsonObject) o).ToJson();
		if (o instanceof String) return new JsonValue(o.toString());
		if (o instanceof Boolean) return new JsonValue((Boolean) o);
		// The Float check must come before the general Number one; any other Number takes the long
		// branch, e.g. Integer 7 writes as 7.
		if (o instanceof Float) return new JsonValue(((Number) o).doubleValue());
		if (o instanceof Number) return new JsonValue(((Number) o).longValue());
		if (o instanceof Enum) return new JsonValue(((Enum<?>) o).name());
		if (o instanceof Collection) {
			JsonValue array = new JsonValue(JsonValue.ValueType.array);
			for (Object item : (Collection<?>) o) array.addChild(ToJson(item));
			return array;
		}
		// Maps and plain objects both become JSON objects; map keys are written through
		// String.valueOf.
		JsonValue node = new JsonValue(JsonValue.ValueType.object);
		if (o instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) node.addChild(String.valueOf(e.getKey()), ToJson(e.getValue()));
			return node;
		}
		try {
			// Fields already made these fields accessible, so f.get can read private ones.
			for (Field f : Fields(o.getClass())) node.addChild(f.getName(), ToJson(f.get(o)));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return node;
	}

	public static <T> T FromJson(Class<T> c, String data) {
		return FromJson(c, DataToJson(data));
	}

	public static <T> T FromJson(Class<T> c, JsonValue node) {
		try {
			// The cast is unchecked; it relies on Read building a value of c.
			return (T) Read(c, node);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs f on each child of node. */
	public static void Foreach(JsonValue node, GDX.Runnable<JsonValue> f) {
		for (JsonValue child = node.child; child != null; child = child.next) f.Run(child);
	}

	private static Object Read(Type type, JsonValue v) throws ReflectiveOperationException {
		if (v == null || v.isNull()) return null;
		// A parameterized type such as List<String> is reduced to its raw class for the checks
		// below, while the full type is kept for TypeArgument.
		Class<?> c = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
		if (c == String.class) return v.asString();
		if (c == int.class || c == Integer.class) return v.asInt();
		if (c == float.class || c == Float.class) return v.asFloat();
		if (c == boolean.class || c == Boolean.class) return v.asBoolean();
		if (c.isEnum()) return Enum.valueOf((Class) c, v.asString());
		if (Collection.class.isAssignableFrom(c)) {
			// A declared interface such as List gets an ArrayList; a concrete collection class is
			// built through its no-arg constructor.
			Collection<Object> list = c.isInterface() ? new ArrayList<>() : (Collection<Object>) New(c);
			// Each element is read with the collection's first type argument, e.g. a List<Integer>
			// field reads [1,2] as Integers 1 and 2.
			for (JsonValue item = v.child; item != null; item = item.next) list.add(Read(TypeArgument(type, 0), item));
			return list;
		}
		Object o = New(c);
		// A JsonObject builds its result from the node itself; the fresh instance only serves to
		// call ToObject.
		if (o instanceof JsonObject) return ((JsonObject) o).ToObject(v);
		for (Field f : Fields(c)) {
			JsonValue child = v.get(f.getName());
			// Fields absent from the JSON keep the value the no-arg constructor gave them.
			if (child != null) f.set(o, Read(f.getGenericType(), child));
		}
		return o;
	}

	private static Type TypeArgument(Type type, int index) {
		// A raw type gives Object.class as the argument.
		return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[index] : Object.class;
	}

	private static Object New(Class<?> c) throws ReflectiveOperationException {
		Constructor<?> constructor = c.getDeclaredConstructor();
		// setAccessible lets private no-arg constructors be used too.
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	/** The data fields of c, superclass fields first. */
	private static List<Field> Fields(Class<?> c) {
		List<Field> fields = new ArrayList<>();
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			List<Field> own = new ArrayList<>();
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				Class<?> t = f.getType();
				if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
				// Interface-typed fields are skipped unless the type is a Collection or Map type,
				// so List and Map fields stay as data.
				if (t.isInterface() && !Collection.class.isAssignableFrom(t) && !Map.class.isAssignableFrom(t)) continue;
				f.setAccessible(true);
				own.add(f);
			}
			// Inserting each class's fields at index 0 puts superclass fields first, e.g. for B
			// extends A, A's fields and then B's.
			fields.addAll(0, own);
		}
		return fields;
	}
}

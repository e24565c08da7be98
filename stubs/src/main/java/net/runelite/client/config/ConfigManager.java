// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
	private final Map<String, String> values = new HashMap<>();

	public void setConfiguration(String group, String key, String value) {
		values.put(group + "." + key, value);
	}

	// Each @ConfigItem method answers the value set for its group and key, else its default
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T extends Config> T getConfig(Class<T> type) {
		String group = type.getAnnotation(ConfigGroup.class).value();
		InvocationHandler handler = (proxy, method, args) -> {
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			String value = item == null ? null : values.get(group + "." + item.keyName());
			if (value == null) {
				return InvocationHandler.invokeDefault(proxy, method, args);
			}
			Class<?> returnType = method.getReturnType();
			if (returnType == boolean.class) {
				return Boolean.parseBoolean(value);
			}
			if (returnType == int.class) {
				return Integer.parseInt(value);
			}
			return returnType.isEnum() ? Enum.valueOf((Class<Enum>) returnType, value) : value;
		};
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
	}
}

// Stand-in, not the host.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private static final Map<String, Map<String, String>> LANG = new HashMap<>();
	private final String text;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private ChatFormatting style;

	MutableComponent(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public MutableComponent m_130940_(ChatFormatting format) {
		style = format;
		return this;
	}

	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}


	@Override public String getString() {
		StringBuilder out = new StringBuilder(args == null ? text : translate());
		siblings.forEach(s -> out.append(s.getString()));
		return out.toString();
	}

	/**
	 * The template is taken from the classpath en_us.json of the namespace named by the key's
	 * second dot segment, and String.format fills it in. Minecraft instead uses the active
	 * language and accepts only %s-style placeholders.
	 */
	private String translate() {
		String[] parts = text.split("\\.");
		String namespace = parts.length > 1 ? parts[1] : "minecraft";
		String template = LANG.computeIfAbsent(namespace, MutableComponent::load).getOrDefault(text, text);
		Object[] resolved = new Object[args.length];
		for (int i = 0; i < args.length; i++) resolved[i] = args[i] instanceof Component c ? c.getString() : args[i];
		return String.format(Locale.ROOT, template, resolved);
	}

	private static Map<String, String> load(String namespace) {
		var in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
		if (in == null) return Map.of();
		try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}
}
